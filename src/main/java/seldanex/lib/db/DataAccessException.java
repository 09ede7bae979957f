package seldanex.lib.db;

/**
 * DBからのデータ取得で異常が起こった際にスローする例外を表します。
 *
 */
public class DataAccessException extends Exception {

	/**
	 * The serial version is fixed so serialized instances stay readable when the class changes.
	 */
	private static final long serialVersionUID = -8123466521838939089L;

	/**
	 * コンストラクタ
	 *
	 * @param message メッセージ
	 * @param cause 原因
	 */
	public DataAccessException(String message, Throwable cause) {
		super(message, cause);
	}

}
