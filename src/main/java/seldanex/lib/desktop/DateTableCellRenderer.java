/*
 * Renders table cells that hold millisecond timestamps as date text, using the pattern and locale
 * chosen at construction.
 */
package seldanex.lib.desktop;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DateTableCellRenderer extends DefaultTableCellRenderer {
    private SimpleDateFormat format;

    public DateTableCellRenderer(String format, Locale locale) {
        this.format = new SimpleDateFormat(format, locale);
    }

    public DateTableCellRenderer() {
        this("yyyy/MM/dd", Locale.JAPAN);
    }

    public DateTableCellRenderer(String format, boolean jpMode) {
        if (jpMode) {
            // The ja_JP_JP locale makes SimpleDateFormat use the Japanese imperial calendar, so
            // era patterns show Japanese era years.
            this.format = new SimpleDateFormat(format, new Locale("ja", "JP", "JP"));
        } else {
            this.format = new SimpleDateFormat(format, Locale.JAPAN);
        }
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) {
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if ((value != null) && (component instanceof JLabel)) {
            JLabel label = (JLabel) component;
            // A non-null value must be a Long of epoch milliseconds, or the cast throws; with the
            // default pattern, 0L shows as 1970/01/01 in a UTC time zone. Null values keep the
            // text the superclass set.
            label.setText(format.format((Long) value));
        }
        return component;
    }

}
