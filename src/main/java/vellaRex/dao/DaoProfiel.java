/*
 * Maps rows of tblprofiel to Profiel objects and writes a player's edited profile back. Each
 * method takes a connection from MySQLDatabase, runs one prepared statement and passes
 * SQLException on to the caller.
 */
package vellaRex.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import obdeRex.Player;
import obdeRex.Profiel;

public class DaoProfiel {
	private static DaoProfiel instance = new DaoProfiel();

	public static DaoProfiel getInstance(){
		return instance;
	}
	
	public Vector<Profiel> getProfielen() throws SQLException{
		Vector<Profiel> profielen = new Vector<>();
		
		String sql = "SELECT * FROM tblprofiel";
		Connection conn = MySQLDatabase.getInstance().getConnection();
		
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ResultSet res = ps.executeQuery();
		
			while(res.next()) {
				Integer profielID = res.getInt(1);
				String naam = res.getString(2);
				String voornaam = res.getString(3);
				String locatie = res.getString(4);
				String geslacht = res.getString(5);
				// The numeric ProfielID is passed as text because Profiel takes its ID as a
				// string, e.g. 7 becomes "7".
				Profiel p = new Profiel(""+profielID,naam,voornaam,locatie, geslacht);
				profielen.add(p);
			}
		
			return profielen;
		}
	}
	
	public Profiel getProfiel(Integer id) throws SQLException{
		Profiel profiel = null;
		String sql = "SELECT * FROM tblprofiel WHERE ProfielID=?";
		Connection conn = MySQLDatabase.getInstance().getConnection();
		
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setInt(1, id);
			ResultSet res = ps.executeQuery();
		
			// Keeps the last row read, so with no match the method returns null and callers must
			// check for it.
			while(res.next()) {
				Integer profielID = res.getInt(1);
				String naam = res.getString(2);
				String voornaam = res.getString(3);
				String locatie = res.getString(4);
				String geslacht = res.getString(5);
				profiel = new Profiel(""+profielID,naam,voornaam,locatie, geslacht);
			}
		
			return profiel;
		}
	}
	
	public void updateProfielData(Player p) throws SQLException{
		Connection conn = MySQLDatabase.getInstance().getConnection();
		
		// Only the last name, first name and location are written; the geslacht column keeps its
		// stored value.
		String sql = "UPDATE tblprofiel SET Naam=?, Voornaam=?, Locatie=? WHERE ProfielID=?";
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setString(1, p.getProfiel().getNaam());
			ps.setString(2, p.getProfiel().getVoornaam());
			ps.setString(3, p.getProfiel().getLocatie());
			// The profile ID comes from the Player's Profiel and is parsed back to an int, so a
			// non-numeric ID throws NumberFormatException.
			ps.setInt(4, Integer.parseInt(p.getProfiel().getProfielID()));
			ps.executeUpdate();
		}
	}
}
