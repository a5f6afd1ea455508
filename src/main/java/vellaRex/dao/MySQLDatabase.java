/*
 * Shares one JDBC connection across the process through a single instance. The synchronized
 * getConnection opens a connection only when none exists or the last one is closed, reading URL,
 * user and password from system properties with local defaults.
 */
package vellaRex.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MySQLDatabase {
	private static MySQLDatabase instance = new MySQLDatabase();
	
	private Connection conn;

	public static MySQLDatabase getInstance(){
		return instance;
	}
	
	public synchronized Connection getConnection() throws SQLException{
		if(conn == null || conn.isClosed()) {
			String url = System.getProperty("tetris.db.url", "jdbc:mysql://localhost:3306/tetris");
			String user = System.getProperty("tetris.db.user", "tetris");
			String password = System.getProperty("tetris.db.password", "tetris");
			conn = DriverManager.getConnection(url, user, password);
		}
		return conn;
	}
}
