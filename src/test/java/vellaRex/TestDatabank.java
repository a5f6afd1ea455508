/*
 * Inserts a test player into three tables and deletes all such players again, using the connection
 * from MySQLDatabase. Usernames come from a counter, so within one run they never repeat.
 */
package vellaRex;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import vellaRex.dao.MySQLDatabase;

/**
 * Zet de rijen van de tests in de databank en ruimt ze weer op.
 * Elke testspeler heet "test..", wachtwoord "geheim", profiel Peeters Jan uit Gent (V).
 */
public class TestDatabank {
	/**
	 * Counts up for the whole run, giving test1, test2 and so on, and starts again at zero in a
	 * new run.
	 */
	private static int teller = 0;

	public static String nieuweNaam() {
		teller++;
		return "test" + teller;
	}

	public static int speler(String username, int level, int maxScore) throws SQLException {
		Connection conn = MySQLDatabase.getInstance().getConnection();
		PreparedStatement ps = conn.prepareStatement("INSERT INTO tblgebruiker (Username, Wachtwoord, Score) VALUES (?, 'geheim', 0)", Statement.RETURN_GENERATED_KEYS);
		ps.setString(1, username);
		ps.executeUpdate();
		// The id the database generated for the new tblgebruiker row keys the profile and ranking
		// rows below.
		ResultSet res = ps.getGeneratedKeys();
		res.next();
		int id = res.getInt(1);

		ps = conn.prepareStatement("INSERT INTO tblprofiel VALUES (?, 'Peeters', 'Jan', 'Gent', 'V')");
		ps.setInt(1, id);
		ps.executeUpdate();

		ps = conn.prepareStatement("INSERT INTO tblranking VALUES (?, ?, ?)");
		ps.setInt(1, id);
		ps.setInt(2, level);
		ps.setInt(3, maxScore);
		ps.executeUpdate();
		return id;
	}

	public static void opruimen() throws SQLException {
		Statement st = MySQLDatabase.getInstance().getConnection().createStatement();
		String ids = "(SELECT UserID FROM tblgebruiker WHERE Username LIKE 'test%')";
		// Profile and ranking rows go first, because their ids are found through tblgebruiker;
		// deleting the users first would leave those rows behind.
		st.executeUpdate("DELETE FROM tblprofiel WHERE ProfielID IN " + ids);
		st.executeUpdate("DELETE FROM tblranking WHERE UserID IN " + ids);
		st.executeUpdate("DELETE FROM tblgebruiker WHERE Username LIKE 'test%'");
	}
}
