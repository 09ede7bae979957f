/*
 * Pairs each of two constants with a fixed integer id, returned by toNo.
 */
package ralsabex.lib;

public enum ETblVersion {
	VERSION(1),
	DB_NAME(2);
	
	private int no;
	
	private ETblVersion(int no){
		this.no = no;
	}

	public int toNo() {
		return no;
	}
}
