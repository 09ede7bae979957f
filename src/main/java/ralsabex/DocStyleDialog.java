/*
 * Shows every stored Tblstyle in a table bound read-write to an observable list that the
 * constructor fills from a query sorted by document type, prino and style name. Cell edits write
 * straight into the entities. The add and delete buttons persist or remove an entity through the
 * entity manager and change the list, which adds or drops the table row. The close button and the
 * window's close box both go through closeDialog, which commits any open cell edit, calls the
 * app's saveSyn and disposes. Columns 1, 3 and 4 hold integer codes that are edited with combo
 * boxes and shown as text.
 */
package ralsabex;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableCellRenderer;

import ralsabex.model.DocModel;
import ralsabex.renderer.DocTypeCellEditor;
import ralsabex.renderer.KoyomiCellEditor;
import ralsabex.renderer.LangCellEditor;
import ralsabex.table.Tblstyle;

import org.jdesktop.observablecollections.ObservableCollections;

/**
 * Edits the document styles (Tblstyle). prino 0 marks the default style of a document type.
 */
public class DocStyleDialog extends javax.swing.JDialog {

    public DocStyleDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        em = RalsabexApp.getApplication().getEntityManager();
        // The list is filled before initComponents, so the table binding finds the loaded rows
        // when it first binds.
        styleList.addAll(em.createQuery("SELECT T FROM Tblstyle T order by T.fordoctype,T.prino,T.stylename").getResultList());
        initComponents();
    }

    /**
     * The table binding resolves ${styleList} through this getter, so the returned list holds the
     * entities the cells edit.
     */
    public List<Tblstyle> getStyleList() {
        return styleList;
    }

    /**
     * Stores what the user did and closes, leaving a transaction open as DocCtrlBean.saveToDB()
     * does.
     */
    private void closeDialog() {
        // Stopping the editor writes the value still being typed into its entity; without it the
        // last cell change would be left out of the save.
        if (styleTable.isEditing())
            styleTable.getCellEditor().stopCellEditing();
        RalsabexApp.getApplication().saveSyn();
        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        styleScrollPane = new javax.swing.JScrollPane();
        styleTable = new javax.swing.JTable();
        prinoLabel = new javax.swing.JLabel();
        addButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();

        // Closing by the window frame does nothing by itself; formWindowClosing routes it to
        // closeDialog so the save step runs before dispose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(ralsabex.RalsabexApp.class).getContext().getResourceMap(DocStyleDialog.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(null);

        styleScrollPane.setName("styleScrollPane"); // NOI18N

        styleTable.setName("styleTable"); // NOI18N
        styleTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${styleList}");
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, styleTable);
        // The index of a name here chooses its title key and class: i = 8, prino, reads
        // "styleTable.columnModel.title8" and is an Integer column. setCodeColumn below relies on
        // indexes 1, 3 and 4 being fordoctype, lang and koyomi.
        String[] columns = { "stylename", "fordoctype", "filename", "lang", "koyomi", "stampfile", "logofile", "bgfile", "prino" };
        for (int i = 0; i < columns.length; i++) {
            org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${" + columns[i] + "}"));
            columnBinding.setColumnName(resourceMap.getString("styleTable.columnModel.title" + i)); // NOI18N
            // fordoctype, lang, koyomi and prino are integers; every other column is text.
            columnBinding.setColumnClass(i == 1 || i == 3 || i == 4 || i == 8 ? Integer.class : String.class);
        }
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        styleScrollPane.setViewportView(styleTable);
        // The columns exist only once the binding has set the table's model, so these calls come
        // after bind(). Each code column gets two editor instances: one edits in the cell, the
        // other only supplies the shown text, so rendering never asks the combo box that is open
        // in a cell.
        setCodeColumn(1, new DocTypeCellEditor(), new DocTypeCellEditor());
        setCodeColumn(3, new LangCellEditor(), new LangCellEditor());
        setCodeColumn(4, new KoyomiCellEditor(), new KoyomiCellEditor());

        getContentPane().add(styleScrollPane);
        styleScrollPane.setBounds(10, 10, 860, 250);

        prinoLabel.setText(resourceMap.getString("prinoLabel.text")); // NOI18N
        prinoLabel.setName("prinoLabel"); // NOI18N
        getContentPane().add(prinoLabel);
        prinoLabel.setBounds(10, 265, 500, 15);

        addButton.setText(resourceMap.getString("addButton.text")); // NOI18N
        addButton.setName("addButton"); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });
        getContentPane().add(addButton);
        addButton.setBounds(10, 290, 90, 23);

        deleteButton.setText(resourceMap.getString("deleteButton.text")); // NOI18N
        deleteButton.setName("deleteButton"); // NOI18N
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });
        getContentPane().add(deleteButton);
        deleteButton.setBounds(110, 290, 90, 23);

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });
        getContentPane().add(closeButton);
        closeButton.setBounds(780, 290, 90, 23);

        bindingGroup.bind();

        setSize(new java.awt.Dimension(890, 360));
        setLocationRelativeTo(getParent());
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A code column is edited with its combo box editor and shown with the text that another
     * instance of the editor gives for the code.
     */
    private void setCodeColumn(int column, DefaultCellEditor editor, final DefaultCellEditor textSource) {
        styleTable.getColumnModel().getColumn(column).setCellEditor(editor);
        styleTable.getColumnModel().getColumn(column).setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            protected void setValue(Object value) {
                // The renderer asks the text editor for its component with the cell's code as
                // value and no table, and shows the selected item of the combo box it returns; no
                // component gives an empty cell.
                JComboBox combo = (JComboBox) textSource.getTableCellEditorComponent(null, value, false, 0, 0);
                setText(combo == null ? "" : String.valueOf(combo.getSelectedItem()));
            }
        });
    }

    private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        // The text columns start empty; an empty file name prints with the default report.
        Tblstyle style = new Tblstyle();
        // A new style starts as a NOUHIN style with prino 1, so it is not the default of that type
        // until the user sets prino to 0.
        style.setFordoctype(DocModel.EDocType.NOUHIN.toInt());
        style.setPrino(1);
        // Persisting before adding makes the entity managed when its row appears, which em.remove
        // in deleteButtonActionPerformed requires.
        em.persist(style);
        styleList.add(style);
        int row = styleList.size() - 1;
        // The new entity is the list's last element and gets selected: with 4 styles before, the
        // size becomes 5 and row 4 is selected.
        styleTable.setRowSelectionInterval(row, row);
    }//GEN-LAST:event_addButtonActionPerformed

    private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteButtonActionPerformed
        int row = styleTable.getSelectedRow();
        // getSelectedRow gives -1 when nothing is selected, and then nothing is removed.
        if (row < 0)
            return;
        // Cancelling drops the value in the open editor rather than writing it into a row that is
        // about to go.
        if (styleTable.isEditing())
            styleTable.getCellEditor().cancelCellEditing();
        // The table has no sorter, so the view row is the list index; remove(int) returns the
        // entity, em.remove deletes it, and the observable list tells the binding to drop the row.
        em.remove(styleList.remove(row));
    }//GEN-LAST:event_deleteButtonActionPerformed

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        closeDialog();
    }//GEN-LAST:event_closeButtonActionPerformed

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        closeDialog();
    }//GEN-LAST:event_formWindowClosing

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addButton;
    private javax.swing.JButton closeButton;
    private javax.swing.JButton deleteButton;
    private javax.swing.JLabel prinoLabel;
    private javax.swing.JScrollPane styleScrollPane;
    private javax.swing.JTable styleTable;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
    private final EntityManager em;
    /**
     * Observable, so that add and remove reach the bound table as inserted or deleted rows.
     */
    private final List<Tblstyle> styleList = ObservableCollections.observableList(new ArrayList<Tblstyle>());
}
