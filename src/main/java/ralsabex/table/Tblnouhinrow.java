/*
 * Maps one row of the TBLNOUHINROW table in the PUBLIC schema to a JPA entity, keyed by an
 * embedded (DOCNO, ROWNO) key and linked many-to-one to its Tbldocindex through DOCNO. Each column
 * setter stores the new value and then reports the old and new values through a per-instance
 * PropertyChangeSupport. Listeners registered with addPropertyChangeListener therefore see every
 * column change, including those made by copy. Identity for equals and hashCode rests on the key
 * alone, so two rows with the same document and row numbers compare equal whatever their other
 * columns hold. The named queries each select rows by a single column.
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
 * Tblnouhinrow テーブル対応オブジェクト。<br>
*/
@Entity
@Table(name = "TBLNOUHINROW", schema = "PUBLIC")
@NamedQueries({
    // Each query takes one named parameter matching its column; findByDocno and findByRowno reach
    // into the embedded key with the path tblnouhinrowPK.docno or tblnouhinrowPK.rowno, because
    // those columns are not direct fields of this entity.
    @NamedQuery(name = "Tblnouhinrow.findAll", query = "SELECT t FROM Tblnouhinrow t")
    , @NamedQuery(name = "Tblnouhinrow.findByDocno", query = "SELECT t FROM Tblnouhinrow t WHERE t.tblnouhinrowPK.docno = :docno")
    , @NamedQuery(name = "Tblnouhinrow.findByRowno", query = "SELECT t FROM Tblnouhinrow t WHERE t.tblnouhinrowPK.rowno = :rowno")
    , @NamedQuery(name = "Tblnouhinrow.findByOrderid", query = "SELECT t FROM Tblnouhinrow t WHERE t.orderid = :orderid")
    , @NamedQuery(name = "Tblnouhinrow.findByGoodstype", query = "SELECT t FROM Tblnouhinrow t WHERE t.goodstype = :goodstype")
    , @NamedQuery(name = "Tblnouhinrow.findByGoodsname", query = "SELECT t FROM Tblnouhinrow t WHERE t.goodsname = :goodsname")
    , @NamedQuery(name = "Tblnouhinrow.findByQuant", query = "SELECT t FROM Tblnouhinrow t WHERE t.quant = :quant")
    , @NamedQuery(name = "Tblnouhinrow.findByUnitname", query = "SELECT t FROM Tblnouhinrow t WHERE t.unitname = :unitname")
    , @NamedQuery(name = "Tblnouhinrow.findByUnitprice", query = "SELECT t FROM Tblnouhinrow t WHERE t.unitprice = :unitprice")
    , @NamedQuery(name = "Tblnouhinrow.findByPrice", query = "SELECT t FROM Tblnouhinrow t WHERE t.price = :price")
    , @NamedQuery(name = "Tblnouhinrow.findByGoodstaxtype", query = "SELECT t FROM Tblnouhinrow t WHERE t.goodstaxtype = :goodstaxtype")
    , @NamedQuery(name = "Tblnouhinrow.findByGoodstax", query = "SELECT t FROM Tblnouhinrow t WHERE t.goodstax = :goodstax")
    , @NamedQuery(name = "Tblnouhinrow.findByGoodstaxrate", query = "SELECT t FROM Tblnouhinrow t WHERE t.goodstaxrate = :goodstaxrate")
    , @NamedQuery(name = "Tblnouhinrow.findByGoodsmemo", query = "SELECT t FROM Tblnouhinrow t WHERE t.goodsmemo = :goodsmemo")})
public class Tblnouhinrow implements Serializable {
    // Marked transient for JPA so the listener registry is not mapped to a column; each instance
    // builds its own, and neither copy nor the copy constructor carries listeners across.
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private static final long serialVersionUID = 1L;
    // Holds both key columns; it must be non-null before copy is called, because copy writes into
    // this object rather than replacing it.
    @EmbeddedId
    protected TblnouhinrowPK tblnouhinrowPK;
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
    // DOCNO is already written through the embedded key, so this mapping is neither insertable nor
    // updatable and only reads the owning document; optional=false tells the provider this
    // association is never null.
    @JoinColumn(name = "DOCNO", referencedColumnName = "DOCNO", insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private Tbldocindex tbldocindex;

    public Tblnouhinrow() {
    }

    // Keeps the given key object itself, so later changes made to that object through its setters
    // also change this row's key.
    public Tblnouhinrow(TblnouhinrowPK tblnouhinrowPK) {
        this.tblnouhinrowPK = tblnouhinrowPK;
    }

    // Builds a new key from the two numbers; every other column starts null.
    public Tblnouhinrow(long docno, int rowno) {
        this.tblnouhinrowPK = new TblnouhinrowPK(docno, rowno);
    }
    
    // Builds a fresh key from the source's numbers before calling copy, so copy has a key to write
    // into and the new row does not share its key object with src; a null src or a src without a
    // key throws NullPointerException.
    public Tblnouhinrow(Tblnouhinrow src) {
        long docno = src.getTblnouhinrowPK().getDocno();
        int rowno = src.getTblnouhinrowPK().getRowno();
        this.tblnouhinrowPK = new TblnouhinrowPK(docno, rowno);
        // copy writes the same docno and rowno again and then each data column; the tbldocindex
        // link is not carried over.
        copy(src);
    }

    /**
     * 自分自身の内容を指定したオブジェクトからコピーする<br>
     */
    public void copy(Tblnouhinrow src) {
        // Updates the existing key in place instead of taking src's key object, so this row keeps
        // its own key; throws NullPointerException if either row has no key.
        tblnouhinrowPK.setDocno(src.getTblnouhinrowPK().getDocno());
        tblnouhinrowPK.setRowno(src.getTblnouhinrowPK().getRowno());
        // Goes through the setters rather than the fields, so listeners of this row receive one
        // event for each column whose value differs from src.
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

    /**
     * テーブルの主キー (DOCNO, ROWNO) プロパティを返す。<br>
     *
     * @return このテーブルの主キー
     */
    public TblnouhinrowPK getTblnouhinrowPK() {
        return tblnouhinrowPK;
    }

    /**
     * 主キー (DOCNO, ROWNO) プロパティを設定する。<br>
     *
     * @param tblnouhinrowPK TblnouhinrowPK オブジェクト
     */
    public void setTblnouhinrowPK(TblnouhinrowPK tblnouhinrowPK) {
        // Unlike the column setters, replacing the key fires no property change event.
        this.tblnouhinrowPK = tblnouhinrowPK;
    }

    /**
     * 受注ID プロパティを返す。<br>
     *
     * @return 受注ID
     */
    public Long getOrderid() {
        return orderid;
    }

    /**
     * 受注ID プロパティを設定する。<br>
     *
     * @param orderid 受注ID
     */
    public void setOrderid(Long orderid) {
        // PropertyChangeSupport skips the event when old and new values are equal and non-null, so
        // setting the same value twice notifies listeners only once; the property name string is
        // what listeners filter on, so it must stay in step with the field.
        Long oldOrderid = this.orderid;
        this.orderid = orderid;
        this.changeSupport.firePropertyChange("orderid", oldOrderid, orderid);
    }

    /**
     * 商品ID プロパティを返す。<br>
     *
     * @return　商品ID
     */
    public Long getGoodsid() {
        return goodsid;
    }

    /**
     * 商品ID プロパティを設定する。<br>
     *
     * @param goodsid 商品ID
     */
    public void setGoodsid(Long goodsid) {
        Long oldValue = this.goodsid;
        this.goodsid = goodsid;
        this.changeSupport.firePropertyChange("goodsid", oldValue, goodsid);
    }
    
    
    
    /**
     * 商品種別 プロパティを返す。<br>
     *
     * @return　商品種別
     */
    public String getGoodstype() {
        return goodstype;
    }

    /**
     * 商品種別 プロパティを設定する。<br>
     *
     * @param goodstype 商品種別
     */
    public void setGoodstype(String goodstype) {
        String oldGoodstype = this.goodstype;
        this.goodstype = goodstype;
        this.changeSupport.firePropertyChange("goodstype", oldGoodstype, goodstype);
    }

    /**
     * 商品名  プロパティを返す。<br>
     *
     * @return 商品名
     */
    public String getGoodsname() {
        return goodsname;
    }

    /**
     * 商品名 プロパティを設定する。<br>
     *
     * @param goodsname 商品名
     */
    public void setGoodsname(String goodsname) {
        String oldGoodsname = this.goodsname;
        this.goodsname = goodsname;
        this.changeSupport.firePropertyChange("goodsname", oldGoodsname, goodsname);
    }

    /**
     * 数量 プロパティを返す。<br>
     *
     * @return 数量
     */
    public Long getQuant() {
        return quant;
    }

    /**
     * 数量 プロパティを設定する。<br>
     *
     * @param quant 数量
     */
    public void setQuant(Long quant) {
        Long oldQuant = this.quant;
        this.quant = quant;
        this.changeSupport.firePropertyChange("quant", oldQuant, quant);
    }

    /**
     * 単位名 プロパティを返す。<br>
     *
     * @return 単位名
     */
    public String getUnitname() {
        return unitname;
    }

    /**
     * 単位名 プロパティを設定する。<br>
     *
     * @param unitname 単位名
     */
    public void setUnitname(String unitname) {
        String oldUnitname = this.unitname;
        this.unitname = unitname;
        this.changeSupport.firePropertyChange("unitname", oldUnitname, unitname);
    }

    /**
     * 単価プロパティを返す。<br>
     *
     * @return 単価
     */
    public BigDecimal getUnitprice() {
        return unitprice;
    }

    /**
     * 単価プロパティを設定する。<br>
     *
     * @param unitprice 単価
     */
    public void setUnitprice(BigDecimal unitprice) {
        // The change check uses BigDecimal.equals, which also compares scale, so replacing 1.00
        // with 1.0 still fires an event even though the amounts are numerically equal.
        BigDecimal oldUnitprice = this.unitprice;
        this.unitprice = unitprice;
        this.changeSupport.firePropertyChange("unitprice", oldUnitprice, unitprice);
    }
    
    /**
     * 金額プロパティを返す。<br>
     *
     * @return 金額プロパティ
     */
    public BigDecimal getPrice() {
        return price;
    }

    /**
     * 金額プロパティを設定する。<br>
     *
     * @param price 金額
     */
    public void setPrice(BigDecimal price) {
        BigDecimal oldPrice = this.price;
        this.price = price;
        this.changeSupport.firePropertyChange("price", oldPrice, price);
    }

    /**
     * 商品税タイプ プロパティを返す。<br>
     *
     * @return　商品税タイプ
     */
    public Integer getGoodstaxtype() {
        return goodstaxtype;
    }

    /**
     * 商品税タイプ プロパティを設定する。<br>
     *
     * @param goodstaxtype 商品税タイプ
     */
    public void setGoodstaxtype(Integer goodstaxtype) {
        Integer oldGoodtaxtype = this.goodstaxtype;
        this.goodstaxtype = goodstaxtype;
        this.changeSupport.firePropertyChange("goodstaxtype", oldGoodtaxtype, goodstaxtype);
    }
    
    /**
     * 商品税率 プロパティを返す。<br>
     *
     * @return　商品税率
     */
    public Integer getGoodstaxrate() {
        return goodstaxrate;
    }

    /**
     * 商品税率 プロパティを設定する。<br>
     *
     * @param goodstaxrate 商品税率
     */
    public void setGoodstaxrate(Integer goodstaxrate) {
        Integer oldGoodstaxrate = this.goodstaxrate;
        this.goodstaxrate = goodstaxrate;
        this.changeSupport.firePropertyChange("goodstaxrate", oldGoodstaxrate, goodstaxrate);
    }

    /**
     * 商品消費税 プロパティを返す。<br>
     *
     * @return　商品消費税
     */
    public BigDecimal getGoodstax() {
        return goodstax;
    }

    /**
     * 商品消費税プロパティを設定する。<br>
     *
     * @param goodstax 商品消費税
     */
    public void setGoodstax(BigDecimal goodstax) {
        BigDecimal oldGoodstax = this.goodstax;
        this.goodstax = goodstax;
        this.changeSupport.firePropertyChange("goodstax", oldGoodstax, goodstax);
    }
    
    /**
     * 商品注釈 プロパティを返す。<br>
     *
     * @return 商品注釈
     */
    public String getGoodsmemo() {
        return goodsmemo;
    }

    /**
     * 商品注釈 プロパティを設定する。<br>
     *
     * @param goodsmemo 商品注釈
     */
    public void setGoodsmemo(String goodsmemo) {
        String oldGoodsmemo = this.goodsmemo;
        this.goodsmemo = goodsmemo;
        this.changeSupport.firePropertyChange("goodsmemo", oldGoodsmemo, goodsmemo);
    }

    /**
     * TBLDOCINDEX テーブルのオブジェクトを返す。<br>
     * @return このテーブルのオブジェクト
     */
    public Tbldocindex getTbldocindex() {
        return tbldocindex;
    }

    /**
     * TBLDOCINDEX テーブルのオブジェクトを設定する。<br>
     *
     * @param tbldocindex TBLDOCINDEX テーブルのオブジェクト
     */
    public void setTbldocindex(Tbldocindex tbldocindex) {
        // Listeners learn of a new owning document here, but because the join column is read-only,
        // the DOCNO stored in the database comes from the key, not from this field.
        Tbldocindex oldTbldocindex = this.tbldocindex;
        this.tbldocindex = tbldocindex;
        this.changeSupport.firePropertyChange("tbldocindex", oldTbldocindex, tbldocindex);
    }

    /**
     * 値の一位性を保証するのキーを生成して返す。<br>
     * 値の一位性を保証するために、PKに相当する項目のハッシュコードを
     * 合算したものを返す。<br>
     * @return 値の一位性を保証するキー
     */
    @Override
    public int hashCode() {
        int hash = 0;
        // A null key contributes 0, so every row without a key shares one hash value; otherwise
        // the result is exactly the key's hash, which keeps hashCode consistent with equals
        // comparing only keys.
        hash += (tblnouhinrowPK != null ? tblnouhinrowPK.hashCode() : 0);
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
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tblnouhinrow)) {
            return false;
        }
        Tblnouhinrow other = (Tblnouhinrow) object;
        // Rows are equal when both keys are null or the keys are equal; for example, keys (10, 1)
        // and (10, 1) match even if price differs, while a keyed row never equals a row whose key
        // is null, because the key's equals rejects null.
        if ((this.tblnouhinrowPK == null && other.tblnouhinrowPK != null) || (this.tblnouhinrowPK != null && !this.tblnouhinrowPK.equals(other.tblnouhinrowPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, which prints through the key's own toString.
        return "ralsabex.Tblnouhinrow[tblnouhinrowPK=" + tblnouhinrowPK + "]";
    }

    // Listeners added here receive events from every setter except setTblnouhinrowPK.
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.changeSupport.addPropertyChangeListener(listener);
    }

    // PropertyChangeSupport ignores removal of a listener that was never added.
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.changeSupport.removePropertyChangeListener(listener);
    }
}
