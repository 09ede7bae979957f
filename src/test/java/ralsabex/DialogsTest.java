/*
 * Drives the own-company, document-style and client-address dialogs through the main view and
 * checks what they leave in the view and the database. The tests run in name order because each
 * one depends on state left by the ones before it: start empties the database once, and a, b, c
 * and d then read and change the same companies, styles and addresses. Every dialog is opened
 * through work, which opens it asynchronously, finds it, runs the test body on the event thread
 * and checks that the body closed it.
 */
package ralsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import ralsabex.beans.AddressBeanForm;
import ralsabex.beans.DocBeanForm;
import ralsabex.table.Tbladdress;
import ralsabex.table.Tblstyle;

/**
 * The own-company, style and client-address dialogs, opened the way the program opens them and
 * worked by the test while they wait modally.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DialogsTest {
    /**
     * Set once in start and shared by every test.
     */
    static RalsabexApp app;
    static RalsabexView view;
    static ActionMap actions;
    static JDialog firstStartDialog;

    /** First start on an empty database: the own-company dialog opens; a company is added there. */
    @BeforeClass
    public static void start() throws Exception {
        // Must run before the view is built, since building RalsabexView is what opens the
        // first-start dialog here.
        TestSupport.delete();
        app = RalsabexApp.getApplication();
        seldanex.lib.base.IniData.loadResource("ralsabex.resources.IniData");
        firstStartDialog = work(() -> view = new RalsabexView(app), MyCompanyDialog.class, dlg -> {
            click(dlg, "addButton");
            JTable table = (JTable) TestSupport.find(dlg, "addressTable");
            table.setValueAt("自社", 0, 0);
            table.setValueAt("株式会社自社", 0, 1);
            table.setValueAt("ぶ", 0, 3);
            table.setValueAt("みずほ銀行 普通 7654321", 0, 16);
            click(dlg, "closeButton");
        });
        // Actions come from the view's action map and are run by name through run.
        actions = app.getContext().getActionMap(view);
    }

    interface DialogWork {
        void on(JDialog dialog) throws Exception;
    }

    static void click(JDialog dialog, String button) {
        ((AbstractButton) TestSupport.find(dialog, button)).doClick();
    }

    /**
     * Lets the event thread run opener, which shows a modal dialog of that type, works the dialog
     * on the event thread, and waits until opener has returned.
     */
    static JDialog work(Runnable opener, Class<? extends JDialog> type, DialogWork work) throws Exception {
        // invokeLater, not invokeAndWait: showing a modal dialog blocks opener until it closes, so
        // waiting on it here would block the test thread forever.
        SwingUtilities.invokeLater(opener);
        JDialog dialog = null;
        // Polls every 100 ms, at most 100 times (about 10 seconds), for a showing window of the
        // requested type.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    dialog = (JDialog) w;
        }
        assertTrue(type + " opened", dialog != null);
        final JDialog shown = dialog;
        // The body runs inside a Runnable, so its exception is kept here and rethrown only after
        // the closed check.
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                work.on(shown);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        // This empty task runs only after the modal loop has ended and opener has finished, so
        // callers see its results.
        SwingUtilities.invokeAndWait(() -> { });
        // Every work body must close its dialog, or this check fails.
        assertFalse(shown.isShowing());
        if (failure[0] != null)
            throw failure[0];
        return shown;
    }

    static void run(String action) throws Exception {
        // invokeAndWait returns only after the action has run on the event thread, so the next
        // lines read its results.
        SwingUtilities.invokeAndWait(() -> actions.get(action).actionPerformed(new ActionEvent(view, 0, action)));
    }

    static String text(String field) {
        return ((JTextField) TestSupport.find(view.getComponent(), field)).getText();
    }

    static JComboBox companyCombo() {
        return (JComboBox) TestSupport.find(view.getComponent(), "myCompanyComboBox");
    }

    @Test
    public void a_companyOfTheFirstStartFillsNewDocuments() throws Exception {
        List<Tbladdress> companies = app.getMyCompanyList();
        // Two entries are expected: the company added at first start at index 0, and an entry
        // whose nameabb is " " at index 1.
        assertEquals(2, companies.size());
        assertEquals(" ", companies.get(1).getNameabb());
        assertTrue(companies.get(0).getAddressid() != null);
        assertEquals(Integer.valueOf(1), companies.get(0).getMine());
        // A new document is expected to take its own-company text and bank text from the first
        // company.
        run("newNouhinDoc");
        assertEquals("株式会社自社", text("myCompanyTextField"));
        assertEquals("みずほ銀行 普通 7654321", text("bankTextField"));
        assertEquals(companies.get(0), companyCombo().getSelectedItem());
    }

    @Test
    public void b_removedCompanyLeavesDocumentsTheirText() throws Exception {
        work(() -> actions.get("myCompanyAddress").actionPerformed(null), MyCompanyDialog.class, dlg -> {
            click(dlg, "addButton");
            JTable table = (JTable) TestSupport.find(dlg, "addressTable");
            // addButton adds the new row after the first-start company, so it is row 1; row 0 is
            // then selected and removed.
            table.setValueAt("第二", 1, 0);
            table.setValueAt("第二株式会社", 1, 1);
            table.setRowSelectionInterval(0, 0);
            click(dlg, "removeButton");
            click(dlg, "closeButton");
        });
        List<Tbladdress> companies = app.getMyCompanyList();
        assertEquals(2, companies.size());
        assertEquals("第二", companies.get(0).getNameabb());
        assertEquals(2, companyCombo().getItemCount());
        // Only one row with mine greater than 0 is left, so the removal reached the database.
        assertEquals(1L, app.getEntityManager().createQuery("SELECT COUNT(T) FROM Tbladdress T WHERE T.mine>0").getSingleResult());
        // The current document keeps the removed company's text and loses only its id.
        assertEquals("株式会社自社", text("myCompanyTextField"));
        assertNull(((AddressBeanForm) TestSupport.find(view.getComponent(), "addressBeanForm")).getMyid());
        // With its company gone, the combo falls back to the " " entry.
        assertEquals(" ", ((Tbladdress) companyCombo().getSelectedItem()).getNameabb());
    }

    @Test
    public void c_stylesChangedInTheDialogAreUsedByNewDocuments() throws Exception {
        work(() -> actions.get("viewDocStyle").actionPerformed(null), DocStyleDialog.class, dlg -> {
            List<Tblstyle> styles = ((DocStyleDialog) dlg).getStyleList();
            JTable table = (JTable) TestSupport.find(dlg, "styleTable");
            // Column 8 is set to 0 only for the style whose file name matches, and to 1 for every
            // other style with fordoctype 1.
            for (int row = 0; row < styles.size(); row++) {
                if (styles.get(row).getFordoctype() == 1)
                    table.setValueAt("nouhinE00bk.jasper".equals(styles.get(row).getFilename()) ? 0 : 1, row, 8);
            }
            click(dlg, "addButton");
            // The new style is taken to be the last entry of the list.
            int added = styles.size() - 1;
            table.setValueAt("追加スタイル", added, 0);
            table.setValueAt(2, added, 1);
            click(dlg, "closeButton");
        });
        run("newNouhinDoc");
        DocBeanForm form = (DocBeanForm) TestSupport.find(view.getComponent(), "docBeanForm");
        assertEquals("DELIVERY NOTE", form.getDocIndex().getDoctitle());
        // The issue date must look like "Mar 5, 2024": a capitalised three-letter month, a day and
        // a four-digit year.
        assertTrue(form.getDocIndex().getIssuedate().matches("[A-Z][a-z]{2} \\d{1,2}, \\d{4}"));
        run("newSeikyuDoc");
        JComboBox styleCombo = (JComboBox) TestSupport.find(form, "docStyleComboBox");
        assertEquals(4, styleCombo.getItemCount());
        // Seven style rows in all must be stored, including the added one.
        assertEquals(7L, app.getEntityManager().createQuery("SELECT COUNT(T) FROM Tblstyle T").getSingleResult());
    }

    @Test
    public void d_pickedClientAddressFillsTheClientFields() throws Exception {
        Runnable select = () -> ((AbstractButton) TestSupport.find(view.getComponent(), "selectClientAddressButton")).doClick();
        JDialog picked = work(select, SelectAddressDialog.class, dlg -> {
            JTable table = (JTable) TestSupport.find(dlg, "addressTable");
            click(dlg, "addButton");
            table.setValueAt("一番", 0, 0);
            table.setValueAt("一番商事", 0, 1);
            // The second add goes to row 1, which is selected before selectButton so that the
            // second address is picked.
            click(dlg, "addButton");
            table.setValueAt("二番", 1, 0);
            table.setValueAt("二番商事", 1, 1);
            table.setValueAt("大阪府", 1, 6);
            table.setRowSelectionInterval(1, 1);
            click(dlg, "selectButton");
        });
        assertEquals("二番商事", ((SelectAddressDialog) picked).getSelectedAddress().getName());
        assertEquals("二番商事", text("clientNameTextField"));
        assertEquals("大阪府", text("clientKenTextField"));

        // Selecting a row and then closing still gives a null result and leaves the client fields
        // unchanged.
        JDialog cancelled = work(select, SelectAddressDialog.class, dlg -> {
            ((JTable) TestSupport.find(dlg, "addressTable")).setRowSelectionInterval(0, 0);
            click(dlg, "closeButton");
        });
        assertNull(((SelectAddressDialog) cancelled).getSelectedAddress());
        assertEquals("二番商事", text("clientNameTextField"));
        // Both addresses added in the previous dialog are listed again, so they were kept after
        // that dialog closed.
        assertEquals(2, ((SelectAddressDialog) cancelled).getAddressList().size());
    }
}
