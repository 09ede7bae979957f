/*
 * JPA entity for the TBLVERSION table, which holds one string value per integer key, such as the
 * database version under id 1. Each setter stores the new value and then reports old and new
 * values through a PropertyChangeSupport held outside persistence, so registered listeners see
 * changes made in code. Equality and hash code go by id alone.
 */
package ralsabex.table;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * データベースのバージョン等を記録するテーブル
 * id 1 : database.version (ETblVersion)
 */
@Entity
@Table(name = "TBLVERSION")
@NamedQueries({
    @NamedQuery(name = "Tblversion.findAll", query = "SELECT t FROM Tblversion t"),
    @NamedQuery(name = "Tblversion.findById", query = "SELECT t FROM Tblversion t WHERE t.id = :id")})
public class Tblversion implements Serializable {
    // Marked @Transient so JPA does not map the listener registry to a column.
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    private static final long serialVersionUID = 1L;
    /** key */
    @Id
    @Basic(optional = false)
    @Column(name = "ID", nullable = false)
    private int id;
    /** 値 */
    @Column(name = "VALUEDATA", length = 255)
    private String valuedata;

    // JPA needs this no-argument constructor to build rows it loads.
    public Tblversion() {
    }

    public Tblversion(int id, String valuedata) {
        this.id = id;
        this.valuedata = valuedata;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        int oldValue = this.id;
        this.id = id;
        // PropertyChangeSupport sends no event when old and new values are equal, so setting the
        // same id again stays silent.
        changeSupport.firePropertyChange("id", oldValue, id);
    }

    public String getValuedata() {
        return valuedata;
    }

    public void setValuedata(String valuedata) {
        String oldValue = this.valuedata;
        this.valuedata = valuedata;
        changeSupport.firePropertyChange("valuedata", oldValue, valuedata);
    }

    @Override
    public int hashCode() {
        // Using the id itself keeps hashCode consistent with equals: two instances with the same
        // id hash alike even when valuedata differs.
        return id;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false without a cast.
        if (!(object instanceof Tblversion)) {
            return false;
        }
        return this.id == ((Tblversion) object).id;
    }

    @Override
    public String toString() {
        return "ralsabex.table.Tblversion[id=" + id + "]";
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
