/*
 * Edits a goods-tax cell through a three-entry combo box whose labels are the goodsTax.1 to
 * goodsTax.3 keys of the bundle the matching renderer reads. The cell value is the list index plus
 * one.
 */
package ralsabex.renderer;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

public class GoodsTaxCellEditor extends DefaultCellEditor {
	/**
	 * Sharing the renderer's bundle keeps the labels in this list identical to the text shown when
	 * the cell is not being edited.
	 */
	static ResourceBundle rb =
		ResourceBundle.getBundle("ralsabex.resources.GoodsTaxCellRenderer");
	JComboBox comboBox;

	public GoodsTaxCellEditor() {
		
		super(new JComboBox(
				new String[] {
					rb.getString("goodsTax" + ".1"),
					rb.getString("goodsTax" + ".2"),
					rb.getString("goodsTax" + ".3")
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
		
    	// Index 0 to 2 maps to 1 to 3, the same numbers GoodsTaxCellRenderer switches on.
    	return new Integer(idx + 1);
	}
	
	public Component getTableCellEditorComponent(
		JTable table, Object value, boolean isSelected, int row, int column) {

		if (value == null) {
			return null;
		}
		
		if (value instanceof Integer) {
			int type = (Integer) value;
			// Value 3 selects index 2 and value 0 clears the selection. Values of 4 or more, or
			// below 0, make setSelectedIndex throw.
			comboBox.setSelectedIndex(type - 1);
			return comboBox;
		}
		else
		{
			return null;
		}
	}
}
