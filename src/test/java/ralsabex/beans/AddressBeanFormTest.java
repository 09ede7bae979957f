/*
 * Checks that AddressBeanForm can switch to a new document address while the application flag for
 * editing own companies is set. The address it leaves must keep its company choice, and the form
 * must not mark anything to save.
 */
package ralsabex.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.jdesktop.observablecollections.ObservableCollections;
import org.junit.Test;

import ralsabex.RalsabexApp;
import ralsabex.table.Tbladdress;
import ralsabex.table.Tbldocaddress;

public class AddressBeanFormTest {

    @Test
    public void addressShownWhileTheCompaniesAreEditedLeavesThePreviousOneItsCompany() {
        List<Tbladdress> companies = ObservableCollections.observableList(new ArrayList<Tbladdress>());
        Tbladdress company = new Tbladdress(3);
        company.setNameabb("自社");
        Tbladdress blank = new Tbladdress(null);
        blank.setNameabb(" ");
        companies.add(company);
        companies.add(blank);
        AddressBeanForm form = new AddressBeanForm(companies);
        Tbldocaddress previous = new Tbldocaddress(1L);
        previous.setMyid(3);
        // The previous address points at company 3, the first entry of the list.
        form.setAddress(previous);

        // The flag lives on the application singleton, so it is set only around the switch and
        // cleared right after.
        RalsabexApp.getApplication().setMyAddressChangeFlg(true);
        form.setAddress(new Tbldocaddress(2L));
        RalsabexApp.getApplication().setMyAddressChangeFlg(false);
        assertEquals(Integer.valueOf(3), previous.getMyid());
        assertFalse(form.isSaveNeeded());
    }
}
