/*
 * Composite key of a line-item row, made of the document number and the row's position within it.
 * It maps to the required DOCNO and ROWNO columns and is embedded in Tblseikyurow. Equality
 * compares both parts.
 */
package ralsabex.table;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * 請求書Key項目
 * 
 */
@Embeddable
public class TblseikyurowPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "DOCNO")
    private long docno;

    @Basic(optional = false)
    @Column(name = "ROWNO")
    private int rowno;

    public TblseikyurowPK() {
    }

    public TblseikyurowPK(long docno, int rowno) {
        this.docno = docno;
        this.rowno = rowno;
    }

    public long getDocno() {
        return docno;
    }

    public void setDocno(long docno) {
        this.docno = docno;
    }

    public int getRowno() {
        return rowno;
    }

    public void setRowno(int rowno) {
        this.rowno = rowno;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The cast keeps only the low 32 bits of docno before rowno is added. Docno 5 with row 3
        // and docno 4 with row 4 both hash to 8, and equals still tells them apart.
        hash += (int) docno;
        hash += rowno;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TblseikyurowPK)) {
            return false;
        }
        TblseikyurowPK other = (TblseikyurowPK) object;
        if (!(this.docno == (other.docno))) {
            return false;
        }
        if (!(this.rowno == (other.rowno))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ralsabex.TblseikyurowPK[docno=" + docno + ", rowno=" + rowno + "]";
    }
    
}
