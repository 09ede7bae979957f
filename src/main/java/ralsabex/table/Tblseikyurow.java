/*
 * Maps one line item of a document, with goods, quantity, price and tax columns, to the
 * TBLSEIKYUROW table, keyed by a document number plus a row number held in the embedded
 * TblseikyurowPK. A row can be built empty, from a key, as a copy of another row, or from a
 * Tblnouhinrow whose same-named getters supply every column value. Each column setter stores its
 * value and then reports the old and new values through a per-instance PropertyChangeSupport, so
 * listeners also see the changes made by copy and copyN2S. Key changes fire no events. Equality
 * and hashing depend only on the key.
 */
package ralsabex.table;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 請求書(/見積・請求書兼用))明細データ
 * 
 */
@Entity
@Table(name = "TBLSEIKYUROW", schema = "PUBLIC")
@NamedQueries({
    // findByDocno matches on the docno part of the embedded key and so returns every row of one
    // document. findByRowno matches a row position across all documents.
    @NamedQuery(name = "Tblseikyurow.findAll", query = "SELECT t FROM Tblseikyurow t"),
    @NamedQuery(name = "Tblseikyurow.findByDocno", query = "SELECT t FROM Tblseikyurow t WHERE t.tblseikyurowPK.docno = :docno"),
    @NamedQuery(name = "Tblseikyurow.findByRowno", query = "SELECT t FROM Tblseikyurow t WHERE t.tblseikyurowPK.rowno = :rowno"),
    @NamedQuery(name = "Tblseikyurow.findByOrderid", query = "SELECT t FROM Tblseikyurow t WHERE t.orderid = :orderid"),
    @NamedQuery(name = "Tblseikyurow.findByGoodstype", query = "SELECT t FROM Tblseikyurow t WHERE t.goodstype = :goodstype"),
    @NamedQuery(name = "Tblseikyurow.findByGoodsname", query = "SELECT t FROM Tblseikyurow t WHERE t.goodsname = :goodsname"),
    @NamedQuery(name = "Tblseikyurow.findByQuant", query = "SELECT t FROM Tblseikyurow t WHERE t.quant = :quant"),
    @NamedQuery(name = "Tblseikyurow.findByUnitname", query = "SELECT t FROM Tblseikyurow t WHERE t.unitname = :unitname"),
    @NamedQuery(name = "Tblseikyurow.findByUnitprice", query = "SELECT t FROM Tblseikyurow t WHERE t.unitprice = :unitprice"),
    @NamedQuery(name = "Tblseikyurow.findByPrice", query = "SELECT t FROM Tblseikyurow t WHERE t.price = :price"),
    @NamedQuery(name = "Tblseikyurow.findByGoodstaxtype", query = "SELECT t FROM Tblseikyurow t WHERE t.goodstaxtype = :goodstaxtype"),
    @NamedQuery(name = "Tblseikyurow.findByGoodstax", query = "SELECT t FROM Tblseikyurow t WHERE t.goodstax = :goodstax"),
    @NamedQuery(name = "Tblseikyurow.findByGoodstaxrate", query = "SELECT t FROM Tblseikyurow t WHERE t.goodstaxrate = :goodstaxrate"),
    @NamedQuery(name = "Tblseikyurow.findByGoodsmemo", query = "SELECT t FROM Tblseikyurow t WHERE t.goodsmemo = :goodsmemo")})
public class Tblseikyurow implements Serializable {
    
    // Marked @Transient so the persistence provider does not map the listener registry to a
    // column. Each instance creates its own registry, so a copied row starts with no listeners.
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    
    private static final long serialVersionUID = 1L;

    /** Key Field  (キー) */
    @EmbeddedId
    protected TblseikyurowPK tblseikyurowPK;

    @Column(name = "ORDERID")
    private Long orderid;

    @Column(name = "GOODSID")
    private Long goodsid;

    @Column(name = "GOODSTYPE")
    private String goodstype;

    @Column(name = "GOODSNAME")
    private String goodsname;

    @Column(name = "QUANT")
    private Long quant;

    @Column(name = "UNITNAME")
    private String unitname;
    
    @Column(name = "UNITPRICE")
    private BigDecimal unitprice;

    // Nothing in this class derives price from quant and unitprice. If quant is 3 and unitprice is
    // 120, price is 360 only if a caller sets it to that value.
    @Column(name = "PRICE")
    private BigDecimal price;

    @Column(name = "GOODSTAXTYPE")
    private Integer goodstaxtype;

    @Column(name = "GOODSTAX")
    private BigDecimal goodstax;

    @Column(name = "GOODSTAXRATE")
    private Integer goodstaxrate;

    @Column(name = "GOODSMEMO")
    private String goodsmemo;

    // insertable and updatable are false, so DOCNO is written only from the embedded key.
    // setTbldocindex changes the object graph but not the stored document number. optional=false
    // requires every row to reference a document.
    @JoinColumn(name = "DOCNO", referencedColumnName = "DOCNO", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Tbldocindex tbldocindex;

    public Tblseikyurow() {
    }

    public Tblseikyurow(TblseikyurowPK tblseikyurowPK) {
        this.tblseikyurowPK = tblseikyurowPK;
    }

    // Builds the key here because copy and copyN2S write the key parts through this key object and
    // need it to exist.
    public Tblseikyurow(long docno, int rowno) {
        this.tblseikyurowPK = new TblseikyurowPK(docno, rowno);
    }

    public Tblseikyurow(Tblseikyurow src) {
        long docno = src.getTblseikyurowPK().getDocno();
        int rowno = src.getTblseikyurowPK().getRowno();
        // Creates a separate key object rather than sharing the key of src, so later key changes
        // on one row do not affect the other.
        this.tblseikyurowPK = new TblseikyurowPK(docno, rowno);
        // copy writes docno and rowno again and then the twelve column values. The tbldocindex
        // relation is not copied, so it stays null here until it is set.
        copy(src);
    }

    // 納品書データ 用 コンストラクタ
    public Tblseikyurow(long docNo, int rowNo, Tblnouhinrow src) {
        // The key must exist before copyN2S runs, because copyN2S writes docno and rowno into this
        // object.
        this.tblseikyurowPK = new TblseikyurowPK(docNo, rowNo);
        copyN2S(docNo, rowNo, src);
    }

    // Overwrites this row's key parts and all twelve columns with the values of src. This row must
    // already hold a key object, or setDocno throws a NullPointerException. Key parts change
    // silently, while each column setter may fire an event.
    public void copy(Tblseikyurow src) {
        this.tblseikyurowPK.setDocno(src.getTblseikyurowPK().getDocno());
        this.tblseikyurowPK.setRowno(src.getTblseikyurowPK().getRowno());
        this.setOrderid(src.getOrderid());
        this.setGoodsid(src.getGoodsid());
        this.setGoodstype(src.getGoodstype());
        this.setGoodsname(src.getGoodsname());
        this.setQuant(src.getQuant());
        this.setUnitname(src.getUnitname());
        this.setUnitprice(src.getUnitprice());
        this.setPrice(src.getPrice());
        this.setGoodstaxtype(src.getGoodstaxtype());
        this.setGoodstax(src.getGoodstax());
        this.setGoodstaxrate(src.getGoodstaxrate());
        this.setGoodsmemo(src.getGoodsmemo());

    }

    // Works like copy, but the key comes from the arguments instead of the source. The values of a
    // Tblnouhinrow therefore land at the given document and row position.
    public void copyN2S(long docNo, int rowNo, Tblnouhinrow src) {
        this.tblseikyurowPK.setDocno(docNo);
        this.tblseikyurowPK.setRowno(rowNo);
        this.setOrderid(src.getOrderid());
        this.setGoodsid(src.getGoodsid());
        this.setGoodstype(src.getGoodstype());
        this.setGoodsname(src.getGoodsname());
        this.setQuant(src.getQuant());
        this.setUnitname(src.getUnitname());
        this.setUnitprice(src.getUnitprice());
        this.setPrice(src.getPrice());
        this.setGoodstaxtype(src.getGoodstaxtype());
        this.setGoodstax(src.getGoodstax());
        this.setGoodstaxrate(src.getGoodstaxrate());
        this.setGoodsmemo(src.getGoodsmemo());
    }

    public TblseikyurowPK getTblseikyurowPK() {
        return tblseikyurowPK;
    }

    // Fires no property change. The entity keeps the passed instance itself, so a later setDocno
    // or setRowno on that object changes this row's key too.
    public void setTblseikyurowPK(TblseikyurowPK tblseikyurowPK) {
        this.tblseikyurowPK = tblseikyurowPK;
    }

    public Long getOrderid() {
        return orderid;
    }

    public void setOrderid(Long orderid) {
        Long oldOrderid = this.orderid;
        this.orderid = orderid;
        // PropertyChangeSupport skips the event when the old and new values are equal and
        // non-null. Setting orderid from 7 to 7 notifies nobody, while setting it from null to
        // null still fires.
        changeSupport.firePropertyChange("orderid", oldOrderid, orderid);
    }

    public Long getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(Long goodsid) {
        Long oldValue = this.goodsid;
        this.goodsid = goodsid;
        changeSupport.firePropertyChange("goodsid", oldValue, goodsid);
    }

    public String getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(String goodstype) {
        String oldGoodstype = this.goodstype;
        this.goodstype = goodstype;
        changeSupport.firePropertyChange("goodstype", oldGoodstype, goodstype);
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        String oldGoodsname = this.goodsname;
        this.goodsname = goodsname;
        changeSupport.firePropertyChange("goodsname", oldGoodsname, goodsname);
    }

    public Long getQuant() {
        return quant;
    }

    public void setQuant(Long quant) {
        Long oldQuant = this.quant;
        this.quant = quant;
        changeSupport.firePropertyChange("quant", oldQuant, quant);
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        String oldUnitname = this.unitname;
        this.unitname = unitname;
        changeSupport.firePropertyChange("unitname", oldUnitname, unitname);
    }
    
    public BigDecimal getUnitprice() {
        return unitprice;
    }
    
    public void setUnitprice(BigDecimal unitprice){
        BigDecimal oldUnitprice = this.unitprice;
        this.unitprice = unitprice;
        // BigDecimal.equals also compares scale, so changing 100 to 100.00 counts as a change and
        // fires an event.
        changeSupport.firePropertyChange("unitprice", oldUnitprice, unitprice);
    }
    
    public BigDecimal getPrice() {
        return price;
    }
    
    public void setPrice(BigDecimal price){
        BigDecimal oldPrice = this.price;
        this.price = price;
        changeSupport.firePropertyChange("price", oldPrice, price);
    }
    
    public Integer getGoodstaxtype() {
        return goodstaxtype;
    }
    
    public void setGoodstaxtype(Integer goodstaxtype) {
        Integer oldGoodtaxtype = this.goodstaxtype;
        this.goodstaxtype = goodstaxtype;
        changeSupport.firePropertyChange("goodstaxtype", oldGoodtaxtype, goodstaxtype);
    }

    public Integer getGoodstaxrate() {
            return goodstaxrate;
    }
    
    public void setGoodstaxrate(Integer goodstaxrate) {
        Integer oldGoodstaxrate = this.goodstaxrate;
        this.goodstaxrate = goodstaxrate;
        changeSupport.firePropertyChange("goodstaxrate", oldGoodstaxrate, goodstaxrate);
    }  
    
    public BigDecimal getGoodstax() {
        return goodstax;
    }
    
    public void setGoodstax(BigDecimal goodstax) {
        BigDecimal oldGoodstax = this.goodstax;
        this.goodstax = goodstax;
        changeSupport.firePropertyChange("goodstax", oldGoodstax, goodstax);
    }
    
    public String getGoodsmemo() {
        return goodsmemo;
    }
    
    public void setGoodsmemo(String goodsmemo) {
        String oldGoodsmemo = this.goodsmemo;
        this.goodsmemo = goodsmemo;
        changeSupport.firePropertyChange("goodsmemo", oldGoodsmemo, goodsmemo);
    }
    
    public Tbldocindex getTbldocindex() {
        return tbldocindex;
    }

    public void setTbldocindex(Tbldocindex tbldocindex) {
        Tbldocindex oldTbldocindex = this.tbldocindex;
        this.tbldocindex = tbldocindex;
        // Old and new are the document objects themselves, so whether an event fires depends on
        // Tbldocindex.equals.
        changeSupport.firePropertyChange("tbldocindex", oldTbldocindex, tbldocindex);
    }
    
    @Override
    public int hashCode() {
        // Uses only the key, so it agrees with equals. A row without a key hashes to 0. Changing
        // docno or rowno while the row sits in a hash-based collection leaves it in the bucket of
        // its old hash.
        int hash = 0;
        hash += (tblseikyurowPK != null ? tblseikyurowPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tblseikyurow)) {
            return false;
        }
        Tblseikyurow other = (Tblseikyurow) object;
        // Two rows without keys compare equal. A keyed row never equals an unkeyed one, because
        // TblseikyurowPK.equals rejects null.
        if ((this.tblseikyurowPK == null && other.tblseikyurowPK != null) || (this.tblseikyurowPK != null && !this.tblseikyurowPK.equals(other.tblseikyurowPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ralsabex.Tblseikyurow[tblseikyurowPK=" + tblseikyurowPK + "]";
    }
    
    // Listeners registered here receive the events fired by every column setter and by
    // setTbldocindex.
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
    
}
