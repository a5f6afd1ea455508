/*
 * Starts the server window once through TestServer.main, finds the FrmServer among the open frames
 * and drives it through its private fields, clicking buttons on the Swing event thread and polling
 * labels and text areas. Clients talk to localhost:1234 with object streams, each message a String
 * followed by its objects. Every Client joins a shared list, and after each test the ones still
 * listed are logged off and closed. The Order(1) test runs before the unordered ones, so it sees
 * the window still Off; the others call aan first. Test rows are wiped before and after the class.
 */
package vellaRex;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.Socket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import obdeRex.Player;
import obdeRex.Positie;
import obdeRex.Profiel;
import obdeRex.Ranking;
import vellaRex.dao.DaoPlayer;

/**
 * De jobs 1 tot 14: het venster zoals TestServer het opent, de server via de On/Off knop,
 * en clients op localhost:1234 die met object streams praten zoals de game client.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServerTest {
	/**
	 * Set by venster to the last FrmServer found among the open frames; every helper that reads a
	 * field goes through it.
	 */
	private static FrmServer frm;
	/**
	 * Filled by the Client constructor and emptied by clientsAfmelden; a test that closes a client
	 * itself removes it here so the cleanup does not write to it again.
	 */
	private static List<Client> clients = new ArrayList<>();

	/** Een game client: schrijft een bericht en zijn objecten, leest de antwoorden. */
	static class Client {
		Socket socket;
		ObjectOutputStream out;
		ObjectInputStream in;
		Player player;

		Client() throws IOException {
			socket = new Socket("localhost", 1234);
			// A read that gets no object within 10 seconds throws SocketTimeoutException, so a
			// test waiting for a message that never comes fails instead of hanging.
			socket.setSoTimeout(10000);
			// The output stream is built first: its constructor sends the stream header, while the
			// ObjectInputStream constructor waits until the server's header arrives.
			out = new ObjectOutputStream(socket.getOutputStream());
			in = new ObjectInputStream(socket.getInputStream());
			clients.add(this);
		}

		void stuur(Object... objecten) throws IOException {
			// Reset clears the stream's record of objects already sent, so an object changed and
			// sent again, such as the Player in updatePlayerInfoBewaartDeHoogsteScoreEnLevel, goes
			// out with its new state instead of as a reference to the old copy.
			out.reset();
			for (Object o : objecten) {
				out.writeObject(o);
			}
			// Without the flush the objects could stay buffered while the test waits for a reply.
			out.flush();
		}

		Object lees() throws Exception {
			return in.readObject();
		}

		// leest tot het bericht; de objecten erna leest de test zelf
		void leesTot(String bericht) throws Exception {
			while (!bericht.equals(lees()));
		}

		// leest updateOnlineUsers tot een lijst waarin de speler wel (of niet) staat
		Vector<Player> onlineLijst(Player p, boolean online) throws Exception {
			// Several updateOnlineUsers broadcasts may arrive, some sent before the latest login
			// or logout, so lists are read until one shows the wanted state; any other messages
			// before them are skipped.
			while (true) {
				leesTot("updateOnlineUsers");
				Vector<Player> lijst = (Vector<Player>) lees();
				if (lijst.contains(p) == online) return lijst;
			}
		}
	}

	@BeforeAll
	static void venster() throws Exception {
		// Clears test rows left from an earlier run, since nieuweNaam starts again at test1 and
		// would otherwise reuse old usernames.
		TestDatabank.opruimen();
		TestServer.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof FrmServer) frm = (FrmServer) f;
		}
	}

	@AfterEach
	void clientsAfmelden() {
		// Sending and closing are in separate try blocks so a client whose write or read fails,
		// because the server already dropped it, still gets its socket closed.
		for (Client c : clients) {
			try {
				c.stuur("offlinePlayer");
				c.leesTot("CLOSE");
			} catch (Exception ex) {
			}
			try {
				c.socket.close();
			} catch (IOException ex) {
			}
		}
		clients.clear();
	}

	@AfterAll
	static void opruimen() throws Exception {
		TestDatabank.opruimen();
	}

	/**
	 * Reads a field declared directly in the runtime class of o; the cast to T is unchecked, so a
	 * wrong type shows up only where the caller uses the value. Reflection errors become a
	 * RuntimeException.
	 */
	static <T> T veld(Object o, String naam) {
		try {
			Field f = o.getClass().getDeclaredField(naam);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException ex) {
			throw new RuntimeException(ex);
		}
	}

	static void druk(String knop) throws Exception {
		AbstractButton b = veld(frm, knop);
		// Runs the click on the event thread and waits for it, so the assertions after druk see
		// what the click changed.
		SwingUtilities.invokeAndWait(b::doClick);
	}

	static String tekst(String veld) {
		return ((JTextComponent) veld(frm, veld)).getText();
	}

	static String status() {
		return ((JLabel) veld(frm, "lblServerStatus")).getText();
	}

	static DefaultListModel<Player> spelers() {
		return (DefaultListModel<Player>) ((JList) veld(frm, "lstSpelers")).getModel();
	}

	static void wacht(BooleanSupplier voorwaarde) throws InterruptedException {
		// Polls at most 200 times with 100 ms pauses, about 20 seconds, then asserts the condition
		// once more so a timeout fails the test.
		for (int i = 0; i < 200 && !voorwaarde.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(voorwaarde.getAsBoolean());
	}

	static boolean bevat(String veld, String s) {
		return tekst(veld).contains(s);
	}

	static void aan() throws Exception {
		// The button toggles, so it is pressed only when the label reads Off; either way the test
		// waits until the output log shows the server waiting for clients.
		if (status().equals("Off")) druk("btnOnOff");
		wacht(() -> bevat("txtServerOutput", "Server: Waiting"));
	}

	// een nieuwe speler in de databank, aangemeld en online
	static Client speler(int level, int maxScore) throws Exception {
		String naam = TestDatabank.nieuweNaam();
		TestDatabank.speler(naam, level, maxScore);
		Client c = new Client();
		c.stuur("userLogin", new Player(0, naam, "geheim", 0));
		// The login reply is accesAllowed followed by the user id as a String; that id rebuilds
		// the Player that the later messages carry.
		assertEquals("accesAllowed", c.lees());
		c.player = new Player(Integer.parseInt((String) c.lees()), naam, "geheim", 0);
		// After updatePlayers the client reads broadcasts until its own player is listed, so
		// speler returns only once the server counts it as online.
		c.stuur("updatePlayers", c.player);
		c.onlineLijst(c.player, true);
		return c;
	}

	@Test
	@Order(1)
	void startOpentHetVensterGecentreerd() throws Exception {
		Dimension scherm = Toolkit.getDefaultToolkit().getScreenSize();
		assertTrue(frm.isVisible());
		// Centred means equal margins: a 1920 wide screen and an 800 wide frame give x = (1920 -
		// 800) / 2 = 560.
		assertEquals((scherm.width - frm.getWidth()) / 2, frm.getX());
		assertEquals((scherm.height - frm.getHeight()) / 2, frm.getY());
		// The tabbed pane must show these three titles in this order, each with an icon.
		JTabbedPane tabs = veld(frm, "pnlServer");
		String[] titels = {"Spelers", "Server..", "Chatlog"};
		for (int i = 0; i < 3; i++) {
			assertEquals(titels[i], tabs.getTitleAt(i));
			assertNotNull(tabs.getIconAt(i));
		}
		assertEquals("Off", status());
	}

	@Test
	void onOffStartEnStoptDeServer() throws Exception {
		aan();
		// Switching off and clearing the log first makes the exact startup text checked below come
		// only from the next start.
		druk("btnOnOff");
		wacht(() -> status().equals("Off"));
		druk("btnClear");

		druk("btnOnOff");
		assertEquals("On", status());
		wacht(() -> bevat("txtServerOutput", "TCPEchoServer\nOpening socket...\nsuccesfull.\nServer: Waiting"));
		Client c = speler(1, 10);
		assertTrue(spelers().contains(c.player));

		AbstractButton onOff = veld(frm, "btnOnOff");
		// invokeLater leaves the test thread free to read serverOff and close its socket while the
		// click is still being handled on the event thread.
		SwingUtilities.invokeLater(onOff::doClick);
		c.leesTot("serverOff");
		c.socket.close();
		wacht(() -> status().equals("Off"));
		assertEquals(0, spelers().size());
		// With the server off nothing listens on port 1234, so the connection is refused.
		assertThrows(ConnectException.class, () -> new Socket("localhost", 1234));
		aan();
	}

	@Test
	void clearMaaktDeLogsLeeg() throws Exception {
		frm.printMessage("regel");
		frm.printChatMessage("chat");
		druk("btnClear");
		// btnClear empties only the server output; the chat log keeps its text until
		// btnClearChatlog.
		assertEquals("", tekst("txtServerOutput"));
		assertTrue(bevat("txtServerChatlog", "chat"));
		druk("btnClearChatlog");
		assertEquals("", tekst("txtServerChatlog"));
	}

	@Test
	void bekijkProfielToontDeGeselecteerdeSpeler() throws Exception {
		aan();
		Client c = speler(4, 750);
		JList lijst = veld(frm, "lstSpelers");
		// Selection changes happen on the event thread; false means the list does not scroll to
		// the value.
		SwingUtilities.invokeAndWait(() -> lijst.setSelectedValue(c.player, false));
		druk("btnBekijkProfiel");
		assertEquals(c.player.getUsername(), tekst("txtSpUsername"));
		// Every TestDatabank player has the profile Peeters, Jan, Gent, V; the score field shows
		// the maxScore 750 passed to speler, and V selects rbtSpGeslachtV.
		assertEquals("Peeters", tekst("txtSpNaam"));
		assertEquals("Jan", tekst("txtSpVoornaam"));
		assertEquals("Gent", tekst("txtSpLocatie"));
		assertEquals("750", tekst("txtSpScore"));
		assertTrue(((AbstractButton) veld(frm, "rbtSpGeslachtV")).isSelected());
		assertFalse(((AbstractButton) veld(frm, "rbtSpGeslachtM")).isSelected());
	}

	@Test
	void kickVerwijdertDeGeselecteerdeSpeler() throws Exception {
		aan();
		Client a = speler(1, 10);
		Client b = speler(1, 10);
		JList lijst = veld(frm, "lstSpelers");
		SwingUtilities.invokeAndWait(() -> lijst.setSelectedValue(a.player, false));
		druk("btnKick");
		// The kicked client receives kickUser; the other client then gets an online list without
		// it that still includes itself.
		a.leesTot("kickUser");
		assertTrue(b.onlineLijst(a.player, false).contains(b.player));
		assertFalse(spelers().contains(a.player));
	}

	@Test
	void loginMetJuistEnFoutWachtwoord() throws Exception {
		aan();
		String naam = TestDatabank.nieuweNaam();
		int id = TestDatabank.speler(naam, 1, 10);

		Client goed = new Client();
		goed.stuur("userLogin", new Player(0, naam, "geheim", 0));
		assertEquals("accesAllowed", goed.lees());
		assertEquals("" + id, goed.lees());

		Client fout = new Client();
		// Taken off the shared list because the server closes this connection itself after
		// refusing the login, and the test closes the socket below.
		clients.remove(fout);
		fout.stuur("userLogin", new Player(0, naam, "fout", 0));
		assertEquals("accesDenied", fout.lees());
		assertEquals("CLOSE", fout.lees());
		// After CLOSE the stream has ended, so a further read hits end of stream.
		assertThrows(EOFException.class, () -> fout.leesTot("CLOSE"));
		fout.socket.close();

		// een object dat geen bericht is, wordt niet gelezen
		Client vreemd = new Client();
		clients.remove(vreemd);
		// A LocalDate is not a String message; the server answers it with CLOSE.
		vreemd.stuur(LocalDate.of(2026, 12, 11));
		vreemd.leesTot("CLOSE");
		vreemd.socket.close();
	}

	@Test
	void updatePlayersZetDeSpelerOnline() throws Exception {
		aan();
		Client a = speler(1, 10);
		Client b = speler(1, 10);
		// The list that first shows b must also still contain a.
		Vector<Player> lijst = a.onlineLijst(b.player, true);
		assertTrue(lijst.contains(a.player));
		assertTrue(spelers().contains(a.player) && spelers().contains(b.player));
		assertTrue(bevat("txtServerOutput", "Gebruiker - [" + b.player.getUsername() + "]: heeft zich zojuist aangemeld."));
	}

	@Test
	void loadProfielGeeftProfielEnRanking() throws Exception {
		aan();
		Client c = speler(3, 420);
		// The reply is loadProfiel followed by a Profiel and then a Ranking, read in that order.
		c.stuur("loadProfiel", c.player);
		c.leesTot("loadProfiel");
		Profiel profiel = (Profiel) c.lees();
		Ranking ranking = (Ranking) c.lees();
		assertEquals("Peeters", profiel.getNaam());
		assertEquals("Jan", profiel.getVoornaam());
		assertEquals("Gent", profiel.getLocatie());
		assertEquals("V", profiel.getGeslacht());
		assertEquals(3, ranking.getMaxLevel());
		assertEquals(420, ranking.getMaxScore());
	}

	@Test
	void showRankingGeeftDeBesteDrieMetUsername() throws Exception {
		aan();
		String[] namen = new String[4];
		for (int i = 0; i < 4; i++) {
			namen[i] = TestDatabank.nieuweNaam();
			// The four players get maxScore 1000000 to 1000003; the reply must list namen[3],
			// namen[2], namen[1] with 1000003, 1000002, 1000001, so namen[0] falls out of the top
			// three, and getUserId must hold the username.
			TestDatabank.speler(namen[i], 1, 1000000 + i);
		}
		Client c = speler(1, 10);
		c.stuur("showRanking");
		c.leesTot("showRanking");
		Vector<Ranking> ranking = (Vector<Ranking>) c.lees();
		assertEquals(3, ranking.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(namen[3 - i], ranking.get(i).getUserId());
			assertEquals(1000003 - i, ranking.get(i).getMaxScore());
		}
	}

	@Test
	void updatePlayerInfoBewaartDeHoogsteScoreEnLevel() throws Exception {
		aan();
		Client c = speler(5, 1000);
		String id = c.player.getUserId();
		// The player is resent with password nieuw, score 300 and a new profile, while the id
		// stays that of the stored player.
		Player p = new Player(Integer.parseInt(id), c.player.getUsername(), "nieuw", 300);
		p.setProfiel(new Profiel(id, "Janssens", "Piet", "Brugge", "V"));

		// hogere score, lager level; daarna lagere score, hoger level
		int[][] verstuurd = {{3, 2000}, {7, 500}};
		// Stored are level 5 and score 1000: sending 3/2000 keeps level 5 and takes score 2000,
		// then 7/500 takes level 7 and keeps 2000, so each column keeps the higher value.
		int[][] bewaard = {{5, 2000}, {7, 2000}};
		for (int i = 0; i < 2; i++) {
			p.setRanking(new Ranking(id, verstuurd[i][0], verstuurd[i][1]));
			c.stuur("updatePlayerInfo", p);
			c.stuur("loadProfiel", p);
			c.leesTot("loadProfiel");
			Profiel profiel = (Profiel) c.lees();
			Ranking ranking = (Ranking) c.lees();
			assertEquals("Janssens Piet Brugge", profiel.getNaam() + " " + profiel.getVoornaam() + " " + profiel.getLocatie());
			assertEquals(bewaard[i][0], ranking.getMaxLevel());
			assertEquals(bewaard[i][1], ranking.getMaxScore());
		}
		// Logging in with the new password yields the same id, and the player's score column holds
		// 300.
		assertEquals(Integer.parseInt(id), DaoPlayer.getInstance().getPlayerID(p.getUsername(), "nieuw"));
		for (Player speler : DaoPlayer.getInstance().getPlayers()) {
			if (speler.equals(p)) assertEquals(300, speler.getScore());
		}

		// met de id van een andere speler verandert er niets
		String andere = "" + TestDatabank.speler(TestDatabank.nieuweNaam(), 2, 50);
		Player vreemd = new Player(Integer.parseInt(andere), c.player.getUsername(), "nieuw", 300);
		vreemd.setProfiel(new Profiel(andere, "Janssens", "Piet", "Brugge", "V"));
		vreemd.setRanking(new Ranking(andere, 9, 9000));
		c.stuur("updatePlayerInfo", vreemd);
		c.stuur("loadProfiel", vreemd);
		c.leesTot("loadProfiel");
		// The other player's profile and ranking are unchanged: still Peeters and score 50.
		assertEquals("Peeters", ((Profiel) c.lees()).getNaam());
		assertEquals(50, ((Ranking) c.lees()).getMaxScore());
	}

	@Test
	void uitdagingenWordenDoorgestuurd() throws Exception {
		aan();
		Client a = speler(1, 10);
		Client b = speler(1, 10);
		String naamA = a.player.getUsername();
		String naamB = b.player.getUsername();

		a.stuur("Uitdagen", b.player);
		b.leesTot("Uitdagen");
		assertEquals(a.player, b.lees());
		wacht(() -> bevat("txtServerOutput", "[" + naamA + "]: uitdaging doorsturen naar " + naamB));

		// On accept, both sides receive gameAccept followed by the opponent's player.
		b.stuur("gameAccept", a.player);
		b.leesTot("gameAccept");
		assertEquals(a.player, b.lees());
		a.leesTot("gameAccept");
		assertEquals(b.player, a.lees());
		// Reads the server object from the frame field s and its games list; the newest game must
		// hold two distinct client handlers.
		Vector<Game> games = veld(veld(frm, "s"), "games");
		Game game = games.lastElement();
		assertNotNull(game.getClhPlayer1());
		assertNotNull(game.getClhPlayer2());
		assertNotSame(game.getClhPlayer1(), game.getClhPlayer2());

		// Each of these messages sent by b reaches a together with b's player.
		for (String bericht : new String[] {"gameBusy", "gameDeny", "gameLeft"}) {
			b.stuur(bericht, a.player);
			a.leesTot(bericht);
			assertEquals(b.player, a.lees());
		}
		wacht(() -> bevat("txtServerOutput", "[" + naamB + "]: heeft het spel met " + naamA + " verlaten."));

		// Challenging a username the server does not know makes it answer Onbekende gebruiker.
		a.stuur("Uitdagen", new Player(0, "niemand", "", 0));
		a.leesTot("Onbekende gebruiker");
	}

	@Test
	void veldEnScoreGaanNaarDeTegenstander() throws Exception {
		aan();
		Client a = speler(1, 10);
		Client b = speler(1, 10);
		Hashtable<Positie, JPanel> veld = new Hashtable<>();
		veld.put(new Positie(3, 4), new JPanel());
		// The message carries the field table and the recipient's username; b must read back a
		// table with the same key.
		a.stuur("updateField", veld, b.player.getUsername());
		b.leesTot("updateField");
		assertTrue(((Hashtable<Positie, JPanel>) b.lees()).containsKey(new Positie(3, 4)));

		a.stuur("updateScore", "150", b.player.getUsername());
		b.leesTot("updateScore");
		assertEquals("150", b.lees());
	}

	@Test
	void chatBerichtGaatNaarDeTegenstanderEnDeChatlog() throws Exception {
		aan();
		Client a = speler(1, 10);
		Client b = speler(1, 10);
		a.stuur("chatBericht", "hallo", b.player.getUsername());
		b.leesTot("chatBericht");
		assertEquals("hallo", b.lees());
		// The server also writes the message to its chat log, prefixed with the sender's username
		// in brackets.
		wacht(() -> bevat("txtServerChatlog", "[" + a.player.getUsername() + "]: hallo"));
	}

	@Test
	void offlinePlayerSluitDeVerbinding() throws Exception {
		aan();
		// Waits until the server's handler list is empty, so handlers from earlier tests are gone
		// before new ones are compared.
		Vector<ClientHandler> handlers = veld(veld(frm, "s"), "clientHandlers");
		wacht(handlers::isEmpty);
		Client a = speler(1, 10);
		Client b = speler(1, 10);
		a.stuur("offlinePlayer");
		a.leesTot("CLOSE");
		// Removed from the shared list since the server has already sent CLOSE on this connection.
		clients.remove(a);
		assertTrue(b.onlineLijst(a.player, false).contains(b.player));
		assertFalse(spelers().contains(a.player));

		// een nieuwe client krijgt een eigen id; valt hij weg zonder aan te melden, dan laat de server hem los
		Hashtable<Player, ClientHandler> tabelClHandlers = veld(veld(frm, "s"), "tabelClHandlers");
		// A copy of the handler list before connecting; the wait below ends when the last handler
		// is one not in this copy.
		Vector<ClientHandler> voor = new Vector<>(handlers);
		Client c = new Client();
		clients.remove(c);
		wacht(() -> !voor.contains(handlers.lastElement()));
		ClientHandler nieuw = handlers.lastElement();
		// The new handler's id must differ from that of b's handler, found through the server's
		// player-to-handler table.
		assertNotEquals(tabelClHandlers.get(b.player).getClientHandlerID(), nieuw.getClientHandlerID());
		c.socket.close();
		// Closing the socket without logging in must make the server drop the handler.
		wacht(() -> !handlers.contains(nieuw));
	}
}
