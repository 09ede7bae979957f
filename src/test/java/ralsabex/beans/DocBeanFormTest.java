/*
 * Checks DocBeanForm on its own, without the main window. The first test covers how the title
 * field writes back into the shown Tbldocindex. The second checks that showing another index while
 * the style combo box has focus leaves its title, its issue date and the save flag as they were.
 */
package ralsabex.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ralsabex.RalsabexApp;
import ralsabex.TestSupport;
import ralsabex.table.Tbldocindex;
import ralsabex.table.Tblstyle;

public class DocBeanFormTest {

    @Test
    public void longTitleIsCutTo255AndMarksTheFormEdited() {
        DocBeanForm form = new DocBeanForm();
        Tbldocindex index = new Tbldocindex(1L);
        index.setDoctitle("納品書");
        form.setDocIndex(index);
        JTextField title = (JTextField) TestSupport.find(form, "docTitleTextField");
        assertEquals("納品書", title.getText());
        assertTrue(title.isEnabled());
        assertFalse(form.isSaveNeeded());

        StringBuilder text = new StringBuilder();
        // 300 digits cycling 0 to 9, so a cut at 255 shows in both the stored title and the field.
        for (int i = 0; i < 300; i++)
            text.append(i % 10);
        title.setText(text.toString());
        assertEquals(text.substring(0, 255), index.getDoctitle());
        assertEquals(255, title.getText().length());
        assertTrue(form.isSaveNeeded());

        // With no index shown the title field is disabled.
        form.setDocIndex(null);
        assertFalse(title.isEnabled());
    }

    @Test
    public void documentShownWhileTheStyleListHasFocusKeepsItsTitleAndDate() throws Exception {
        // Adds a type-1 style to the application's style list before the form is built; it stays
        // in that list afterwards.
        RalsabexApp.getApplication().getDocStyleList().add(new Tblstyle(1L, "英語", "nouhinE00bk.jasper", 1, 1, 4, "", "", ""));
        DocBeanForm form = new DocBeanForm();
        JComboBox styles = (JComboBox) TestSupport.find(form, "docStyleComboBox");
        JFrame frame = new JFrame();
        // The form needs a visible frame to own focus; showing it, setting the index and
        // requesting focus run on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            frame.add(form);
            frame.setSize(600, 100);
            frame.setVisible(true);
            form.setDocIndex(new Tbldocindex(1L));
            styles.requestFocusInWindow();
        });
        // Focus arrives asynchronously, so the loop polls up to 50 × 100 ms.
        for (int i = 0; i < 50 && !styles.isFocusOwner(); i++)
            Thread.sleep(100);
        assertTrue(styles.isFocusOwner());

        Tbldocindex index = new Tbldocindex(2L);
        index.setDoctype(1);
        index.setDoctitle("特別納品書");
        index.setIssuedate("2026/12/01");
        // Showing this index with the combo box focused must leave its title and issue date as set
        // and the form unedited.
        SwingUtilities.invokeAndWait(() -> form.setDocIndex(index));
        assertEquals("特別納品書", index.getDoctitle());
        assertEquals("2026/12/01", index.getIssuedate());
        assertFalse(form.isSaveNeeded());
        frame.dispose();
    }
}
