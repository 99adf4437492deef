/*
 * Cell renderer that shows long text on several wrapped lines.
 */
package renmeFen;

import java.awt.Component;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * One instance paints every cell that uses it. Text wraps at word boundaries within the column
 * width, but the row height is left to the table, so only the lines that fit show.
 */
public class TextTableRenderer extends JTextArea implements TableCellRenderer {

    public TextTableRenderer() {
        setLineWrap(true);
        setWrapStyleWord(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A null value becomes empty text, so the previous cell's text is not painted again.
        setText(value == null ? "" : value.toString());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        return this;
    }
}
