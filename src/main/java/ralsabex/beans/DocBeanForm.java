/*
 * Shows a Swing panel for editing one Tbldocindex record, held in docIndex, with four text fields
 * and a style combo box. Beans Binding keeps the text fields in step with the record's properties
 * in both directions, and enables every field only while a record is set. Any change on the
 * component side of a binding, or a style picked by the user, raises the bound "saveNeeded"
 * property for listeners. setDocIndex fires the change events the bindings depend on and then
 * refills the style list for the record's document type. Each constructed form joins a static
 * list, so initStyleList can refill the combo box of every form at once.
 */
package ralsabex.beans;

import seldanex.lib.desktop.StringValidator;

import java.awt.event.ItemEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import ralsabex.RalsabexApp;
import ralsabex.model.DocModel;
import ralsabex.table.Tbldocindex;
import ralsabex.table.Tblstyle;

import org.jdesktop.beansbinding.AbstractBindingListener;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.PropertyStateEvent;

public class DocBeanForm extends javax.swing.JPanel {

    static {
        // The list is created here, ahead of its declaration at the end of the class; a static
        // initializer may assign a static field declared later.
        instanceList = new ArrayList<DocBeanForm>();
    }
    /**
     * Property name read by the "${docIndex...}" EL bindings; setDocIndex fires it so those
     * bindings re-read the record.
     */
    public static final String PROP_DOC_INDEX = "docIndex";
    /**
     * Property name behind the "${existDocIndex}" bindings that drive each field's enabled state.
     */
    public static final String PROP_EXIST_DOC = "existDocIndex";

    /** Creates new form DocBeanForm */
    public DocBeanForm() {
        // Registered before initComponents, and the shown code never removes a form from the list.
        instanceList.add(this);
        initComponents();
        // The listener is on the whole group, so it reacts to every binding added in
        // initComponents.
        bindingGroup.addBindingListener(new AbstractBindingListener() {
            @Override
            public void syncFailed(Binding binding, Binding.SyncFailure failure) {
                super.syncFailed(binding, failure);
                // Only length-validation failures from a StringValidator are handed back to that
                // validator, together with the binding and the failure; other sync failures only
                // reach the base handler.
                if (failure.getType() == Binding.SyncFailureType.VALIDATION_FAILED
                        && binding.getValidator() instanceof StringValidator) {
                    StringValidator validator = (StringValidator) binding.getValidator();
                    validator.setLimitedText(binding, failure);
                }
            }

            @Override
            public void targetChanged(Binding binding, PropertyStateEvent event) {
                // A component-side change on any binding, typing in a field for example, marks the
                // form as needing a save.
                setSaveNeeded(true);
            }
        });
    }

    /**
     * Every form ever constructed is refilled, in construction order, for example after the
     * application's style list has changed.
     */
    public static void initStyleList() {
        for (DocBeanForm form : instanceList) {
            form.initDocStyleComboBox();
        }
    }

    public boolean isSaveNeeded() {
        return saveNeeded;
    }

    public void setSaveNeeded(boolean saveNeeded) {
        // Events fire only on a real change: setSaveNeeded(true) while false fires "saveNeeded"
        // false to true, and a second setSaveNeeded(true) fires nothing.
        if (saveNeeded != this.saveNeeded) {
            this.saveNeeded = saveNeeded;
            // The old value is always the negation of the new one, since this branch runs only
            // when the value flips.
            propertyChangeSupport.firePropertyChange("saveNeeded",
                    !saveNeeded, saveNeeded);
        }
    }

    /**
     * Clearing and refilling the combo box fires item and action events. The handlers act only
     * on a selection the user makes, so this refill never writes a style back into docIndex.
     */
    public void initDocStyleComboBox() {
        // The item handler reads this flag, so it must be set before removeAllItems and cleared
        // only after the selection has been restored.
        isNotChangeCombo = true;
        if (docIndex == null) {
            docStyleComboBox.removeAllItems();
        } else {
            int docType = docIndex.getDoctype();
            docStyleComboBox.removeAllItems();
            // Only styles whose fordoctype equals the record's doctype are offered: with doctype
            // 2, a style for type 1 is skipped.
            for (Tblstyle style : RalsabexApp.getApplication().getDocStyleList()) {
                if (style.getFordoctype() == docType) {
                    docStyleComboBox.addItem(style);
                }
            }
            // The record's current style is selected from the refilled list; the combo box matches
            // it against the items with equals.
            docStyleComboBox.setSelectedItem(docIndex.getStyleid());
        }
        isNotChangeCombo = false;
    }

    public Tbldocindex getDocIndex() {
        return this.docIndex;
    }

    public void setDocIndex(Tbldocindex docIndex) {
        Tbldocindex oldDocindex = this.docIndex;
        this.docIndex = docIndex;
        // Fired on every call; PropertyChangeSupport drops the event itself when old and new are
        // the same non-null record.
        propertyChangeSupport.firePropertyChange(PROP_DOC_INDEX, oldDocindex, docIndex);
        // The enabled bindings read isExistDocIndex, a value derived from docIndex, so they update
        // only because this extra event is fired.
        if (oldDocindex != docIndex) {
            if (docIndex == null) {
                propertyChangeSupport.firePropertyChange(PROP_EXIST_DOC, true, false);
            } else {
                propertyChangeSupport.firePropertyChange(PROP_EXIST_DOC, false, true);
            }
        }
        // Runs after the events so the combo box holds styles for the new record's doctype, or is
        // empty when docIndex is null.
        initDocStyleComboBox();
    }

    public boolean isExistDocIndex() {
        return this.docIndex != null;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        string50Validator = new StringValidator();
        string255Validator = new StringValidator();
        jLabel1 = new javax.swing.JLabel();
        docTitleTextField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        issueDateTextField = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        docUsrNoTextField = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        docStyleComboBox = new javax.swing.JComboBox();
        jLabel6 = new javax.swing.JLabel();
        docSummaryTextField = new javax.swing.JTextField();

        // Issue date and user number share the 50-character validator.
        string50Validator.setMax(new java.lang.Integer(50));

        // Title and summary share the 255-character validator.
        string255Validator.setMax(new java.lang.Integer(255));

        // Border title and label texts come from this resource map, looked up by the keys passed
        // to getString.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(ralsabex.RalsabexApp.class).getContext().getResourceMap(DocBeanForm.class);
        setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("Form.border.title"))); // NOI18N
        // The panel keeps a fixed 750 by 49 size and places each child with absolute setBounds
        // calls, since setLayout(null) turns off layout management.
        setMaximumSize(new java.awt.Dimension(750, 49));
        setMinimumSize(new java.awt.Dimension(750, 49));
        setName("Form"); // NOI18N
        setPreferredSize(new java.awt.Dimension(750, 49));
        setLayout(null);

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N
        add(jLabel1);
        jLabel1.setBounds(10, 23, 33, 13);

        docTitleTextField.setName("docTitleTextField"); // NOI18N

        // READ_WRITE, so edits in the field are written into docIndex and changes to the record
        // update the field.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${docIndex.doctitle}"), docTitleTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setValidator(string255Validator);
        bindingGroup.addBinding(binding);
        // The enabled state follows existDocIndex, so the field is disabled whenever no record is
        // set.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existDocIndex}"), docTitleTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        add(docTitleTextField);
        docTitleTextField.setBounds(50, 20, 83, 19);

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N
        add(jLabel2);
        jLabel2.setBounds(145, 23, 36, 13);

        issueDateTextField.setName("issueDateTextField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${docIndex.issuedate}"), issueDateTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setValidator(string50Validator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existDocIndex}"), issueDateTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        add(issueDateTextField);
        issueDateTextField.setBounds(180, 20, 121, 19);

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N
        add(jLabel4);
        jLabel4.setBounds(310, 23, 48, 13);

        docUsrNoTextField.setName("docUsrNoTextField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${docIndex.docusrno}"), docUsrNoTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setValidator(string50Validator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existDocIndex}"), docUsrNoTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        add(docUsrNoTextField);
        docUsrNoTextField.setBounds(360, 20, 55, 19);

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N
        add(jLabel5);
        jLabel5.setBounds(425, 23, 48, 13);

        // These four strings stay in the model until initDocStyleComboBox first runs and clears
        // them.
        docStyleComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        docStyleComboBox.setName("docStyleComboBox"); // NOI18N
        // The combo box has no value binding; its selection is handled by the two listeners below.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existDocIndex}"), docStyleComboBox, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        docStyleComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                docStyleComboBoxItemStateChanged(evt);
            }
        });
        docStyleComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                docStyleComboBoxActionPerformed(evt);
            }
        });
        add(docStyleComboBox);
        docStyleComboBox.setBounds(480, 20, 77, 19);

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N
        add(jLabel6);
        jLabel6.setBounds(570, 23, 24, 13);

        docSummaryTextField.setName("docSummaryTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${docIndex.docsummary}"), docSummaryTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setValidator(string255Validator);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${existDocIndex}"), docSummaryTextField, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        add(docSummaryTextField);
        docSummaryTextField.setBounds(600, 20, 127, 19);

        // The bindings become active only here, once all of them are in the group; the first sync
        // reads docIndex, which is still null during construction.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each item event first clears the flag. Only a selection made while the combo box has focus
     * and is not being refilled sets it, so programmatic changes do not arm the action handler.
     */
    private void docStyleComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_docStyleComboBoxItemStateChanged

        // Clearing the flag on every item event, deselection included, means a stale flag cannot
        // carry over to a later action event.
        docStyleComboBoxFlg = false;
        if (docStyleComboBox.isFocusOwner() && !isNotChangeCombo
                && evt.getStateChange() == ItemEvent.SELECTED) {
            docStyleComboBoxFlg = true;
        }
    }//GEN-LAST:event_docStyleComboBoxItemStateChanged

    private void docStyleComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_docStyleComboBoxActionPerformed

        // Action events also follow programmatic selections; requiring focus together with the
        // flag keeps those from editing the record.
        if (docStyleComboBox.isFocusOwner()) {
            Object selected = docStyleComboBox.getSelectedItem();
            // A cleared or empty combo box has no selection, and nothing is changed then.
            if (selected == null) {
                return;
            }
            // The flag is set only by the item event that precedes the action event of a user
            // selection; re-choosing the current style fires no item event, so nothing is
            // rewritten.
            if (docStyleComboBoxFlg) {
                Tblstyle style = (Tblstyle) selected;
                // Picking style S sets S on the record, then recomputes the issue date from the
                // record's docno and S's koyomi value, and the title from the doctype and S's
                // language.
                docIndex.setStyleid(style);
                String issueDate = DocModel.getKoyomiDate(docIndex.getDocno(), style.getKoyomi());
                // The setters run only when the computed text differs from the stored one.
                if (!issueDate.equals(docIndex.getIssuedate())) {
                    docIndex.setIssuedate(issueDate);
                }
                String title = DocModel.getDefaultTitle(DocModel.toEDocType(docIndex.getDoctype()), style.getLang());
                if (!title.equals(docIndex.getDoctitle())) {
                    docIndex.setDoctitle(title);
                }
                // A style change counts as an edit even when neither date nor title changed.
                setSaveNeeded(true);
                // Cleared so a later action event without a new user selection does nothing.
                docStyleComboBoxFlg = false;
            }
        }
    }//GEN-LAST:event_docStyleComboBoxActionPerformed

    /**
     * Add PropertyChangeListener.
     *
     * @param listener
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Listeners are kept in this form's own PropertyChangeSupport, which fires docIndex,
        // existDocIndex and saveNeeded.
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Remove PropertyChangeListener.
     *
     * @param listener
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox docStyleComboBox;
    private javax.swing.JTextField docSummaryTextField;
    private javax.swing.JTextField docTitleTextField;
    private javax.swing.JTextField docUsrNoTextField;
    private javax.swing.JTextField issueDateTextField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private StringValidator string255Validator;
    private StringValidator string50Validator;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * The record being edited; null means no record, and then every field is disabled and the
     * style list is empty.
     */
    protected Tbldocindex docIndex;
    /**
     * Set by the item handler when the user selects a style, consumed and cleared by the action
     * handler.
     */
    private boolean docStyleComboBoxFlg = false;
    /**
     * Set while initDocStyleComboBox refills the combo box.
     */
    private boolean isNotChangeCombo = false;
    /**
     * Starts false; raised by binding target changes and style selection, and lowered only through
     * setSaveNeeded(false).
     */
    private boolean saveNeeded;
    /**
     * Holds every form constructed so far, for initStyleList.
     */
    private static List<DocBeanForm> instanceList;
}
