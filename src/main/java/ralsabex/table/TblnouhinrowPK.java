/*
 * Holds the two-part primary key (DOCNO, ROWNO) embedded in Tblnouhinrow, with both columns
 * required and stored as primitives, so an unset key reads as (0, 0) rather than null. equals
 * compares both numbers and hashCode sums them, and Tblnouhinrow delegates its own identity to
 * these two methods.
 */
package ralsabex.table;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Tblnouhinrow のキーを表すオブジェクト。<br>
 * 
*/
@Embeddable
public class TblnouhinrowPK implements Serializable{
    @Basic(optional = false)
    @Column(name = "DOCNO")
    private long docno;
    @Basic(optional = false)
    @Column(name = "ROWNO")
    private int rowno;
    
    /**
     * デフォルトコンストラクタ。<br>
     * 特に何も行わない。<br>
     * 
     */
    public TblnouhinrowPK() {
    }

    /**
     * コンストラクタ。<br>
     * 
     * @param docno   書類番号
     * @param rowno   行番号
     */
    public TblnouhinrowPK(long docno, int rowno) {
        this.docno = docno;
        this.rowno = rowno;
    }

    /**
     * 書類番号 プロパティを返す。<br>
     * 
     * @return この書類番号
     */
    public long getDocno() {
        return docno;
    }

    /**
     * 書類番号  プロパティを設定する。<br>
     * 
     * @param docno 書類番号
     */
    public void setDocno(long docno) {
        this.docno = docno;
    }

    /**
     * 条項の行番号 プロパティを返す。<br>
     * 
     * @return 条項の行番号
     */
    public int getRowno() {
        return rowno;
    }

    /**
     * 条項の行番号 プロパティを設定する。<br>
     * 
     * @param rowno 条項の行番号
     */
    public void setRowno(int rowno) {
        // Changing a key that a row already holds changes that row's equals and hashCode, so a row
        // already placed in a HashSet or HashMap would no longer be found under its new hash.
        this.rowno = rowno;
    }

    /**
     *  値の一位性を保証するのキーを生成して返す。<br>
     * 値の一位性を保証するために、各キーに相当する項目を合算したものを返す。<br>
     * @return 　値の一位性を保証するキー
     */
    @Override
    public int hashCode() {
        int hash = 0;
        // The cast keeps only the low 32 bits of docno, and the sum may wrap around; for example,
        // (5, 3) and (4, 4) both give 8, which equals still tells apart.
        hash += (int) docno;
        hash += rowno;
        return hash;
    }

    /**
     * このオブジェクトと引数のオブジェクトと同一性を判定して返す。<br>
     * 
     * @param object 比較対象のオブジェクト
     * @return オブジェクトが等しいかどうか
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TblnouhinrowPK)) {
            return false;
        }
        TblnouhinrowPK other = (TblnouhinrowPK) object;
        // Both parts must match, so (5, 3) equals only another key with docno 5 and rowno 3; any
        // other object, null included, has already been rejected by the instanceof check.
        if (this.docno != other.docno) {
            return false;
        }
        if (this.rowno != other.rowno) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ralsabex.TblnouhinrowPK[docno=" + docno + ", rowno=" + rowno + "]";
    }
    
}
