/*
 * Edits a koyomi cell through a combo box of five labels from the DocStyleDialog bundle, keys
 * koyomi.0 to koyomi.4. Unlike the type editors, the cell value equals the list index with no
 * offset, so it runs from 0 to 4.
 */
package ralsabex.renderer;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

public class KoyomiCellEditor extends DefaultCellEditor {
	static ResourceBundle rb =
		ResourceBundle.getBundle("ralsabex.resources.DocStyleDialog");
	JComboBox comboBox;

	public KoyomiCellEditor() {
		
		super(new JComboBox(
				new String[] {
					rb.getString("koyomi" + ".0"),
					rb.getString("koyomi" + ".1"),
					rb.getString("koyomi" + ".2"),
					rb.getString("koyomi" + ".3"),
					rb.getString("koyomi" + ".4")
		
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
		
    	// The index is returned as it is, so key koyomi.N and stored value N line up, for example
    	// index 3 stores 3.
    	return new Integer(idx);
	}
	
	public Component getTableCellEditorComponent(
		JTable table, Object value, boolean isSelected, int row, int column) {

		if (value == null) {
			return null;
		}
		
		if (value instanceof Integer) {
			int idx = (Integer) value;
			// Value -1 clears the selection. Values below -1 or above 4 make setSelectedIndex
			// throw IllegalArgumentException.
			comboBox.setSelectedIndex(idx);
			return comboBox;
		}
		else
		{
			return null;
		}
	}
}
