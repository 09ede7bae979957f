/*
 * Edits a language-code cell through a three-entry combo box labelled by keys lang.0, lang.1 and
 * lang.999 of the DocStyleDialog bundle. Codes 0 and 1 have their own entries, and every code of 2
 * or more is shown on the third entry.
 */
package ralsabex.renderer;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

public class LangCellEditor extends DefaultCellEditor {
	static ResourceBundle rb =
		ResourceBundle.getBundle("ralsabex.resources.DocStyleDialog");
	JComboBox comboBox;

	public LangCellEditor() {
		
		super(new JComboBox(
				new String[] {
					rb.getString("lang" + ".0"),
					rb.getString("lang" + ".1"),
					rb.getString("lang" + ".999")
				}
			));
		
		comboBox = (JComboBox) getComponent();
		comboBox.setBorder(BorderFactory.createEmptyBorder());
	}

	public Object getCellEditorValue() {
		
		int idx = comboBox.getSelectedIndex();
		if (idx == -1) {
			return null;
		}
		
		int lang;
		// The third entry is always written back as 99. A cell that held 5 and is left on that
		// entry therefore stores 99 after editing, not 5.
		if (idx >= 2) {
			lang = 99;
		}
		else
		{
			lang = idx;
		}
    	return new Integer(lang);
	}
	
	public Component getTableCellEditorComponent(
		JTable table, Object value, boolean isSelected, int row, int column) {

		if (value == null) {
			return null;
		}
		
		if (value instanceof Integer) {
			int idx = (Integer) value;
			if (idx >= 2) {
				// any other language is the last entry of the list
				comboBox.setSelectedIndex(2);
			}
			else
			{
				// Negative codes reach setSelectedIndex unchanged: -1 clears the selection and
				// anything lower throws IllegalArgumentException.
				comboBox.setSelectedIndex(idx);
			}
			return comboBox;
		}
		else
		{
			return null;
		}
	}
}
