/*
 * Drives the real main window through its action map and named components, checking amounts, the
 * save state and the recent-document list. The window is built once on the event thread. run fires
 * an action there and waits for it, and find looks a component up by name inside the view. The
 * first test edits and saves a delivery note and reads it back through TestSupport.restart. The
 * second walks a new note through conversion, row adding, copying, deleting and reselection.
 */
package ralsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;

import javax.swing.ActionMap;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import ralsabex.beans.DocBeanForm;
import ralsabex.model.NouhinDoc;

/** The main window as the user works it: menu actions, the row table and the amount fields. */
public class RalsabexViewTest {
    static RalsabexApp app;
    static RalsabexView view;
    /**
     * Bound to the view, so names such as save and print resolve to its actions.
     */
    static ActionMap actions;

    @BeforeClass
    public static void start() throws Exception {
        // The database gets its own company and the factory is closed before the view starts;
        // TestSupport.restart opens a new factory when it finds this one closed.
        TestSupport.createCompany();
        TestSupport.emf.close();
        app = RalsabexApp.getApplication();
        // Built on the event thread; invokeAndWait makes sure view is set before the next line
        // reads it.
        SwingUtilities.invokeAndWait(() -> view = new RalsabexView(app));
        actions = app.getContext().getActionMap(view);
    }

    static void run(String action) throws Exception {
        // run returns only after actionPerformed has finished on the event thread.
        SwingUtilities.invokeAndWait(() -> actions.get(action).actionPerformed(new ActionEvent(view, 0, action)));
    }

    static <T> T find(String name) {
        // Unchecked cast to whatever type the caller assigns; a name not found gives null.
        return (T) TestSupport.find(view.getComponent(), name);
    }

    static JTable recent() {
        return find("recentDocTable");
    }

    @Test
    public void editedDeliveryNoteIsCalculatedAndSaved() throws Exception {
        run("newNouhinDoc");
        DocBeanForm form = find("docBeanForm");
        assertEquals("納品書", form.getDocIndex().getDoctitle());
        javax.swing.JMenuItem save = (javax.swing.JMenuItem) TestSupport.find(view.getMenuBar(), "saveMenuItem");
        assertFalse(save.isEnabled());
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox) find("taxTypeComboBox")).setSelectedItem(2);
            JTextField rate = find("taxRateTextField");
            rate.setText("8");
            rate.postActionEvent();
            JTable rows = find("rowTable");
            // Column 0 is the goods name, 1 the quantity and 3 the unit price; the checks below
            // read the price from column 4 and the row tax from column 6.
            rows.setValueAt("パッド", 0, 0);
            rows.setValueAt(2L, 0, 1);
            rows.setValueAt(new BigDecimal(1200), 0, 3);
            rows.setValueAt(3L, 1, 1);
            rows.setValueAt(new BigDecimal(110), 1, 3);
        });
        JTable rows = find("rowTable");
        // compareTo ignores scale, so 2400 and 2400.00 both pass.
        assertEquals(0, new BigDecimal(2400).compareTo((BigDecimal) rows.getValueAt(0, 4)));
        assertEquals(0, new BigDecimal(192).compareTo((BigDecimal) rows.getValueAt(0, 6)));
        assertEquals(0, new BigDecimal(26).compareTo((BigDecimal) rows.getValueAt(1, 6)));
        // The amount fields show plain digits with no grouping comma, unlike the PDF.
        assertEquals("2730", ((JTextField) find("subtotalTextField")).getText());
        assertEquals("218", ((JTextField) find("taxTextField")).getText());
        assertEquals("2948", ((JTextField) find("totalTextField")).getText());
        assertTrue(save.isEnabled());

        // A typed total is kept for the inclusive type and the subtotal follows it.
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox) find("taxTypeComboBox")).setSelectedItem(1);
            JTextField total = find("totalTextField");
            // Type 1 includes the tax, so only subtotal + tax = 3000 is checked, not the tax
            // figure itself.
            total.setText("3000");
            total.postActionEvent();
        });
        assertEquals(0, new BigDecimal(3000).subtract(new BigDecimal(((JTextField) find("taxTextField")).getText()))
                .compareTo(new BigDecimal(((JTextField) find("subtotalTextField")).getText())));

        // The save may finish after run returns, so the loop waits up to 50 × 100 ms for the item
        // to turn off.
        run("save");
        for (int i = 0; i < 50 && save.isEnabled(); i++)
            Thread.sleep(100);
        assertFalse(save.isEnabled());
        // A restarted bean lists the newest document first, so index 0 is the note just saved,
        // with its typed total 3000.
        NouhinDoc stored = (NouhinDoc) TestSupport.restart().getRecentDoc().get(0);
        assertEquals(0, new BigDecimal(3000).compareTo(stored.getNouhinAtrb().getTotal()));
        assertEquals("パッド", stored.getNouhinRow().get(0).getGoodsname());

        // Typing in the client name field alone marks the document edited again.
        SwingUtilities.invokeAndWait(() -> ((JTextField) find("clientNameTextField")).setText("株式会社お客"));
        assertTrue(save.isEnabled());
    }

    @Test
    public void recentListFollowsTheDocumentsAndPicksTheCurrentOne() throws Exception {
        run("newNouhinDoc");
        // Counts are taken relative to the rows already listed.
        int count = recent().getRowCount();
        // copyN2S adds the invoice as a new row and makes it current, so the form shows the
        // invoice title.
        run("copyN2S");
        assertEquals(count + 1, recent().getRowCount());
        DocBeanForm form = find("docBeanForm");
        assertEquals("請求書", form.getDocIndex().getDoctitle());
        // addRow appends one row to the 20 blank ones.
        run("addRow");
        assertEquals(21, ((JTable) find("rowTable")).getRowCount());
        run("copyDoc");
        assertEquals(count + 2, recent().getRowCount());
        // delDoc removes the copy, leaves no document in the form and disables print.
        run("delDoc");
        assertEquals(count + 1, recent().getRowCount());
        assertEquals(null, form.getDocIndex());
        assertFalse(actions.get("print").isEnabled());

        // Selecting the first row makes its document current again and re-enables print; the row
        // text is the title and the client name joined by a colon.
        SwingUtilities.invokeAndWait(() -> recent().setRowSelectionInterval(0, 0));
        assertTrue(actions.get("print").isEnabled());
        assertEquals(String.valueOf(recent().getValueAt(0, 0)),
                form.getDocIndex().getDoctitle() + ":" + ((JTextField) find("clientNameTextField")).getText());
    }
}
