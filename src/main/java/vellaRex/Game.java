package vellaRex;

/**
 * Pairs the client handlers of two players in one match.
 */
public class Game
{
    private ClientHandler clhPlayer1;
    private ClientHandler clhPlayer2;
    /**
     * Field initializers run before the constructor body, so each game takes the count before its
     * own increment. The first game gets ID 0 and the second gets 1.
     */
    private int gameID = aantalGames;
    
    private static int aantalGames = 0;
    
    public Game(ClientHandler clh1, ClientHandler clh2)
    {
        this.setClhPlayer1(clh1);
        this.setClhPlayer2(clh2);
        aantalGames++;
    }

    /**
     * @return the clhPlayer1
     */
    public ClientHandler getClhPlayer1()
    {
        return clhPlayer1;
    }

    /**
     * @param clhPlayer1 the clhPlayer1 to set
     */
    public void setClhPlayer1(ClientHandler clhPlayer1)
    {
        this.clhPlayer1 = clhPlayer1;
    }

    /**
     * @return the clhPlayer2
     */
    public ClientHandler getClhPlayer2()
    {
        return clhPlayer2;
    }

    /**
     * @param clhPlayer2 the clhPlayer2 to set
     */
    public void setClhPlayer2(ClientHandler clhPlayer2)
    {
        this.clhPlayer2 = clhPlayer2;
    }

    /**
     * @return the gameID
     */
    public int getGameID()
    {
        return gameID;
    }

    /**
     * @param gameID the gameID to set
     */
    public void setGameID(int gameID)
    {
        this.gameID = gameID;
    }
}
