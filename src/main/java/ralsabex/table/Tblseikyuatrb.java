/*
 * A JPA entity for one row of TBLSEIKYUATRB, keyed by DOCNO. It holds money amounts as BigDecimal,
 * integer codes, two dates stored as BigInteger, and free text. Most setters save the old value,
 * assign the new one, then fire a PropertyChangeEvent through a shared PropertyChangeSupport, so
 * listeners added with addPropertyChangeListener see each change, including those made by the two
 * copy overloads. Equality and hashing depend only on docno. The one-to-one link to Tbldocindex
 * reuses the DOCNO column and is never written through this entity.
 */
package ralsabex.table;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Entity class Tblseikyuatrb
 */
@Entity
@Table(name = "TBLSEIKYUATRB")
@NamedQueries({
    // There is one equality-filter query per persistent column, looked up by its name string.
    // Renaming a field means updating the matching JPQL here. findByDocno filters on the primary
    // key, so it yields at most one row.
    @NamedQuery(name = "Tblseikyuatrb.findAll", query = "SELECT t FROM Tblseikyuatrb t"),
    @NamedQuery(name = "Tblseikyuatrb.findByDocno", query = "SELECT t FROM Tblseikyuatrb t WHERE t.docno = :docno"),
    @NamedQuery(name = "Tblseikyuatrb.findByMemo", query = "SELECT t FROM Tblseikyuatrb t WHERE t.memo = :memo"),
    @NamedQuery(name = "Tblseikyuatrb.findByDiscount", query = "SELECT t FROM Tblseikyuatrb t WHERE t.discount = :discount"),
    @NamedQuery(name = "Tblseikyuatrb.findByTaxrate", query = "SELECT t FROM Tblseikyuatrb t WHERE t.taxrate = :taxrate"),
    @NamedQuery(name = "Tblseikyuatrb.findBySeikyuno", query = "SELECT t FROM Tblseikyuatrb t WHERE t.seikyuno = :seikyuno"),
    @NamedQuery(name = "Tblseikyuatrb.findByAskdate", query = "SELECT t FROM Tblseikyuatrb t WHERE t.askdate = :askdate"),
    @NamedQuery(name = "Tblseikyuatrb.findByAskdatestring", query = "SELECT t FROM Tblseikyuatrb t WHERE t.askdatestring = :askdatestring"),
    @NamedQuery(name = "Tblseikyuatrb.findByWithdrawdate", query = "SELECT t FROM Tblseikyuatrb t WHERE t.withdrawdate = :withdrawdate"),
    @NamedQuery(name = "Tblseikyuatrb.findByWithdrawmethod", query = "SELECT t FROM Tblseikyuatrb t WHERE t.withdrawmethod = :withdrawmethod"),
    @NamedQuery(name = "Tblseikyuatrb.findBySubtotal", query = "SELECT t FROM Tblseikyuatrb t WHERE t.subtotal = :subtotal"),
    @NamedQuery(name = "Tblseikyuatrb.findByTotal", query = "SELECT t FROM Tblseikyuatrb t WHERE t.total = :total"),
    @NamedQuery(name = "Tblseikyuatrb.findByTax", query = "SELECT t FROM Tblseikyuatrb t WHERE t.tax = :tax"),
    @NamedQuery(name = "Tblseikyuatrb.findByTaxtype", query = "SELECT t FROM Tblseikyuatrb t WHERE t.taxtype = :taxtype"),
    @NamedQuery(name = "Tblseikyuatrb.findByRoundmode", query = "SELECT t FROM Tblseikyuatrb t WHERE t.roundmode = :roundmode"),
    @NamedQuery(name = "Tblseikyuatrb.findByBank", query = "SELECT t FROM Tblseikyuatrb t WHERE t.bank = :bank"),
    @NamedQuery(name = "Tblseikyuatrb.findByNote", query = "SELECT t FROM Tblseikyuatrb t WHERE t.note = :note"),
    @NamedQuery(name = "Tblseikyuatrb.findBySelltype", query = "SELECT t FROM Tblseikyuatrb t WHERE t.selltype = :selltype")
})
public class Tblseikyuatrb implements Serializable {
    // JPA's @Transient keeps the listener registry out of the table mapping. The field has no Java
    // transient keyword, so Java serialization still writes it along with any serializable
    // listeners.
    @Transient 
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    private static final long serialVersionUID = 1L;
    
    // docno is the primary key and also the column the tbldocindex join reads, so the two must
    // refer to the same document.
    @Id
    @Basic(optional = false)
    @Column(name = "DOCNO", nullable = false)
    private Long docno;
    
    @Column(name = "MEMO", length = 255)
    private String memo;
    
    // Precision 20 and scale 2 allow up to 18 integer digits plus two decimals. The same
    // declaration is used for subtotal, total and tax below.
    @Basic(optional = false)
    @Column(name = "DISCOUNT", nullable = false, precision = 20, scale = 2)
    private BigDecimal discount;
    
    @Basic(optional = false)
    @Column(name = "SUBTOTAL", nullable = false, precision = 20, scale = 2)
    private BigDecimal subtotal;
    
    @Basic(optional = false)
    @Column(name = "TOTAL", nullable = false, precision = 20, scale = 2)
    private BigDecimal total;
    
    @Basic(optional = false)
    @Column(name = "TAX", nullable = false, precision = 20, scale = 2)
    private BigDecimal tax;
    
    @Basic(optional = false)
    @Column(name = "TAXRATE", nullable = false)
    private int taxrate;
    
    @Basic(optional = false)
    @Column(name = "SEIKYUNO", nullable = false)
    private long seikyuno;
    
    // This column is nullable, unlike the numeric codes. askdatestring below is a separate text
    // column of up to 50 characters, and nothing in this class keeps it in step with askdate.
    @Column(name = "ASKDATE")
    private BigInteger askdate;
    
    @Column(name = "ASKDATESTRING", length = 50)
    private String askdatestring;
    
    @Column(name = "WITHDRAWDATE")
    private BigInteger withdrawdate;
    
    @Basic(optional = false)
    @Column(name = "WITHDRAWMETHOD", nullable = false)
    private int withdrawmethod;
    
    @Basic(optional = false)
    @Column(name = "TAXTYPE", nullable = false)
    private int taxtype;
    
    @Basic(optional = false)
    @Column(name = "ROUNDMODE", nullable = false)
    private int roundmode;
    
    @Column(name = "BANK", length = 255)
    private String bank;
    
    @Column(name = "NOTE", length = 1000)
    private String note;
    
    @Basic(optional = false)
    @Column(name = "SELLTYPE", nullable = false)
    private int selltype;
    
    // With insertable and updatable set to false, the DOCNO value written to the table always
    // comes from the docno field. Assigning a different Tbldocindex never changes the key.
    @JoinColumn(name = "DOCNO", referencedColumnName = "DOCNO", nullable = false, insertable = false, updatable = false)
    @OneToOne(optional = false)
    private Tbldocindex tbldocindex;

    public Tblseikyuatrb() {
    }

    // All other fields stay at null or 0, including the BigDecimal columns declared not nullable,
    // so those must be set before the row is written.
    public Tblseikyuatrb(Long docno) {
        this.docno = docno;
    }

    // Fields are assigned directly, so no events fire. subtotal, total and tax stay null and
    // roundmode stays 0.
    public Tblseikyuatrb(Long docno, BigDecimal discount, int taxrate, long seikyuno, int withdrawmethod, int taxtype, int selltype) {
        this.docno = docno;
        this.discount = discount;
        this.taxrate = taxrate;
        this.seikyuno = seikyuno;
        this.withdrawmethod = withdrawmethod;
        this.taxtype = taxtype;
        this.selltype = selltype;
    }
    
    // Field initializers run before this body, so changeSupport already exists when copy calls the
    // setters.
    public Tblseikyuatrb(Tblseikyuatrb src){
        copy(src);
    }

    // Every column field is copied, but tbldocindex is not. Each setter except setDocno may fire
    // an event. PropertyChangeSupport drops an event when old and new are equal and non-null, so
    // copying a memo of "a" over "a" fires nothing. A BigDecimal 1.0 over 1.00 does fire, because
    // BigDecimal.equals also compares scale.
    public void copy(Tblseikyuatrb src){
        setDocno(src.getDocno());
        setMemo(src.getMemo());
        setDiscount(src.getDiscount());
        setTaxrate(src.getTaxrate());
        setSeikyuno(src.getSeikyuno());
        setAskdate(src.getAskdate());
        setAskdatestring(src.getAskdatestring());
        setWithdrawdate(src.getWithdrawdate());
        setWithdrawmethod(src.getWithdrawmethod());
        setSubtotal(src.getSubtotal());
        setTotal(src.getTotal());
        setTax(src.getTax());
        setTaxtype(src.getTaxtype());
        setRoundmode(src.getRoundmode());
        setBank(src.getBank());
        setNote(src.getNote());
        setSelltype(src.getSelltype());
    }

    public Tblseikyuatrb(Tblnouhinatrb src) {
        copy(src);
    }

    // The same columns are copied from a Tblnouhinatrb, except seikyuno, which keeps its current
    // value. tbldocindex is also left as it is. docno is taken from the source, so the result
    // shares its key.
    public void copy(Tblnouhinatrb src) {
        setDocno(src.getDocno());
        setMemo(src.getMemo());
        setDiscount(src.getDiscount());
        setTaxrate(src.getTaxrate());
        setAskdate(src.getAskdate());
        setAskdatestring(src.getAskdatestring());
        setWithdrawdate(src.getWithdrawdate());
        setWithdrawmethod(src.getWithdrawmethod());
        setSubtotal(src.getSubtotal());
        setTotal(src.getTotal());
        setTax(src.getTax());
        setTaxtype(src.getTaxtype());
        setRoundmode(src.getRoundmode());
        setBank(src.getBank());
        setNote(src.getNote());
        setSelltype(src.getSelltype());
    }

    public Long getDocno() {
        return docno;
    }

    // Unlike the other setters, this one fires no event. Changing docno also changes hashCode and
    // equals, so an instance re-keyed while inside a HashSet or HashMap can no longer be found
    // there.
    public void setDocno(Long docno) {
        this.docno = docno;
    }

    public String getMemo() {
        return memo;
    }

    // Assigning before firing means a listener that calls getMemo during the event already sees
    // the new value.
    public void setMemo(String memo) {
        String oldValue = this.memo;
        this.memo = memo;
        changeSupport.firePropertyChange("memo", oldValue, memo);
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        BigDecimal oldValue = this.discount;
        this.discount = discount;
        changeSupport.firePropertyChange("discount", oldValue, discount);
    }
    
    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(BigDecimal subtotal) {
        BigDecimal oldValue = this.subtotal;
        this.subtotal = subtotal;
        changeSupport.firePropertyChange("subtotal", oldValue, subtotal);
    }
    
    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        BigDecimal oldValue = this.total;
        this.total = total;
        changeSupport.firePropertyChange("total", oldValue, total);
    }
    
    public BigDecimal getTax() {
        return tax;
    }

    public void setTax(BigDecimal tax) {
        BigDecimal oldValue = this.tax;
        this.tax = tax;
        changeSupport.firePropertyChange("tax", oldValue, tax);
    }

    public int getTaxrate() {
        return taxrate;
    }

    // The int overload of firePropertyChange is used here, so setting the same rate again, for
    // example 8 over 8, sends no event.
    public void setTaxrate(int taxrate) {
        int oldValue = this.taxrate;
        this.taxrate = taxrate;
        changeSupport.firePropertyChange("taxrate", oldValue, taxrate);
    }

    public int getRoundmode() {
        return roundmode;
    }

    public void setRoundmode(int roundmode) {
        int oldValue = this.roundmode;
        this.roundmode = roundmode;
        changeSupport.firePropertyChange("roundmode", oldValue, roundmode);
    }
    
    public long getSeikyuno() {
        return seikyuno;
    }

    // PropertyChangeSupport has no long overload, so both values are boxed to Long and compared
    // with equals. Equal numbers still send nothing.
    public void setSeikyuno(long seikyuno) {
        long oldValue = this.seikyuno;
        this.seikyuno = seikyuno;
        changeSupport.firePropertyChange("seikyuno", oldValue, seikyuno);
    }

    
    public BigInteger getAskdate() {
        return askdate;
    }

    public void setAskdate(BigInteger askdate) {
        BigInteger oldValue = this.askdate;
        this.askdate = askdate;
        changeSupport.firePropertyChange("askdate", oldValue, askdate);
    }

    public String getAskdatestring() {
        return askdatestring;
    }

    public void setAskdatestring(String askdatestring) {
        String oldValue = this.askdatestring;
        this.askdatestring = askdatestring;
        changeSupport.firePropertyChange("askdatestring", oldValue, askdatestring);
    }

    public BigInteger getWithdrawdate() {
        return withdrawdate;
    }

    // withdrawdate may be set to null. A change from null to null fires no event, while null to a
    // value or a value to null does fire.
    public void setWithdrawdate(BigInteger withdrawdate) {
        BigInteger oldValue = this.withdrawdate;
        this.withdrawdate = withdrawdate;
        changeSupport.firePropertyChange("withdrawdate", oldValue, withdrawdate);
    }

    public int getWithdrawmethod() {
        return withdrawmethod;
    }

    public void setWithdrawmethod(int withdrawmethod) {
        int oldValue = this.withdrawmethod;
        this.withdrawmethod = withdrawmethod;
        changeSupport.firePropertyChange("withdrawmethod", oldValue, withdrawmethod);
    }

    public int getTaxtype() {
        return taxtype;
    }

    public void setTaxtype(int taxtype) {
        int oldValue = this.taxtype;
        this.taxtype = taxtype;
        changeSupport.firePropertyChange("taxtype", oldValue, taxtype);
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        String oldValue = this.bank;
        this.bank = bank;
        changeSupport.firePropertyChange("bank", oldValue, bank);
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        String oldValue = this.note;
        this.note = note;
        changeSupport.firePropertyChange("note", oldValue, note);
    }

    public int getSelltype() {
        return selltype;
    }

    public void setSelltype(int selltype) {
        int oldValue = this.selltype;
        this.selltype = selltype;
        changeSupport.firePropertyChange("selltype", oldValue, selltype);
    }

    public Tbldocindex getTbldocindex() {
        return tbldocindex;
    }

    // No event fires here, and docno is not updated to match the new reference.
    public void setTbldocindex(Tbldocindex tbldocindex) {
        this.tbldocindex = tbldocindex;
    }

    @Override
    public int hashCode() {
        // Only docno feeds the hash, and a null key gives 0. This matches equals, which also
        // compares only docno.
        int hash = 0;
        hash += (docno != null ? docno.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tblseikyuatrb)) {
            return false;
        }
        Tblseikyuatrb other = (Tblseikyuatrb) object;
        // Two instances that both have a null docno compare as equal. For example, two objects
        // built with the no-argument constructor are equal and have the same hash, whatever their
        // other fields hold. The instanceof test above also rejects null and accepts subclasses.
        if ((this.docno == null && other.docno != null) || (this.docno != null && !this.docno.equals(other.docno))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key appears in the text, so two rows with the same docno but different amounts
        // print identically.
        return "ralsabex.Tblseikyuatrb[docno=" + docno + "]";
    }

    // A listener added after copy or a constructor has run does not receive the events those calls
    // fired, so register it first to observe them.
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
    
}
