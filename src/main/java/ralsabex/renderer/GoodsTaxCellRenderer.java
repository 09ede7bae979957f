/*
 * Shows a goods-tax code stored in a table cell as the matching bundle label, with a tool tip from
 * the same bundle. Codes 1 to 3 pick the labels goodsTax.1 to goodsTax.3, while null or any other
 * number shows empty text.
 */
package ralsabex.renderer;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class GoodsTaxCellRenderer extends DefaultTableCellRenderer {
	static ResourceBundle rb =
		ResourceBundle.getBundle("ralsabex.resources.GoodsTaxCellRenderer");
	/**
	 * The array is shared by all instances and filled by the first constructor call, and the null
	 * check keeps later renderers from building it again.
	 */
	static String[] goodsTaxTypelist = null;

	public GoodsTaxCellRenderer() {
		
		setToolTipText(rb.getString("toolTips"));
		if (goodsTaxTypelist == null) {
			goodsTaxTypelist = new String[] {
					rb.getString("goodsTax" + ".1"),
					rb.getString("goodsTax" + ".2"),
					rb.getString("goodsTax" + ".3")
				};
		}
	}

	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {
			
			// The super call sets colours and font and returns this renderer itself, so the
			// setText below changes the very component that is returned.
			Component cell = 
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			String s = "";
			if (value == null) {
				s = "";
			}
			else
			{
				// The cast requires an Integer value. For example, 2 shows goodsTaxTypelist[1],
				// and 7 falls to the default case and shows empty text.
				int goodsTaxType = (Integer) value;
				switch (goodsTaxType) {
				case 1:
					s = goodsTaxTypelist[0];
					break;
				case 2:
					s = goodsTaxTypelist[1];
					break;
				case 3:
					s = goodsTaxTypelist[2];
					break;
				default:
					s = "";
				}
			}
			setText(s);

			return cell;
		}
	
}
