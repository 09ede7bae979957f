/*
 * Edits Tbladdress rows in a table bound read-write to an observable addressList, in one of two
 * modes chosen by whether the constructor gets a company list. With a list, the table holds that
 * list's entries except its last. New addresses get mine 1 and are inserted just before that last
 * entry, and removals are repeated at the same index, so both lists keep the same order. Without
 * one, it loads the addresses whose mine is null or 0, gives new ones mine 0 and shows a select
 * button that records the chosen row in selectedAddress. Every way of closing stops any cell edit,
 * calls the app's saveSyn and disposes.
 */
package ralsabex;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import ralsabex.table.Tbladdress;

import org.jdesktop.observablecollections.ObservableCollections;

/**
 * Edits the own-company addresses (Tbladdress with mine > 0). Without a company list it edits
 * the client addresses (mine null or 0) instead, as SelectAddressDialog does.
 */
public class MyCompanyDialog extends javax.swing.JDialog {

    /**
     * @param myCompanyList the app's company list; its last entry is the blank "none" choice,
     *        which stays last and is never stored
     */
    public MyCompanyDialog(java.awt.Frame parent, boolean modal, EntityManager em, List<Tbladdress> myCompanyList) {
        super(parent, modal);
        this.em = em;
        this.myCompanyList = myCompanyList;
        if (myCompanyList == null) {
            // Client mode reads its rows from the database, sorted by namedict.
            addressList.addAll(em.createQuery("SELECT T FROM Tbladdress T WHERE T.mine IS NULL OR T.mine = 0 order by T.namedict").getResultList());
        } else {
            // addAll copies the entries, not the list, so each later add or remove is applied to
            // both lists by hand. The company list needs at least its last entry: with size 1 the
            // table starts empty.
            addressList.addAll(myCompanyList.subList(0, myCompanyList.size() - 1));
        }
        initComponents();
        // Set after initComponents, which creates the button; only client mode can pick an
        // address.
        selectButton.setVisible(myCompanyList == null);
    }

    /**
     * The table binding reads ${addressList} through this getter.
     */
    public List<Tbladdress> getAddressList() {
        return addressList;
    }

    /**
     * Stores what the user did and closes. The transaction is begun again, as
     * DocCtrlBean.saveToDB() does.
     */
    protected void closeDialog() {
        // Stopping the editor writes the text still being typed into the address before the save.
        if (addressTable.isEditing())
            addressTable.getCellEditor().stopCellEditing();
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

        addressScrollPane = new javax.swing.JScrollPane();
        addressTable = new javax.swing.JTable();
        addButton = new javax.swing.JButton();
        removeButton = new javax.swing.JButton();
        selectButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();

        // The window's close box does nothing itself and is routed through formWindowClosing to
        // closeDialog, so it saves too.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // The resource map is looked up from the runtime class up to MyCompanyDialog, so a
        // subclass's resources can give other texts for the same keys.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(ralsabex.RalsabexApp.class).getContext().getResourceMap(getClass(), MyCompanyDialog.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(null);

        addressScrollPane.setName("addressScrollPane"); // NOI18N

        // Without auto-resize the 17 columns keep their own widths and the scroll pane scrolls
        // sideways.
        addressTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        addressTable.setName("addressTable"); // NOI18N
        addressTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${addressList}");
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, addressTable);
        // Column i takes its title from "addressTable.columnModel.title" + i, so the resource keys
        // follow this order; all 17 are text.
        String[] columns = { "nameabb", "name", "namesuffix", "namedict", "post", "country", "ken", "shi", "banchi", "build", "busyo", "workername", "tel", "fax", "hp", "email", "etc" };
        for (int i = 0; i < columns.length; i++) {
            org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${" + columns[i] + "}"));
            columnBinding.setColumnName(resourceMap.getString("addressTable.columnModel.title" + i)); // NOI18N
            columnBinding.setColumnClass(String.class);
        }
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        addressScrollPane.setViewportView(addressTable);

        getContentPane().add(addressScrollPane);
        addressScrollPane.setBounds(10, 10, 760, 300);

        addButton.setText(resourceMap.getString("addButton.text")); // NOI18N
        addButton.setName("addButton"); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });
        getContentPane().add(addButton);
        addButton.setBounds(10, 320, 90, 23);

        removeButton.setText(resourceMap.getString("removeButton.text")); // NOI18N
        removeButton.setName("removeButton"); // NOI18N
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });
        getContentPane().add(removeButton);
        removeButton.setBounds(110, 320, 90, 23);

        selectButton.setText(resourceMap.getString("selectButton.text")); // NOI18N
        selectButton.setName("selectButton"); // NOI18N
        selectButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectButtonActionPerformed(evt);
            }
        });
        getContentPane().add(selectButton);
        selectButton.setBounds(580, 320, 90, 23);

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });
        getContentPane().add(closeButton);
        closeButton.setBounds(680, 320, 90, 23);

        bindingGroup.bind();

        setSize(new java.awt.Dimension(790, 390));
        setLocationRelativeTo(getParent());
    }// </editor-fold>//GEN-END:initComponents

    private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
        // The NOT NULL columns start empty, never null.
        Tbladdress address = new Tbladdress(null, "", "", "", "", "", "");
        // mine matches what the mode lists: 1 in company mode, 0 in client mode, which the client
        // query selects again next time.
        address.setMine(myCompanyList == null ? 0 : 1);
        em.persist(address);
        addressList.add(address);
        // Inserting at size - 1 keeps the "none" entry last: with two companies and "none" (size
        // 3) the new address goes to index 2 and "none" moves to 3.
        if (myCompanyList != null)
            myCompanyList.add(myCompanyList.size() - 1, address);
        // The new address is the last row, so it is selected for editing.
        int row = addressList.size() - 1;
        addressTable.setRowSelectionInterval(row, row);
    }//GEN-LAST:event_addButtonActionPerformed

    private void removeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        int row = addressTable.getSelectedRow();
        // -1 means no selection; nothing is removed.
        if (row < 0)
            return;
        // Cancelling drops the value being typed instead of writing it into the row being removed.
        if (addressTable.isEditing())
            addressTable.getCellEditor().cancelCellEditing();
        // With no sorter the selected row is the list index; the removed entity goes to em.remove
        // and the observable list drops the table row. The company list is then cut at the same
        // index.
        em.remove(addressList.remove(row));
        // The table holds the company list's entries in the same order.
        if (myCompanyList != null)
            myCompanyList.remove(row);
    }//GEN-LAST:event_removeButtonActionPerformed

    private void selectButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectButtonActionPerformed
        // With no selection selectedAddress becomes null, and the dialog closes and saves either
        // way.
        int row = addressTable.getSelectedRow();
        selectedAddress = row < 0 ? null : addressList.get(row);
        closeDialog();
    }//GEN-LAST:event_selectButtonActionPerformed

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        closeDialog();
    }//GEN-LAST:event_closeButtonActionPerformed

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        closeDialog();
    }//GEN-LAST:event_formWindowClosing

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addButton;
    private javax.swing.JScrollPane addressScrollPane;
    private javax.swing.JTable addressTable;
    private javax.swing.JButton closeButton;
    private javax.swing.JButton removeButton;
    private javax.swing.JButton selectButton;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
    private final EntityManager em;
    /**
     * null selects client mode; otherwise the app's company list, changed here in step with
     * addressList.
     */
    private final List<Tbladdress> myCompanyList;
    /**
     * Observable, so that adds and removes show up as table rows through the binding.
     */
    private final List<Tbladdress> addressList = ObservableCollections.observableList(new ArrayList<Tbladdress>());
    /** The address picked with the select button; null until then. */
    protected Tbladdress selectedAddress;
}
