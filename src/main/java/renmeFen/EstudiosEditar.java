/*
 * Lets the user browse, filter, rename and delete rows of the SQLite table tab_estudio in a Swing
 * window. CargarTablaEstudios queries the table with a substring filter and rebuilds the JTable's
 * model, sorter, one-click name editor and model listener every time it runs. Editing a name fires
 * that listener, which writes the upper-cased value through guardarTabla, and guardarTabla then
 * reloads the whole table. Pressing a row records its hidden id in id_actualizar, and the delete
 * button removes the selected row; every database step opens its own connection and closes it
 * in a finally block.
 */
package renmeFen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class EstudiosEditar extends JFrame {
    
    private Principal padre;   

    /**
     * Current table model. CargarTablaEstudios replaces it with a fresh instance on every load,
     * and the other methods re-read it from the table, so any reference kept from before a reload
     * no longer matches what is shown.
     */
    DefaultTableModel modelo;

    /**
     * Id of the row last pressed in the table, kept as text. It stays empty until a row is
     * pressed, and it is the key the delete button binds into its DELETE statement.
     */
    public String id_actualizar = "";

    /**
     * Builds the widgets, then loads every study with an empty filter, so the table is filled
     * before the window is shown.
     */
    public EstudiosEditar() {
        initComponents();
        this.getContentPane().setBackground(Color.white);
        CargarTablaEstudios("");
        
    }

    /**
     * Reloads the table from tab_estudio, keeping only rows whose id or name contains valor. A new
     * model, sorter, cell editor and change listener are built on every call, so any earlier sort
     * order and any edit in progress are dropped. Query errors are shown in a dialog, while errors
     * opening the connection are only logged.
     */
    void CargarTablaEstudios(String valor) {
        String[] titulos = {"ID", "NOMBRE DEL ESTUDIO (EXÁMEN MÉDICO)"};
        // Row buffer reused for every result row. addRow copies its values into the model, so
        // overwriting the buffer for the next row leaves rows already added unchanged.
        String[] registro = new String[3];

        String sSQL = "";
        Connection cn = null;

        // Only the name column is editable. The id column (index 0) must stay read-only because it
        // is the key used by the UPDATE and DELETE statements.
        modelo = new DefaultTableModel(null, titulos) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                if (columna > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        };

        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            
            // Id and name are joined with a space so that a single LIKE can match either one. For
            // example, valor "12" becomes the pattern "%12%" and matches id 12, id 120 or a name
            // containing 12. An empty valor gives "%%", which keeps every row whose id and name
            // are both non-null.
            sSQL = "SELECT id_estudio, nombre_estudio FROM tab_estudio WHERE "
                    + "(id_estudio|| ' ' || nombre_estudio) "
                    + "LIKE ? ORDER BY id_estudio DESC";
            try {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, "%" + valor + "%");
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    registro[0] = rs.getString("id_estudio");
                    registro[1] = rs.getString("nombre_estudio");
                    modelo.addRow(registro);
                }

                // The model is installed only after all rows are added, so the table receives the
                // finished result set in one step.
                TblMedicamentos.setModel(modelo);

                // The sorter lets users reorder rows by clicking the headers, so view row indexes
                // can differ from model indexes. Any code that reads the model by selected row
                // must convert the index with convertRowIndexToModel.
                TableRowSorter sorter = new TableRowSorter(modelo);

                TblMedicamentos.setRowSorter(sorter);

                TableColumn columnaId = TblMedicamentos.getColumnModel().getColumn(0);
                TableColumn columnaNombre = TblMedicamentos.getColumnModel().getColumn(1);

                // Setting all three widths to zero hides the id column from view while its value
                // stays in the model for updates and deletes.
                columnaId.setMaxWidth(0);
                columnaId.setMinWidth(0);
                columnaId.setPreferredWidth(0);

                // Setting min, max and preferred width to the same 410 pixels pins the name column
                // so the table cannot widen or shrink it.
                columnaNombre.setMaxWidth(410);
                columnaNombre.setMinWidth(410);
                columnaNombre.setPreferredWidth(410);
                
                //Limita la cantidad de caracteres que el usuario puede introducir
                LimitadorDeDocumento limitador = new LimitadorDeDocumento(40);

                // A single editor field serves every edit in the name column, and its 40-character
                // document applies to each of those edits.
                final JTextField concep = new JTextField();
                concep.setDocument(limitador);
                concep.addFocusListener(new FocusAdapter() {
                    // Selecting the whole text on focus means typing replaces the current name
                    // instead of appending to it.
                    public void focusGained(FocusEvent e) {
                        concep.setSelectionStart(0);
                        concep.setSelectionEnd(concep.getText().length());
                    }
                });
                DefaultCellEditor editorUnClic = new DefaultCellEditor(concep);
                // A single click starts editing a name cell, instead of the default double click.
                editorUnClic.setClickCountToStart(1);
                columnaNombre.setCellEditor(editorUnClic);

                // Fires when an edit is committed to the model. The listener is attached only to
                // this call's model, so it goes away with that model at the next reload.
                modelo.addTableModelListener(new TableModelListener() {
                    @Override
                    public void tableChanged(TableModelEvent e) {
                        // Only cell updates are acted on; other event types, such as row
                        // insertions or whole-table changes, are ignored.
                        if (e.getType() == TableModelEvent.UPDATE) {
                            int columna = e.getColumn();
                            // Row indexes in a TableModelEvent are model indexes, so no sorter
                            // conversion is needed before reading the row's id from column 0.
                            int fila = e.getFirstRow();

                            if (columna == 1) {
                                String concepto = TblMedicamentos.getModel().getValueAt(fila, columna).toString();
                                // Names are stored in upper case, so "rayos x" is saved as "RAYOS
                                // X". Single quotes are doubled so that a name such as O'NEIL
                                // stays inside the SQL string literal.
                                concepto = concepto.toUpperCase();
                                String sSQL2 = "UPDATE tab_estudio SET nombre_estudio = '" + concepto.replace("'", "''")
                                        + "' WHERE id_estudio = '" + TblMedicamentos.getModel().getValueAt(fila, 0) + "'";
                                try {
                                    // guardarTabla reloads the table, replacing the model whose
                                    // event is being handled; nothing after this call reads the
                                    // old model.
                                    guardarTabla(sSQL2);
                                } catch (SQLException ex) {
                                    Logger.getLogger(AntecedentePersonal.class.getName()).log(Level.SEVERE, null, ex);
                                    JOptionPane.showMessageDialog(null, ex);
                                }
                            }

                        }
                    }
                });
            } catch (SQLException ex) {
                // A failing SELECT is reported to the user in a dialog, and the table keeps
                // whatever model it already had.
                JOptionPane.showMessageDialog(null, ex);
            }
        } catch (SQLException ex) {
            Logger.getLogger(EstudiosEditar.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Closing the connection in finally releases it even when the query or the listener
            // setup fails.
            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException errorCierre) {
                    JOptionPane.showMessageDialog(null, errorCierre);
                }
            }
        }
    }

    /**
     * Runs a complete SQL statement built by the caller, then reloads all studies and clears the
     * search box so the view shows the saved change without a filter. SQL errors from preparing or
     * executing the statement propagate to the caller; only a failure to close the connection is
     * shown in a dialog.
     */
    void guardarTabla(String sSQL2) throws SQLException {

        modelo = (DefaultTableModel) TblMedicamentos.getModel();
        Connection cn = null;

        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");

            // sSQL2 has no placeholders, so it is executed exactly as given with no parameters
            // bound.
            PreparedStatement pst = cn.prepareStatement(sSQL2);

            pst.executeUpdate();

            // This reload runs while this method's connection is still open, and
            // CargarTablaEstudios opens a second connection of its own.
            CargarTablaEstudios("");

            // Clearing the field keeps the search box in step with the unfiltered reload.
            jTextFieldNombre.setText("");
        } finally {
            if (cn != null) {
                try {
                    cn.close();

                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }
    }

   
    @SuppressWarnings("unchecked")
   
    private void initComponents() {

        jScrollPane2 = new JScrollPane();
        TblMedicamentos = new JTable();
        jTextFieldNombre = new JTextField();
        jLabel5 = new JLabel();
        jButtonSalir = new JButton();
        jButtonEliminarRegistro = new JButton();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Editar estudios");
        setBackground(new Color(255, 255, 255));
        setResizable(false);

        // Placeholder model with four empty rows and no columns, so nothing shows until the real
        // model is installed.
        TblMedicamentos.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        TblMedicamentos.setRowHeight(30);
        // Both mouse handlers go through the private methods below, but only the press handler
        // does any work.
        TblMedicamentos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TblMedicamentosMouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                TblMedicamentosMousePressed(evt);
            }
        });
        jScrollPane2.setViewportView(TblMedicamentos);

        jTextFieldNombre.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldNombreFocusGained(evt);
            }
        });
        // Every keystroke in the field runs the query again with the field's current text, so the
        // table works as a live search.
        jTextFieldNombre.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextFieldNombreKeyReleased(evt);
            }
        });

        jLabel5.setText("ESTUDIO:");

        jButtonSalir.setBackground(new Color(255, 255, 255));
        jButtonSalir.setIcon(new ImageIcon(getClass().getResource("/renmeFen/salirb.png"))); // NOI18N
        jButtonSalir.setText("Salir");
        jButtonSalir.setMaximumSize(new Dimension(130, 39));
        jButtonSalir.setMinimumSize(new Dimension(130, 39));
        jButtonSalir.setPreferredSize(new Dimension(130, 39));
        jButtonSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSalirActionPerformed(evt);
            }
        });

        jButtonEliminarRegistro.setBackground(new Color(255, 255, 255));
        jButtonEliminarRegistro.setIcon(new ImageIcon(getClass().getResource("/renmeFen/eliminarb.png"))); // NOI18N
        jButtonEliminarRegistro.setToolTipText("Eliminar registro");
        jButtonEliminarRegistro.setMaximumSize(new Dimension(97, 39));
        jButtonEliminarRegistro.setMinimumSize(new Dimension(97, 39));
        jButtonEliminarRegistro.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEliminarRegistroActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabel5)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jTextFieldNombre, GroupLayout.PREFERRED_SIZE, 386, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonEliminarRegistro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextFieldNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonEliminarRegistro, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(29, Short.MAX_VALUE))
        );

        //Limita la cantidad de caracteres a 40 en el jTextField
        LimitadorDeDocumento limitador3 = new LimitadorDeDocumento(40);
        jTextFieldNombre.setDocument(limitador3);

        setSize(new Dimension(558, 437));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void TblMedicamentosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_TblMedicamentosMouseClicked

    }//GEN-LAST:event_TblMedicamentosMouseClicked

    /**
     * Records the id of the selected row for the delete button. The view row is converted to a
     * model row because sorting may reorder the view; for example, if view row 0 shows model row
     * 5, the id is read from model row 5. If no row is selected, a message is shown and
     * id_actualizar keeps its previous value.
     */
    private void TblMedicamentosMousePressed(MouseEvent evt) {//GEN-FIRST:event_TblMedicamentosMousePressed
        try {
            int filasel = TblMedicamentos.getSelectedRow();
            if (filasel == -1) {
                JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
            } else {
                modelo = (DefaultTableModel) TblMedicamentos.getModel();
                String id = (String) modelo.getValueAt(TblMedicamentos.convertRowIndexToModel(filasel), 0);

                id_actualizar = id;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }
    }//GEN-LAST:event_TblMedicamentosMousePressed

    private void jTextFieldNombreFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldNombreFocusGained

    }//GEN-LAST:event_jTextFieldNombreFocusGained

    /**
     * Filters the table on each typed key by passing the field's text to CargarTablaEstudios.
     */
    private void jTextFieldNombreKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldNombreKeyReleased
        String valor = jTextFieldNombre.getText();

        CargarTablaEstudios(valor);
    }//GEN-LAST:event_jTextFieldNombreKeyReleased

    /**
     * Closes only this window, in the same way as DISPOSE_ON_CLOSE, so the rest of the application
     * keeps running.
     */
    private void jButtonSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSalirActionPerformed
        dispose();
        
    }//GEN-LAST:event_jButtonSalirActionPerformed

    /**
     * Deletes the selected study after a yes/no confirmation. Only a YES answer
     * continues. The id is read from the selected row into id_actualizar. With foreign keys on,
     * deleting a study that other rows still reference may fail, and that error is shown in a
     * dialog.
     */
    private void jButtonEliminarRegistroActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonEliminarRegistroActionPerformed
        Connection cn = null;
        
        try {
            int i = JOptionPane.showConfirmDialog(this,
                    "¿Deseas eliminar este registro de manera permanente?",
                    "Cancelar", JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE);

            if (i == JOptionPane.YES_OPTION) {
                int filasel = TblMedicamentos.getSelectedRow();
                if (filasel == -1) {
                    JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
                } else {
                    // The row selected now, which arrow keys may have moved since the last press.
                    id_actualizar = (String) TblMedicamentos.getModel().getValueAt(TblMedicamentos.convertRowIndexToModel(filasel), 0);
                    ConexionSqlite sqlite = new ConexionSqlite();
                    cn = sqlite.Conectar();
                    cn.createStatement().execute("PRAGMA foreign_keys = ON");
                    
                    String sSQL = "";
                    String mensaje = "";                  

                    sSQL = "DELETE FROM tab_estudio WHERE id_estudio = ?";
                    mensaje = "Los datos se han eliminado de manera satisfactoria";

                    try {

                        PreparedStatement pst = cn.prepareStatement(sSQL);
                        pst.setString(1, id_actualizar);

                        // n is the number of rows deleted. When it is 0, for example when
                        // the row was already deleted elsewhere, nothing is reported and the table
                        // is not reloaded.
                        int n = pst.executeUpdate();
                        if (n > 0) {
                            JOptionPane.showMessageDialog(null, mensaje);
                            CargarTablaEstudios("");
                            jTextFieldNombre.setText("");
                        }
                    } catch (SQLException ex) {
                        JOptionPane.showMessageDialog(null, ex);
                    }
                }
            } else {
                JOptionPane.showMessageDialog(null, "No se elimino el registro");
            }
        } catch (SQLException ex) {
            // Errors opening the connection or enabling foreign keys are only logged, not shown to
            // the user.
            Logger.getLogger(EstudiosEditar.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException errorCierre) {
                    JOptionPane.showMessageDialog(null, errorCierre);
                }
            }
        }
    }//GEN-LAST:event_jButtonEliminarRegistroActionPerformed

    /**
     * Starts this window on its own: it tries the Nimbus look and feel, keeps the default if
     * Nimbus is not installed, then creates the frame on the event dispatch thread.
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
            Logger.getLogger(EstudiosEditar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(EstudiosEditar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(EstudiosEditar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(EstudiosEditar.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new EstudiosEditar().setVisible(true);
            }
        });
    }

   
    /**
     * Table of studies. Its model is swapped on every reload, so always read it through
     * getModel().
     */
    private JTable TblMedicamentos;
    private JButton jButtonEliminarRegistro;
    private JButton jButtonSalir;
    private JLabel jLabel5;
    private JScrollPane jScrollPane2;
    private JTextField jTextFieldNombre;
    
}
