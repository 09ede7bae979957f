/*
 * Extends an H2 file DAO with a version table that holds integer id and text value pairs. The base
 * class supplies connections, the table check and creation lists, and the close helpers. This
 * class adds the version table's select to the check list and leaves the creation list as
 * inherited. Each of selectVersion, insertVersion and updateVersion opens its own connection in
 * auto-commit mode, runs one statement and closes what it opened in a finally block. So these
 * calls share no state and need no fixed order.
 */
package ralsabex.lib;

import seldanex.lib.db.DataAccessException;
import seldanex.lib.db.H2FileDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public class RalsabexDAO extends H2FileDAO {
	private final static String SELECT_VERSION    = "select * from tblVersion";
	private final static String INSERT_VERSION = 
		"insert into tblVersion (id, valuedata) values (?,?)";
	private final static String UPDATE_VERSION   = 
		"update tblVersion set valuedata=? where id=?";
	
	@Override
	protected void setSystem() {
		super.setSystem();
	}

	/** 
	 * Connection using an H2 file database.
	 * @param dbFileName
	 * @param user
	 * @param password
	 * @throws NamingException
	 * @throws ClassNotFoundException
	 * @throws DataAccessException
	 */
	public RalsabexDAO(String dbFileName, String user, String password) 
		throws NamingException, ClassNotFoundException, InstantiationException, IllegalAccessException, DataAccessException {
		super(dbFileName, user, password);
	}
	
	/**
	 * Connection using an H2 file database.
	 * @param dbFileName
	 * @param user
	 * @param password
	 * @param make true : dbFileName is not exist, make new file
	 * @throws NamingException
	 * @throws ClassNotFoundException
	 * @throws DataAccessException
	 */
	public RalsabexDAO(String dbFileName, String user, String password, boolean make) 
		throws NamingException, ClassNotFoundException, InstantiationException, IllegalAccessException, DataAccessException {
		super(dbFileName, user, password, make);
	}

	/**
	 * @return tbl check command list
	 */
	@Override
	protected List<String> getCheckTableList() {
		// Adds the version table query to the end of the inherited list of check statements.
		List<String> list = super.getCheckTableList();
		list.add(SELECT_VERSION);
		return list;
	}
	
	@Override
	protected List<String> getMakeTableList() {
		List<String> list = super.getMakeTableList();
		return list;
	}

	/**
	 * Collects every row into a map keyed by id, so a duplicate id keeps the last row read. An
	 * SQLException prints its trace and returns the rows gathered so far, which may be none.
	 */
	public Map<Integer, String> selectVersion(){
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		Map<Integer, String> versions = 
			new HashMap<Integer, String>();
		
		try {
			con = getConnection();
			con.setAutoCommit(true);
			ps = con.prepareStatement(SELECT_VERSION);
			rs = ps.executeQuery();
			while(rs.next()){
				versions.put(rs.getInt("id"), rs.getString("valuedata"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return versions;
		}finally{
			close(rs);
			close(ps);
			close(con);
		}
		return versions;
	}
	
	/**
	 * The parameters are bound in column order, id then value. Any SQLException is printed and
	 * swallowed, so the caller gets no signal that the insert failed.
	 */
	public void insertVersion(int no, String data){
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = getConnection();
			con.setAutoCommit(true);
			ps = con.prepareStatement(INSERT_VERSION);
			ps.setInt(1, no);
			ps.setString(2, data);
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return;
		}finally{
			close(ps);
			close(con);
		}
	}
	
	public void updateVersion(int no, String data){
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = getConnection();
			con.setAutoCommit(true);
			// The value is bound first and the id second, to match the placeholder order in the
			// SQL. An id that has no row updates nothing and raises no error.
			ps = con.prepareStatement(UPDATE_VERSION);
			ps.setString(1, data);
			ps.setInt(2, no);
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return;
		}finally{
			close(ps);
			close(con);
		}
	}
}
