/*
 * Describes one report layout stored in TBLSTYLE: a display name, a layout file, the document type
 * it serves, language and calendar codes, stamp, logo and background file paths, and a display
 * order. The database generates styleid on insert, and equality and hashing follow that id. The
 * empty and id-only constructors call init, which fills the non-null string columns with empty
 * strings. Every setter except setStyleid reports changes through a per-instance
 * PropertyChangeSupport, while init and copy assign fields directly and fire nothing.
 */
package ralsabex.table;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 帳票に関するテーブル
 * 
 */
@Entity
@Table(name = "TBLSTYLE")
@NamedQueries({
    // One lookup per column. findByFordoctype returns every style for one document-type code, and
    // findByPrino returns every style at one display order.
    @NamedQuery(name = "Tblstyle.findAll", query = "SELECT t FROM Tblstyle t"),
    @NamedQuery(name = "Tblstyle.findByStyleid", query = "SELECT t FROM Tblstyle t WHERE t.styleid = :styleid"),
    @NamedQuery(name = "Tblstyle.findByStylename", query = "SELECT t FROM Tblstyle t WHERE t.stylename = :stylename"),
    @NamedQuery(name = "Tblstyle.findByFilename", query = "SELECT t FROM Tblstyle t WHERE t.filename = :filename"),
    @NamedQuery(name = "Tblstyle.findByFordoctype", query = "SELECT t FROM Tblstyle t WHERE t.fordoctype = :fordoctype"),
    @NamedQuery(name = "Tblstyle.findByLang", query = "SELECT t FROM Tblstyle t WHERE t.lang = :lang"),
    @NamedQuery(name = "Tblstyle.findByKoyomi", query = "SELECT t FROM Tblstyle t WHERE t.koyomi = :koyomi"),
    @NamedQuery(name = "Tblstyle.findByStampfile", query = "SELECT t FROM Tblstyle t WHERE t.stampfile = :stampfile"),
    @NamedQuery(name = "Tblstyle.findByLogofile", query = "SELECT t FROM Tblstyle t WHERE t.logofile = :logofile"),
    @NamedQuery(name = "Tblstyle.findByPrino", query = "SELECT t FROM Tblstyle t WHERE t.prino = :prino"),
    @NamedQuery(name = "Tblstyle.findByBgfile", query = "SELECT t FROM Tblstyle t WHERE t.bgfile = :bgfile")})


public class Tblstyle implements Serializable {
    // @Transient keeps the listener registry out of the table mapping. A new registry is built for
    // each instance, including copies.
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    
    private static final long serialVersionUID = 1L;
    /** key */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "STYLEID", nullable = false)
    private Long styleid;

    /** style名 */
    @Basic(optional = false)
    @Column(name = "STYLENAME", nullable = false, length = 255)
    private String stylename;

    /** style filename */
    @Basic(optional = false)
    @Column(name = "FILENAME", nullable = false, length = 255)
    private String filename;

    /** 帳票種別 */
    @Basic(optional = false)
    @Column(name = "FORDOCTYPE", nullable = false)
    private int fordoctype;

    /** 言語 */
    @Basic(optional = false)
    @Column(name = "LANG", nullable = false)
    private int lang;

    /** 暦 */
    @Basic(optional = false)
    @Column(name = "KOYOMI", nullable = false)
    private int koyomi;

    /** パス + ファイル名 */
    @Basic(optional = false)
    @Column(name = "STAMPFILE", nullable = false, length = 255)
    private String stampfile;

    /** パス + ファイル名 */
    @Basic(optional = false)
    @Column(name = "LOGOFILE", nullable = false, length = 255)
    private String logofile;

    /** パス + ファイル名 */
    @Basic(optional = false)
    @Column(name = "BGFILE", nullable = false, length = 255)
    private String bgfile;

    /** 表示順 */
    @Basic(optional = false)
    @Column(name = "PRINO", nullable = false)
    private int prino;

    // Starts with empty strings so the columns marked nullable=false can be persisted as they are.
    // styleid stays null until the database assigns it.
    public Tblstyle() {
        init();
    }

    public Tblstyle(Long styleid) {
        init();
        this.styleid = styleid;
    }

    // Resets the names, paths, order, language and calendar codes but leaves styleid and
    // fordoctype untouched. Fields are assigned directly, so registered listeners are not
    // notified.
    public void init() {
        stylename = "";
        filename = "";
        stampfile = "";
        logofile = "";
        bgfile = "";
        prino = 0;
        lang = 0;
        koyomi = 0;
    }

    // prino is not a parameter and keeps its default of 0. Any null string passed here is stored
    // as given, because init is not called.
    public Tblstyle(Long styleid, String stylename, String filename, int fordoctype, int lang, int koyomi, String stampfile, String logofile, String bgfile) {
        this.styleid = styleid;
        this.stylename = stylename;
        this.filename = filename;
        this.fordoctype = fordoctype;
        this.lang = lang;
        this.koyomi = koyomi;
        this.stampfile = stampfile;
        this.logofile = logofile;
        this.bgfile = bgfile;
    }

    // The changeSupport initializer has already run when copy starts. Listeners registered on src
    // are not carried over.
    public Tblstyle(Tblstyle src) {
        copy(src);
    }

    // Copies all ten persistent fields, including styleid, so the copy equals src and has the same
    // hash. Fields are assigned directly, so no change events fire.
    public void copy(Tblstyle src) {
        this.styleid = src.getStyleid();
        this.stylename = src.getStylename();
        this.filename = src.getFilename();
        this.fordoctype = src.getFordoctype();
        this.lang = src.getLang();
        this.koyomi = src.getKoyomi();
        this.stampfile = src.getStampfile();
        this.logofile = src.getLogofile();
        this.bgfile = src.getBgfile();
        this.prino = src.getPrino();
    }

    public Long getStyleid() {
        return styleid;
    }

    // The generated id changes without any event, unlike every other setter.
    public void setStyleid(Long styleid) {
        this.styleid = styleid;
    }

    public int getPrino() {
        return prino;
    }

    public void setPrino(int prino) {
        int oldValue = this.prino;
        this.prino = prino;
        // The int overload of firePropertyChange fires only when the values differ, so changing
        // prino from 2 to 2 is silent.
        changeSupport.firePropertyChange("prino", oldValue, prino);
    }

    public String getStylename() {
        return stylename;
    }

    public void setStylename(String stylename) {
        String oldValue = this.stylename;
        this.stylename = stylename;
        changeSupport.firePropertyChange("stylename", oldValue, stylename);
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        String oldValue = this.filename;
        this.filename = filename;
        changeSupport.firePropertyChange("filename", oldValue, filename);
    }

    public int getFordoctype() {
        return fordoctype;
    }

    public void setFordoctype(int fordoctype) {
        int oldValue = this.fordoctype;
        this.fordoctype = fordoctype;
        changeSupport.firePropertyChange("fordoctype", oldValue, fordoctype);
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        int oldValue = this.lang;
        this.lang = lang;
        changeSupport.firePropertyChange("lang", oldValue, lang);
    }

    public int getKoyomi() {
        return koyomi;
    }

    public void setKoyomi(int koyomi) {
        int oldValue = this.koyomi;
        this.koyomi = koyomi;
        changeSupport.firePropertyChange("koyomi", oldValue, koyomi);
    }

    public String getStampfile() {
        return stampfile;
    }

    public void setStampfile(String stampfile) {
        String oldValue = this.stampfile;
        this.stampfile = stampfile;
        changeSupport.firePropertyChange("stampfile", oldValue, stampfile);
    }

    public String getLogofile() {
        return logofile;
    }

    public void setLogofile(String logofile) {
        String oldValue = this.logofile;
        this.logofile = logofile;
        changeSupport.firePropertyChange("logofile", oldValue, logofile);
    }

    public String getBgfile() {
        return bgfile;
    }

    public void setBgfile(String bgfile) {
        String oldValue = this.bgfile;
        this.bgfile = bgfile;
        changeSupport.firePropertyChange("bgfile", oldValue, bgfile);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Unsaved styles, whose id is null, all hash to 0. Once saved, the hash is that of the
        // generated Long.
        hash += (styleid != null ? styleid.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tblstyle)) {
            return false;
        }
        Tblstyle other = (Tblstyle) object;
        // Two unsaved styles with null ids compare equal whatever their other fields hold. Once
        // ids exist, only the id decides equality.
        if ((this.styleid == null && other.styleid != null) || (this.styleid != null && !this.styleid.equals(other.styleid))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the style name instead of the key, so a Tblstyle turned into text shows its
        // name. After the nine-argument constructor with a null name, this returns null.
        return getStylename();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

}
