/*
 * Document for a text field that refuses text beyond a maximum length.
 */
package renmeFen;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitadorDeDocumento extends PlainDocument {

    private final int limite;

    public LimitadorDeDocumento(int limite) {
        this.limite = limite;
    }

    @Override
    public void insertString(int offset, String texto, AttributeSet atributos) throws BadLocationException {
        if (texto != null && getLength() + texto.length() <= limite) {
            super.insertString(offset, texto, atributos);
        }
    }
}
