package ralsabex.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

import ralsabex.TestSupport;
import ralsabex.table.Tbldocindex;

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
        for (int i = 0; i < 300; i++)
            text.append(i % 10);
        title.setText(text.toString());
        assertEquals(text.substring(0, 255), index.getDoctitle());
        assertEquals(255, title.getText().length());
        assertTrue(form.isSaveNeeded());

        form.setDocIndex(null);
        assertFalse(title.isEnabled());
    }
}
