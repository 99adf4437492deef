/*
 * Key filters for the text fields (applied in keyTyped) and the numeric check used before saving.
 */
package renmeFen;

import java.awt.event.KeyEvent;

public class Validar {

    /** Lets letters (accented ones and ñ too), spaces and editing keys through. */
    public void letras(KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!Character.isLetter(c) && c != ' ' && !Character.isISOControl(c)) {
            evt.consume();
        }
    }

    /** Lets digits, the decimal point (peso, talla) and editing keys through. */
    public void numeros(KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!Character.isDigit(c) && c != '.' && !Character.isISOControl(c)) {
            evt.consume();
        }
    }

    public static boolean isNumeric(String cadena) {
        try {
            Double.parseDouble(cadena);
            return true;
        } catch (NumberFormatException | NullPointerException ex) {
            return false;
        }
    }
}
