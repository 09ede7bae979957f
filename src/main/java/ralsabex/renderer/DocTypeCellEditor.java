/*
 * Edits a document-type cell through a two-entry combo box, and the cell value is always the list
 * index plus one, so the cell holds 1 or 2.
 */
package ralsabex.renderer;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ralsabex.model.DocModel;

public class DocTypeCellEditor extends DefaultCellEditor {
	JComboBox comboBox;

	public DocTypeCellEditor() {
		super(new JComboBox(new String[] {
				DocModel.toDocTypeString(DocModel.EDocType.NOUHIN.toInt()),
				DocModel.toDocTypeString(DocModel.EDocType.SEIKYU.toInt())
		
		}));
		
		comboBox = (JComboBox) getComponent();
		comboBox.setBorder(BorderFactory.createEmptyBorder());
		
	}

	public Object getCellEditorValue() {
		
		int idx = comboBox.getSelectedIndex();
		if (idx == -1) {
			return null;
		}
		
    	// With nothing selected this returns null; otherwise index 0 returns 1 and index 1 returns
    	// 2.
    	return new Integer(idx + 1);
	}
	
	public Component getTableCellEditorComponent(
		JTable table, Object value, boolean isSelected, int row, int column) {

		if (value == null) {
			return null;
		}
		
		if (value instanceof Integer) {
			int type = (Integer) value;
			// Value 1 selects index 0. Value 0 gives index -1, which clears the selection. Values
			// above 2 or below 0 make setSelectedIndex throw IllegalArgumentException.
			comboBox.setSelectedIndex(type - 1);
			return comboBox;
		}
		else
		{
			return null;
		}
	}
}
