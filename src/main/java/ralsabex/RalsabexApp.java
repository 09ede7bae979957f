/*
 * Swing application class that shows the main view and holds the state its forms share. startup
 * loads the ini resources and shows RalsabexView; setFromView must then run before the actions,
 * because it sets docCtrlBean and entityManager, fills the shared company and style lists, and
 * adds missing seed rows. The two observable lists are only changed in place, so bound components
 * see each update. The dialog actions save the current document first, raise a flag while the
 * dialog is shown and reload lists afterwards. The save action is enabled through the saveNeeded
 * property, which follows DocCtrlBean's editing state.
 */
package ralsabex;

import seldanex.lib.base.IniData;
import seldanex.lib.db.DataAccessException;

import java.awt.Window;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.RollbackException;

import ralsabex.beans.AddressBeanForm;
import ralsabex.beans.DocBeanForm;
import ralsabex.beans.DocCtrlBean;
import ralsabex.lib.ETblVersion;
import ralsabex.lib.RalsabexDAO;
import ralsabex.model.DocModel;
import ralsabex.table.Tbladdress;
import ralsabex.table.Tblstyle;
import ralsabex.table.Tblversion;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.Task;
import org.jdesktop.observablecollections.ObservableCollections;

/**
 * The main class of the application.
 */
public class RalsabexApp extends SingleFrameApplication {

    protected RalsabexView ralsabexView;

    /**
     * Expects em to hold an active transaction: every commit here is followed by begin, so a
     * transaction is open again when the method returns.
     */
    public void setFromView(EntityManager em, DocCtrlBean ctrlBean){
        final ResourceMap resourceMap
                = Application.getInstance(RalsabexApp.class).getContext().
                getResourceMap(RalsabexApp.class);
        entityManager = em;
        docCtrlBean = ctrlBean;
        // An edit or a save of the document enables or disables the save action.
        ctrlBean.addPropertyChangeListener(evt -> {
            if (DocCtrlBean.PROP_EDITING_DOC.equals(evt.getPropertyName()))
                setSaveNeeded(ctrlBean.isEditingDoc());
        });
        // Scans all version rows for the id of ETblVersion.VERSION; dbVer stays null only when no
        // such row exists.
        String dbVer = null;
        Query query = em.createQuery("SELECT T FROM Tblversion T order by T.id");
        List<Tblversion> dbOptList = query.getResultList();
        for(Tblversion data : dbOptList){
            if(data.getId()==ETblVersion.VERSION.toNo())
                dbVer = data.getValuedata();
        }
        // A missing version row is created from the ini property "database.version" and committed
        // at once, apart from the seeding below. On a RollbackException the trace is printed and a
        // new transaction is begun anyway.
        if(dbVer==null){
            Tblversion ver = new Tblversion(ETblVersion.VERSION.toNo(),IniData.getInstance().getProperties("database.version"));
            em.persist(ver);
            try{
                em.getTransaction().commit();
                em.getTransaction().begin();
            }catch(RollbackException rex){
                rex.printStackTrace();
                em.getTransaction().begin();
            }
        }
        myCompanyQuery = em.createQuery("SELECT T FROM Tbladdress T WHERE T.mine>0 order by T.mine, T.namedict");
        List companyResults = myCompanyQuery.getResultList();
        // With no company rows (mine>0), the list gets only a blank placeholder whose nameabb is a
        // single space. The company dialog is opened on it with myAddressChangeFlg true while
        // setVisible runs, then AddressBeanForm reloads its company list.
        if(companyResults.isEmpty()){
            Tbladdress emptyAddress = new Tbladdress(null);
            emptyAddress.setNameabb(" ");
            myCompanyList.add(emptyAddress);
            MyCompanyDialog dlg = new MyCompanyDialog(
                    RalsabexApp.getApplication().getMainFrame(),
                    true,
                    em,
                    RalsabexApp.getApplication().getMyCompanyList()
                    );
            myAddressChangeFlg = true;
            dlg.setVisible(true);
            myAddressChangeFlg = false;
            AddressBeanForm.initCompanyList();
        }else{
            // With existing companies the blank placeholder is appended after them, so it sorts
            // last.
            Tbladdress emptyAddress = new Tbladdress(null);
            emptyAddress.setNameabb(" ");
            myCompanyList.addAll(companyResults);
            myCompanyList.add(emptyAddress);
        }

        // Each of the document types NOUHIN and SEIKYU is checked separately. When a type has no
        // style, three are persisted for it: a default with prino 0, an English one with prino 1,
        // lang 1 and koyomi 4, and a sample with background and stamp files and prino 1.
        boolean emptyFlg = true;
        docStyleQuery = em.createQuery("SELECT T FROM Tblstyle T order by T.fordoctype,T.prino,T.stylename");
        List<Tblstyle> styleList = docStyleQuery.getResultList();
        for(Tblstyle s : styleList){
            if(s.getFordoctype()==DocModel.EDocType.NOUHIN.toInt())
                emptyFlg = false;
        }
        if(emptyFlg){
            Tblstyle style = new Tblstyle();
            style.setFordoctype(DocModel.EDocType.NOUHIN.toInt());
            style.setStylename(resourceMap.getString("styleName.default"));
            style.setFilename("nouhin.jasper");
            style.setPrino(0);
            em.persist(style);
            // New styles are appended to the query result, so docStyleList later holds the stored
            // styles in query order, then the seeded ones.
            styleList.add(style);
            
            style = new Tblstyle();
            style.setFordoctype(DocModel.EDocType.NOUHIN.toInt());
            style.setStylename(resourceMap.getString("styleName.english"));
            style.setFilename("nouhinE00bk.jasper");
            style.setPrino(1);
            style.setLang(1);
            style.setKoyomi(4);
            em.persist(style);
            styleList.add(style);

            style = new Tblstyle();
            style.setFordoctype(DocModel.EDocType.NOUHIN.toInt());
            style.setStylename(resourceMap.getString("styleName.sample"));
            style.setFilename("nouhin.jasper");
            style.setBgfile("bg.png");
            style.setStampfile("stamp.png");
            style.setPrino(1);
            em.persist(style);
            styleList.add(style);

        }
        emptyFlg = true;
        for(Tblstyle s : styleList){
            if(s.getFordoctype()==DocModel.EDocType.SEIKYU.toInt())
                emptyFlg = false;
        }
        if(emptyFlg){
            Tblstyle style = new Tblstyle();
            style.setFordoctype(DocModel.EDocType.SEIKYU.toInt());
            style.setStylename(resourceMap.getString("styleName.default"));
            style.setFilename("nouhin.jasper");
            style.setPrino(0);
            em.persist(style);
            styleList.add(style);
            
            style = new Tblstyle();
            style.setFordoctype(DocModel.EDocType.SEIKYU.toInt());
            style.setStylename(resourceMap.getString("styleName.english"));
            style.setFilename("nouhinE00bk.jasper");
            style.setPrino(1);
            style.setLang(1);
            style.setKoyomi(4);
            em.persist(style);
            styleList.add(style);
            
            style = new Tblstyle();
            style.setFordoctype(DocModel.EDocType.SEIKYU.toInt());
            style.setStylename(resourceMap.getString("styleName.sample"));
            style.setFilename("nouhin.jasper");
            style.setBgfile("bg.png");
            style.setStampfile("stamp.png");
            style.setPrino(1);
            em.persist(style);
            styleList.add(style);
        }
        docStyleList.addAll(styleList);
        // Commits the seeded styles. On any failure the transaction is rolled back if still
        // active, and in both cases a new one is begun.
        try{
            em.getTransaction().commit();
            em.getTransaction().begin();
        }catch(Exception e){
            if(em.getTransaction().isActive())
                em.getTransaction().rollback();
            em.getTransaction().begin();
        }
    }
    /**
     * IniData is loaded before the view is built. The main frame is then fixed at 917 by 700
     * pixels and cannot be resized.
     */
    @Override protected void startup() {
        IniData.loadResource("ralsabex.resources.IniData");

        ralsabexView = new RalsabexView(this);
        show(ralsabexView);
        getMainFrame().setSize(917, 700);
        getMainFrame().setResizable(false);
    }
    /**
     * Reads the version through a separate RalsabexDAO on the "ralsabex" database under the
     * program path. It returns "" when the map is null or empty or any listed exception is logged,
     * and null when the map lacks the VERSION key.
     */
    private String getDbVersion(){
        String ret = "";
        RalsabexDAO dao;
        try {
            dao = new RalsabexDAO(IniData.getInstance().getPrgPath()+"ralsabex", "sa", "", true);
            Map<Integer, String> map = dao.selectVersion();
            if(map != null && !map.isEmpty())
                ret = map.get(ETblVersion.VERSION.toNo());
        } catch (NamingException ex) {
            Logger.getLogger(RalsabexApp.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(RalsabexApp.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(RalsabexApp.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(RalsabexApp.class.getName()).log(Level.SEVERE, null, ex);
        } catch (DataAccessException ex) {
            Logger.getLogger(RalsabexApp.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }
    /**
     * No additional window configuration is done.
     */
    @Override protected void configureWindow(java.awt.Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of RalsabexApp
     */
    public static RalsabexApp getApplication() {
        return Application.getInstance(RalsabexApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(RalsabexApp.class, args);
    }
    public RalsabexView getRalsabexView(){
        return ralsabexView;
    }

    @Action
    public void myCompanyAddress() {
        // Pending document edits are written before the dialog opens. myAddressChangeFlg is true
        // only while setVisible runs, and other code can read it through isMyAddressChangeFlg.
        docCtrlBean.saveToDB();
        MyCompanyDialog dlg = new MyCompanyDialog(
                getMainFrame(),
                true,
                entityManager,
                getMyCompanyList()
                );
        myAddressChangeFlg = true;
        dlg.setVisible(true);
        myAddressChangeFlg = false;
        AddressBeanForm.initCompanyList();
    }
    @Action
    public void viewDocStyle() {
        // After the dialog, docStyleList is refilled in place from docStyleQuery, so bound views
        // see the new styles. The document form's style list is reinitialised only when a document
        // exists.
        docCtrlBean.saveToDB();
        docStyleChangeFlg = true;
        DocStyleDialog dlg = new DocStyleDialog(
                getMainFrame(),
                true
                );
        dlg.setVisible(true);
        docStyleChangeFlg = false;
        docStyleList.clear();
        docStyleList.addAll(docStyleQuery.getResultList());
        if(docCtrlBean.isExistDoc())
            DocBeanForm.initStyleList();
    }

    public boolean isMyAddressChangeFlg() {
        return myAddressChangeFlg;
    }

    public void setMyAddressChangeFlg(boolean myAddressChangeFlg) {
        this.myAddressChangeFlg = myAddressChangeFlg;
    }
    public List<Tbladdress> getMyCompanyList(){
        return myCompanyList;
    }
    public EntityManager getEntityManager(){
        return entityManager;
    }
    public List<Tblstyle> getDocStyleList(){
        return docStyleList;
    }
    /**
     * Returns the first style of the type with prino 0, otherwise the last style of that type, or
     * null when there is none. Example: prino values 1, 0, 1 give the second style; 1, 1 give the
     * last.
     */
    public Tblstyle getDefaultStyle(DocModel.EDocType eDocType){
        int docType = eDocType.toInt();
        Tblstyle ret = null;
        for(Tblstyle style : docStyleList){
            if(style.getFordoctype()==docType){
                ret = style;
                if(ret.getPrino()==0)
                    break;
            }
        }
        return ret;
    }

    public boolean isDocStyleChangeFlg() {
        return docStyleChangeFlg;
    }

    public void setDocStyleChangeFlg(boolean docStyleChangeFlg) {
        this.docStyleChangeFlg = docStyleChangeFlg;
    }

    /**
     * Not stored: it always reflects DocCtrlBean's current editing state.
     */
    public boolean isSaveNeeded() {
        return docCtrlBean.isEditingDoc();
    }

    /**
     * The argument is ignored. The old value passed is the opposite of the current editing state,
     * so old and new always differ, the event always fires, and the save action re-reads its
     * enabled state.
     */
    private void setSaveNeeded(boolean saveNeeded) {
        firePropertyChange("saveNeeded", !docCtrlBean.isEditingDoc(),
            docCtrlBean.isEditingDoc());
    }
    /**
     * Saves on the caller's thread, unlike save, and then refreshes saveNeeded.
     */
    public void saveSyn(){
        docCtrlBean.saveToDB();
        setSaveNeeded(false);
    }
    /**
     * Enabled only while saveNeeded is true. The returned Task is run by the framework, with
     * saveToDB in doInBackground.
     */
    @Action(enabledProperty = "saveNeeded")
    public Task save() {
        return new SaveTask(RalsabexApp.getApplication(),docCtrlBean);
    }
     /**
      * Keeps its own reference to the control bean passed in when the task is created.
      */
     private class SaveTask extends org.jdesktop.application.Task<Object, Void> {
        private DocCtrlBean docCtrlBean;
        SaveTask(org.jdesktop.application.Application app, DocCtrlBean docCtrlBean) {
            super(app);
            this.docCtrlBean = docCtrlBean;
        }
         @Override
        protected Object doInBackground() {
            docCtrlBean.saveToDB();
            return null;
        }
        /**
         * Runs after doInBackground completes and fires saveNeeded again, which disables the save
         * action once editing has ended.
         */
        @Override protected void finished() {
            setSaveNeeded(false);
        }
    }
    @Override
    public void exit(EventObject e){
        // The quit action and closing the window both end here. The document is saved only when
        // it is being edited.
        if(isSaveNeeded())
            docCtrlBean.saveToDB();
        super.exit(e);
    }
    private boolean myAddressChangeFlg = false;
    private DocCtrlBean docCtrlBean;
    private EntityManager entityManager;
    /**
     * Observable lists let bound UI components receive additions and clears. Both list instances
     * are only changed in place and never replaced.
     */
    private List<Tbladdress> myCompanyList = ObservableCollections.observableList(new ArrayList<Tbladdress>());
    private Query myCompanyQuery;
    private List<Tblstyle> docStyleList = ObservableCollections.observableList(new ArrayList<Tblstyle>());
    private Query docStyleQuery;
    private boolean docStyleChangeFlg = false;
}
