/*
 * Opens connections to an embedded H2 file database and, when subclasses supply SQL, checks for
 * and builds the schema. The constructor fixes the URL and credentials, and getConnection opens a
 * new connection on every call. With the four-argument constructor, the check queries run first;
 * if any of them throws, the creation statements run instead. The close helpers accept null and
 * ignore errors, so they can be called from finally blocks.
 */
package seldanex.lib.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.NamingException;

/**
 * データアクセス層のテンプレートとなるクラスです。
 *
 */
public class H2FileDAO {

    // H2ファイルDBの接続URLの接頭辞
    private static final String DATABASE_URL_PREFIX = "jdbc:h2:file:";
    /**
     * Full JDBC URL: the prefix followed by the given file path.
     */
    private String dbName;

    private Properties props = null;

    /**
     * コンストラクタです。
     *
     * @param dbFilePath DB接続用のデータベースファイル名
     * @param user ユーザー名
     * @param password パスワード
     */
    public H2FileDAO(String dbFilePath, String user, String password) throws NamingException,
            ClassNotFoundException, InstantiationException, IllegalAccessException, DataAccessException {

        // System のプロパティを設定する
        setSystem();

        // データベースにアクセス
        Class.forName("org.h2.Driver");

        // DB名の構成
        dbName = DATABASE_URL_PREFIX + dbFilePath;

        // データベースのユーザー名、パスワード設定
        props = new Properties();
        // Properties extends Hashtable, so a null user throws here; a null password is just not
        // sent.
        props.put("user", user);
        if (password != null) {
            props.put("password", password);
        }

    }
    /**
     * コンストラクタです。
     *
     * @param dbFilePath DB接続用のデータベースファイル名
     * @param user ユーザー名
     * @param password パスワード
     * @throws DataAccessException データベースの確認・作成に失敗した時
     */
    public H2FileDAO(String dbFilePath, String user, String password, boolean make) throws NamingException,
            ClassNotFoundException, InstantiationException, IllegalAccessException, DataAccessException {
        this(dbFilePath, user, password);
        // A failure to open the database or to build its tables ends construction with a
        // DataAccessException.
        if (!checkDBandCreate()) {
            throw new DataAccessException("Not Open", new Throwable());
        }

    }

    protected Connection getConnection() throws SQLException {
        // Each call opens a new connection, which the caller must close, for example with
        // close(Connection).
        return DriverManager.getConnection(dbName, props);
    }

    protected void setSystem() {
        // System properties are JVM-wide, so these settings reach every H2 database in the
        // process; subclasses may override this hook, which runs at the start of the constructor.
        System.setProperty("h2.lobFilesInDirectories", "true");
        System.setProperty("h2.lobFilesPerDirectory", "4000");
    }

    /**
     * DBファイルがあるかをチェックするためのSQLを渡す
     *
     */
    protected List<String> getCheckTableList() {
        // Empty by default, so the check passes as soon as a connection opens.
        return new ArrayList<>();
    }

    /**
     * データベース作成
     *
     * @return 作成に成功したとき true
     */
    private boolean checkDBandCreate() {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection();

            List<String> checkList = getCheckTableList();

            for (String checkSql : checkList) {
                // The previous query's result set and statement are closed before the next one is
                // prepared; the last pair is closed in finally.
                close(rs);
                close(ps);
                ps = con.prepareStatement(checkSql);
                // A query that fails, for example on a missing table, throws and jumps to the
                // catch block; that is how an absent schema is detected.
                rs = ps.executeQuery();
            }

            return true;

        } catch (SQLException e) {

            try {
                // A null connection means getConnection itself failed, so nothing can be created
                // and the result is false.
                if (con != null) {

                    List<String> checkList = getMakeTableList();

                    for (String makeSql : checkList) {
                        PreparedStatement psI = con.prepareStatement(makeSql);
                        psI.executeUpdate();
                        close(psI);
                    }
                    return true;
                } else {
                    return false;
                }
            } catch (SQLException ex) {
            }
        } finally {
            close(rs);
            close(ps);
            close(con);
        }
        // Reached only when a creation statement throws.
        return false;
    }

    /**
     * テーブルを作成するためのSQLを渡す
     *
     */
    protected List<String> getMakeTableList() {
        // Empty by default, so without an override a failed check returns true without creating
        // anything.
        return new ArrayList<>();
    }

    /**
     * 使用後にリソースを開放する
     *
     * @param rs リソース
     */
    protected void close(ResultSet rs) {
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                // なにもしない
            }
        }
    }

    /**
     * 使用後にリソースを開放する
     *
     * @param statement リソース
     */
    protected void close(PreparedStatement statement) {
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException e) {
                // なにもしない
            }
        }
    }

    /**
     * 使用後にリソースを開放する
     *
     * @param con リソース
     */
    protected void close(Connection con) {
        if (con != null) {
            try {
                con.close();
            } catch (SQLException e) {
                // なにもしない
            }
        }
    }

}
