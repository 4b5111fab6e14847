package be.ac.teltetia.isys.grafixml.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Makes  a connection to a distant database
 */
public class SQLConnector {

	private Statement inst = null;
	private Connection con = null;
	private int type = -1;
	private String url = null;
	private String user = null;
	private String passwd = null;
	private String db = null;

	/**
	 * The row index equals the type constant. Column 0 is the JDBC subprotocol and column 1 the
	 * driver class.
	 */
	private static final String CONNECTOR[][] = {
		{
			"mysql"
			, "com.mysql.jdbc.Driver"
		}
		, {
			"postgresql"
			, "org.postgresql.Driver"
		}
	};

	/**
	 * These values must stay equal to the matching CONNECTOR row indices.
	 */
	public static final int MYSQL = 0;
	public static final int POSTGRESQL = 1;

	/**
	 * Constructs a connector to the given database type. The driver is loaded
	 * during this initialization
	 *
	 * @param dbType	The database type
	 * @param host	The database host
	 * @param dbName	The database name
	 * @param userName	The user
	 * @param password	The password
	 */
	public SQLConnector( int dbType, String host, String dbName, String userName, String password ) throws ClassNotFoundException {
		// Validated before indexing, so a bad type raises IllegalArgumentException rather than an
		// array index error.
		checkValid( dbType );
		// Loading the driver class registers it with DriverManager. This fails here if the driver
		// is not on the classpath.
		Class.forName( CONNECTOR[dbType][1] );

		url = host;
		user = userName;
		passwd = password;
		type = dbType;
		db = dbName;
	}

	private void checkValid( int dbType ) throws IllegalArgumentException {
		if( ( dbType != MYSQL ) && ( dbType != POSTGRESQL ) ) {
			throw new IllegalArgumentException( dbType + " is not implemented" );
		}
	}

	/**
	 * Performs an SQL query on the database
	 *
	 * @param query	The query
	 */
	public synchronized ResultSet executeQuery( String query ) throws SQLException {
		checkValid( type );

		// The connection opens lazily on first query and reopens once closed. The method is
		// synchronized so concurrent calls share one connection.
		if( ( con == null ) || con.isClosed() ) {
			con = DriverManager.getConnection( "jdbc:" + CONNECTOR[type][0] + "://" + url + "/" + db, user, passwd );
		}

		// Each call replaces inst, so close() only closes the latest statement. Closing a
		// statement also closes its ResultSet.
		inst = con.createStatement();
		return inst.executeQuery( query );
	}

	/**
	 * Closes all connections on the database
	 */
	public void close() throws SQLException {
		// The statement is closed before its connection.
		if( inst != null ) {
			inst.close();
		}

		if( con != null ) {
			con.close();
		}
	}

	protected void finalize() throws Throwable {
		if( inst != null ) {
			inst.close();
		}

		if( con != null ) {
			con.close();
		}

		super.finalize();
	}

	/**
	 * Returns a string representation of this object; useful for testing and
	 * debugging.
	 *
	 * @return  A string representation of this object.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append( "SQLConnector" );
		builder.append( "[inst=" ).append( inst );
		builder.append( ", con=" ).append( con );
		builder.append( ", type=" ).append( type );
		builder.append( ", url=" ).append( "'" ).append( url ).append( "'" );
		builder.append( ", user=" ).append( "'" ).append( user ).append( "'" );
		// the password is masked so it never ends up in logs
		builder.append( ", passwd=" ).append( "'" ).append( passwd == null ? "null" : "****" ).append( "'" );
		builder.append( ", db=" ).append( "'" ).append( db ).append( "'" );
		builder.append( "]" );
		return builder.toString();
	}

}
