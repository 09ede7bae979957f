package ralsabex;

import ralsabex.table.Tbladdress;

/**
 * Lets the user pick a client address (Tbladdress with mine null or 0), and add or edit one.
 */
public class SelectAddressDialog extends MyCompanyDialog {

    public SelectAddressDialog(javax.swing.JFrame parent, boolean modal) {
        super(parent, modal, RalsabexApp.getApplication().getEntityManager(), null);
    }

    /**
     * @return the address the user picked, or null when the dialog was cancelled
     */
    public Tbladdress getSelectedAddress() {
        return selectedAddress;
    }
}
