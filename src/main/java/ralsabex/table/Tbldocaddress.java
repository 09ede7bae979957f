/*
 * Maps one row of TBLDOCADDRESS, keyed by the document number it shares with a Tbldocindex row.
 * Each row holds a client-side block of name and address columns and a my-side block of company,
 * address and contact columns. A new instance starts from init, which puts empty strings into most
 * string columns, or from copy, which routes every column value except the Tbldocindex link
 * through the setters. Every setter except setDocno and setTbldocindex keeps the old value and
 * fires a PropertyChangeEvent on changeSupport after storing the new one. Identity for equals and
 * hashCode rests on docno alone.
 */
package ralsabex.table;

import java.io.Serializable;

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
 * 文書宛名情報のクラス
 */
@Entity
@Table(name = "TBLDOCADDRESS")
@NamedQueries({
    // Each named query selects the rows whose one attribute equals the bound parameter of the same
    // name, and findAll has no filter at all. Callers refer to these by their string names, and
    // the query text refers to field names, so renaming a field means editing the matching query
    // string too.
    @NamedQuery(name = "Tbldocaddress.findAll", query = "SELECT t FROM Tbldocaddress t")
    , @NamedQuery(name = "Tbldocaddress.findByDocno", query = "SELECT t FROM Tbldocaddress t WHERE t.docno = :docno")
    , @NamedQuery(name = "Tbldocaddress.findByClientid", query = "SELECT t FROM Tbldocaddress t WHERE t.clientid = :clientid")
    , @NamedQuery(name = "Tbldocaddress.findByClientnameabb", query = "SELECT t FROM Tbldocaddress t WHERE t.clientnameabb = :clientnameabb")
    , @NamedQuery(name = "Tbldocaddress.findByClientname", query = "SELECT t FROM Tbldocaddress t WHERE t.clientname = :clientname")
    , @NamedQuery(name = "Tbldocaddress.findByNamesuffix", query = "SELECT t FROM Tbldocaddress t WHERE t.namesuffix = :namesuffix")
    , @NamedQuery(name = "Tbldocaddress.findByClientpost", query = "SELECT t FROM Tbldocaddress t WHERE t.clientpost = :clientpost")
    , @NamedQuery(name = "Tbldocaddress.findByClientcountry", query = "SELECT t FROM Tbldocaddress t WHERE t.clientcountry = :clientcountry")
    , @NamedQuery(name = "Tbldocaddress.findByClientken", query = "SELECT t FROM Tbldocaddress t WHERE t.clientken = :clientken")
    , @NamedQuery(name = "Tbldocaddress.findByClientshi", query = "SELECT t FROM Tbldocaddress t WHERE t.clientshi = :clientshi")
    , @NamedQuery(name = "Tbldocaddress.findByClientbanchi", query = "SELECT t FROM Tbldocaddress t WHERE t.clientbanchi = :clientbanchi")
    , @NamedQuery(name = "Tbldocaddress.findByClientbuild", query = "SELECT t FROM Tbldocaddress t WHERE t.clientbuild = :clientbuild")
    , @NamedQuery(name = "Tbldocaddress.findByClientsection", query = "SELECT t FROM Tbldocaddress t WHERE t.clientsection = :clientsection")
    , @NamedQuery(name = "Tbldocaddress.findByClientworker", query = "SELECT t FROM Tbldocaddress t WHERE t.clientworker = :clientworker")
    , @NamedQuery(name = "Tbldocaddress.findByMyid", query = "SELECT t FROM Tbldocaddress t WHERE t.myid = :myid")
    , @NamedQuery(name = "Tbldocaddress.findByMycompany", query = "SELECT t FROM Tbldocaddress t WHERE t.mycompany = :mycompany")
    , @NamedQuery(name = "Tbldocaddress.findByMypost", query = "SELECT t FROM Tbldocaddress t WHERE t.mypost = :mypost")
    , @NamedQuery(name = "Tbldocaddress.findByMycountry", query = "SELECT t FROM Tbldocaddress t WHERE t.mycountry = :mycountry")
    , @NamedQuery(name = "Tbldocaddress.findByMyken", query = "SELECT t FROM Tbldocaddress t WHERE t.myken = :myken")
    , @NamedQuery(name = "Tbldocaddress.findByMyshi", query = "SELECT t FROM Tbldocaddress t WHERE t.myshi = :myshi")
    , @NamedQuery(name = "Tbldocaddress.findByMybanchi", query = "SELECT t FROM Tbldocaddress t WHERE t.mybanchi = :mybanchi")
    , @NamedQuery(name = "Tbldocaddress.findByMybuild", query = "SELECT t FROM Tbldocaddress t WHERE t.mybuild = :mybuild")
    , @NamedQuery(name = "Tbldocaddress.findByMysection", query = "SELECT t FROM Tbldocaddress t WHERE t.mysection = :mysection")
    , @NamedQuery(name = "Tbldocaddress.findByMyworker", query = "SELECT t FROM Tbldocaddress t WHERE t.myworker = :myworker")
    , @NamedQuery(name = "Tbldocaddress.findByMytel", query = "SELECT t FROM Tbldocaddress t WHERE t.mytel = :mytel")
    , @NamedQuery(name = "Tbldocaddress.findByMyfax", query = "SELECT t FROM Tbldocaddress t WHERE t.myfax = :myfax")
    , @NamedQuery(name = "Tbldocaddress.findByMyhp", query = "SELECT t FROM Tbldocaddress t WHERE t.myhp = :myhp")
    , @NamedQuery(name = "Tbldocaddress.findByMyemail", query = "SELECT t FROM Tbldocaddress t WHERE t.myemail = :myemail")})
public class Tbldocaddress implements Serializable {

    // Source of the events fired by the setters. @Transient keeps it out of the table mapping. It
    // is built in the field initializer, which runs before any constructor body, so the copy
    // constructor's setter calls already have it in place.
    @Transient
    private java.beans.PropertyChangeSupport changeSupport = new java.beans.PropertyChangeSupport(this);
    
    private static final long serialVersionUID = 1L;
    // Primary key, and also the column the Tbldocindex link joins on. init sets it to 0L, so an
    // instance made by the no-argument constructor carries key 0 rather than null.
    @Id
    @Basic(optional = false)
    @Column(name = "DOCNO")
    private Long docno;
    // Nullable Integer that init does not touch, so it stays null on a fresh instance until set.
    @Column(name = "CLIENTID")
    private Integer clientid;
    // Non-optional columns such as this one get an empty string from init, so a fresh instance has
    // a non-null value in each of them. The setter itself accepts any value, including null.
    @Basic(optional = false)
    @Column(name = "CLIENTNAMEABB")
    private String clientnameabb;
    @Basic(optional = false)
    @Column(name = "CLIENTNAME")
    private String clientname;
    @Basic(optional = false)
    @Column(name = "NAMESUFFIX")
    private String namesuffix;
    // Optional column that init leaves null, so code that reads it must allow for null.
    @Column(name = "CLIENTPOST")
    private String clientpost;
    @Basic(optional = false)
    @Column(name = "CLIENTCOUNTRY")
    private String clientcountry;
    @Basic(optional = false)
    @Column(name = "CLIENTKEN")
    private String clientken;
    @Basic(optional = false)
    @Column(name = "CLIENTSHI")
    private String clientshi;
    @Basic(optional = false)
    @Column(name = "CLIENTBANCHI")
    private String clientbanchi;
    @Column(name = "CLIENTBUILD")
    private String clientbuild;
    @Column(name = "CLIENTSECTION")
    private String clientsection;
    @Column(name = "CLIENTWORKER")
    private String clientworker;
    // Second of the two Integer columns; like clientid it is nullable and left null by init.
    @Column(name = "MYID")
    private Integer myid;
    // Non-optional like the client-side name columns, and likewise given an empty string by init.
    @Basic(optional = false)
    @Column(name = "MYCOMPANY")
    private String mycompany;
    @Column(name = "MYPOST")
    private String mypost;
    @Basic(optional = false)
    @Column(name = "MYCOUNTRY")
    private String mycountry;
    @Basic(optional = false)
    @Column(name = "MYKEN")
    private String myken;
    @Basic(optional = false)
    @Column(name = "MYSHI")
    private String myshi;
    @Basic(optional = false)
    @Column(name = "MYBANCHI")
    private String mybanchi;
    @Column(name = "MYBUILD")
    private String mybuild;
    @Column(name = "MYSECTION")
    private String mysection;
    @Column(name = "MYWORKER")
    private String myworker;
    // The telephone, fax, home page and e-mail columns are optional, yet init still sets these
    // four to empty strings. The other optional strings, such as mypost and mybuild, stay null.
    @Column(name = "MYTEL")
    private String mytel;
    @Column(name = "MYFAX")
    private String myfax;
    @Column(name = "MYHP")
    private String myhp;
    @Column(name = "MYEMAIL")
    private String myemail;
    
    // Read-only side of the link. Because insertable and updatable are false, the stored DOCNO
    // comes only from the docno field, so pointing this reference at another row does not change
    // the key that gets written. optional false declares that a matching Tbldocindex row is
    // expected for every address row.
    @JoinColumn(name = "DOCNO", referencedColumnName = "DOCNO", insertable = false, updatable = false)
    @OneToOne(optional = false)
    private Tbldocindex tbldocindex;

    /**
     * Constructor
     */
    public Tbldocaddress() {
        // Fills the defaults before any caller sees the object.
        init();
    }

    /**
     * Constructor
     * @param docno 文書整理No
     */
    public Tbldocaddress(Long docno) {
        // init runs first so that the argument, even a null one, replaces the 0L default key.
        init();
        this.docno = docno;
    }
    /**
     * Constructor
     * 
     * @param orig 複製元
     */
    public Tbldocaddress(Tbldocaddress orig) {
        // init is not called here. Every column field comes from orig through its setter, so
        // values that are null in orig stay null, and tbldocindex stays null because copy does not
        // carry it. A null orig throws NullPointerException.
        copy(orig);
    }
    /**
     * 初期化
     */
    public void init(){
        // Assigns the fields directly instead of through setters, so no change events fire. If it
        // is called on an instance already in use, the key goes back to 0 and the listed strings
        // are blanked, while clientid, myid, the other optional strings and tbldocindex keep their
        // current values.
        docno = 0L;
        clientnameabb = "";
        clientname = "";
        namesuffix = "";
        clientcountry = "";
        clientken = "";
        clientshi = "";
        clientbanchi = "";
        mycompany = "";
        mycountry = "";
        myken = "";
        myshi = "";
        mybanchi = "";
        myfax = "";
        mytel = "";
        myhp = "";
        myemail = "";
    }
    /**
     * コピー
     * 
     * @param orig 複製元
     */
    public void copy(Tbldocaddress orig){
        // Values are passed through the setters in column order, so a listener sees one event for
        // each column whose value differs, and none for docno. String and Integer values are
        // shared by reference with orig, which has no side effects because both types are
        // immutable.
        setDocno(orig.getDocno());
        setClientid(orig.getClientid());
        setClientnameabb(orig.getClientnameabb());
        setClientname(orig.getClientname());
        setNamesuffix(orig.getNamesuffix());
        setClientpost(orig.getClientpost());
        setClientcountry(orig.getClientcountry());
        setClientken(orig.getClientken());
        setClientshi(orig.getClientshi());
        setClientbanchi(orig.getClientbanchi());
        setClientbuild(orig.getClientbuild());
        setClientsection(orig.getClientsection());
        setClientworker(orig.getClientworker());
        setMyid(orig.getMyid());
        setMycompany(orig.getMycompany());
        setMypost(orig.getMypost());
        setMycountry(orig.getMycountry());
        setMyken(orig.getMyken());
        setMyshi(orig.getMyshi());
        setMybanchi(orig.getMybanchi());
        setMybuild(orig.getMybuild());
        setMysection(orig.getMysection());
        setMyworker(orig.getMyworker());
        setMytel(orig.getMytel());
        setMyfax(orig.getMyfax());
        setMyhp(orig.getMyhp());
        setMyemail(orig.getMyemail());
    }
    /**
     * ゲッター　文書整理No
     * 
     * @return 文書整理No
     */
    public Long getDocno() {
        return docno;
    }
    /**
     * セッター　文書整理No
     * 
     * @param docno 文書整理No
     */
    public void setDocno(Long docno) {
        // Assigns without firing an event, unlike the other column setters, so listeners are not
        // told when the key changes.
        this.docno = docno;
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public Integer getClientid() {
        return clientid;
    }
    /**
     * セッター　
     * 
     * @param clientid
     */
    public void setClientid(Integer clientid) {
        // The old value is captured before the assignment so that the event can carry both values.
        // PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
        // For example, setting 7 when clientid is already 7 fires no event, while going from null
        // to 7 fires one.
        Integer oldClientid = this.clientid;
        this.clientid = clientid;
        changeSupport.firePropertyChange("clientid", oldClientid, clientid);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getClientnameabb() {
        return clientnameabb;
    }
    /**
     * セッター　
     * 
     * @param clientnameabb
     */
    public void setClientnameabb(String clientnameabb) {
        // On a fresh instance this column starts as "", so the first call with "ABC" fires an
        // event from "" to "ABC". A second call with "ABC" fires nothing.
        String oldClientnameabb = this.clientnameabb;
        this.clientnameabb = clientnameabb;
        changeSupport.firePropertyChange("clientnameabb", oldClientnameabb, clientnameabb);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getClientname() {
        return clientname;
    }
    /**
     * セッター　
     * 
     * @param clientname
     */
    public void setClientname(String clientname) {
        // Same capture, store and fire sequence as the other setters. The property name in the
        // event string must match the field name for listeners keyed on "clientname" to receive
        // it.
        String oldClientname = this.clientname;
        this.clientname = clientname;
        changeSupport.firePropertyChange("clientname", oldClientname, clientname);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getNamesuffix() {
        return namesuffix;
    }
    /**
     * セッター　
     * 
     * @param namesuffix
     */
    public void setNamesuffix(String namesuffix) {
        String oldNamesuffix = this.namesuffix;
        this.namesuffix = namesuffix;
        changeSupport.firePropertyChange("namesuffix", oldNamesuffix, namesuffix);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getClientpost() {
        return clientpost;
    }
    /**
     * セッター　
     * 
     * @param clientpost
     */
    public void setClientpost(String clientpost) {
        // clientpost starts null. Setting null again still fires an event, because
        // PropertyChangeSupport skips only when both values are non-null and equal.
        String oldClientpost = this.clientpost;
        this.clientpost = clientpost;
        changeSupport.firePropertyChange("clientpost", oldClientpost, clientpost);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getClientcountry() {
        return clientcountry;
    }
    /**
     * セッター　
     * 
     * @param clientcountry
     */
    public void setClientcountry(String clientcountry) {
        String oldClientcountry = this.clientcountry;
        this.clientcountry = clientcountry;
        changeSupport.firePropertyChange("clientcountry", oldClientcountry, clientcountry);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getClientken() {
        return clientken;
    }
    /**
     * セッター　
     * 
     * @param clientken
     */
    public void setClientken(String clientken) {
        String oldClientken = this.clientken;
        this.clientken = clientken;
        changeSupport.firePropertyChange("clientken", oldClientken, clientken);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getClientshi() {
        return clientshi;
    }
    /**
     * セッター　
     * 
     * @param clientshi
     */
    public void setClientshi(String clientshi) {
        String oldClientshi = this.clientshi;
        this.clientshi = clientshi;
        changeSupport.firePropertyChange("clientshi", oldClientshi, clientshi);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getClientbanchi() {
        return clientbanchi;
    }
    /**
     * セッター　
     * 
     * @param clientbanchi
     */
    public void setClientbanchi(String clientbanchi) {
        String oldClientbanchi = this.clientbanchi;
        this.clientbanchi = clientbanchi;
        changeSupport.firePropertyChange("clientbanchi", oldClientbanchi, clientbanchi);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getClientbuild() {
        return clientbuild;
    }
    /**
     * セッター　
     * 
     * @param clientbuild
     */
    public void setClientbuild(String clientbuild) {
        String oldClientbuild = this.clientbuild;
        this.clientbuild = clientbuild;
        changeSupport.firePropertyChange("clientbuild", oldClientbuild, clientbuild);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getClientsection() {
        return clientsection;
    }
    /**
     * セッター　
     * 
     * @param clientsection
     */
    public void setClientsection(String clientsection) {
        String oldClientsection = this.clientsection;
        this.clientsection = clientsection;
        changeSupport.firePropertyChange("clientsection", oldClientsection, clientsection);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getClientworker() {
        return clientworker;
    }
    /**
     * セッター　
     * 
     * @param clientworker
     */
    public void setClientworker(String clientworker) {
        String oldClientworker = this.clientworker;
        this.clientworker = clientworker;
        changeSupport.firePropertyChange("clientworker", oldClientworker, clientworker);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public Integer getMyid() {
        return myid;
    }
    /**
     * セッター　
     * 
     * @param myid
     */
    public void setMyid(Integer myid) {
        // Follows the same pattern as setClientid. An event from null to a number marks the first
        // assignment, since init never sets this field.
        Integer oldMyid = this.myid;
        this.myid = myid;
        changeSupport.firePropertyChange("myid", oldMyid, myid);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMycompany() {
        return mycompany;
    }
    /**
     * セッター　
     * 
     * @param mycompany
     */
    public void setMycompany(String mycompany) {
        String oldMycompany = this.mycompany;
        this.mycompany = mycompany;
        changeSupport.firePropertyChange("mycompany", oldMycompany, mycompany);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMypost() {
        return mypost;
    }
    /**
     * セッター　
     * 
     * @param mypost
     */
    public void setMypost(String mypost) {
        // mypost starts null while mycompany starts "", so the first events for these two fields
        // carry different old values, null and "" respectively.
        String oldMypost = this.mypost;
        this.mypost = mypost;
        changeSupport.firePropertyChange("mypost", oldMypost, mypost);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMycountry() {
        return mycountry;
    }
    /**
     * セッター　
     * 
     * @param mycountry
     */
    public void setMycountry(String mycountry) {
        String oldMycountry = this.mycountry;
        this.mycountry = mycountry;
        changeSupport.firePropertyChange("mycountry", oldMycountry, mycountry);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMyken() {
        return myken;
    }
    /**
     * セッター　
     * 
     * @param myken
     */
    public void setMyken(String myken) {
        String oldMyken = this.myken;
        this.myken = myken;
        changeSupport.firePropertyChange("myken", oldMyken, myken);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMyshi() {
        return myshi;
    }
    /**
     * セッター　
     * 
     * @param myshi
     */
    public void setMyshi(String myshi) {
        String oldMyshi = this.myshi;
        this.myshi = myshi;
        changeSupport.firePropertyChange("myshi", oldMyshi, myshi);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMybanchi() {
        return mybanchi;
    }
    /**
     * セッター　
     * 
     * @param mybanchi
     */
    public void setMybanchi(String mybanchi) {
        String oldMybanchi = this.mybanchi;
        this.mybanchi = mybanchi;
        changeSupport.firePropertyChange("mybanchi", oldMybanchi, mybanchi);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMybuild() {
        return mybuild;
    }
    /**
     * セッター　
     * 
     * @param mybuild
     */
    public void setMybuild(String mybuild) {
        String oldMybuild = this.mybuild;
        this.mybuild = mybuild;
        changeSupport.firePropertyChange("mybuild", oldMybuild, mybuild);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMysection() {
        return mysection;
    }
    /**
     * セッター　
     * 
     * @param mysection
     */
    public void setMysection(String mysection) {
        String oldMysection = this.mysection;
        this.mysection = mysection;
        changeSupport.firePropertyChange("mysection", oldMysection, mysection);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMyworker() {
        return myworker;
    }
    /**
     * セッター　
     * 
     * @param myworker
     */
    public void setMyworker(String myworker) {
        String oldMyworker = this.myworker;
        this.myworker = myworker;
        changeSupport.firePropertyChange("myworker", oldMyworker, myworker);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMytel() {
        return mytel;
    }
    /**
     * セッター　
     * 
     * @param mytel
     */
    public void setMytel(String mytel) {
        // mytel starts as "" after init, so clearing it with "" fires nothing, whereas clearing it
        // with null fires an event from "" to null.
        String oldMytel = this.mytel;
        this.mytel = mytel;
        changeSupport.firePropertyChange("mytel", oldMytel, mytel);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMyfax() {
        return myfax;
    }
    /**
     * セッター　
     * 
     * @param myfax
     */
    public void setMyfax(String myfax) {
        String oldMyfax = this.myfax;
        this.myfax = myfax;
        changeSupport.firePropertyChange("myfax", oldMyfax, myfax);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMyhp() {
        return myhp;
    }
    /**
     * セッター　
     * 
     * @param myhp
     */
    public void setMyhp(String myhp) {
        String oldMyhp = this.myhp;
        this.myhp = myhp;
        changeSupport.firePropertyChange("myhp", oldMyhp, myhp);
    }
    /**
     * ゲッター　
     * 
     * @return 
     */
    public String getMyemail() {
        return myemail;
    }
    /**
     * セッター　
     * 
     * @param myemail
     */
    public void setMyemail(String myemail) {
        String oldMyemail = this.myemail;
        this.myemail = myemail;
        changeSupport.firePropertyChange("myemail", oldMyemail, myemail);
    }
    
    /**
     * @return the tbldocindex
     */
    public Tbldocindex getTbldocindex() {
        return tbldocindex;
    }

    /**
     * @param tbldocindex the tbldocindex to set
     */
    public void setTbldocindex(Tbldocindex tbldocindex) {
        // Stores the reference only and fires no event. The DOCNO written to the table still comes
        // from the docno field, not from this object.
        this.tbldocindex = tbldocindex;
    }    

    // Depends only on docno, matching equals. A null key hashes to 0, and so does the init default
    // of 0L, because Long.hashCode(0) is 0. docno should not change while the instance is a key in
    // a hash-based collection, since its bucket would change.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (docno != null ? docno.hashCode() : 0);
        return hash;
    }

    // Two instances are equal when both docno values are null or when they are equal Longs. Every
    // other column is ignored, so two instances built with the no-argument constructor both have
    // key 0 and compare equal. Subclass instances also pass the instanceof check.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tbldocaddress)) {
            return false;
        }
        Tbldocaddress other = (Tbldocaddress) object;
        // Worked cases: keys 5 and 5 are equal; 5 and null are not; null and 5 are not; null and
        // null are equal.
        if ((this.docno == null && other.docno != null) || (this.docno != null && !this.docno.equals(other.docno))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key; for example, docno 12 gives ralsabex.Tbldocaddress[docno=12].
        return "ralsabex.Tbldocaddress[docno=" + docno + "]";
    }
    
}
