/*
 * Maps one row of TBLADDRESS to a JPA entity that is also a bound JavaBean, so registered
 * listeners hear field changes. Most setters store the value and then report old and new through a
 * PropertyChangeSupport, while the id setter and the collection setter only store. The database
 * assigns the id on insert, and equals and hashCode read only that id, so identity depends on
 * whether the row has been saved. Each named query returns all rows or matches one field by
 * equality, using a parameter named after that field.
 */
package ralsabex.table;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "TBLADDRESS")
@NamedQueries({
    // A query is run by its name with a parameter named after the colon. For example, findByKen
    // needs setParameter("ken", value), and findAll needs no parameter.
    @NamedQuery(name = "Tbladdress.findAll", query = "SELECT t FROM Tbladdress t"),
    @NamedQuery(name = "Tbladdress.findByAddressid", query = "SELECT t FROM Tbladdress t WHERE t.addressid = :addressid"),
    @NamedQuery(name = "Tbladdress.findByPost", query = "SELECT t FROM Tbladdress t WHERE t.post = :post"),
    @NamedQuery(name = "Tbladdress.findByKen", query = "SELECT t FROM Tbladdress t WHERE t.ken = :ken"),
    @NamedQuery(name = "Tbladdress.findByName", query = "SELECT t FROM Tbladdress t WHERE t.name = :name"),
    @NamedQuery(name = "Tbladdress.findByNamesuffix", query = "SELECT t FROM Tbladdress t WHERE t.namesuffix = :namesuffix"),
    @NamedQuery(name = "Tbladdress.findByBanchi", query = "SELECT t FROM Tbladdress t WHERE t.banchi = :banchi"),
    @NamedQuery(name = "Tbladdress.findByNamedict", query = "SELECT t FROM Tbladdress t WHERE t.namedict = :namedict"),
    @NamedQuery(name = "Tbladdress.findByNameabb", query = "SELECT t FROM Tbladdress t WHERE t.nameabb = :nameabb"),
    @NamedQuery(name = "Tbladdress.findByShi", query = "SELECT t FROM Tbladdress t WHERE t.shi = :shi"),
    @NamedQuery(name = "Tbladdress.findByBuild", query = "SELECT t FROM Tbladdress t WHERE t.build = :build"),
    @NamedQuery(name = "Tbladdress.findByCountry", query = "SELECT t FROM Tbladdress t WHERE t.country = :country"),
    @NamedQuery(name = "Tbladdress.findByBusyo", query = "SELECT t FROM Tbladdress t WHERE t.busyo = :busyo"),
    @NamedQuery(name = "Tbladdress.findByWorkername", query = "SELECT t FROM Tbladdress t WHERE t.workername = :workername"),
    @NamedQuery(name = "Tbladdress.findByHp", query = "SELECT t FROM Tbladdress t WHERE t.hp = :hp"),
    @NamedQuery(name = "Tbladdress.findByEmail", query = "SELECT t FROM Tbladdress t WHERE t.email = :email"),
    @NamedQuery(name = "Tbladdress.findByEtc", query = "SELECT t FROM Tbladdress t WHERE t.etc = :etc"),
    @NamedQuery(name = "Tbladdress.findByMine", query = "SELECT t FROM Tbladdress t WHERE t.mine = :mine")})
public class Tbladdress implements Serializable {
    // @Transient keeps this out of the table. Being built by the field initializer, it exists
    // under every constructor, so the setters never see it null.
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private static final long serialVersionUID = 1L;
    // With IDENTITY the value stays null on a new object until the database assigns it at insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ADDRESSID", nullable = false)
    private Integer addressid;
    @Column(name = "POST", length = 10)
    private String post;
    // The fields marked optional=false and nullable=false are exactly the six that the full
    // constructor takes besides the id, and a row needs all of them when written.
    @Basic(optional = false)
    @Column(name = "KEN", nullable = false, length = 255)
    private String ken;
    @Basic(optional = false)
    @Column(name = "NAME", nullable = false, length = 255)
    private String name;
    @Column(name = "NAMESUFFIX", length = 10)
    private String namesuffix;
    @Basic(optional = false)
    @Column(name = "BANCHI", nullable = false, length = 255)
    private String banchi;
    @Basic(optional = false)
    @Column(name = "NAMEDICT", nullable = false, length = 255)
    private String namedict;
    @Basic(optional = false)
    @Column(name = "NAMEABB", nullable = false, length = 255)
    private String nameabb;
    @Basic(optional = false)
    @Column(name = "SHI", nullable = false, length = 255)
    private String shi;
    @Column(name = "BUILD", length = 255)
    private String build;
    @Column(name = "COUNTRY", length = 255)
    private String country;
    @Column(name = "BUSYO", length = 255)
    private String busyo;
    // The property is named workername in queries and accessors, while its column is WORKRNAME.
    @Column(name = "WORKRNAME", length = 255)
    private String workername;
    @Column(name = "TEL", length = 255)
    private String tel;
    @Column(name = "FAX", length = 255)
    private String fax;
    @Column(name = "HP", length = 255)
    private String hp;
    @Column(name = "EMAIL", length = 255)
    private String email;
    @Column(name = "ETC", length = 255)
    private String etc;
    @Column(name = "MINE")
    private Integer mine;
    // mappedBy makes the addressid field of Tbltel hold the link. CascadeType.ALL carries persist,
    // merge, remove, refresh and detach on to the Tbltel entries.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "addressid")
    private Collection<Tbltel> tbltelCollection;

    // JPA needs a no-argument constructor to build instances when it loads rows.
    public Tbladdress() {
    }

    // Only the id is set and every required field stays null. Such an object compares equal to any
    // loaded address with the same id.
    public Tbladdress(Integer addressid) {
        this.addressid = addressid;
    }

    // Fields are assigned directly rather than through the setters, so no change events fire here.
    public Tbladdress(Integer addressid, String ken, String name, String banchi, String namedict, String nameabb, String shi) {
        this.addressid = addressid;
        this.ken = ken;
        this.name = name;
        this.banchi = banchi;
        this.namedict = namedict;
        this.nameabb = nameabb;
        this.shi = shi;
    }

    public Integer getAddressid() {
        return addressid;
    }

    // The value is stored without firing an event, unlike the field setters below.
    public void setAddressid(Integer addressid) {
        this.addressid = addressid;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        	String oldValue = this.post;
		this.post = post;
		// PropertyChangeSupport skips the event when old and new are equal and non-null, so
		// setting the same text twice notifies listeners only once.
		changeSupport.firePropertyChange("post", oldValue, post);
    }

    public String getKen() {
        return ken;
    }

    public void setKen(String ken) {
        	String oldValue = this.ken;
		this.ken = ken;
		changeSupport.firePropertyChange("ken", oldValue, ken);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        	String oldValue = this.name;
		this.name = name;
		changeSupport.firePropertyChange("name", oldValue, name);
    }

    public String getNamesuffix() {
        return namesuffix;
    }

    public void setNamesuffix(String namesuffix) {
        	String oldValue = this.namesuffix;
		this.namesuffix = namesuffix;
		changeSupport.firePropertyChange("namesuffix", oldValue, namesuffix);
    }

    public String getBanchi() {
        return banchi;
    }

    public void setBanchi(String banchi) {
        	String oldValue = this.banchi;
		this.banchi = banchi;
		changeSupport.firePropertyChange("banchi", oldValue, banchi);
    }

    public String getNamedict() {
        return namedict;
    }

    public void setNamedict(String namedict) {
        	String oldValue = this.namedict;
		this.namedict = namedict;
		changeSupport.firePropertyChange("namedict", oldValue, namedict);
    }

    public String getNameabb() {
        return nameabb;
    }

    public void setNameabb(String nameabb) {
        	String oldValue = this.nameabb;
		this.nameabb = nameabb;
		changeSupport.firePropertyChange("nameabb", oldValue, nameabb);
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        	String oldValue = this.shi;
		this.shi = shi;
		changeSupport.firePropertyChange("shi", oldValue, shi);
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        	String oldValue = this.build;
		this.build = build;
		changeSupport.firePropertyChange("build", oldValue, build);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        	String oldValue = this.country;
		this.country = country;
		changeSupport.firePropertyChange("country", oldValue, country);
    }

    public String getBusyo() {
        return busyo;
    }

    public void setBusyo(String busyo) {
        	String oldValue = this.busyo;
		this.busyo = busyo;
		changeSupport.firePropertyChange("busyo", oldValue, busyo);
    }

    public String getWorkername() {
        return workername;
    }

    public void setWorkername(String workername) {
        	String oldValue = this.workername;
		this.workername = workername;
		changeSupport.firePropertyChange("workername", oldValue, workername);
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        	String oldValue = this.tel;
		this.tel = tel;
		changeSupport.firePropertyChange("tel", oldValue, tel);
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        	String oldValue = this.fax;
		this.fax = fax;
		changeSupport.firePropertyChange("fax", oldValue, fax);
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        	String oldValue = this.hp;
		this.hp = hp;
		changeSupport.firePropertyChange("hp", oldValue, hp);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        	String oldValue = this.email;
		this.email = email;
		changeSupport.firePropertyChange("email", oldValue, email);
    }

    public String getEtc() {
        return etc;
    }

    public void setEtc(String etc) {
        	String oldValue = this.etc;
		this.etc = etc;
		changeSupport.firePropertyChange("etc", oldValue, etc);
    }

    public Integer getMine() {
        return mine;
    }

    public void setMine(Integer mine) {
        	Integer oldValue = this.mine;
		this.mine = mine;
		// Integers are compared with equals as well. Setting 1 over 1 fires nothing, while null
		// over null still fires.
		changeSupport.firePropertyChange("mine", oldValue, mine);
    }

    public Collection<Tbltel> getTbltelCollection() {
        return tbltelCollection;
    }

    // The reference is replaced without an event. Because the link is held on the Tbltel side,
    // each Tbltel must also have its addressid set for the association to be stored.
    public void setTbltelCollection(Collection<Tbltel> tbltelCollection) {
        this.tbltelCollection = tbltelCollection;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the id: it is 0 before saving and becomes 42 once the database
        // assigns id 42.
        int hash = 0;
        hash += (addressid != null ? addressid.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tbladdress)) {
            return false;
        }
        Tbladdress other = (Tbladdress) object;
        // Objects are unequal only when their ids differ. Two null ids compare equal, while a null
        // id against a set one is unequal in either order.
        if ((this.addressid == null && other.addressid != null) || (this.addressid != null && !this.addressid.equals(other.addressid))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is shown, for example ralsabex.table.Tbladdress[addressid=42], or
        // addressid=null before insert.
        return "ralsabex.table.Tbladdress[addressid=" + addressid + "]";
    }

    // Listeners added here receive the events from the firing setters. They belong to this
    // instance only and are never persisted.
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
    
}
