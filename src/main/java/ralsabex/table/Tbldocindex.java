/*
 * Maps one TBLDOCINDEX row, keyed by document number, with type, title, user number, a many-to-one
 * Tblstyle link, summary, edit time and issue date. Only the doctitle, styleid, docsummary and
 * issuedate setters fire events through changeSupport, and listeners register through the add and
 * remove methods at the end of the class. The edit time, in epoch milliseconds, never comes from a
 * caller: both the persistence callback and setEditdate write the current clock. Equality and
 * hashing use docno alone.
 */
package ralsabex.table;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 文書一覧のクラス
 */
@Entity
@Table(name = "TBLDOCINDEX")
@NamedQueries({
    // Each named query filters on one attribute by equality. For findByStyleid the parameter is
    // compared against the Tblstyle relation, not against a plain column value.
    @NamedQuery(name = "Tbldocindex.findAll", query = "SELECT t FROM Tbldocindex t")
    , @NamedQuery(name = "Tbldocindex.findByDocno", query = "SELECT t FROM Tbldocindex t WHERE t.docno = :docno")
    , @NamedQuery(name = "Tbldocindex.findByDoctype", query = "SELECT t FROM Tbldocindex t WHERE t.doctype = :doctype")
    , @NamedQuery(name = "Tbldocindex.findByDoctitle", query = "SELECT t FROM Tbldocindex t WHERE t.doctitle = :doctitle")
    , @NamedQuery(name = "Tbldocindex.findByDocusrno", query = "SELECT t FROM Tbldocindex t WHERE t.docusrno = :docusrno")
    , @NamedQuery(name = "Tbldocindex.findByStyleid", query = "SELECT t FROM Tbldocindex t WHERE t.styleid = :styleid")
    , @NamedQuery(name = "Tbldocindex.findByDocsummary", query = "SELECT t FROM Tbldocindex t WHERE t.docsummary = :docsummary")
    , @NamedQuery(name = "Tbldocindex.findByEditdate", query = "SELECT t FROM Tbldocindex t WHERE t.editdate = :editdate")
    , @NamedQuery(name = "Tbldocindex.findByIssuedate", query = "SELECT t FROM Tbldocindex t WHERE t.issuedate = :issuedate")})
public class Tbldocindex implements Serializable {

    // Events are fired only by the four setters that call it, and listeners are added through the
    // methods below.
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "DOCNO")
    private Long docno;
    // A primitive int, so a new instance has type 0 until it is set, and the non-optional column
    // always receives a number.
    @Basic(optional = false)
    @Column(name = "DOCTYPE")
    private int doctype;
    @Column(name = "DOCTITLE")
    private String doctitle;
    @Column(name = "DOCUSRNO")
    private String docusrno;
    // Foreign key column STYLEID; the field holds the related Tblstyle entity itself.
    @JoinColumn(name = "STYLEID", referencedColumnName = "STYLEID")
    @ManyToOne
    private Tblstyle styleid;
    @Column(name = "DOCSUMMARY")
    private String docsummary;
    // Epoch milliseconds as a primitive long. It is 0 on a new instance until setEditdate or the
    // persistence callback runs.
    @Basic(optional = false)
    @Column(name = "EDITDATE")
    private long editdate;
    @Column(name = "ISSUEDATE")
    private String issuedate;

    /**
     * Constructor
     */
    public Tbldocindex() {
    }

    /**
     * Constructor
     * @param docno 文書整理No
     */
    public Tbldocindex(Long docno) {
        // Only the key is set; the no-argument constructor leaves docno null.
        this.docno = docno;
    }
    
    /**
     * Constructor
     * @param orig 複製元
     */
    public Tbldocindex(Tbldocindex orig) {
        // A null orig throws NullPointerException. The copy's edit time becomes the current time,
        // not orig's, because copy goes through setEditdate.
        copy(orig);
    }

    /**
     * コピー
     * 
     * @param orig 複製元
     */
    public void copy(Tbldocindex orig) {
        // styleid is copied by reference, so both instances point at the same Tblstyle object.
        // setDocno, setDoctype, setDocusrno and setEditdate fire no events.
        setDocno(orig.getDocno());
        setDoctype(orig.getDoctype());
        setDoctitle(orig.getDoctitle());
        setDocusrno(orig.getDocusrno());
        setStyleid(orig.getStyleid());
        setDocsummary(orig.getDocsummary());
        setEditdate(orig.getEditdate());
        setIssuedate(orig.getIssuedate());
    }

    /**
     * 登録・更新時のメソッド
     * 文書更新日時を更新する
     */
    @PrePersist
    @PreUpdate
    private void updateEditDate(){
        // Runs before both insert and update, so the stored value is the time of the write. It
        // overwrites any value set earlier through setEditdate.
        editdate = new Date().getTime();
    }

    /**
     * ゲッター　文書No
     * 
     * @return 文書No
     */
    public Long getDocno() {
        return docno;
    }

    /**
     * セッター　文書No
     * 
     * @param docno 文書No
     */
    public void setDocno(Long docno) {
        // Assigns without firing an event.
        this.docno = docno;
    }

    /**
     * ゲッター　文書種別
     * 
     * @return 文書種別
     */
    public int getDoctype() {
        return doctype;
    }

    /**
     * セッター　文書種別
     * 
     * @param doctype
     */
    public void setDoctype(int doctype) {
        this.doctype = doctype;
    }

    /**
     * ゲッター　文書タイトル
     * 
     * @return 文書タイトル
     */
    public String getDoctitle() {
        return doctitle;
    }

    /**
     * セッター　文書タイトル
     * 
     * @param doctitle 文書タイトル
     */
    public void setDoctitle(String doctitle) {
        // The old value is kept so the event carries both values; an equal non-null title fires
        // nothing.
        String oldDoctitle = this.doctitle;
        this.doctitle = doctitle;
        changeSupport.firePropertyChange("doctitle", oldDoctitle, doctitle);
    }

    /**
     * ゲッター　文書整理No(ユーザ指定)
     * 
     * @return 文書整理No(ユーザ指定)
     */
    public String getDocusrno() {
        return docusrno;
    }

    /**
     * セッター　文書整理No(ユーザ指定)
     * 
     * @param docusrno 文書整理No(ユーザ指定)
     */
    public void setDocusrno(String docusrno) {
        this.docusrno = docusrno;
    }

    /**
     * ゲッター　レイアウトID
     * 
     * @return レイアウトID
     */
    public Tblstyle getStyleid() {
        return styleid;
    }

    /**
     * セッター　レイアウトID
     * 
     * @param styleid レイアウトID
     */
    public void setStyleid(Tblstyle styleid) {
        Tblstyle oldStyleid = this.styleid;
        this.styleid = styleid;
        changeSupport.firePropertyChange("styleid", oldStyleid, styleid);
    }

    /**
     * ゲッター　文書概要
     * 
     * @return 文書概要
     */
    public String getDocsummary() {
        return docsummary;
    }

    /**
     * セッター　文書概要
     * @param docsummary 文書概要
     */
    public void setDocsummary(String docsummary) {
        String oldDocsummary = this.docsummary;
        this.docsummary = docsummary;
        changeSupport.firePropertyChange("docsummary", oldDocsummary, docsummary);
    }

    /**
     * ゲッター　文書更新日時
     * 
     * @return 文書更新日時
     */
    public long getEditdate() {
        return editdate;
    }

    /**
     * セッター　文書更新日時
     * 引数は使わず、現在時刻を設定する
     * 
     * @param editdate 文書更新日時
     */
    public void setEditdate(long editdate) {
        // Fires no event, and copy depends on this method too, so a copied instance gets the
        // current time.
        this.editdate = new Date().getTime();
    }
    
    /**
     * ゲッター　登録日
     * 
     * @return 登録日
     */
    public String getIssuedate() {
        return issuedate;
    }

    /**
     * セッター　登録日
     * 
     * @param issuedate 登録日
     */
    public void setIssuedate(String issuedate) {
        String oldIssuedate = this.issuedate;
        this.issuedate = issuedate;
        changeSupport.firePropertyChange("issuedate", oldIssuedate, issuedate);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0; equals uses the same single field, so equal objects give equal
        // hashes.
        hash += (docno != null ? docno.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tbldocindex)) {
            return false;
        }
        Tbldocindex other = (Tbldocindex) object;
        // Keys 3 and 3 are equal, 3 and null are not, and null and null are equal.
        if ((this.docno == null && other.docno != null) || (this.docno != null && !this.docno.equals(other.docno))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ralsabex.Tbldocindex[docno=" + docno + "]";
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // A null listener is ignored by PropertyChangeSupport. Adding the same listener twice
        // makes it receive each event twice.
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // Removes one registration per call, so a listener added twice needs two calls before it
        // stops receiving events.
        changeSupport.removePropertyChangeListener(listener);
    }
    
}
