/*
 * Shows a text in a fixed-size window where it can be edited, and on "Listo" writes the edited
 * text into the `texto` field of the `Medicamentos` window that opened it. The caller fills the
 * static `texto2` and `titulo` before showing the window, because they are read only when the
 * window-opened event runs `inicio`. `inicio` loads them and adds an Editar menu built from the
 * text area's own clipboard actions. "Salir", Archivo > Salir and the close box all dispose the
 * window without touching the parent.
 */
package renmeFen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

public class Expand2 extends JFrame {

    /**
     * Receives the edited text on "Listo"; no other method reads it.
     */
    private Medicamentos padre;
    /**
     * Holds the edited text only during the "Listo" handler and is reset to "" right after, so
     * between confirmations it is empty.
     */
    public static String texto = "";
    /**
     * Static, so it is shared by every instance; whatever value is set before a window opens
     * becomes that window's initial text.
     */
    public static String texto2 = "";
    public static String titulo = "";
    
    /**
     * The text and title are not loaded here but on window open, so statics set after construction
     * and before setVisible still take effect.
     */
    public Expand2(Medicamentos padre) {
        this.padre = padre;
        initComponents();
        getContentPane().setBackground(Color.white);
    }
    
    /**
     * Runs on each window-opened event, which fires the first time the window is shown; the Editar
     * menu is added after Archivo, so it appears second in the bar.
     */
    void inicio() {
        construyeMenuEditar(jMenuBar1);
        jTextArea1.setText(texto2);
        setTitle(titulo);
    }
    
    /**
     * Takes the text area's built-in cut/copy/paste actions from its ActionMap, so the menu items
     * act on jTextArea1's selection and the clipboard. "Name" and "AcceleratorKey" are the Action
     * keys that JMenuItem reads for its label and the shortcut it shows.
     */
    private void construyeMenuEditar(JMenuBar barraMenu)
    {
        Action accionCopiar = jTextArea1.getActionMap().get("copy-to-clipboard");
        accionCopiar.putValue("Name", "Copiar");
        accionCopiar.putValue("AcceleratorKey",
                KeyStroke.getAWTKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK)); 
        JMenuItem copiar = new JMenuItem(accionCopiar);

        Action accionCortar = jTextArea1.getActionMap().get("cut-to-clipboard");
        accionCortar.putValue("Name", "Cortar");
        accionCortar.putValue("AcceleratorKey",
                KeyStroke.getAWTKeyStroke(KeyEvent.VK_X,InputEvent.CTRL_MASK)); 
        JMenuItem cortar = new JMenuItem(accionCortar);

        Action accionPegar = jTextArea1.getActionMap().get("paste-from-clipboard");
        accionPegar.putValue("Name","Pegar");
        accionPegar.putValue("AcceleratorKey",
                KeyStroke.getAWTKeyStroke(KeyEvent.VK_V,InputEvent.CTRL_MASK)); 
        JMenuItem pegar = new JMenuItem(accionPegar);

        // Items are added in the order cut, copy, paste, regardless of the order the actions were
        // built.
        JMenu menuEditar = new JMenu("Editar");
        menuEditar.add(cortar);
        menuEditar.add(copiar);
        menuEditar.add(pegar);
        barraMenu.add(menuEditar);
    }
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jButtonSalir = new JButton();
        jButtonSalir1 = new JButton();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();

        // Closing from the title bar just disposes, so edits are dropped exactly as with "Salir".
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new Color(255, 255, 255));
        setResizable(false);
        // Defers loading the static text and title until the window is actually shown.
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jTextArea1.setColumns(20);
        // Wrapping at word boundaries keeps long lines inside the 664-pixel-wide scroll pane.
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setAutoscrolls(false);
        jScrollPane1.setViewportView(jTextArea1);

        jButtonSalir.setBackground(new Color(255, 255, 255));
        jButtonSalir.setIcon(new ImageIcon(getClass().getResource("/renmeFen/salirb.png")));
        jButtonSalir.setText("Salir");
        jButtonSalir.setMaximumSize(new Dimension(85, 39));
        jButtonSalir.setMinimumSize(new Dimension(85, 39));
        jButtonSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSalirActionPerformed(evt);
            }
        });

        jButtonSalir1.setBackground(new Color(255, 255, 255));
        jButtonSalir1.setIcon(new ImageIcon(getClass().getResource("/renmeFen/listo.png")));
        jButtonSalir1.setText("Listo");
        jButtonSalir1.setMaximumSize(new Dimension(85, 39));
        jButtonSalir1.setMinimumSize(new Dimension(85, 39));
        jButtonSalir1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSalir1ActionPerformed(evt);
            }
        });

        jMenu1.setText("Archivo");

        jMenuItem1.setText("Salir");
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        // Horizontally, a 20-pixel left gap, then the 664-pixel scroll pane with the two 111-pixel
        // buttons right-aligned under it, "Listo" first and then "Salir".
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 664, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonSalir1, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(31, Short.MAX_VALUE))
        );
        // Vertically, the scroll pane takes all spare height (preferred 362), the buttons share a
        // baseline at 39 pixels tall, and a 16-pixel gap closes the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonSalir1, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                .addGap(16, 16, 16))
        );

        // With setResizable(false) this 731x494 size is final; passing null centres the window on
        // screen.
        setSize(new Dimension(731, 494));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Archivo > Salir discards the edits without writing to padre.
     */
    private void jMenuItem1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        dispose();
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    /**
     * Same as the menu item: nothing is written back.
     */
    private void jButtonSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSalirActionPerformed
        dispose();
    }//GEN-LAST:event_jButtonSalirActionPerformed

    private void jButtonSalir1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSalir1ActionPerformed
        // hand the edited text back to the parent window
        texto = jTextArea1.getText();
        // Writes into the parent's field directly; the parent is not otherwise notified.
        padre.texto = texto;
        texto = "";
        dispose();
    }//GEN-LAST:event_jButtonSalir1ActionPerformed

    private void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        inicio();
    }//GEN-LAST:event_formWindowOpened

    /**
     * Standalone launch with a fresh Medicamentos; the statics are still empty, so the window
     * opens with an empty text and an empty title.
     */
    public static void main(String args[]) {            
        try {
            // Uses Nimbus if it is installed and otherwise keeps the default look and feel; any
            // failure is only logged and startup continues.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Expand2.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Expand2.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Expand2.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Expand2.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The frame is created and shown on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Expand2(new Medicamentos()).setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButtonSalir;
    /**
     * This is the "Listo" button, the only path that sends text to padre.
     */
    private JButton jButtonSalir1;
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JScrollPane jScrollPane1;
    /**
     * The editable text and also the source of the Editar menu's clipboard actions.
     */
    private JTextArea jTextArea1;
    // End of variables declaration//GEN-END:variables
}
