/*
 * Maps one row of TBLNOUHINATRB, keyed by docno, to a JPA entity holding amounts, tax settings,
 * dates and payment details, linked one-to-one to a Tbldocindex row through the same DOCNO column.
 * Setters other than those for docno and tbldocindex fire property change events to listeners
 * added through addPropertyChangeListener. copy, which the copy constructor calls, moves every
 * column value from another instance through those setters but leaves the Tbldocindex link alone.
 * equals and hashCode depend on docno only, and the named queries each look rows up by one column.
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
 * 納品時の帳票属性
 */
@Entity
@Table(name = "TBLNOUHINATRB")
@NamedQueries({
    // Each query except findAll binds one parameter named after its field, e.g.
    // setParameter("docno", 42L) for findByDocno; amount queries compare BigDecimal values for
    // equality.
    @NamedQuery(name = "Tblnouhinatrb.findAll", query = "SELECT t FROM Tblnouhinatrb t"),
    @NamedQuery(name = "Tblnouhinatrb.findByDocno", query = "SELECT t FROM Tblnouhinatrb t WHERE t.docno = :docno"),
    @NamedQuery(name = "Tblnouhinatrb.findByMemo", query = "SELECT t FROM Tblnouhinatrb t WHERE t.memo = :memo"),
    @NamedQuery(name = "Tblnouhinatrb.findByDiscount", query = "SELECT t FROM Tblnouhinatrb t WHERE t.discount = :discount"),
    @NamedQuery(name = "Tblnouhinatrb.findByTaxrate", query = "SELECT t FROM Tblnouhinatrb t WHERE t.taxrate = :taxrate"),
    @NamedQuery(name = "Tblnouhinatrb.findByNouhinno", query = "SELECT t FROM Tblnouhinatrb t WHERE t.nouhinno = :nouhinno"),
    @NamedQuery(name = "Tblnouhinatrb.findByAskdate", query = "SELECT t FROM Tblnouhinatrb t WHERE t.askdate = :askdate"),
    @NamedQuery(name = "Tblnouhinatrb.findByAskdatestring", query = "SELECT t FROM Tblnouhinatrb t WHERE t.askdatestring = :askdatestring"),
    @NamedQuery(name = "Tblnouhinatrb.findByWithdrawdate", query = "SELECT t FROM Tblnouhinatrb t WHERE t.withdrawdate = :withdrawdate"),
    @NamedQuery(name = "Tblnouhinatrb.findByWithdrawmethod", query = "SELECT t FROM Tblnouhinatrb t WHERE t.withdrawmethod = :withdrawmethod"),
    @NamedQuery(name = "Tblnouhinatrb.findBySubtotal", query = "SELECT t FROM Tblnouhinatrb t WHERE t.subtotal = :subtotal"),
    @NamedQuery(name = "Tblnouhinatrb.findByTotal", query = "SELECT t FROM Tblnouhinatrb t WHERE t.total = :total"),
    @NamedQuery(name = "Tblnouhinatrb.findByTax", query = "SELECT t FROM Tblnouhinatrb t WHERE t.tax = :tax"),
    @NamedQuery(name = "Tblnouhinatrb.findByTaxtype", query = "SELECT t FROM Tblnouhinatrb t WHERE t.taxtype = :taxtype"),
    @NamedQuery(name = "Tblnouhinatrb.findByRoundmode", query = "SELECT t FROM Tblnouhinatrb t WHERE t.roundmode = :roundmode"),
    @NamedQuery(name = "Tblnouhinatrb.findByBank", query = "SELECT t FROM Tblnouhinatrb t WHERE t.bank = :bank"),
    @NamedQuery(name = "Tblnouhinatrb.findByNote", query = "SELECT t FROM Tblnouhinatrb t WHERE t.note = :note"),
    @NamedQuery(name = "Tblnouhinatrb.findBySelltype", query = "SELECT t FROM Tblnouhinatrb t WHERE t.selltype = :selltype")})
public class Tblnouhinatrb implements Serializable {
    // @Transient keeps the persistence provider from mapping this as a column; it holds the
    // listeners for this instance only.
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    private static final long serialVersionUID = 1L;
    // No generator is declared, so docno must be assigned before persisting; this field is also
    // the only writer of the DOCNO column shared with the join below.
    @Id
    @Basic(optional = false)
    @Column(name = "DOCNO", nullable = false)
    private Long docno;
    @Column(name = "MEMO", length = 255)
    private String memo;
    /**
     * 値引
     */
    @Basic(optional = false)
    @Column(name = "DISCOUNT", nullable = false, precision = 20, scale = 2)
    private BigDecimal discount;
    /**
     * 商品合計
     */
    @Basic(optional = false)
    @Column(name = "SUBTOTAL", nullable = false, precision = 20, scale = 2)
    private BigDecimal subtotal;
    /**
     * 総合計(tax込、値引後)
     */
    @Basic(optional = false)
    @Column(name = "TOTAL", nullable = false, precision = 20, scale = 2)
    private BigDecimal total;
    @Basic(optional = false)
    @Column(name = "TAX", nullable = false, precision = 20, scale = 2)
    private BigDecimal tax;
    // Primitive int, so instances built without a value carry 0 rather than null; the same holds
    // for nouhinno, withdrawmethod, taxtype, roundmode and selltype.
    @Basic(optional = false)
    @Column(name = "TAXRATE", nullable = false)
    private int taxrate;
    @Basic(optional = false)
    @Column(name = "NOUHINNO", nullable = false)
    private long nouhinno;
    // Nullable and boxed, unlike the primitive fields, so readers must allow for null here and in
    // withdrawdate.
    @Column(name = "ASKDATE")
    private BigInteger askdate;
    /**
     * 翻訳用日付
     */
    @Column(name = "ASKDATESTRING", length = 50)
    private String askdatestring;
    /**
     * 入金除外日
     */
    @Column(name = "WITHDRAWDATE")
    private BigInteger withdrawdate;
    /**
     * 回収方法
     */
    @Basic(optional = false)
    @Column(name = "WITHDRAWMETHOD", nullable = false)
    private int withdrawmethod;
    /**
     * 消費税設定
     */
    @Basic(optional = false)
    @Column(name = "TAXTYPE", nullable = false)
    private int taxtype;
    /**
     * 切捨指示
     */
    @Basic(optional = false)
    @Column(name = "ROUNDMODE", nullable = false)
    private int roundmode;
    /**
     * 振込先銀行情報の番号
     */
    @Column(name = "BANK", length = 255)
    private String bank;
    /**
     * 備考(下部)
     */
    @Column(name = "NOTE", length = 1000)
    private String note;
    @Basic(optional = false)
    @Column(name = "SELLTYPE", nullable = false)
    private int selltype;
    // DOCNO is mapped both by docno and by this join. Because insertable and updatable are false,
    // setting tbldocindex never writes the key, and the association resolves to the Tbldocindex
    // row whose DOCNO equals docno. With optional=false, the provider expects such a row to exist
    // for every record.
    @JoinColumn(name = "DOCNO", referencedColumnName = "DOCNO", nullable = false, insertable = false , updatable = false)
    @OneToOne(optional = false)
    private Tbldocindex tbldocindex;

    public Tblnouhinatrb() {
    }

    // Sets only the key; discount, subtotal, total and tax, all non-null columns, stay null until
    // set.
    public Tblnouhinatrb(Long docno) {
        this.docno = docno;
    }
    
    // copy runs before any listener can be registered, so its setter events reach nobody;
    // tbldocindex stays null in the new instance.
    public Tblnouhinatrb(Tblnouhinatrb src){
        copy(src);
    }

    // subtotal, total and tax are left null although their columns are non-null, so they must be
    // set before insert; roundmode starts at 0.
    public Tblnouhinatrb(Long docno, BigDecimal discount, int taxrate, long nouhinno, int withdrawmethod, int taxtype, int selltype) {
        this.docno = docno;
        this.discount = discount;
        this.taxrate = taxrate;
        this.nouhinno = nouhinno;
        this.withdrawmethod = withdrawmethod;
        this.taxtype = taxtype;
        this.selltype = selltype;
    }
    
    // Values are shared by reference, but String, BigDecimal and BigInteger are immutable, so
    // later setter calls on src cannot alter this instance. Each setter fires to this instance's
    // listeners, except setDocno, which fires nothing. tbldocindex is not copied, so the target
    // keeps its own link, and a null src throws NullPointerException at the first getter.
    public void copy(Tblnouhinatrb src){
        this.setDocno(src.getDocno());
        this.setMemo(src.getMemo());
        this.setDiscount(src.getDiscount());
        this.setTaxrate(src.getTaxrate());
        this.setNouhinno(src.getNouhinno());
        this.setAskdate(src.getAskdate());
        this.setAskdatestring(src.getAskdatestring());
        this.setWithdrawdate(src.getWithdrawdate());
        this.setWithdrawmethod(src.getWithdrawmethod());
        this.setSubtotal(src.getSubtotal());
        this.setTotal(src.getTotal());
        this.setTax(src.getTax());
        this.setTaxtype(src.getTaxtype());
        this.setRoundmode(src.getRoundmode());
        this.setBank(src.getBank());
        this.setNote(src.getNote());
        this.setSelltype(src.getSelltype());
    }   

    public Long getDocno() {
        return docno;
    }

    // Fires no change event; it also changes hashCode, so an instance already used as a hash key
    // would no longer be found.
    public void setDocno(Long docno) {
        this.docno = docno;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        String oldmemo = this.memo;
        this.memo = memo;
        // PropertyChangeSupport sends no event when old and new values are equal and non-null, so
        // repeated identical edits notify once.
        changeSupport.firePropertyChange("memo", oldmemo, memo);
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        BigDecimal olddiscount = this.discount;
        this.discount = discount;
        changeSupport.firePropertyChange("discount", olddiscount, discount);
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(BigDecimal subtotal) {
        BigDecimal oldsubtotal = this.subtotal;
        this.subtotal = subtotal;
        changeSupport.firePropertyChange("subtotal", oldsubtotal, subtotal);
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
         BigDecimal oldtotal = this.total;
        this.total = total;
        changeSupport.firePropertyChange("total", oldtotal, total);
    }

    public BigDecimal getTax() {
        return tax;
    }

    public void setTax(BigDecimal tax) {
         BigDecimal oldtax = this.tax;
        this.tax = tax;
        changeSupport.firePropertyChange("tax", oldtax, tax);
    }

    public int getTaxrate() {
        return taxrate;
    }

    public void setTaxrate(int taxrate) {
        int oldtaxrate = this.taxrate;
        this.taxrate = taxrate;
        // The int overload fires only on a real change: 8 to 8 sends nothing, 8 to 10 sends one
        // event.
        changeSupport.firePropertyChange("taxrate", oldtaxrate, taxrate);
    }

    public int getRoundmode() {
        return roundmode;
    }

    public void setRoundmode(int roundmode) {
        int oldroundmode = this.roundmode;
        this.roundmode = roundmode;
        changeSupport.firePropertyChange("roundmode", oldroundmode, roundmode);
    }

    public long getNouhinno() {
        return nouhinno;
    }

    public void setNouhinno(long nouhinno) {
         long oldnouhinno = this.nouhinno;
        this.nouhinno = nouhinno;
        // There is no long overload, so both values are boxed to Long and compared with equals; 5
        // to 5 sends nothing.
        changeSupport.firePropertyChange("nouhinno", oldnouhinno, nouhinno);
    }

    public BigInteger getAskdate() {
        return askdate;
    }

    public void setAskdate(BigInteger askdate) {
         BigInteger oldaskdate = this.askdate;
        this.askdate = askdate;
        changeSupport.firePropertyChange("askdate", oldaskdate, askdate);
    }

    public String getAskdatestring() {
        return askdatestring;
    }

    public void setAskdatestring(String askdatestring) {
         String oldaskdatestring = this.askdatestring;
        this.askdatestring = askdatestring;
        changeSupport.firePropertyChange("askdatestring", oldaskdatestring, askdatestring);
    }

    public BigInteger getWithdrawdate() {
        return withdrawdate;
    }

    public void setWithdrawdate(BigInteger withdrawdate) {
         BigInteger oldwithdrawdate = this.withdrawdate;
        this.withdrawdate = withdrawdate;
        changeSupport.firePropertyChange("withdrawdate", oldwithdrawdate, withdrawdate);
    }

    public int getWithdrawmethod() {
        return withdrawmethod;
    }

    public void setWithdrawmethod(int withdrawmethod) {
        int oldwithdrawmethod = this.withdrawmethod;
        this.withdrawmethod = withdrawmethod;
        changeSupport.firePropertyChange("withdrawmethod", oldwithdrawmethod, withdrawmethod);
    }

    public int getTaxtype() {
        return taxtype;
    }

    public void setTaxtype(int taxtype) {
        int oldtaxtype = this.taxtype;
        this.taxtype = taxtype;
        changeSupport.firePropertyChange("taxtype", oldtaxtype, taxtype);
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
         String oldbank = this.bank;
        this.bank = bank;
        changeSupport.firePropertyChange("bank", oldbank, bank);
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
         String oldnote = this.note;
        this.note = note;
        changeSupport.firePropertyChange("note", oldnote, note);
    }

    public int getSelltype() {
        return selltype;
    }

    public void setSelltype(int selltype) {
         int oldselltype = this.selltype;
        this.selltype = selltype;
        changeSupport.firePropertyChange("selltype", oldselltype, selltype);
    }

    public Tbldocindex getTbldocindex() {
        return tbldocindex;
    }

    // Fires no event, and because the join column is neither insertable nor updatable, this does
    // not change the stored DOCNO.
    public void setTbldocindex(Tbldocindex tbldocindex) {
        this.tbldocindex = tbldocindex;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null docno contributes 0, so all unkeyed instances share one hash bucket.
        hash += (docno != null ? docno.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tblnouhinatrb)) {
            return false;
        }
        Tblnouhinatrb other = (Tblnouhinatrb) object;
        // A non-matching type or null argument has already returned false above; two instances
        // whose docno values are both null pass both tests here and compare equal.
        if ((this.docno == null && other.docno != null) || (this.docno != null && !this.docno.equals(other.docno))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ralsabex.Tblnouhinatrb[docno=" + docno + "]";
    }
    // Registered listeners receive events from every column setter except setDocno, and nothing
    // from setTbldocindex.
    public void addPropertyChangeListener(PropertyChangeListener listener){
        changeSupport.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener){
        changeSupport.removePropertyChangeListener(listener);
    }
}
