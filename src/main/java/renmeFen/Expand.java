/*
 * Opens a larger text editor for a piece of text from a ConsultaMedica window and, when the user
 * confirms, hands the edited text back to that window. The caller's text and the window title
 * arrive through the static fields texto2 and titulo. inicio copies them into the text area and
 * title bar when the window first opens, so they must be set before the window is shown. Listo
 * writes the area's text to padre.texto and closes the window, while Salir and the Archivo menu
 * close it without writing anything back. An Editar menu built from the text area's own clipboard
 * actions adds cut, copy and paste.
 */
package renmeFen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class Expand extends JFrame {
    
    /**
     * Window that receives the edited text when Listo is pressed.
     */
    private ConsultaMedica padre;   

    /**
     * These fields are static, so every Expand window shares them. texto2 and titulo are inputs
     * read when the window opens, and texto only carries the result briefly before it is reset.
     */
    public static String texto = "", texto2 = "", titulo = "";

    /**
     * Keeps the parent for the later write-back. Text and title are not loaded here but in inicio,
     * so values set after construction still take effect.
     */
    public Expand(ConsultaMedica padre){
        this.padre = padre;
        initComponents();
        this.getContentPane().setBackground(Color.white);
        
    }
    
    /**
     * Runs from the window-opened event: adds the Editar menu, loads texto2 into the text area and
     * applies titulo as the window title.
     */
    void inicio(){
      construyeMenuEditar(jMenuBar1);
      jTextArea1.setText(texto2);
      
      this.setTitle(titulo);
    }
    
    /**
     * Builds the Editar menu from actions the text area already holds in its ActionMap under the
     * editor-kit names, so cut, copy and paste work on this area's selection and the clipboard.
     * Each action gets a Spanish label through the "Name" key and a Ctrl shortcut through
     * "AcceleratorKey". JMenuItem reads both values from the action, so each item shows its label
     * and shortcut.
     */
    private void construyeMenuEditar(javax.swing.JMenuBar barraMenu) {
    
Action accionCopiar = jTextArea1.getActionMap().get( "copy-to-clipboard" );
	  accionCopiar.putValue("Name", "Copiar");
    accionCopiar.putValue("AcceleratorKey", KeyStroke.getAWTKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
    JMenuItem copiar = new JMenuItem( accionCopiar );


Action accionCortar = jTextArea1.getActionMap().get( "cut-to-clipboard" );
	  accionCortar.putValue("Name", "Cortar");
    accionCortar.putValue("AcceleratorKey", KeyStroke.getAWTKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
    JMenuItem cortar = new JMenuItem(accionCortar);

    Action accionPegar = jTextArea1.getActionMap().get( "paste-from-clipboard" );
	  accionPegar.putValue("Name", "Pegar");
    accionPegar.putValue("AcceleratorKey", KeyStroke.getAWTKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
    JMenuItem pegar = new JMenuItem(accionPegar);

// Items are added in the order cut, copy, paste, no matter in which order the actions were built
// above.
JMenu menuEditar = new JMenu("Editar");
menuEditar.add(cortar);
menuEditar.add(copiar);
menuEditar.add(pegar);

// Construye el menu 
barraMenu.add(menuEditar);
}
   
    @SuppressWarnings("unchecked")
   
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jButtonSalir = new JButton();
        jButtonSalir1 = new JButton();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setBackground(new Color(255, 255, 255));
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        // Lines wrap at word boundaries, so long text wraps instead of needing horizontal
        // scrolling.
        jTextArea1.setColumns(20);
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setAutoscrolls(false);
        jScrollPane1.setViewportView(jTextArea1);

        jButtonSalir.setBackground(new Color(255, 255, 255));
        jButtonSalir.setIcon(new ImageIcon(getClass().getResource("/renmeFen/salirb.png"))); // NOI18N
        jButtonSalir.setText("Salir");
        jButtonSalir.setMaximumSize(new Dimension(85, 39));
        jButtonSalir.setMinimumSize(new Dimension(85, 39));
        jButtonSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSalirActionPerformed(evt);
            }
        });

        jButtonSalir1.setBackground(new Color(255, 255, 255));
        jButtonSalir1.setIcon(new ImageIcon(getClass().getResource("/renmeFen/listo.png"))); // NOI18N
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

        // The menu bar is installed now with only the Archivo menu; inicio appends Editar later.
        this.setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 664, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonSalir1, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(31, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonSalir1, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                .addGap(16, 16, 16))
        );

        setSize(new Dimension(731, 494));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes without copying the text back, so the parent's text stays as it was.
     */
    private void jButtonSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSalirActionPerformed
      
      dispose();
              
    }//GEN-LAST:event_jButtonSalirActionPerformed

    /**
     * Copies the edited text to the parent's texto field, then clears the static texto so the
     * edited text does not stay behind for the next Expand window, and closes.
     */
    private void jButtonSalir1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSalir1ActionPerformed
     
      texto = jTextArea1.getText();
      padre.texto = texto;
      texto = "";
      
      dispose();
    }//GEN-LAST:event_jButtonSalir1ActionPerformed

    private void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        
         inicio();
    }//GEN-LAST:event_formWindowOpened

    private void jMenuItem1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        
        dispose();
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    /**
     * Standalone start: tries the Nimbus look and feel, then opens the editor on the event
     * dispatch thread with a new ConsultaMedica as its parent, so Listo has somewhere to write the
     * text.
     */
    public static void main(String args[]) {
        
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Expand.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Expand.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Expand.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Expand.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Expand(new ConsultaMedica()).setVisible(true);
            }
        });
    }

    
    private JButton jButtonSalir;
    private JButton jButtonSalir1;
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
  
}
