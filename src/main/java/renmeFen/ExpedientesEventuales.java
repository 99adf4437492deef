/*
 * Registers a new patient in tab_paciente: cedula with its type, names, surnames, gender code
 * ("M"/"F", as the other windows read it) and birth date (yyyy-MM-dd). Opened by TablaPacientes'
 * Nuevo.
 */
package renmeFen;

import com.toedter.calendar.JDateChooser;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ExpedientesEventuales extends JFrame {

    public JTextField jTextFieldCedula, jTextFieldNombres, jTextFieldApellidos;
    public JComboBox<String> jComboBoxTipoCedula, jComboBoxGenero;
    public JDateChooser jDateChooserNacimiento;
    public JButton jButtonGuardar, jButtonSalir;

    public ExpedientesEventuales() {
        initComponents();
    }

    private void initComponents() {
        setTitle("Nuevo Paciente");
        getContentPane().setBackground(Color.white);
        jTextFieldCedula = new JTextField();
        // Each field gets a LimitadorDeDocumento: at most 12 characters for the cedula and 40 for
        // the names and surnames. A paste that would pass the limit is refused whole, not cut.
        jTextFieldCedula.setDocument(new LimitadorDeDocumento(12));
        jTextFieldNombres = new JTextField();
        jTextFieldNombres.setDocument(new LimitadorDeDocumento(40));
        jTextFieldApellidos = new JTextField();
        jTextFieldApellidos.setDocument(new LimitadorDeDocumento(40));
        jTextFieldCedula.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                // Every character typed into the cedula goes through Validar's numeros check.
                new Validar().numeros(evt);
            }
        });
        // One listener instance serves both name fields, since it keeps no state.
        KeyAdapter letras = new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                new Validar().letras(evt);
            }
        };
        jTextFieldNombres.addKeyListener(letras);
        jTextFieldApellidos.addKeyListener(letras);
        jComboBoxTipoCedula = new JComboBox<>(new String[]{"V", "E", "P"});
        // The blank first entry leaves the gender unchosen. Guardar trims it to an empty code, and
        // gender is not among the required fields.
        jComboBoxGenero = new JComboBox<>(new String[]{" ", "M", "F"});
        jDateChooserNacimiento = new JDateChooser();
        // This only sets how the chooser displays the date; the stored text is formatted
        // separately as yyyy-MM-dd.
        jDateChooserNacimiento.setDateFormatString("dd-MM-yyyy");
        jButtonGuardar = new JButton("Guardar");
        jButtonGuardar.addActionListener(this::jButtonGuardarActionPerformed);
        jButtonSalir = new JButton("Salir");
        jButtonSalir.addActionListener(evt -> dispose());
        JPanel campos = new JPanel(new GridLayout(0, 2, 5, 5));
        campos.setBackground(Color.white);
        campos.add(new JLabel("Tipo de cédula:"));
        campos.add(jComboBoxTipoCedula);
        campos.add(new JLabel("Cédula:"));
        campos.add(jTextFieldCedula);
        campos.add(new JLabel("Nombres:"));
        campos.add(jTextFieldNombres);
        campos.add(new JLabel("Apellidos:"));
        campos.add(jTextFieldApellidos);
        campos.add(new JLabel("Género:"));
        campos.add(jComboBoxGenero);
        campos.add(new JLabel("Fecha de nacimiento:"));
        campos.add(jDateChooserNacimiento);
        JPanel botones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botones.add(jButtonGuardar);
        botones.add(jButtonSalir);
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botones, BorderLayout.SOUTH);
        setSize(420, 280);
        setLocationRelativeTo(null);
    }

    private void jButtonGuardarActionPerformed(ActionEvent evt) {
        // Cedula, names and surnames count as empty when only spaces were typed, and a birth date
        // must be picked. Cedula type and gender are not checked, because their combos always hold
        // some value.
        if ("".equals(jTextFieldCedula.getText().trim()) || "".equals(jTextFieldNombres.getText().trim())
                || "".equals(jTextFieldApellidos.getText().trim()) || jDateChooserNacimiento.getDate() == null) {
            JOptionPane.showMessageDialog(null, "Debe llenar todos los campos obligatorios");
            return;
        }
        // The connection is closed by try-with-resources whether the insert succeeds or throws.
        try (Connection cn = new ConexionSqlite().Conectar()) {
            PreparedStatement pst = cn.prepareStatement("INSERT INTO tab_paciente(cedula_paciente, nombre_paciente, apellido_paciente, "
                    + "nombre_genero_paciente, tipocedula_paciente, fechanacimiento_paciente) VALUES(?, ?, ?, ?, ?, ?)");
            pst.setString(1, jTextFieldCedula.getText().trim());
            // Names and surnames are stored trimmed and upper-cased; the cedula is only trimmed.
            pst.setString(2, jTextFieldNombres.getText().trim().toUpperCase());
            pst.setString(3, jTextFieldApellidos.getText().trim().toUpperCase());
            pst.setString(4, jComboBoxGenero.getSelectedItem().toString().trim());
            pst.setString(5, jComboBoxTipoCedula.getSelectedItem().toString());
            // Only the date part is kept, as yyyy-MM-dd text, whatever the chooser's display
            // format.
            pst.setString(6, new SimpleDateFormat("yyyy-MM-dd").format(jDateChooserNacimiento.getDate()));
            pst.executeUpdate();
            JOptionPane.showMessageDialog(null, "Los datos se han agregado de manera satisfactoria");
            // The window closes only after a successful insert; on failure it stays open with the
            // entered data.
            dispose();
        } catch (SQLException ex) {
            // Every SQL failure of the insert arrives here with the same message; the code does
            // not check which constraint failed.
            JOptionPane.showMessageDialog(null, "No se pudo registrar el paciente (¿cédula ya registrada?): " + ex.getMessage());
        }
    }
}
