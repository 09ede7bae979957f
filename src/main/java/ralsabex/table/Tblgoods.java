/*
 * Maps one row of the TBLGOODS table to a JPA entity whose setters, apart from setGoodsid, report
 * each change to registered PropertyChangeListener objects. Observers added through
 * addPropertyChangeListener can therefore follow edits to code, group, name, price, unit, tax type
 * and tax rate. The named queries each look rows up by a single column. equals and hashCode rest
 * on goodsid alone, so the id has to be set before instances are compared or stored in hash-based
 * collections.
 */
package ralsabex.table;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "TBLGOODS")
@NamedQueries({
    // Each query except findAll binds one parameter named after its field, e.g.
    // createNamedQuery("Tblgoods.findByGoodscode") followed by setParameter("goodscode", code).
    @NamedQuery(name = "Tblgoods.findAll", query = "SELECT t FROM Tblgoods t"),
    @NamedQuery(name = "Tblgoods.findByGoodsid", query = "SELECT t FROM Tblgoods t WHERE t.goodsid = :goodsid"),
    @NamedQuery(name = "Tblgoods.findByGoodscode", query = "SELECT t FROM Tblgoods t WHERE t.goodscode = :goodscode"),
    @NamedQuery(name = "Tblgoods.findByGoodsgroup", query = "SELECT t FROM Tblgoods t WHERE t.goodsgroup = :goodsgroup"),
    @NamedQuery(name = "Tblgoods.findByGoodsname", query = "SELECT t FROM Tblgoods t WHERE t.goodsname = :goodsname"),
    @NamedQuery(name = "Tblgoods.findByGoodsprice", query = "SELECT t FROM Tblgoods t WHERE t.goodsprice = :goodsprice"),
    @NamedQuery(name = "Tblgoods.findByGoodstaxtype", query = "SELECT t FROM Tblgoods t WHERE t.goodstaxtype = :goodstaxtype"),
    @NamedQuery(name = "Tblgoods.findByGoodstaxrate", query = "SELECT t FROM Tblgoods t WHERE t.goodstaxrate = :goodstaxrate")})
public class Tblgoods implements Serializable {
    // @Transient keeps the persistence provider from mapping this as a column; each instance gets
    // its own support object, with itself as the event source.
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private static final long serialVersionUID = 1L;
    // No generator is declared, so the caller must assign goodsid before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "GOODSID", nullable = false)
    private Long goodsid;
    @Basic(optional = false)
    @Column(name = "GOODSCODE", nullable = false, length = 255)
    private String goodscode;
    @Column(name = "GOODSGROUP")
    private Long goodsgroup;
    @Basic(optional = false)
    @Column(name = "GOODSNAME", nullable = false, length = 255)
    private String goodsname;
    @Basic(optional = false)
    @Column(name = "GOODSPRICE", nullable = false, precision = 20, scale = 2)
    private BigDecimal goodsprice;
    @Basic(optional = false)
    @Column(name = "UNITNAME", nullable = false, length = 255)
    private String unitname;
    @Basic(optional = false)
    @Column(name = "GOODSTAXTYPE", nullable = false)
    private int goodstaxtype;
    @Basic(optional = false)
    @Column(name = "GOODSTAXRATE", nullable = false)
    private int goodstaxrate;

    public Tblgoods() {
    }

    // Sets only the key, so code, name, price and unit, all non-null columns, stay null until set.
    public Tblgoods(Long goodsid) {
        this.goodsid = goodsid;
    }

    // Fields are assigned directly, so no events fire; no listener can be registered before
    // construction ends anyway.
    public Tblgoods(Long goodsid, String goodscode, Long goodsgroup, String goodsname, BigDecimal goodsprice, String unitname, int goodstaxtype, int goodstaxrate) {
        this.goodsid = goodsid;
        this.goodscode = goodscode;
        this.goodsgroup = goodsgroup;
        this.goodsname = goodsname;
        this.goodsprice = goodsprice;
        this.unitname = unitname;
        this.goodstaxtype = goodstaxtype;
        this.goodstaxrate = goodstaxrate;
    }

    public Long getGoodsid() {
        return goodsid;
    }

    // Unlike the other setters, this fires no change event; it also changes hashCode, so an
    // instance already used as a hash key would no longer be found.
    public void setGoodsid(Long goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodscode() {
        return goodscode;
    }

    public void setGoodscode(String goodscode) {
        String oldgoodscode = this.goodscode;
        this.goodscode = goodscode;
        // PropertyChangeSupport skips the event when old and new values are equal and non-null, so
        // setting the same code twice notifies listeners once.
        changeSupport.firePropertyChange("goodscode", oldgoodscode, goodscode);
    }

    public Long getGoodsgroup() {
        return goodsgroup;
    }

    public void setGoodsgroup(Long goodsgroup) {
        Long oldgoodsgroup = this.goodsgroup;
        this.goodsgroup = goodsgroup;
        changeSupport.firePropertyChange("goodsgroup", oldgoodsgroup, goodsgroup);
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        String oldgoodsname = this.goodsname;
        this.goodsname = goodsname;
        changeSupport.firePropertyChange("goodsname", oldgoodsname, goodsname);
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        String oldunitname = this.unitname;
        this.unitname = unitname;
        changeSupport.firePropertyChange("unitname", oldunitname, unitname);
    }

    public BigDecimal getGoodsprice() {
        return goodsprice;
    }

    public void setGoodsprice(BigDecimal goodsprice) {
        BigDecimal oldgoodsprice = this.goodsprice;
        this.goodsprice = goodsprice;
        changeSupport.firePropertyChange("goodsprice", oldgoodsprice, goodsprice);
    }

    public int getGoodstaxtype() {
        return goodstaxtype;
    }

    public void setGoodstaxtype(int goodstaxtype) {
        int oldgoodstaxtype = this.goodstaxtype;
        this.goodstaxtype = goodstaxtype;
        // The int overload fires only when the values differ: 8 to 8 sends nothing, 8 to 10 sends
        // one event with boxed values.
        changeSupport.firePropertyChange("goodstaxtype", oldgoodstaxtype, goodstaxtype);
    }

    public int getGoodstaxrate() {
        return goodstaxrate;
    }

    public void setGoodstaxrate(int goodstaxrate) {
        int oldgoodstaxrate = this.goodstaxrate;
        this.goodstaxrate = goodstaxrate;
        changeSupport.firePropertyChange("goodstaxrate", oldgoodstaxrate, goodstaxrate);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id contributes 0, so every instance without an id lands in the same bucket.
        hash += (goodsid != null ? goodsid.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tblgoods)) {
            return false;
        }
        Tblgoods other = (Tblgoods) object;
        // Two instances whose ids are both null pass both tests and compare equal.
        if ((this.goodsid == null && other.goodsid != null) || (this.goodsid != null && !this.goodsid.equals(other.goodsid))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ralsabex.table.Tblgoods[goodsid=" + goodsid + "]";
    }
    // Registered listeners receive events from every setter except setGoodsid.
    public void addPropertyChangeListener(PropertyChangeListener listener){
        changeSupport.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener){
        changeSupport.removePropertyChangeListener(listener);
    }
}
