/*
 * Check-box editor for the imp column.
 */
package renmeFen;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;

/**
 * Checks in this column are committed as a Boolean by DefaultCellEditor, and the box is drawn
 * centred in its cell.
 */
public class Celda_CheckBox extends DefaultCellEditor {

    public Celda_CheckBox() {
        super(new JCheckBox());
        ((JCheckBox) getComponent()).setHorizontalAlignment(JCheckBox.CENTER);
    }
}
