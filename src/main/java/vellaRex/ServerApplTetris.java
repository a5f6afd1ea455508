package vellaRex;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import obdeRex.Player;

/**
 * Thread that accepts TCP clients on port 1234 and runs each one as a ClientHandler in a cached
 * pool. It also routes messages between players through the tables below.
 */
public class ServerApplTetris extends Thread{
	private static ServerSocket servSock;
	private final int PORT = 1234;
	private ExecutorService pool;
	private boolean stateServer=false;
	private static int aantalClients = 0;
	private Vector<ClientHandler> clientHandlers = new Vector<>();
	/**
	 * tabelPlayers and tabelClHandlers are inverse maps, and tablePlayerId maps username to
	 * Player. All three are filled together on "updateOnlineUsers" and cleared together in
	 * removeClientHandler, so change them as a set.
	 */
	private static Hashtable<ClientHandler,Player> tabelPlayers = new Hashtable<>(); //KEY: ClientHandler - VALUE: Player
	private Hashtable<Player,ClientHandler> tabelClHandlers = new Hashtable<>(); //KEY: Player - VALUE: ClientHandler
	private Hashtable<String,Player> tablePlayerId = new Hashtable<>();
	private Vector<Player> onlineUsers = new Vector<>();
	private FrmServer frm;
	private Game game;
	private Vector<Game> games = new Vector<>();
	
	public ServerApplTetris() {
		
	}
	
	/**
	 * If the socket cannot be bound, the process exits with status 1, so run() only starts once
	 * servSock and pool exist.
	 */
	public ServerApplTetris(FrmServer frm) {
		this.frm=frm;
		frm.printMessage("TCPEchoServer");
		frm.printMessage("Opening socket...");
		try {
			servSock = new ServerSocket(PORT);
			frm.printMessage("succesfull.");
			pool = Executors.newCachedThreadPool();
			stateServer=true;
		} catch (IOException e) {
			frm.printMessage("failed.");
			System.exit(1);
		}
		
	}
	
	/**
	 * accept() blocks, so the loop only rechecks stateServer after a connection arrives or accept
	 * fails. stopServer closes servSock, which makes the waiting accept throw.
	 */
	public void run(){
		do {
			startServer();
		}while(stateServer);
	}
	
	private void startServer(){
        Socket link = null;                    
        try {
        	frm.printMessage("Server: Waiting ");//Put the server on listening modus
        	link = servSock.accept();
            frm.printMessage("Server: Connection established... ");
            
            ClientHandler clhThread = new ClientHandler(link,this,frm); //Setup a new ClientHandler thread and run it through the pool
            pool.execute(clhThread);
            // The handler is already running when it is added here, so it may send before it is in
            // the list.
            clientHandlers.add(clhThread);//Add clienthandler to Vector of clienthandlers
            frm.printMessage("Clienthandler "+clhThread.getClientHandlerID()+" started!");
            aantalClients++;

        } catch (IOException ex) {
			ex.printStackTrace();
		} 
        
	}

	// GAME

	
	public void createGame(ClientHandler clhVan, Player pNaar){
		ClientHandler clhNaar = tabelClHandlers.get(pNaar);
		
		game = new Game(clhVan, clhNaar);
		games.add(game);
	}
	
	public void getGame(ClientHandler clh){
		Player pl = tabelPlayers.get(clh);
	}
	
	public int aantalClients(){
		return aantalClients;
	}
	
	public static Player getClientPlayer(ClientHandler sender){ //Get the Player object who accompanies the ClientHandler for object communication
		return tabelPlayers.get(sender);
	}
	
	/**
	 * "updateOnlineUsers" with a Player registers the sender in all three tables before
	 * broadcasting the full list. Any other message goes unchanged to every client, the sender
	 * included.
	 */
	public void sendToOtherMessages(String s, Object o, ClientHandler sender) {
		
		if (s.equals("updateOnlineUsers")) {
			if (o instanceof Player) { //Add the newly connected player to the list
				Player p = (Player) o;
				onlineUsers.add(p);
				
				tabelPlayers.put(sender, p);
				tabelClHandlers.put(p, sender);
				tablePlayerId.put(p.getUsername(), p);
				
				frm.updatePlayerList(onlineUsers);
			}
			// This loops over a copy so a handler removed during sending does not break the
			// iteration.
			for (ClientHandler clh : new Vector<>(clientHandlers)) { //Send the update online users message to all clients
				clh.sendMessageEnObjectFromServerToClient(s, onlineUsers);
			}
		}
		else {
			for (ClientHandler clh : new Vector<>(clientHandlers)) { //Send message to all clients - indicates a text message for all users
				clh.sendMessageEnObjectFromServerToClient(s, o);
			}
			
		}
	
		
		
	}
	
	/**
	 * The recipient is looked up by username, so a Player object sent by a client is matched to
	 * the registered instance. For updateField, updateScore and chatBericht the recipient's
	 * username is in s and o is forwarded as is.
	 */
	public void sendFromUserToUser(String s, String msg, Object van, Object o) {
		
		if (van instanceof Player && o instanceof Player) { //Message between clients - for online users
			ClientHandler clhVan = null;
			ClientHandler clhNaar = null;
			
			try {
				Player vanUser = (Player) van; //Sender and Receiver of type Player -> Use internal Table to get ClientHandler
				Player tempNaar = (Player) o;
				Player naarUser = tablePlayerId.get(tempNaar.getUsername());
				
				clhVan = tabelClHandlers.get(vanUser);
				clhNaar = tabelClHandlers.get(naarUser);
				
				// On gameAccept, the sender also gets the recipient's Player.
				if (msg.equals("gameAccept")) {
					clhVan.sendMessageEnObjectFromServerToClient(msg, naarUser);
			
				}
				
				clhNaar.sendMessageEnObjectFromServerToClient(msg, vanUser);
				
			} catch (NullPointerException ex) { 
				clhVan.sendObjectFromServerToClient("Onbekende gebruiker");
			}
				
		}
		if (msg.equals("updateField")) {
			ClientHandler clhVan = null;
			ClientHandler clhNaar = null;
			
			try {
				Player vanUser = (Player) van; //Sender and Receiver of type Player -> Use internal Table to get ClientHandler
				Player naarUser = tablePlayerId.get(s);
				
				clhVan = tabelClHandlers.get(vanUser);
				clhNaar = tabelClHandlers.get(naarUser);
				
				clhNaar.sendMessageEnObjectFromServerToClient(msg, o);
				
			} catch (NullPointerException ex) { 
				clhVan.sendObjectFromServerToClient("Onbekende gebruiker");
			}
			
		}
		if (msg.equals("updateScore")) {
			ClientHandler clhVan = null;
			ClientHandler clhNaar = null;
			
			try {
				Player vanUser = (Player) van; //Sender and Receiver of type Player -> Use internal Table to get ClientHandler
				Player naarUser = tablePlayerId.get(s);
				
				clhVan = tabelClHandlers.get(vanUser);
				clhNaar = tabelClHandlers.get(naarUser);
				
				clhNaar.sendMessageEnObjectFromServerToClient(msg, o);
				
			} catch (NullPointerException ex) { 
				clhVan.sendObjectFromServerToClient("Onbekende gebruiker");
			}
			
		}
		if (msg.equals("chatBericht")) {
			ClientHandler clhVan = null;
			ClientHandler clhNaar = null;
			
			try {
				Player vanUser = (Player) van; //Sender and Receiver of type Player -> Use internal Table to get ClientHandler
				Player naarUser = tablePlayerId.get(s);
				
				clhVan = tabelClHandlers.get(vanUser);
				clhNaar = tabelClHandlers.get(naarUser);
				
				clhNaar.sendMessageEnObjectFromServerToClient(msg, o);
				
			} catch (NullPointerException ex) { 
				clhVan.sendObjectFromServerToClient("Onbekende gebruiker");
			}
			
		}
	}
	
	//Verwijder client handler - deze sluit alle operaties en is dus ook terug te vinden op alle andere gebruikers die online zijn.
	//Het Player object moet terug vrijgesteld worden, clienthandler ook en alle eventuele tabellen ook
	public void removeClientHandler(ClientHandler clh) { 
		if (clientHandlers.contains(clh)) {
			clientHandlers.removeElement(clh);
			aantalClients--;
			
			Player p = tabelPlayers.get(clh);
			if (p != null) {
				onlineUsers.removeElement(p);
				
				tabelClHandlers.remove(p);
				tabelPlayers.remove(clh); 
				tablePlayerId.remove(p.getUsername());
			}
		}
		
		frm.updatePlayerList(onlineUsers);
		
		for (ClientHandler ch : new Vector<>(clientHandlers)) {
			ch.sendMessageEnObjectFromServerToClient("updateOnlineUsers", onlineUsers);
		}
		
	}
	
	
	//Met deze methode wordt de server afgesloten op een gecontroleerde manier. Eerst worden alle clienthandlers afgesloten.
	//Ook de executor pool word gesloten en dan wordt ook de serversocket normaal netjes afgesloten.
	public void stopServer(){ 
		try {
			// The flag is cleared first so run() ends once servSock.close() breaks the blocked
			// accept.
			stateServer = false;
			if (pool != null) {
				for (ClientHandler ch: new Vector<>(clientHandlers)) {
					// Clients are told "serverOff" before the pool stops taking work. Remaining
					// tasks get 10 seconds, then are interrupted.
					ch.sendObjectFromServerToClient("serverOff");
				}
				pool.shutdown();
				if (!pool.awaitTermination(10, TimeUnit.SECONDS)){
					System.out.println("Er zijn nog actieve threads.");
					pool.shutdownNow();
					System.out.println("Sluiten actieve threads gelukt: "+pool.isTerminated());
				}
			}		
			servSock.close();
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	

	public void kickPlayer(Player p) {
		// Lookup is by username, so any Player with the same name finds the registered handler.
		Player temp =  tablePlayerId.get(p.getUsername());
		ClientHandler clh = tabelClHandlers.get(temp);
		
		//VERWIJDER EVERYTHING
		clh.sendObjectFromServerToClient("kickUser");
		removeClientHandler(clh);
		
		
	}
}
