/*
 * The main window. The constructor opens an entity manager with a begun transaction, hands it with
 * a new DocCtrlBean to the app, loads the recent documents and then builds the components and
 * their bindings. A change of the bean's current document runs showCurrentDoc. It refreshes the
 * forms and the recent-document selection, and fires the rows, atrb and existDoc changes that the
 * bindings and the existDoc-guarded actions read through getRows, getAtrb and isExistDoc. A
 * binding listener tells user edits from refreshes: a sync that follows a target change of the
 * same binding goes to userEdited, which sets the editing flag and recalculates prices, taxes or
 * amounts chosen by the binding's name. The editing flag also rises when either form reports
 * saveNeeded, and its drop clears both forms.
 */
package ralsabex;

import seldanex.lib.desktop.DateTableCellRenderer;
import seldanex.lib.desktop.StringValidator;

import java.awt.Component;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JOptionPane;

import ralsabex.beans.AddressBeanForm;
import ralsabex.beans.DocCtrlBean;
import ralsabex.model.DocModel;
import ralsabex.model.NouhinDoc;
import ralsabex.model.SeikyuDoc;
import ralsabex.renderer.GoodsTaxCellEditor;
import ralsabex.renderer.GoodsTaxCellRenderer;
import ralsabex.table.Tblnouhinatrb;
import ralsabex.table.Tblnouhinrow;
import ralsabex.table.Tblseikyuatrb;
import ralsabex.table.Tblseikyurow;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.beansbinding.AbstractBindingListener;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.beansbinding.PropertyStateEvent;

/**
 * The application's main frame: recent documents, the current document's header, addresses,
 * rows and amounts, and the menu.
 */
public class RalsabexView extends FrameView {

    public RalsabexView(SingleFrameApplication app) {
        super(app);
        // The app's main frame is this view's frame, so a dialog opened before show() has it as
        // parent and the app sizes and closes this window.
        setFrame(app.getMainFrame());

        // The manager is created here and reaches the rest of the program through the bean and the
        // app.
        EntityManager entityManager = Persistence.createEntityManagerFactory("ralsabexPU").createEntityManager();
        // The transaction is begun before anything is loaded or persisted and is left open.
        entityManager.getTransaction().begin();
        docCtrlBean = new DocCtrlBean();
        docCtrlBean.setEntityManager(entityManager);
        // Seeding comes before initComponents: the app's actions read the bean it keeps.
        RalsabexApp.getApplication().setFromView(entityManager, docCtrlBean);
        // Loaded after setFromView and before initComponents, so the recent-document table finds
        // its list when its binding first binds.
        docCtrlBean.loadRecentDoc();

        initComponents();

        // The listeners are added after initComponents because showCurrentDoc and the form
        // handlers use components that exist only from then.
        docCtrlBean.addPropertyChangeListener(evt -> {
            // A new current document refreshes every view of it; the other property handled is
            // editingDoc, and only its drop to false.
            if (DocCtrlBean.PROP_CURRENT_DOC.equals(evt.getPropertyName())) {
                showCurrentDoc();
            } else if (DocCtrlBean.PROP_EDITING_DOC.equals(evt.getPropertyName())
                    && !docCtrlBean.isEditingDoc()) {
                // After a save the forms report the next edit again.
                docBeanForm.setSaveNeeded(false);
                addressBeanForm.setSaveNeeded(false);
            }
        });
        // Only a rise of saveNeeded counts; its drop to false comes from the listener above and is
        // not passed back.
        docBeanForm.addPropertyChangeListener(evt -> {
            if ("saveNeeded".equals(evt.getPropertyName()) && docBeanForm.isSaveNeeded())
                docCtrlBean.setEditingDoc(true);
        });
        addressBeanForm.addPropertyChangeListener(evt -> {
            if ("saveNeeded".equals(evt.getPropertyName()) && addressBeanForm.isSaveNeeded())
                docCtrlBean.setEditingDoc(true);
            // The bank text follows the own company picked in the form.
            if (AddressBeanForm.PROP_ETC.equals(evt.getPropertyName())) {
                // getAtrb gives null when no delivery note or invoice is current, and neither
                // instanceof test passes then.
                Object atrb = getAtrb();
                if (atrb instanceof Tblnouhinatrb)
                    ((Tblnouhinatrb) atrb).setBank(addressBeanForm.getEtc());
                if (atrb instanceof Tblseikyuatrb)
                    ((Tblseikyuatrb) atrb).setBank(addressBeanForm.getEtc());
            }
        });
        // Only the final selection event counts, so a drag does not switch documents at each step;
        // the table has no sorter, so the view row indexes the bean's recent list directly.
        recentDocTable.getSelectionModel().addListSelectionListener(evt -> {
            int row = recentDocTable.getSelectedRow();
            if (!evt.getValueIsAdjusting() && row >= 0)
                docCtrlBean.setCurrentDoc(docCtrlBean.getRecentDoc().get(row));
        });
        // Target changes are the user's; the edit is handled once the value has reached the
        // document.
        bindingGroup.addBindingListener(new AbstractBindingListener() {
            @Override
            public void targetChanged(Binding binding, PropertyStateEvent event) {
                // Remembers the binding whose component the user changed; the sync of that binding
                // that follows carries the value into the document.
                editedBinding = binding;
            }

            @Override
            public void synced(Binding binding) {
                // A value the binding pushes from the document into a component is not counted:
                // only a sync of the same binding that followed targetChanged reaches userEdited,
                // so a value a calculation writes back does not start another calculation.
                if (binding == editedBinding) {
                    editedBinding = null;
                    userEdited(binding);
                }
            }

            @Override
            public void syncFailed(Binding binding, Binding.SyncFailure failure) {
                // The mark is cleared on failure too, so a later sync of this binding is not taken
                // for this edit.
                editedBinding = null;
                // Only validation failures of bindings checked by a StringValidator (memo, note
                // and bank) are handed back to the validator; other failures are only dropped.
                if (failure.getType() == Binding.SyncFailureType.VALIDATION_FAILED
                        && binding.getValidator() instanceof StringValidator) {
                    ((StringValidator) binding.getValidator()).setLimitedText(binding, failure);
                }
            }
        });
    }

    /**
     * Marks the document as edited and calculates again what depends on the edited value: a
     * row's price and tax, or the document's amounts.
     */
    private void userEdited(Binding binding) {
        // Every accepted edit sets the flag, including edits to text that needs no recalculation.
        docCtrlBean.setEditingDoc(true);
        // Binding names are set in initComponents: row columns carry their property name and the
        // amount fields carry "calcAll." or "calcEx." prefixes. Unnamed bindings such as memo,
        // note and bank become "" and match no branch below.
        String name = binding.getName() == null ? "" : binding.getName();
        // For a row column the code takes the source object as the edited row entity.
        Object source = binding.getSourceObject();
        DocModel doc = docCtrlBean.getCurrentDoc();
        if (doc instanceof NouhinDoc) {
            NouhinDoc nouhin = (NouhinDoc) doc;
            // quant or unitprice change only that row's price. goodstaxtype recomputes the row and
            // then the document's amounts. taxtype, roundmode and taxrate (calcAll.*) recalculate
            // all, and a hand-typed subtotal, tax or total (calcEx.*) runs calcEx. goodsname,
            // unitname and goodsmemo only set the flag.
            if (name.equals("quant") || name.equals("unitprice")) {
                nouhin.calcPrice((Tblnouhinrow) source);
            } else if (name.equals("goodstaxtype")) {
                // The row is recalculated before calc, so the document's amounts are computed
                // after the row's new values are in place.
                nouhin.calcRow((Tblnouhinrow) source);
                nouhin.calc();
            } else if (name.startsWith("calcAll")) {
                nouhin.calcAll();
            } else if (name.startsWith("calcEx")) {
                nouhin.calcEx();
            }
        } else if (doc instanceof SeikyuDoc) {
            // The invoice branch makes the same choices with the invoice row type.
            SeikyuDoc seikyu = (SeikyuDoc) doc;
            if (name.equals("quant") || name.equals("unitprice")) {
                seikyu.calcPrice((Tblseikyurow) source);
            } else if (name.equals("goodstaxtype")) {
                seikyu.calcRow((Tblseikyurow) source);
                seikyu.calc();
            } else if (name.startsWith("calcAll")) {
                seikyu.calcAll();
            } else if (name.startsWith("calcEx")) {
                seikyu.calcEx();
            }
        }
    }

    /**
     * Shows the current document in the forms, the row table and the amounts; all are empty
     * while the current document is the EmptyModel.
     */
    private void showCurrentDoc() {
        DocModel doc = docCtrlBean.getCurrentDoc();
        boolean exist = docCtrlBean.isExistDoc();
        // The header form gets null when no document exists.
        docBeanForm.setDocIndex(exist ? doc.getDocIndex() : null);
        // The address form follows the document's address; any other document clears it.
        if (doc instanceof NouhinDoc)
            addressBeanForm.setAddress(((NouhinDoc) doc).getAddress());
        else if (doc instanceof SeikyuDoc)
            addressBeanForm.setAddress(((SeikyuDoc) doc).getAddress());
        else
            addressBeanForm.setAddress(null);
        // The list shows which document is current, so a click on another one switches to it.
        int row = docCtrlBean.getRecentDoc().indexOf(doc);
        // indexOf is -1 for a document not in the recent list, and then nothing stays selected.
        if (row >= 0)
            recentDocTable.setRowSelectionInterval(row, row);
        else
            recentDocTable.clearSelection();
        // old is null, so the event always fires and the ${rows} binding reads the list again,
        // even when it is the same list object as before.
        firePropertyChange("rows", null, getRows());
        // With old null the event fires even when both values are null, which re-evaluates ${atrb
        // != null} and the atrb fields.
        firePropertyChange("atrb", null, getAtrb());
        // Passing !exist as the old value makes the pair differ, so the event fires each time:
        // exist true sends false to true, and the actions with enabledProperty existDoc take the
        // new state.
        firePropertyChange("existDoc", !exist, exist);
    }

    /** The rows of the current delivery note or invoice; none for another document. */
    public List<?> getRows() {
        DocModel doc = docCtrlBean.getCurrentDoc();
        if (doc instanceof NouhinDoc)
            return docCtrlBean.getNouhinRow();
        if (doc instanceof SeikyuDoc)
            return docCtrlBean.getSeikyuRow();
        // An empty list leaves the row table blank while no delivery note or invoice is current.
        return Collections.emptyList();
    }

    /** The attributes (Tblnouhinatrb or Tblseikyuatrb) of the current document, null for none. */
    public Object getAtrb() {
        DocModel doc = docCtrlBean.getCurrentDoc();
        if (doc instanceof NouhinDoc)
            return ((NouhinDoc) doc).getNouhinAtrb();
        if (doc instanceof SeikyuDoc)
            return ((SeikyuDoc) doc).getSeikyuAtrb();
        // null turns ${atrb != null} false and disables the amount and text fields.
        return null;
    }

    public boolean isExistDoc() {
        // Read by the @Action enabledProperty of the document actions; its changes are announced
        // by showCurrentDoc.
        return docCtrlBean.isExistDoc();
    }

    @Action
    public void newNouhinDoc() {
        docCtrlBean.makeNewDoc(DocModel.EDocType.NOUHIN);
    }

    @Action
    public void newSeikyuDoc() {
        docCtrlBean.makeNewDoc(DocModel.EDocType.SEIKYU);
    }

    @Action(enabledProperty = "existDoc")
    public void copyDoc() {
        // The copy is made from the current document, passed as the model instead of a type.
        docCtrlBean.makeNewDoc(docCtrlBean.getCurrentDoc());
    }

    @Action(enabledProperty = "existDoc")
    public void copyN2S() {
        // Only a delivery note is copied to an invoice; for any other current document the action
        // does nothing.
        if (docCtrlBean.getCurrentDoc() instanceof NouhinDoc)
            docCtrlBean.copyN2S();
    }

    @Action(enabledProperty = "existDoc")
    public void delDoc() {
        docCtrlBean.delDoc();
    }

    @Action(enabledProperty = "existDoc")
    public void addRow() {
        // The new row goes to the list matching the current document type; another type gets no
        // row.
        DocModel doc = docCtrlBean.getCurrentDoc();
        if (doc instanceof NouhinDoc)
            docCtrlBean.makeNewNouhinRow();
        else if (doc instanceof SeikyuDoc)
            docCtrlBean.makeNewSeikyuRow();
    }

    @Action(enabledProperty = "existDoc")
    public void print() {
        try {
            printPdf(docCtrlBean.getCurrentDoc());
        } catch (JRException | IOException | RuntimeException ex) {
            JOptionPane.showMessageDialog(getFrame(), ex.toString(),
                    getResourceMap().getString("print.Action.text"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Fills the document's report with its parameters and rows and writes its PDF file.
     */
    static void printPdf(DocModel doc) throws JRException, IOException {
        // The report, its parameter map and the bean collection for the detail rows all come from
        // the document; JRBeanCollectionDataSource reads each bean's properties as the report's
        // fields.
        JasperPrint jasperPrint = JasperFillManager.fillReport(doc.getJasperReport(),
                doc.getReportMap(), new JRBeanCollectionDataSource(doc.getDataSource()));
        // The filled report is written as PDF to the path the document names.
        JasperExportManager.exportReportToPdfFile(jasperPrint, doc.getPdfFileName());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        mainPanel = new javax.swing.JPanel();
        docBeanForm = new ralsabex.beans.DocBeanForm();
        addressBeanForm = new ralsabex.beans.AddressBeanForm(RalsabexApp.getApplication().getMyCompanyList());
        recentDocScrollPane = new javax.swing.JScrollPane();
        recentDocTable = new javax.swing.JTable();
        rowScrollPane = new javax.swing.JScrollPane();
        rowTable = new javax.swing.JTable();
        atrbPanel = new javax.swing.JPanel();
        taxTypeLabel = new javax.swing.JLabel();
        taxTypeComboBox = new javax.swing.JComboBox();
        roundModeLabel = new javax.swing.JLabel();
        roundModeComboBox = new javax.swing.JComboBox();
        taxRateLabel = new javax.swing.JLabel();
        taxRateTextField = new javax.swing.JTextField();
        percentLabel = new javax.swing.JLabel();
        subtotalLabel = new javax.swing.JLabel();
        subtotalTextField = new javax.swing.JTextField();
        taxLabel = new javax.swing.JLabel();
        taxTextField = new javax.swing.JTextField();
        totalLabel = new javax.swing.JLabel();
        totalTextField = new javax.swing.JTextField();
        memoLabel = new javax.swing.JLabel();
        memoTextField = new javax.swing.JTextField();
        noteLabel = new javax.swing.JLabel();
        noteTextField = new javax.swing.JTextField();
        bankLabel = new javax.swing.JLabel();
        bankTextField = new javax.swing.JTextField();
        menuBar = new javax.swing.JMenuBar();
        javax.swing.JMenu fileMenu = new javax.swing.JMenu();
        newNouhinMenuItem = new javax.swing.JMenuItem();
        newSeikyuMenuItem = new javax.swing.JMenuItem();
        saveMenuItem = new javax.swing.JMenuItem();
        printMenuItem = new javax.swing.JMenuItem();
        myCompanyMenuItem = new javax.swing.JMenuItem();
        docStyleMenuItem = new javax.swing.JMenuItem();
        javax.swing.JMenuItem exitMenuItem = new javax.swing.JMenuItem();
        javax.swing.JMenu docMenu = new javax.swing.JMenu();
        copyMenuItem = new javax.swing.JMenuItem();
        copyN2SMenuItem = new javax.swing.JMenuItem();
        delMenuItem = new javax.swing.JMenuItem();
        addRowMenuItem = new javax.swing.JMenuItem();
        // Two validators: 255 characters for memo and bank, 1000 for note.
        string255Validator = new StringValidator();
        string1000Validator = new StringValidator();

        string255Validator.setMax(255);

        string1000Validator.setMax(1000);

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(ralsabex.RalsabexApp.class).getContext().getResourceMap(RalsabexView.class);
        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setPreferredSize(new java.awt.Dimension(910, 595));
        // Absolute layout: each component's bounds are set right after it is added.
        mainPanel.setLayout(null);

        docBeanForm.setName("docBeanForm"); // NOI18N
        mainPanel.add(docBeanForm);
        docBeanForm.setBounds(5, 5, 750, 49);

        addressBeanForm.setName("addressBeanForm"); // NOI18N
        mainPanel.add(addressBeanForm);
        addressBeanForm.setBounds(5, 58, 580, 245);

        recentDocScrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("recentDocScrollPane.border.title"))); // NOI18N
        recentDocScrollPane.setName("recentDocScrollPane"); // NOI18N

        recentDocTable.setName("recentDocTable"); // NOI18N
        recentDocTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${recentDoc}");
        // READ only: the recent list is shown but never written back, and both its columns are set
        // non-editable.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, docCtrlBean, eLProperty, recentDocTable);
        // An ObjectProperty with no path gives the whole DocModel of the row, which
        // listStringConverter turns into its list text.
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ObjectProperty.create());
        columnBinding.setColumnName(resourceMap.getString("recentDocTable.columnModel.title0")); // NOI18N
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding.setConverter(listStringConverter);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${docIndex.editdate}"));
        columnBinding.setColumnName(resourceMap.getString("recentDocTable.columnModel.title1")); // NOI18N
        columnBinding.setColumnClass(Long.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        recentDocScrollPane.setViewportView(recentDocTable);
        recentDocTable.getColumnModel().getColumn(0).setPreferredWidth(180);
        // Column 1's editdate, bound as a Long, is drawn by DateTableCellRenderer with this
        // pattern and locale.
        recentDocTable.getColumnModel().getColumn(1).setCellRenderer(new DateTableCellRenderer("yyyy/MM/dd HH:mm", Locale.JAPAN));

        mainPanel.add(recentDocScrollPane);
        recentDocScrollPane.setBounds(590, 58, 315, 245);

        rowScrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("rowScrollPane.border.title"))); // NOI18N
        rowScrollPane.setName("rowScrollPane"); // NOI18N

        rowTable.setName("rowTable"); // NOI18N
        rowTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${rows}");
        // The row binding reads ${rows} from this view, so each "rows" change fired by
        // showCurrentDoc swaps the table to the current document's rows. Each column binding is
        // named after its property for userEdited; price and goodstax are computed and not
        // editable.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, rowTable);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${goodsname}"), "goodsname");
        columnBinding.setColumnName(resourceMap.getString("rowTable.columnModel.title0")); // NOI18N
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${quant}"), "quant");
        columnBinding.setColumnName(resourceMap.getString("rowTable.columnModel.title1")); // NOI18N
        columnBinding.setColumnClass(Long.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${unitname}"), "unitname");
        columnBinding.setColumnName(resourceMap.getString("rowTable.columnModel.title2")); // NOI18N
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${unitprice}"), "unitprice");
        columnBinding.setColumnName(resourceMap.getString("rowTable.columnModel.title3")); // NOI18N
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${price}"), "price");
        columnBinding.setColumnName(resourceMap.getString("rowTable.columnModel.title4")); // NOI18N
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${goodstaxtype}"), "goodstaxtype");
        columnBinding.setColumnName(resourceMap.getString("rowTable.columnModel.title5")); // NOI18N
        columnBinding.setColumnClass(Integer.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${goodstax}"), "goodstax");
        columnBinding.setColumnName(resourceMap.getString("rowTable.columnModel.title6")); // NOI18N
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${goodsmemo}"), "goodsmemo");
        columnBinding.setColumnName(resourceMap.getString("rowTable.columnModel.title7")); // NOI18N
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        rowScrollPane.setViewportView(rowTable);
        rowTable.getColumnModel().getColumn(0).setPreferredWidth(150);
        // Column indexes follow the column bindings above: 0 goodsname, 5 goodstaxtype, 7
        // goodsmemo.
        rowTable.getColumnModel().getColumn(5).setCellRenderer(new GoodsTaxCellRenderer());
        rowTable.getColumnModel().getColumn(5).setCellEditor(new GoodsTaxCellEditor());
        rowTable.getColumnModel().getColumn(7).setPreferredWidth(120);

        mainPanel.add(rowScrollPane);
        rowScrollPane.setBounds(5, 308, 600, 280);

        atrbPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("atrbPanel.border.title"))); // NOI18N
        atrbPanel.setName("atrbPanel"); // NOI18N
        atrbPanel.setLayout(null);

        taxTypeLabel.setText(resourceMap.getString("taxTypeLabel.text")); // NOI18N
        taxTypeLabel.setName("taxTypeLabel"); // NOI18N
        atrbPanel.add(taxTypeLabel);
        taxTypeLabel.setBounds(10, 23, 70, 13);

        // The combo box holds the codes 1 to 5; CodeListCellRenderer shows each by its "taxType."
        // resource text.
        taxTypeComboBox.setModel(new javax.swing.DefaultComboBoxModel(new Integer[] { 1, 2, 3, 4, 5 }));
        taxTypeComboBox.setName("taxTypeComboBox"); // NOI18N
        taxTypeComboBox.setRenderer(new CodeListCellRenderer("taxType."));

        // The name "calcAll.taxtype" makes userEdited recalculate everything after a change.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${atrb.taxtype}"), taxTypeComboBox, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "calcAll.taxtype");
        bindingGroup.addBinding(binding);
        // Like every field of this panel, it is enabled only while atrb is not null.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, org.jdesktop.beansbinding.ELProperty.create("${atrb != null}"), taxTypeComboBox, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        atrbPanel.add(taxTypeComboBox);
        taxTypeComboBox.setBounds(85, 20, 195, 19);

        roundModeLabel.setText(resourceMap.getString("roundModeLabel.text")); // NOI18N
        roundModeLabel.setName("roundModeLabel"); // NOI18N
        atrbPanel.add(roundModeLabel);
        roundModeLabel.setBounds(10, 48, 70, 13);

        // Codes 1 to 3, shown by their "roundMode." resource texts; the binding name leads to
        // calcAll.
        roundModeComboBox.setModel(new javax.swing.DefaultComboBoxModel(new Integer[] { 1, 2, 3 }));
        roundModeComboBox.setName("roundModeComboBox"); // NOI18N
        roundModeComboBox.setRenderer(new CodeListCellRenderer("roundMode."));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${atrb.roundmode}"), roundModeComboBox, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "calcAll.roundmode");
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, org.jdesktop.beansbinding.ELProperty.create("${atrb != null}"), roundModeComboBox, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        atrbPanel.add(roundModeComboBox);
        roundModeComboBox.setBounds(85, 45, 195, 19);

        taxRateLabel.setText(resourceMap.getString("taxRateLabel.text")); // NOI18N
        taxRateLabel.setName("taxRateLabel"); // NOI18N
        atrbPanel.add(taxRateLabel);
        taxRateLabel.setBounds(10, 73, 70, 13);

        taxRateTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        taxRateTextField.setName("taxRateTextField"); // NOI18N

        // With text_ON_ACTION_OR_FOCUS_LOST the rate reaches atrb on Enter or when focus leaves,
        // not at each keystroke, so calcAll runs once per entry.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${atrb.taxrate}"), taxRateTextField, org.jdesktop.beansbinding.BeanProperty.create("text_ON_ACTION_OR_FOCUS_LOST"), "calcAll.taxrate");
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, org.jdesktop.beansbinding.ELProperty.create("${atrb != null}"), taxRateTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        atrbPanel.add(taxRateTextField);
        taxRateTextField.setBounds(85, 70, 50, 19);

        percentLabel.setText(resourceMap.getString("percentLabel.text")); // NOI18N
        percentLabel.setName("percentLabel"); // NOI18N
        atrbPanel.add(percentLabel);
        percentLabel.setBounds(140, 73, 20, 13);

        subtotalLabel.setText(resourceMap.getString("subtotalLabel.text")); // NOI18N
        subtotalLabel.setName("subtotalLabel"); // NOI18N
        atrbPanel.add(subtotalLabel);
        subtotalLabel.setBounds(10, 98, 70, 13);

        subtotalTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        subtotalTextField.setName("subtotalTextField"); // NOI18N

        // A hand-typed subtotal goes through calcEx instead of a full recalculation; tax and total
        // below do the same.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${atrb.subtotal}"), subtotalTextField, org.jdesktop.beansbinding.BeanProperty.create("text_ON_ACTION_OR_FOCUS_LOST"), "calcEx.subtotal");
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, org.jdesktop.beansbinding.ELProperty.create("${atrb != null}"), subtotalTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        atrbPanel.add(subtotalTextField);
        subtotalTextField.setBounds(85, 95, 120, 19);

        taxLabel.setText(resourceMap.getString("taxLabel.text")); // NOI18N
        taxLabel.setName("taxLabel"); // NOI18N
        atrbPanel.add(taxLabel);
        taxLabel.setBounds(10, 123, 70, 13);

        taxTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        taxTextField.setName("taxTextField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${atrb.tax}"), taxTextField, org.jdesktop.beansbinding.BeanProperty.create("text_ON_ACTION_OR_FOCUS_LOST"), "calcEx.tax");
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, org.jdesktop.beansbinding.ELProperty.create("${atrb != null}"), taxTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        atrbPanel.add(taxTextField);
        taxTextField.setBounds(85, 120, 120, 19);

        totalLabel.setText(resourceMap.getString("totalLabel.text")); // NOI18N
        totalLabel.setName("totalLabel"); // NOI18N
        atrbPanel.add(totalLabel);
        totalLabel.setBounds(10, 148, 70, 13);

        totalTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        totalTextField.setName("totalTextField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${atrb.total}"), totalTextField, org.jdesktop.beansbinding.BeanProperty.create("text_ON_ACTION_OR_FOCUS_LOST"), "calcEx.total");
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, org.jdesktop.beansbinding.ELProperty.create("${atrb != null}"), totalTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        atrbPanel.add(totalTextField);
        totalTextField.setBounds(85, 145, 120, 19);

        memoLabel.setText(resourceMap.getString("memoLabel.text")); // NOI18N
        memoLabel.setName("memoLabel"); // NOI18N
        atrbPanel.add(memoLabel);
        memoLabel.setBounds(10, 183, 70, 13);

        memoTextField.setName("memoTextField"); // NOI18N

        // The plain text property syncs at each keystroke; the binding has no name, so an edit
        // only sets the editing flag, and the validator caps it at 255 characters.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${atrb.memo}"), memoTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setValidator(string255Validator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, org.jdesktop.beansbinding.ELProperty.create("${atrb != null}"), memoTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        atrbPanel.add(memoTextField);
        memoTextField.setBounds(85, 180, 195, 19);

        noteLabel.setText(resourceMap.getString("noteLabel.text")); // NOI18N
        noteLabel.setName("noteLabel"); // NOI18N
        atrbPanel.add(noteLabel);
        noteLabel.setBounds(10, 208, 70, 13);

        noteTextField.setName("noteTextField"); // NOI18N

        // As memo, but with the 1000-character validator.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${atrb.note}"), noteTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setValidator(string1000Validator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, org.jdesktop.beansbinding.ELProperty.create("${atrb != null}"), noteTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        atrbPanel.add(noteTextField);
        noteTextField.setBounds(85, 205, 195, 19);

        bankLabel.setText(resourceMap.getString("bankLabel.text")); // NOI18N
        bankLabel.setName("bankLabel"); // NOI18N
        atrbPanel.add(bankLabel);
        bankLabel.setBounds(10, 233, 70, 13);

        bankTextField.setName("bankTextField"); // NOI18N

        // The bank text is also written by the address form listener in the constructor when the
        // own company changes.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${atrb.bank}"), bankTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setValidator(string255Validator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, this, org.jdesktop.beansbinding.ELProperty.create("${atrb != null}"), bankTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        atrbPanel.add(bankTextField);
        bankTextField.setBounds(85, 230, 195, 19);

        mainPanel.add(atrbPanel);
        atrbPanel.setBounds(610, 308, 295, 280);

        menuBar.setName("menuBar"); // NOI18N

        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        // The map holds this view's @Action methods; keys not declared here, such as save,
        // myCompanyAddress, viewDocStyle and quit, are found through its parent maps, which reach
        // the application's actions.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(ralsabex.RalsabexApp.class).getContext().getActionMap(RalsabexView.class, this);
        newNouhinMenuItem.setAction(actionMap.get("newNouhinDoc")); // NOI18N
        newNouhinMenuItem.setName("newNouhinMenuItem"); // NOI18N
        fileMenu.add(newNouhinMenuItem);

        newSeikyuMenuItem.setAction(actionMap.get("newSeikyuDoc")); // NOI18N
        newSeikyuMenuItem.setName("newSeikyuMenuItem"); // NOI18N
        fileMenu.add(newSeikyuMenuItem);
        fileMenu.addSeparator();

        saveMenuItem.setAction(actionMap.get("save")); // NOI18N
        saveMenuItem.setName("saveMenuItem"); // NOI18N
        fileMenu.add(saveMenuItem);

        printMenuItem.setAction(actionMap.get("print")); // NOI18N
        printMenuItem.setName("printMenuItem"); // NOI18N
        fileMenu.add(printMenuItem);
        fileMenu.addSeparator();

        myCompanyMenuItem.setAction(actionMap.get("myCompanyAddress")); // NOI18N
        myCompanyMenuItem.setName("myCompanyMenuItem"); // NOI18N
        fileMenu.add(myCompanyMenuItem);

        docStyleMenuItem.setAction(actionMap.get("viewDocStyle")); // NOI18N
        docStyleMenuItem.setName("docStyleMenuItem"); // NOI18N
        fileMenu.add(docStyleMenuItem);
        fileMenu.addSeparator();

        exitMenuItem.setAction(actionMap.get("quit")); // NOI18N
        exitMenuItem.setName("exitMenuItem"); // NOI18N
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        docMenu.setText(resourceMap.getString("docMenu.text")); // NOI18N
        docMenu.setName("docMenu"); // NOI18N

        copyMenuItem.setAction(actionMap.get("copyDoc")); // NOI18N
        copyMenuItem.setName("copyMenuItem"); // NOI18N
        docMenu.add(copyMenuItem);

        copyN2SMenuItem.setAction(actionMap.get("copyN2S")); // NOI18N
        copyN2SMenuItem.setName("copyN2SMenuItem"); // NOI18N
        docMenu.add(copyN2SMenuItem);

        delMenuItem.setAction(actionMap.get("delDoc")); // NOI18N
        delMenuItem.setName("delMenuItem"); // NOI18N
        docMenu.add(delMenuItem);
        docMenu.addSeparator();

        addRowMenuItem.setAction(actionMap.get("addRow")); // NOI18N
        addRowMenuItem.setName("addRowMenuItem"); // NOI18N
        docMenu.add(addRowMenuItem);

        menuBar.add(docMenu);

        // Binds the combo box, text field and enabled bindings; the two table bindings were
        // already bound above.
        bindingGroup.bind();

        setComponent(mainPanel);
        setMenuBar(menuBar);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shows a code of a combo box by its text, the resource key prefix + code.
     */
    private class CodeListCellRenderer extends DefaultListCellRenderer {
        /**
         * Resource key prefix, ending in a dot, to which the code is appended.
         */
        private final String prefix;

        CodeListCellRenderer(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            // A null item, as in a combo box with nothing selected, keeps the default text;
            // otherwise prefix "roundMode." and code 2 read the key "roundMode.2".
            if (value != null)
                setText(getResourceMap().getString(prefix + value));
            return this;
        }
    }

    /** A recent document shown by its toListString(). */
    private final Converter<DocModel, String> listStringConverter = new Converter<DocModel, String>() {
        @Override
        public String convertForward(DocModel value) {
            return value.toListString();
        }

        @Override
        public DocModel convertReverse(String value) {
            // The column is set non-editable, so no text is turned back into a document.
            throw new UnsupportedOperationException();
        }
    };

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ralsabex.beans.AddressBeanForm addressBeanForm;
    private javax.swing.JMenuItem addRowMenuItem;
    private javax.swing.JPanel atrbPanel;
    private javax.swing.JLabel bankLabel;
    private javax.swing.JTextField bankTextField;
    private javax.swing.JMenuItem copyMenuItem;
    private javax.swing.JMenuItem copyN2SMenuItem;
    private javax.swing.JMenuItem delMenuItem;
    private ralsabex.beans.DocBeanForm docBeanForm;
    private javax.swing.JMenuItem docStyleMenuItem;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JLabel memoLabel;
    private javax.swing.JTextField memoTextField;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenuItem myCompanyMenuItem;
    private javax.swing.JMenuItem newNouhinMenuItem;
    private javax.swing.JMenuItem newSeikyuMenuItem;
    private javax.swing.JLabel noteLabel;
    private javax.swing.JTextField noteTextField;
    private javax.swing.JLabel percentLabel;
    private javax.swing.JMenuItem printMenuItem;
    private javax.swing.JScrollPane recentDocScrollPane;
    private javax.swing.JTable recentDocTable;
    private javax.swing.JComboBox roundModeComboBox;
    private javax.swing.JLabel roundModeLabel;
    private javax.swing.JScrollPane rowScrollPane;
    private javax.swing.JTable rowTable;
    private javax.swing.JMenuItem saveMenuItem;
    private StringValidator string1000Validator;
    private StringValidator string255Validator;
    private javax.swing.JLabel subtotalLabel;
    private javax.swing.JTextField subtotalTextField;
    private javax.swing.JComboBox taxTypeComboBox;
    private javax.swing.JLabel taxTypeLabel;
    private javax.swing.JLabel taxLabel;
    private javax.swing.JLabel taxRateLabel;
    private javax.swing.JTextField taxRateTextField;
    private javax.swing.JTextField taxTextField;
    private javax.swing.JLabel totalLabel;
    private javax.swing.JTextField totalTextField;
    /**
     * Holds every binding of the view, so the listener the constructor adds to it sees the edits
     * of all of them.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
    private final DocCtrlBean docCtrlBean;
    /** The binding whose target the user changed last, until its value is synced. */
    private Binding editedBinding;
}
