/*
 * Reads and updates rows of the tblgebruiker table as Player objects, usernames and IDs. One
 * instance is created eagerly and reached through getInstance. Each method asks MySQLDatabase for
 * a connection, runs one prepared statement and lets any SQLException reach the caller.
 */
package vellaRex.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import obdeRex.Player;

public class DaoPlayer {
	private static DaoPlayer instance = new DaoPlayer();

	public static DaoPlayer getInstance(){
		return instance;
	}
	
	public Vector<Player> getPlayers() throws SQLException{
		Vector<Player> players = new Vector<>();
		
		String sql = "SELECT * FROM tblgebruiker";
		Connection conn = MySQLDatabase.getInstance().getConnection();
		
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ResultSet res = ps.executeQuery();
		
			// Columns are read by position as ID, username, password and score, so a change in the
			// table's column order shifts these values.
			while(res.next()) {
				Integer playerID = res.getInt(1);
				String username = res.getString(2);
				String password = res.getString(3);
				Integer score = res.getInt(4);
				Player p = new Player(playerID,username,password,score);
				players.add(p);
			}
		
			return players;
		}
	}
	
	public int getPlayerID(String username, String password) throws SQLException{
		
		String sql = "SELECT UserID FROM tblgebruiker WHERE Username=? AND Wachtwoord=?";
		
		Connection conn = MySQLDatabase.getInstance().getConnection();
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setString(1, username);
			ps.setString(2, password);
		
			ResultSet res = ps.executeQuery();
		
			// Expects a matching row. If none matches, the cursor is not on a row and getInt
			// throws SQLException instead of returning a default.
			res.next();
			return res.getInt(1);
		}
	}
	
	public String getPlayer(Integer id) throws SQLException{
		
		String sql = "SELECT Username FROM tblgebruiker WHERE UserID=?";
		
		Connection conn = MySQLDatabase.getInstance().getConnection();
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setInt(1, id);
		
			ResultSet res = ps.executeQuery();
		
			res.next();
			return res.getString(1);
		}
	}
	
	public void updatePlayerData(Player p) throws SQLException{
		Connection conn = MySQLDatabase.getInstance().getConnection();
		
		String sql = "UPDATE tblgebruiker SET Wachtwoord=?, Score=? WHERE UserID=?";
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setString(1, p.getPassword());
			ps.setInt(2, p.getScore());
			// The user ID is kept as a string, so a non-numeric value throws NumberFormatException
			// before the update runs.
			ps.setInt(3, Integer.parseInt(p.getUserId()));
			ps.executeUpdate();
		}
	}
}
