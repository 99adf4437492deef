/*
 * Catalogue editor of tab_medicamentos, opened by Recipes' "Editar Medicamentos". It lists the
 * medications (filtered by the search field), saves a cell as soon as it is edited, deletes the
 * pressed row, and edits the long posology text of the selected row through Expand2, which hands
 * the text back in `texto`; the text is written into the row when this window is active again.
 */
package renmeFen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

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
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class Medicamentos extends JFrame {

    /**
     * Rebuilt on every reload; the table, its sorter and the save listener are attached to each
     * new model.
     */
    DefaultTableModel modelo;

    /** Id of the row last pressed; the key of the DELETE. */
    public String id_actualizar = "";

    /** Text handed back by Expand2 ("Listo"); written into the posology cell on activation. */
    public String texto = "";

    /** Columns of tab_medicamentos shown, in the order of the table's columns. */
    private final String[] columnas = {"id_medicamentos", "nombre_tipomedicamento_medicamentos",
        "nombremedicamento_medicamentos", "principioactivo_medicamentos", "nombre_presentacion_medicamentos",
        "cantidadpresentacion_medicamentos", "concentracion_medicamentos",
        "nombre_medidaconcentracion_medicamentos", "nombre_posologia_medicamentos"};

    public Medicamentos() {
        initComponents();
        this.getContentPane().setBackground(Color.white);
        // With an empty filter the pattern becomes %%, so the text filter removes nothing.
        CargarTablaMedicamentos("");
    }

    /**
     * Reloads the table with the medications whose columns contain valor; an edited cell is saved
     * at once through the model listener.
     */
    void CargarTablaMedicamentos(String valor) {
        String[] titulos = {"ID", "TIPO", "NOMBRE", "PRINCIPIO ACTIVO", "PRESENTACIÓN", "CANTIDAD",
            "CONCENTRACIÓN", "MEDIDA", "POSOLOGÍA"};
        // One array is reused for every row. DefaultTableModel.addRow copies it into a new row, so
        // refilling it does not change rows already added.
        String[] registro = new String[9];
        Connection cn = null;

        modelo = new DefaultTableModel(null, titulos) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                // Column 0 holds the id that keys updates and deletes, so it cannot be edited.
                return columna > 0;
            }
        };

        try {
            cn = new ConexionSqlite().Conectar();
            // All listed columns are joined with spaces and matched as one text, so the filter
            // finds a value in any column. For example, "500" matches a row whose concentration
            // contains 500. The value is bound as a parameter; only the fixed column names go into
            // the SQL text.
            String sSQL = "SELECT " + String.join(", ", columnas) + " FROM tab_medicamentos WHERE ("
                    + String.join(" || ' ' || ", columnas) + ") LIKE ? ORDER BY id_medicamentos DESC";
            PreparedStatement st = cn.prepareStatement(sSQL);
            st.setString(1, "%" + valor + "%");
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                for (int i = 0; i < columnas.length; i++) {
                    registro[i] = rs.getString(columnas[i]);
                }
                modelo.addRow(registro);
            }
            TblMedicamentos.setModel(modelo);
            // The sorter lets the view order differ from the model order, which is why every row
            // index taken from the table is converted with convertRowIndexToModel.
            TblMedicamentos.setRowSorter(new TableRowSorter(modelo));

            TableColumn columnaId = TblMedicamentos.getColumnModel().getColumn(0);
            // Zero widths hide the id column, while its values stay in the model for the listener
            // and the delete.
            columnaId.setMaxWidth(0);
            columnaId.setMinWidth(0);
            columnaId.setPreferredWidth(0);

            // The listener is added after the rows are loaded, so filling the model saves nothing.
            // addRow raises INSERT events in any case, and the UPDATE check skips them.
            modelo.addTableModelListener(new TableModelListener() {
                @Override
                public void tableChanged(TableModelEvent e) {
                    if (e.getType() == TableModelEvent.UPDATE && e.getColumn() > 0) {
                        // Model events carry model rows, so fila indexes the model directly. The
                        // column index picks the database column from columnas, whose order
                        // matches the titles, and the value is upper-cased before saving.
                        int fila = e.getFirstRow();
                        guardarCelda(columnas[e.getColumn()],
                                modelo.getValueAt(fila, e.getColumn()).toString().toUpperCase(),
                                modelo.getValueAt(fila, 0).toString());
                    }
                }
            });
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex);
        } finally {
            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException errorCierre) {
                    JOptionPane.showMessageDialog(null, errorCierre);
                }
            }
        }
    }

    /** Writes one edited cell, then reloads the table with the current filter. */
    void guardarCelda(String columna, String valor, String id) {
        try (Connection cn = new ConexionSqlite().Conectar()) {
            PreparedStatement pst = cn.prepareStatement(
                    "UPDATE tab_medicamentos SET " + columna + " = ? WHERE id_medicamentos = ?");
            pst.setString(1, valor);
            pst.setString(2, id);
            pst.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(Medicamentos.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, ex);
        }
        // Reloading replaces the model, and this code runs inside that model's change event, often
        // while the table is finishing an edit. Deferring the reload to the event queue lets the
        // current event complete first. The reload keeps the text typed in the search field.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                CargarTablaMedicamentos(jTextFieldNombre.getText());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane2 = new JScrollPane();
        TblMedicamentos = new JTable();
        jTextFieldNombre = new JTextField();
        jLabel5 = new JLabel();
        jButtonSalir = new JButton();
        jButtonEliminarRegistro = new JButton();
        jButtonExpandir = new JButton();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Editar medicamentos");
        setBackground(new Color(255, 255, 255));
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        TblMedicamentos.setRowHeight(30);
        TblMedicamentos.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                TblMedicamentosMousePressed(evt);
            }
        });
        jScrollPane2.setViewportView(TblMedicamentos);

        jTextFieldNombre.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                // Each released key re-runs the query with the whole field text, even keys that
                // change nothing.
                CargarTablaMedicamentos(jTextFieldNombre.getText());
            }
        });

        jLabel5.setText("MEDICAMENTO:");

        jButtonSalir.setBackground(new Color(255, 255, 255));
        // getResource returns null for a missing icon file, and ImageIcon then fails while the
        // window is being built.
        jButtonSalir.setIcon(new ImageIcon(getClass().getResource("/renmeFen/salirb.png"))); // NOI18N
        jButtonSalir.setText("Salir");
        jButtonSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        jButtonEliminarRegistro.setBackground(new Color(255, 255, 255));
        jButtonEliminarRegistro.setIcon(new ImageIcon(getClass().getResource("/renmeFen/eliminarb.png"))); // NOI18N
        jButtonEliminarRegistro.setToolTipText("Eliminar registro");
        jButtonEliminarRegistro.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEliminarRegistroActionPerformed(evt);
            }
        });

        jButtonExpandir.setBackground(new Color(255, 255, 255));
        jButtonExpandir.setText("Posología...");
        jButtonExpandir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonExpandirActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The table is fixed at 800 by 277 and the search field at 386 wide; the buttons sit in a
        // column to the right of the table.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jButtonSalir)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 800, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabel5)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jTextFieldNombre, GroupLayout.PREFERRED_SIZE, 386, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButtonEliminarRegistro)
                    .addComponent(jButtonExpandir))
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
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonEliminarRegistro, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonExpandir)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButtonSalir)
                .addContainerGap(29, Short.MAX_VALUE))
        );

        // The search text is limited to 40 characters, and longer pastes are refused whole.
        LimitadorDeDocumento limitador3 = new LimitadorDeDocumento(40);
        jTextFieldNombre.setDocument(limitador3);

        pack();
        setLocationRelativeTo(null);
    }

    /** Records the model id of the pressed row (the view row converted, as the sorter may sort). */
    private void TblMedicamentosMousePressed(MouseEvent evt) {
        // With no selected row, the previous id is kept.
        int filasel = TblMedicamentos.getSelectedRow();
        if (filasel != -1) {
            id_actualizar = (String) modelo.getValueAt(TblMedicamentos.convertRowIndexToModel(filasel), 0);
        }
    }

    /** Opens Expand2 with the selected row's posology; Expand2 hands the edit back in texto. */
    private void jButtonExpandirActionPerformed(ActionEvent evt) {
        int filasel = TblMedicamentos.getSelectedRow();
        if (filasel == -1) {
            JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
        } else {
            // Column 8 is the posology. The static fields are set before Expand2 is created.
            Expand2.texto2 = (String) modelo.getValueAt(TblMedicamentos.convertRowIndexToModel(filasel), 8);
            Expand2.titulo = "Posología";
            new Expand2(this).setVisible(true);
        }
    }

    /** Puts the text handed back by Expand2 into the selected row's posology, which saves it. */
    private void formWindowActivated(WindowEvent evt) {
        int filasel = TblMedicamentos.getSelectedRow();
        // Only a non-empty hand-back with a selected row is applied. setValueAt fires an UPDATE
        // for column 8, so the listener saves the text upper-cased to
        // nombre_posologia_medicamentos and then reloads the table.
        if (!texto.equals("") && filasel != -1) {
            modelo.setValueAt(texto, TblMedicamentos.convertRowIndexToModel(filasel), 8);
        }
        // Cleared on every activation, even when nothing was applied, so text arriving with no
        // selected row is dropped and not reapplied on a later focus.
        texto = "";
    }

    /** Deletes the medication of the selected row after a confirmation. */
    private void jButtonEliminarRegistroActionPerformed(ActionEvent evt) {
        int i = JOptionPane.showConfirmDialog(this,
                "¿Deseas eliminar este registro de manera permanente?",
                "Cancelar", JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);
        // 0 is YES_OPTION, so both No and closing the dialog count as not deleting. Confirmation
        // is asked before the selection is checked, so with no row selected the user confirms and
        // then sees the no-selection message.
        if (i != 0) {
            JOptionPane.showMessageDialog(null, "No se elimino el registro");
        } else if (TblMedicamentos.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
        } else {
            // The id comes from the current selection, which keyboard moves change as well as
            // mouse presses.
            id_actualizar = (String) modelo.getValueAt(TblMedicamentos.convertRowIndexToModel(TblMedicamentos.getSelectedRow()), 0);
            try (Connection cn = new ConexionSqlite().Conectar()) {
                PreparedStatement pst = cn.prepareStatement("DELETE FROM tab_medicamentos WHERE id_medicamentos = ?");
                pst.setString(1, id_actualizar);
                // A row count of 0 shows nothing and leaves the table as it was. On success the
                // filter is cleared and every medication is reloaded.
                if (pst.executeUpdate() > 0) {
                    JOptionPane.showMessageDialog(null, "Los datos se han eliminado de manera satisfactoria");
                    jTextFieldNombre.setText("");
                    CargarTablaMedicamentos("");
                }
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
    }

    private JTable TblMedicamentos;
    private JButton jButtonEliminarRegistro;
    private JButton jButtonExpandir;
    private JButton jButtonSalir;
    private JLabel jLabel5;
    private JScrollPane jScrollPane2;
    private JTextField jTextFieldNombre;
}
