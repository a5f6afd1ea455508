package vellaRex;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import obdeRex.Player;
import obdeRex.Positie;
import obdeRex.Profiel;
import obdeRex.Ranking;

import vellaRex.dao.DaoPlayer;
import vellaRex.dao.DaoProfiel;
import vellaRex.dao.DaoRanking;

/**
 * ClientHandler is een thread bedoeld om de single client te omgaan.
 * Het ontvangt en verstuurt berichten naar de client.
 */
class ClientHandler extends Thread {

	private Socket client;
	private ObjectInputStream in;	// stroom voor de inkomende berichten
	private ObjectOutputStream out;	// stroom voor de uitgaande berichten
	private ServerApplTetris server;   // De server

	private FrmServer frmServer; // De Server GUI

	private String naam;		 // username/gebruikersnaam
	private int clientID;		 // unieke id voor single client
	private String userId;		 // UserID van de aangemelde gebruiker

	private static int aantalClientHandlers = 0;
	private static int volgendClientID = 0;

	private String messageObject;

	/**
	 * Constructor van ClientHandler class.
	 * Ontvangt de socket van ServerApplTetris, en de hoofdfunctie van ServerApplTetris.
	 * Ook de Server GUI wordt hieronder gepasseerd.
	 * @param client
	 * @param serverTetris
	 * @param frm
	 */
	public ClientHandler(Socket client, ServerApplTetris serverTetris, FrmServer frm) {
		this.client = client;
		this.server = serverTetris;

		this.frmServer = frm;

		/*
		 * Ken een userID toe aan de ClientHandler zodat de server
		 * verschillende clients kan onderscheiden
		 */

		clientID = volgendClientID++;
		// The count is raised for each handler and lowered when its connection is closed.
		aantalClientHandlers++;

		try {
			// The output stream is opened before the input stream because the ObjectInputStream
			// constructor blocks until it reads the peer's stream header. If both sides opened
			// their input first, neither header would be written and both would wait forever.
			out = new ObjectOutputStream(client.getOutputStream());
			//lezen
			in = new ObjectInputStream(client.getInputStream());
			// alleen de klassen van de berichten: Strings, Player, Profiel, Ranking, Hashtable<Positie,JPanel>
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;java.util.*;java.awt.*;java.beans.*;javax.swing.**;obdeRex.*;!*"));

		} catch (IOException ex) {
		    ex.printStackTrace();
		}
	}

	@Override
	public void run() {
		boolean stop = false;

		try {
			// The first message is read before the loop and each later one at the end of the loop
			// body. A message is therefore always handled before the next read.
			Object messageObject = in.readObject();
			// Luisteren naar de verzoeken van de client

			while (!stop) {
				// Objects that are not a String are skipped without any action, and the next
				// object is read.
				if (messageObject instanceof String) {
					/*
						Controleer en reageer als de client een login zou proberen.
						Bij een mislukte login wordt de verbinding gesloten.
					*/
			    	String message = (String) messageObject;
			    	if(message.equals("userLogin") ){
		    			Player player = (Player) in.readObject();
						if(player != null){
							try {
								// Any failure during lookup, SQL or otherwise, is answered with
								// accesDenied followed by CLOSE, and the socket is then closed.
								int playerId = DaoPlayer.getInstance().getPlayerID(player.getUsername(), player.getPassword());
								// The id is kept as a String because the ids in updatePlayerInfo
								// are compared with String.equals.
								userId = "" + playerId;
								sendMessageEnObjectFromServerToClient("accesAllowed", ""+playerId );
							} catch(SQLException ex){
								sendObjectFromServerToClient("accesDenied");
								out.reset();
								out.writeObject("CLOSE");
								out.flush();
								server.removeClientHandler(this);
								client.close();
								aantalClientHandlers--;
							} catch(Exception ex){
								sendObjectFromServerToClient("accesDenied");
								out.reset();
								out.writeObject("CLOSE");
								out.flush();
								server.removeClientHandler(this);
								client.close();
								aantalClientHandlers--;
							}
						}
					}

					/*
						Als de gebruiker zich heeft aangemeld, wordt de informatie naar de andere clients verzonden
					*/
					if(message.equals("updatePlayers") ){
						Player player = (Player) in.readObject();
						if(player != null){
							server.sendToOtherMessages("updateOnlineUsers", player, this);
							frmServer.printMessage("Gebruiker - [" + player.getUsername() + "]: heeft zich zojuist aangemeld.");
						}
					}
					
					// Haalt de gegevens van het profiel op
			    	if(message.equals("loadProfiel") ){
		    			Player player = (Player) in.readObject();
						if(player != null){
							try {
								Profiel profiel = DaoProfiel.getInstance().getProfiel(Integer.parseInt(player.getUserId()));
								Ranking ranking = DaoRanking.getInstance().getRanking(Integer.parseInt(player.getUserId()));
								sendMessageEnObjectFromServerToClient("loadProfiel", profiel, ranking);
							} catch (SQLException ex) {
								ex.printStackTrace();
							}
						}
					}
			    	
			    	// Stuurt de top 3 ranking naar de client
			    	if(message.equals("showRanking")) {
		    			try {
		    				 Vector<Ranking> ranking = DaoRanking.getInstance().getTopDrieRanking();
		    				 for(Ranking r: ranking) {
		    					r.setUserId(DaoPlayer.getInstance().getPlayer(Integer.parseInt(r.getUserId())));
		    				 }
		    				 sendMessageEnObjectFromServerToClient("showRanking", ranking);
		    			} catch (SQLException ex) {
		    				ex.printStackTrace();
		    			}		
			    	}
			    	
			    	//Update de info van de aangemelde gebruiker; alleen hogere score en level worden bewaard
			    	if(message.equals("updatePlayerInfo") ){
		    			Player player = (Player) in.readObject();
						// The update is accepted only when the player id, profile id and ranking
						// user id all equal the id stored at login. Before a successful login
						// userId is null, so the first equals is false and nothing is written.
						if(player != null && player.getUserId().equals(userId) && userId.equals(player.getProfiel().getProfielID()) && userId.equals(player.getRanking().getUserId())){
							try {
								DaoProfiel.getInstance().updateProfielData(player);
								DaoPlayer.getInstance().updatePlayerData(player);
								Ranking r = DaoRanking.getInstance().getRanking(Integer.parseInt(player.getUserId()));
								// The stored maximum score and maximum level are each kept
								// independently as the higher of the stored and sent values. For
								// example, stored 500/level 3 and sent 400/level 5 gives 500/level
								// 5.
								if( r.getMaxScore() < player.getRanking().getMaxScore() ) {
									if( r.getMaxLevel() < player.getRanking().getMaxLevel() ) {
										DaoRanking.getInstance().updateRankingData(player);
									}else {
										player.getRanking().setMaxLevel(r.getMaxLevel());
										DaoRanking.getInstance().updateRankingData(player);
									}
								}else {
									player.getRanking().setMaxScore(r.getMaxScore());
									if( r.getMaxLevel() < player.getRanking().getMaxLevel() ) {
										DaoRanking.getInstance().updateRankingData(player);
									}else {
										player.getRanking().setMaxLevel(r.getMaxLevel());
										DaoRanking.getInstance().updateRankingData(player);
									}
									
								}
								
							} catch (SQLException ex) {
								ex.printStackTrace();
							}
						}
			    	}

			    	// Wanneer een speler een andere speler uitdaagt
			    	if(message.equals("Uitdagen") ){
		    			Player player = (Player) in.readObject();
		    			if(player != null){
		    				// The sender is the player the server has registered for this
		    				// connection. The Player read from the stream only names the
		    				// recipient.
		    				Player senderClient = ServerApplTetris.getClientPlayer(this);

		    				server.sendFromUserToUser("BerichtOntvangen" ,"Uitdagen", senderClient, player);
		    				frmServer.printMessage("[" + senderClient.getUsername() + "]: uitdaging doorsturen naar " + player.getUsername());
		    			}
		    		}

			    	// Wanneer een speler een uitdaging accepteert
			    	if(message.equals("gameAccept") ){
			    		Player player = (Player) in.readObject();
						if(player != null){
							Player senderClient = ServerApplTetris.getClientPlayer(this);
		    				
		    				// The game is created on the server before gameAccept is forwarded to
		    				// the challenger.
		    				server.createGame(this, player);

		    				server.sendFromUserToUser("", "gameAccept", senderClient, player);
		    				frmServer.printMessage("[" + senderClient.getUsername() + "]: uitdaging van " + player.getUsername() + " : Geaccepteerd");
		    				frmServer.printMessage("Het spel wordt gestart");
						}
		    		}

			    	// Wanneer een speler bezet is
			    	if(message.equals("gameBusy") ){
			    		Player player = (Player) in.readObject();
						if(player != null){
							Player senderClient = ServerApplTetris.getClientPlayer(this);

		    				server.sendFromUserToUser("", "gameBusy", senderClient, player);
		    				frmServer.printMessage("[" + senderClient.getUsername() + "]: uitdaging van " + player.getUsername() + " : kan niet worden geaccepteerd. Status: Bezet");
						}
		    		}

			    	// Wanneer een speler de uitdaging afwijst
			    	if(message.equals("gameDeny") ){
			    		Player player = (Player) in.readObject();
			    		if(player != null){
			    			Player senderClient = ServerApplTetris.getClientPlayer(this);

			    			server.sendFromUserToUser("", "gameDeny", senderClient, player);
			    			frmServer.printMessage("[" + senderClient.getUsername() + "]: uitdaging van " + player.getUsername() + ": Geweigerd");
			    		}
			    	}
			    	
			    	
			    	// Wanneer een speler het spel verlaat
			    	if(message.equals("gameLeft") ){
			    		Player player = (Player) in.readObject();
			    		if(player != null){
			    			Player senderClient = ServerApplTetris.getClientPlayer(this);

			    			server.sendFromUserToUser("", "gameLeft", senderClient, player);
			    			frmServer.printMessage("[" + senderClient.getUsername() + "]: heeft het spel met " + player.getUsername() + " verlaten.");
			    		}
			    	}
			    	
			    	// Update het veld van de tegenstander
			    	if(message.equals("updateField") ){
			    		Hashtable<Positie, JPanel> tabelPosities = (Hashtable<Positie,JPanel>) in.readObject();
			    		// Each command string is followed by a fixed number of objects read in a
			    		// fixed order, here a Hashtable and then the opponent id. The client must
			    		// send them in exactly that order, or every later read is misaligned.
			    		String tegenstanderId = (String) in.readObject();
			    	
			    		Player senderClient = ServerApplTetris.getClientPlayer(this);

			    		server.sendFromUserToUser(tegenstanderId, "updateField", senderClient,tabelPosities);
			    	}
			    	
			    	// Update de score
			    	if(message.equals("updateScore") ){
			    		String score = (String) in.readObject();
			    		String tegenstanderId = (String) in.readObject();
			    	 
			    		Player senderClient = ServerApplTetris.getClientPlayer(this);

			    		server.sendFromUserToUser(tegenstanderId, "updateScore", senderClient, score);
			    	}
			    	
			    	// String voor het ontvangen van het chatbericht
			    	if(message.equals("chatBericht") ){
			    		String bericht = (String) in.readObject();
			    		String tegenstanderId = (String) in.readObject();
			    	 
			    		Player senderClient = ServerApplTetris.getClientPlayer(this);

			    		server.sendFromUserToUser(tegenstanderId, "chatBericht", senderClient, bericht);
			    		frmServer.printChatMessage("[" + senderClient.getUsername() + "]: " + bericht);
			    	}
				}

				// Leest de berichten van een client
				messageObject = in.readObject();

				// The loop ends normally only on "offlinePlayer". A dropped connection ends it
				// through the IOException catch, and both paths reach the finally block.
				if (messageObject instanceof String) {
			    	String bericht = (String) messageObject;
			    	// Bij "offlinePlayer" stopt de lus en wordt de verbinding gesloten
			    	if(bericht.equals("offlinePlayer")){
		    			stop = true;
		    		}
				}
			}
		} catch( IOException ex){
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} finally {
		    // Wanneer de client afsluit
		    try {
		    	// Als de client meegegeven is... (om problemen te voorkomen)
		    if (client != null) {
		            /*
		            Het versturen van het commando ("CLOSE") naar de client
		            */
		    		try {
		    			// CLOSE is sent so the client can shut down on its side. If this write
		    			// fails, the error is logged and cleanup continues.
		    			out.reset();
		    			out.writeObject("CLOSE");
		    			out.flush();
		    		} catch(IOException e) {
		    			e.printStackTrace();
		    		}
		    		Player senderClient = ServerApplTetris.getClientPlayer(this);
	    			// The null check covers a connection that has no registered player.
	    			if (senderClient != null) {
	    				frmServer.printMessage("[" + senderClient.getUsername() +  "]: Closing down connection... ");
	    			}
		    		server.removeClientHandler(this);
		    		client.close();
		    		aantalClientHandlers--;
		    	}
		    } catch(IOException e) {
		      	e.printStackTrace();
		    }
		}
	}

	/**
	 * sendMessageEnObjectFromServerToClient is een helper methode om een bericht en een object
	 * van de server naar de client te versturen via de uitgaande stroom.
	 * @param message
	 * @param object
	 */
	public synchronized void sendMessageEnObjectFromServerToClient(String message, Object object){
	    // Because the method is synchronized, the message string and its object go out as one
	    // unit. Another synchronized send on this handler cannot slip in between them.
	    try{
  	      	// Without reset the stream would send an object it has sent before as a
  	      	// back-reference, so the client would see the old state of a Player or Ranking that
  	      	// has changed since. Reset also keeps the stream's handle table from growing for the
  	      	// life of the connection.
  	      	out.reset();
  	      	out.writeObject(message);
  	        out.writeObject(object);
	        out.flush();
	    } catch (IOException ex) {
	  	   ex.printStackTrace();
	    }
	}

	/**
	 * sendObjectFromServerToClient is een helper methode om berichten van de server naar de client
	 * te versturen via de uitgaande stroom.
	 * @param object
	 */
	synchronized void sendObjectFromServerToClient(Object object){
	    try{
	  	  	out.reset();
	  	  	out.writeObject(object);
	    	out.flush();
	    } catch (IOException ex) {
	    	ex.printStackTrace();
	    }
	}

	/**
	 * sendMessageEnObjectFromServerToClient met twee objecten: verstuurt een bericht
	 * gevolgd door twee objecten naar de client.
	 * @param string
	 * @param object
	 * @param object2
	 */
	private synchronized void sendMessageEnObjectFromServerToClient(String string, Object object, Object object2) {
		try{
		    out.reset();
		    out.writeObject(string);
		    out.writeObject(object);
		    out.writeObject(object2);
		    out.flush();
		} catch (IOException ex) {
		   ex.printStackTrace();
		}
	}

	/**
	 * getClientHandlerID is een accessor methode bedoeld om
	 * het ID van een ClientHandler terug te krijgen
	 * @return clientID van type int
	 */
	public int getClientHandlerID() {
		return clientID;
	}
}
