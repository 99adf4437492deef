/*
 * Patient chooser over tab_paciente. Whoever opens it writes the public jTextFieldTipo; with tipo
 * "3" (SignosVitales' Nuevo) the chosen patient goes to SignosVitales' static cedn, nombn, apen and
 * genn, which SignosVitales reads when its Nuevo button regains the focus.
 */
package renmeFen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Every search replaces the table model, and the selection is mapped back through the row sorter,
 * so the row handed on is the one the user sees.
 */
public class TablaExpedientes extends JFrame {

    /**
     * This field is replaced on each search; the selection handler reads it, and it always matches
     * the model the table holds at that moment.
     */
    DefaultTableModel modelo;
    public JTextField jTextFieldTipo, jTextFieldBuscar;
    public JTable TblPacientes;
    public JButton jButtonSeleccionar, jButtonSalir;

    public TablaExpedientes() {
        initComponents();
        // An empty search becomes the pattern "%%", so the window opens listing every patient the
        // query can match.
        CargarTablaPacientes("");
    }

    private void initComponents() {
        setTitle("Seleccione el paciente");
        getContentPane().setBackground(Color.white);
        jTextFieldTipo = new JTextField(2);
        // Not editable, so only the code that opens the window sets the tipo; it is shown in the
        // top bar.
        jTextFieldTipo.setEditable(false);
        jTextFieldBuscar = new JTextField(25);
        jTextFieldBuscar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                // Each key release, including arrows and Shift, runs a new query with the whole
                // current text, not just the key pressed.
                CargarTablaPacientes(jTextFieldBuscar.getText());
            }
        });
        TblPacientes = new JTable();
        jButtonSeleccionar = new JButton("Seleccionar Paciente");
        jButtonSeleccionar.addActionListener(this::jButtonSeleccionarActionPerformed);
        jButtonSalir = new JButton("Salir");
        jButtonSalir.addActionListener(evt -> dispose());
        JPanel arriba = new JPanel(new FlowLayout(FlowLayout.LEFT));
        arriba.add(new JLabel("Buscar:"));
        arriba.add(jTextFieldBuscar);
        arriba.add(jTextFieldTipo);
        JPanel abajo = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        abajo.add(jButtonSeleccionar);
        abajo.add(jButtonSalir);
        getContentPane().add(arriba, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(TblPacientes), BorderLayout.CENTER);
        getContentPane().add(abajo, BorderLayout.SOUTH);
        setSize(700, 420);
        setLocationRelativeTo(null);
    }

    /** Lists the patients whose cedula, names or surnames contain valor. */
    void CargarTablaPacientes(String valor) {
        modelo = new DefaultTableModel(null, new String[]{"Cedula", "Nombres", "Apellidos", "Género"}) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                // The table is read-only; a patient can only be chosen, never edited here.
                return false;
            }
        };
        try (Connection cn = new ConexionSqlite().Conectar()) {
            // The search runs over cedula, names and surnames joined with spaces, so typed text
            // can span them, as in "ANA PEREZ". In SQLite a NULL in any of the three makes the
            // joined text NULL, and that row matches no search, not even the empty one.
            PreparedStatement st = cn.prepareStatement("SELECT cedula_paciente, nombre_paciente, apellido_paciente, nombre_genero_paciente FROM tab_paciente "
                    + "WHERE (cedula_paciente || ' ' || nombre_paciente || ' ' || apellido_paciente) LIKE ? ORDER BY apellido_paciente, nombre_paciente");
            // SQLite's LIKE ignores case for ASCII letters, so "roj" finds ROJAS. A typed % or _
            // acts as a wildcard.
            st.setString(1, "%" + valor + "%");
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                // The gender column holds the stored code, such as "M", not its long name.
                modelo.addRow(new String[]{rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)});
            }
        } catch (SQLException ex) {
            // After an error the table still receives the new model, which is empty or holds the
            // rows read before the failure.
            JOptionPane.showMessageDialog(null, ex);
        }
        TblPacientes.setModel(modelo);
        // Turned on after setModel so that a sorter is built for the new model; once the user
        // sorts, view rows and model rows no longer line up.
        TblPacientes.setAutoCreateRowSorter(true);
    }

    private void jButtonSeleccionarActionPerformed(ActionEvent evt) {
        // getSelectedRow gives a view index, and -1 means nothing is selected.
        int filasel = TblPacientes.getSelectedRow();
        if (filasel == -1) {
            JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
            return;
        }
        // For example, after a descending sort, view row 0 may be model row 2; reading modelo with
        // the view index would hand over the wrong patient.
        int fila = TblPacientes.convertRowIndexToModel(filasel);
        // Only tipo "3" passes the patient on; with any other tipo, the window closes without
        // writing anything.
        if ("3".equals(jTextFieldTipo.getText())) {
            SignosVitales.cedn = (String) modelo.getValueAt(fila, 0);
            SignosVitales.nombn = (String) modelo.getValueAt(fila, 1);
            SignosVitales.apen = (String) modelo.getValueAt(fila, 2);
            SignosVitales.genn = (String) modelo.getValueAt(fila, 3);
        }
        // The window closes after a valid choice whatever the tipo; SignosVitales picks up the
        // values later, when its Nuevo button gains the focus.
        dispose();
    }
}
