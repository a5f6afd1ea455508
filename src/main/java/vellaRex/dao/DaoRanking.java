/*
 * Reads rankings from tblranking (all rows, the top three by score, one user's row or just a max
 * score) and updates a player's level and max score. Each method gets its connection from
 * MySQLDatabase, runs one prepared statement and lets SQLException reach the caller.
 */
package vellaRex.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import obdeRex.Player;
import obdeRex.Ranking;

public class DaoRanking {
	private static DaoRanking instance = new DaoRanking();

	public static DaoRanking getInstance(){
		return instance;
	}
	
	public Vector<Ranking> getRanking() throws SQLException{
		Vector<Ranking> ranking = new Vector<>();
		
		String sql = "SELECT * FROM tblranking";
		Connection conn = MySQLDatabase.getInstance().getConnection();
		
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ResultSet res = ps.executeQuery();
		
			// Columns are read by position as user ID, max level and max score.
			while(res.next()) {
				Integer userID = res.getInt(1);
				Integer maxLevel = res.getInt(2);
				Integer maxScore = res.getInt(3);
				Ranking r = new Ranking(""+userID,maxLevel,maxScore);
				ranking.add(r);
			}
		
			return ranking;
		}
	}
	
	public Vector<Ranking> getTopDrieRanking() throws SQLException{
		Vector<Ranking> ranking = new Vector<>();
		
		// Returns at most three rows, highest MaxScore first. Level is not selected, so only the
		// user ID and max score are set on each Ranking.
		String sql = "SELECT UserID, MaxScore FROM tblranking ORDER BY MaxScore DESC LIMIT 3";
		Connection conn = MySQLDatabase.getInstance().getConnection();
		
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ResultSet res = ps.executeQuery();
		
			while(res.next()) {
				Integer userID = res.getInt(1);
				Integer maxScore = res.getInt(2);
				Ranking r = new Ranking();
				r.setUserId(""+userID);
				r.setMaxScore(maxScore);
				ranking.add(r);
			}
		
			return ranking;
		}
	}
	
	public Ranking getRanking(Integer id) throws SQLException{
		Ranking ranking = null; 
		
		String sql = "SELECT * FROM tblranking WHERE UserID=?";
		Connection conn = MySQLDatabase.getInstance().getConnection();
		
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setInt(1, id);
			ResultSet res = ps.executeQuery();
		
			// The last matching row wins; with no row for the user, null is returned.
			while(res.next()) {
				Integer rankingID = res.getInt(1);
				Integer level = res.getInt(2);
				Integer score = res.getInt(3);
				ranking = new Ranking(""+rankingID,level,score);
			}
		
			return ranking;
		}
	}
	
	public void updateRankingData(Player p) throws SQLException{
		Connection conn = MySQLDatabase.getInstance().getConnection();
		
		// The row is chosen by the Ranking's own user ID, not by the Player's ID.
		String sql = "UPDATE tblranking SET Level=?, MaxScore=? WHERE UserID=?"; 
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setInt(1, p.getRanking().getMaxLevel());
			ps.setInt(2, p.getRanking().getMaxScore());
			ps.setInt(3, Integer.parseInt(p.getRanking().getUserId()));
			ps.executeUpdate();
		}
	}

	public int getMaxScore(Player player) throws SQLException{
		// Stays 0 when the user has no ranking row, so a missing row looks the same as a score of
		// zero.
		int maxScore = 0;
		
		String sql = "SELECT MaxScore FROM tblranking WHERE UserID=?";
		Connection conn = MySQLDatabase.getInstance().getConnection();
		
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			// Player keeps its ID as a string, which is parsed here, e.g. "12" becomes 12.
			ps.setInt(1, Integer.parseInt(player.getUserId()));
			ResultSet res = ps.executeQuery();
		
			while(res.next()) {
				maxScore = res.getInt(1);
			}
		
			return maxScore;
		}
	}
}
