/*
 * Holds the selected document, a list of recent documents and observable copies of the rows of the
 * current NouhinDoc or SeikyuDoc, and reports each change to bound listeners through
 * PropertyChangeSupport. Documents are loaded, created, copied and deleted through one shared
 * EntityManager whose transaction is kept open: saveToDB commits it and at once begins the next,
 * so a transaction must already be active before the first save. Apart from the constructor, only
 * setCurrentDoc changes currentDoc; it commits pending edits, updates the typed nouhinDoc or
 * seikyuDoc field and recomputes existDoc. New rows get one past the highest row number present
 * and are persisted in the open transaction.
 */
package ralsabex.beans;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.RollbackException;

import ralsabex.model.DocModel;
import ralsabex.model.EmptyModel;
import ralsabex.model.NouhinDoc;
import ralsabex.model.SeikyuDoc;
import ralsabex.table.Tbldocaddress;
import ralsabex.table.Tbldocindex;
import ralsabex.table.Tblnouhinatrb;
import ralsabex.table.Tblnouhinrow;
import ralsabex.table.Tblseikyuatrb;
import ralsabex.table.Tblseikyurow;

import org.jdesktop.observablecollections.ObservableCollections;

@SuppressWarnings("serial")
public class DocCtrlBean implements Serializable{

	/**
	 * Observable so bound views see documents being added or removed; it is filled by
	 * loadRecentDoc and the create and add methods, and shrunk by delDoc.
	 */
	protected List<DocModel> recentDoc = ObservableCollections.observableList(new ArrayList<DocModel>());
	/**
	 * Property names fired to listeners; existNouhinDoc and existSeikyuDoc are fired as literal
	 * strings instead.
	 */
	public static final String PROP_CURRENT_DOC = "currentDoc";
	public static final String PROP_RECENT_DOC = "recentDoc";
	public static final String PROP_EXIST_DOC = "existDoc";
	public static final String PROP_EDITING_DOC = "editingDoc";
	public static final String PROP_SEIKYU_DOC = "seikyuDoc";
	public static final String PROP_NOUHIN_DOC = "nouhinDoc";

	public List<DocModel> getRecentDoc() {
		return recentDoc;
	}

	/**
	 * Replacing the whole list marks a document as present and clears editing before the new list
	 * is announced, even when the list is empty.
	 */
	public void setRecentDoc(List<DocModel> recentDoc) {
		List<DocModel> oldRecentDoc = this.recentDoc;
		this.recentDoc = recentDoc;
		setExistDoc(true);
		setEditingDoc(false);
		propertySupport.firePropertyChange(PROP_RECENT_DOC, oldRecentDoc, recentDoc);
	}

	public EmptyModel getEmptyDoc() {
		return emptyDoc;
	}

	/**
	 * Must be set before any load, create, save, delete or row call, since all of them dereference
	 * it.
	 */
	protected EntityManager entityManager = null;
	
	public EntityManager getEntityManager() {
		return entityManager;
	}


	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	/**
	 * Field initializers, emptyDoc among them, run before this body, so currentDoc starts as that
	 * shared EmptyModel and never as null.
	 */
	public DocCtrlBean() {
		currentDoc = emptyDoc;
		propertySupport = new PropertyChangeSupport(this);
	}

	
	private DocModel currentDoc;
	private PropertyChangeSupport propertySupport;

	public DocModel getCurrentDoc() {
		return currentDoc;
	}

	/**
	 * Null and the already selected instance are ignored. Unsaved edits on the old document are
	 * committed before the switch, and the result of that commit is not checked.
	 */
	public void setCurrentDoc(DocModel value) {
		if(value == null) return;
		if(value == currentDoc) return;
		if(isEditingDoc()){
			saveToDB();
		}
		setEditingDoc(false);
		DocModel oldValue = currentDoc;
		currentDoc = value;
		// Selecting a typed document also sets the matching nouhinDoc or seikyuDoc and its row
		// copy; the other typed field keeps its earlier value.
		switch(currentDoc.getEDocType()){
		case NOUHIN:
			setNouhinDoc((NouhinDoc)value);
			break;
		case SEIKYU:
			setSeikyuDoc((SeikyuDoc)value);
			break;
		// Going to an empty document clears the previous typed document and sends its removal events.
		case NON:
			// The old document's type decides what is cleared, so going from one empty document to
			// another fires nothing here.
			switch(oldValue.getEDocType()){
			case NOUHIN:
				nouhinDoc = null;
				propertySupport.firePropertyChange(PROP_NOUHIN_DOC, oldValue, null);
				propertySupport.firePropertyChange("existNouhinDoc", true, false);
				break;
			case SEIKYU:
				seikyuDoc = null;
				propertySupport.firePropertyChange(PROP_SEIKYU_DOC, oldValue, null);
				propertySupport.firePropertyChange("existSeikyuDoc", true, false);
				break;
			}
			break;
		}
		// existDoc is false only for EmptyModel instances; a plain DocModel from loadRecentDoc's
		// default branch counts as an existing document.
		if(value instanceof EmptyModel){
			setExistDoc(false);
		}else{
			setExistDoc(true);
		}
		propertySupport.firePropertyChange(PROP_CURRENT_DOC, oldValue, currentDoc);
	}

	/**
	 * If recentDoc already holds a document with the same docno, that listed instance is selected
	 * and the new one is not added.
	 */
	public void addCurrentDoc(DocModel value) {
		if(value == null) return;
		if(value == currentDoc) return;
		Long docNo = value.getDocIndex().getDocno();
		for(DocModel model: recentDoc) {
			if(model.getDocIndex().getDocno()== docNo){
				setCurrentDoc(model);
				return;
			}
		}
		recentDoc.add(value);
		setCurrentDoc(value);
	}

	/**
	 * Reads up to ten documents with the highest docno, newest first, and appends them to
	 * recentDoc without clearing it and without a recentDoc property change. The address and
	 * attribute queries are built once and rebound per document; when several rows match, the last
	 * one set wins.
	 */
	public void loadRecentDoc() {
		Query q = entityManager.createNativeQuery("SELECT * FROM tbldocindex ORDER BY docno desc limit 0, 10",
				Tbldocindex.class);
		List<Tbldocindex> results = q.getResultList();
		Query qaddress = entityManager.createQuery("SELECT e FROM Tbldocaddress e where e.docno = :n");
		Query qatrb = entityManager.createQuery("SELECT e FROM Tblnouhinatrb e where e.docno = :n");
		Query qatrbS = entityManager.createQuery("SELECT e FROM Tblseikyuatrb e where e.docno = :n");
		List<Tbldocaddress> reta;
		for (Tbldocindex doc : results) {
			int docType = doc.getDoctype();
			long docNo = doc.getDocno();
			DocModel data;
			// Unknown types become a bare DocModel built without the index row, yet it still takes
			// a slot in the list.
			switch (DocModel.toEDocType(docType)) {
			case NOUHIN:
				NouhinDoc nouhin = new NouhinDoc(doc);
				qaddress.setParameter("n", docNo);
				reta = qaddress.getResultList();
				for (Tbldocaddress address : reta) {
					nouhin.setAddress(address);
				}
				qatrb.setParameter("n", docNo);
				List<Tblnouhinatrb> retatrb = qatrb.getResultList();
				for (Tblnouhinatrb atrb : retatrb) {
					nouhin.setNouhinAtrb(atrb);
				}
				//Query for get tblnouhinrow
				Query qrow = entityManager.createNativeQuery(
						"SELECT * FROM tblnouhinrow where docno =" + String.valueOf(docNo) + " order by rowno",
						Tblnouhinrow.class);
				// Ordered by rowno, so the list order follows the row numbering.
				List<Tblnouhinrow> retrow = qrow.getResultList();
				nouhin.setNouhinRow(retrow);
				data = nouhin;
				break;
			case SEIKYU:
				SeikyuDoc seikyu = new SeikyuDoc(doc);
				qaddress.setParameter("n", docNo);
				reta = qaddress.getResultList();
				for (Tbldocaddress address : reta) {
					seikyu.setAddress(address);
				}
				qatrbS.setParameter("n", docNo);
				List<Tblseikyuatrb> retatrbS = qatrbS.getResultList();
				for (Tblseikyuatrb atrb : retatrbS) {
					seikyu.setSeikyuAtrb(atrb);
				}
				//Query for get tblseikyurow
				Query qrowS = entityManager.createNativeQuery(
						"SELECT * FROM tblseikyurow where docno =" + String.valueOf(docNo) + " order by rowno",
						Tblseikyurow.class);
				List<Tblseikyurow> retrowS = qrowS.getResultList();
				seikyu.setSeikyuRow(retrowS);
				data = seikyu;
				break;
			default:
				data = new DocModel();
				break;
			}
			recentDoc.add(data);
		}
		
	}

	/**
	 * Commits the new document before listing and selecting it; on success saveToDB clears
	 * editingDoc, so setCurrentDoc does not commit a second time.
	 */
	public void makeNewDoc(DocModel.EDocType docType){
		DocModel data = null;
		switch (docType) {
		case NOUHIN:
			NouhinDoc nouhin = new NouhinDoc();
			nouhin.makeNew(entityManager);
			data = nouhin;
			break;
		case SEIKYU:
			SeikyuDoc seikyu = new SeikyuDoc();
			seikyu.makeNew(entityManager);
			data = seikyu;
			break;
		}
		saveToDB();
		recentDoc.add(data);
		setCurrentDoc(data);
	}
	
	/** To make a new document of the same type based on src document */
	public void makeNewDoc(DocModel src){
		DocModel data = null;
		switch (src.getEDocType()) {
		case NOUHIN:
			NouhinDoc nouhin = new NouhinDoc((NouhinDoc)src);
			nouhin.makeNew(entityManager);
			data = nouhin;
			break;
		case SEIKYU:
			SeikyuDoc seikyu = new SeikyuDoc((SeikyuDoc)src);
			seikyu.makeNew(entityManager);
			data = seikyu;
			break;
		}
		// The commit comes before the add, so the copy is written before any listener sees it in
		// recentDoc.
		saveToDB();
		recentDoc.add(data);
		setCurrentDoc(data);
	}

	/** To make a new SeikyuDoc base on current NouhinDoc */
	public void copyN2S() {
		// The source is the nouhinDoc field, not currentDoc, so it is the last selected NOUHIN
		// document even while another type is current.
		SeikyuDoc seikyu = new SeikyuDoc(nouhinDoc);
		seikyu.makeNew(entityManager);
		saveToDB();
		recentDoc.add(seikyu);
		setCurrentDoc(seikyu);
	}

	/**
	 * Casts currentDoc to NouhinDoc, so a NOUHIN document has to be selected. The new number is
	 * one past the largest present: rows 1, 2 and 5 give 6, and no rows give 1. The row is
	 * persisted but not committed, and editingDoc is set so the next switch or save commits it.
	 */
	public void addNouhinRow() {
		if(isExistDoc()){
			NouhinDoc doc = (NouhinDoc) getCurrentDoc();
			int rowNo = 0;
			for(Tblnouhinrow row: doc.getNouhinRow()){
				int n = row.getTblnouhinrowPK().getRowno();
				if(n > rowNo) rowNo = n;
			}
			rowNo++;
			long docNo = doc.getDocIndex().getDocno();
			Tblnouhinrow t = new Tblnouhinrow(docNo, rowNo);
			doc.getNouhinRow().add(t);
			nouhinRow.add(t);
			entityManager.persist(t);
			setEditingDoc(true);
		}
	}

	/**
	 * Leaves an active transaction in either outcome. On RollbackException it begins a new
	 * transaction and returns false with editingDoc unchanged; any other exception propagates.
	 */
	public boolean saveToDB() {
		try {
			entityManager.getTransaction().commit();
			entityManager.getTransaction().begin();
			setEditingDoc(false);
			return true;
		} catch (RollbackException rex) {
			rex.printStackTrace();
			entityManager.getTransaction().begin();
			return false;
		}
	}

	/**
	 * Clears the typed field first so its row copy empties, then deletes and commits, drops the
	 * document from recentDoc and selects the empty placeholder, which fires currentDoc and
	 * existDoc false.
	 */
	public void delDoc() {
		if(isExistDoc()){
			switch (currentDoc.getEDocType()) {
			case NOUHIN:
				setNouhinDoc(null);
				break;
			case SEIKYU:
				setSeikyuDoc(null);
				break;
			}
			currentDoc.delete(entityManager);
			saveToDB();
			recentDoc.remove(currentDoc);
			setCurrentDoc(emptyDoc);
		}
	}

	private EmptyModel emptyDoc = new EmptyModel();

	public void setEmpty() {
		setCurrentDoc(emptyDoc);
	}

	public boolean isEditingDoc() {
		return editingDoc;
	}

	/**
	 * Fires only on a real change; the old value is the negation of the new one since a boolean
	 * has just two states.
	 */
	public void setEditingDoc(boolean editingDoc) {
		if(this.editingDoc != editingDoc){
			this.editingDoc = editingDoc;
			propertySupport.firePropertyChange(PROP_EDITING_DOC, !editingDoc, editingDoc);
		}
	}

	private boolean editingDoc = false;
	private boolean existDoc = false;

	public boolean isExistDoc() {
		return existDoc;
	}

	public void setExistDoc(boolean existDoc) {
		if (this.existDoc != existDoc) {
			this.existDoc = existDoc;
			propertySupport.firePropertyChange(PROP_EXIST_DOC, !existDoc, existDoc);
		}
	}

	/**
	 * Deleting is allowed exactly when a real document is selected.
	 */
	public boolean isPermitDelDoc() {
		if (existDoc) {
			return true;
		}
		return false;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertySupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertySupport.removePropertyChangeListener(listener);
	}

	/**
	 * Fires nouhinDoc, refills nouhinRow from the document's own rows, and fires existNouhinDoc
	 * only when the field moves between null and non-null.
	 */
	public void setNouhinDoc(NouhinDoc nouhinDoc) {
		if(nouhinDoc == this.nouhinDoc) return;
		NouhinDoc oldNouhin = this.nouhinDoc;
		this.nouhinDoc = nouhinDoc;
		propertySupport.firePropertyChange(PROP_NOUHIN_DOC, oldNouhin, nouhinDoc);
		nouhinRow.clear();
		if(nouhinDoc != null) nouhinRow.addAll(nouhinDoc.getNouhinRow());
		if(oldNouhin == null){
			if(nouhinDoc != null){
				propertySupport.firePropertyChange("existNouhinDoc", false, true);
			}else{
				//do nothing;
			}
		}else{
			if(nouhinDoc == null){
				propertySupport.firePropertyChange("existNouhinDoc", true, false);
			}else{
				//do nothing;
			}
		}
	}

	public NouhinDoc getNouhinDoc() {
		return nouhinDoc;
	}

	public boolean isExistNouhinDoc() {
		if(nouhinDoc == null) return false;
		return true;
	}

	/**
	 * A separate observable copy of the current NouhinDoc's rows; adding a row means updating both
	 * this list and the document's own list, as the row methods here do.
	 */
	public List<Tblnouhinrow> getNouhinRow() {
		return nouhinRow;
	}

	/**
	 * Requires nouhinDoc to be set. The new row is added to the document's list and to the
	 * observable mirror, then committed at once; it is taken out of both again if the commit fails.
	 */
	public void makeNewNouhinRow(){
		int rowNo = 0;
		long docNo = nouhinDoc.getDocIndex().getDocno();
		if (!nouhinDoc.getNouhinRow().isEmpty()) {
			for (Tblnouhinrow row : nouhinDoc.getNouhinRow()) {
				int n = row.getTblnouhinrowPK().getRowno();
				if (n > rowNo)
					rowNo = n;
			}
		}
		rowNo++;
		Tblnouhinrow t = new Tblnouhinrow(docNo, rowNo);
		nouhinDoc.getNouhinRow().add(t);
		entityManager.persist(t);
		nouhinRow.add(t);
		if(!saveToDB()){
			nouhinDoc.getNouhinRow().remove(t);
			nouhinRow.remove(t);
		}
	}
	
	public void setSeikyuDoc(SeikyuDoc seikyuDoc) {
		if(seikyuDoc == this.seikyuDoc) return;
		SeikyuDoc oldSeikyu = this.seikyuDoc;
		this.seikyuDoc = seikyuDoc;
		propertySupport.firePropertyChange(PROP_SEIKYU_DOC, oldSeikyu, seikyuDoc);
		seikyuRow.clear();
		if(seikyuDoc != null) seikyuRow.addAll(seikyuDoc.getSeikyuRow());
		if(oldSeikyu == null){
			if(seikyuDoc != null){
				propertySupport.firePropertyChange("existSeikyuDoc", false, true);
			}else{
				//do nothing;
			}
		}else{
			if(seikyuDoc == null){
				propertySupport.firePropertyChange("existSeikyuDoc", true, false);
			}else{
				//do nothing;
			}
		}
	}

	public SeikyuDoc getSeikyuDoc() {
		return seikyuDoc;
	}

	public boolean isExistSeikyuDoc() {
		if(seikyuDoc == null) return false;
		return true;
	}

	public List<Tblseikyurow> getSeikyuRow() {
		return seikyuRow;
	}

	/**
	 * Works like makeNewNouhinRow for the SEIKYU document: the next number is the highest rowno
	 * plus one, the row is committed at once and is removed from both lists again if the commit
	 * fails.
	 */
	public void makeNewSeikyuRow(){
		int rowNo = 0;
		long docNo = seikyuDoc.getDocIndex().getDocno();
		if (!seikyuDoc.getSeikyuRow().isEmpty()) {
			for (Tblseikyurow row : seikyuDoc.getSeikyuRow()) {
				int n = row.getTblseikyurowPK().getRowno();
				if (n > rowNo)
					rowNo = n;
			}
		}
		rowNo++;
		Tblseikyurow t = new Tblseikyurow(docNo, rowNo);
		seikyuDoc.getSeikyuRow().add(t);
		entityManager.persist(t);
		seikyuRow.add(t);
		if(!saveToDB()){
			seikyuDoc.getSeikyuRow().remove(t);
			seikyuRow.remove(t);
		}
	}
	
	/**
	 * The last selected typed documents with observable copies of their rows, which bound tables
	 * read through the getters.
	 */
	private SeikyuDoc seikyuDoc = null;
	private List<Tblseikyurow> seikyuRow = ObservableCollections.observableList(new ArrayList<Tblseikyurow>());
	private NouhinDoc nouhinDoc = null;
	private List<Tblnouhinrow> nouhinRow = ObservableCollections.observableList(new ArrayList<Tblnouhinrow>());
	
}
