/*
 * Draws the imp column ("true"/"false" text or Boolean) as a check box.
 */
package renmeFen;

import java.awt.Component;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * One instance paints every cell of the column, so each call must reset both the tick and the
 * background.
 */
public class Render_CheckBox extends JCheckBox implements TableCellRenderer {

    public Render_CheckBox() {
        setHorizontalAlignment(CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The check compares the text form, so both Boolean.TRUE and the string "true" tick the
        // box; null, "false" or any other value leave it clear.
        setSelected(value != null && "true".equals(value.toString()));
        // Without this line, the selection colour of one row would carry over to the next cell
        // painted.
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return this;
    }
}
