/*
 * Main window of the program. It shows the chosen patient and opens every window. The patient is
 * chosen in TablaPacientes (opened with tipo "1"), which writes the static cedn, nombn, apen and
 * genn; the windows that work on one patient receive cedn as their cedulaBuscar.
 */
package renmeFen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * The class keeps no patient of its own: each button reads the static fields at the moment it is
 * pressed, so a patient chosen later applies only to windows opened after that choice.
 */
public class Principal extends JFrame {

    /** Patient chosen in TablaPacientes: cedula, names, surnames and gender code. */
    public static String cedn = "", nombn = "", apen = "", genn = "";

    /**
     * Its text comes only from mostrarPaciente, so after TablaPacientes writes new statics the
     * label keeps the old patient until this window is activated again.
     */
    public JLabel jLabelPaciente;
    public JButton jButtonPacientes, jButtonSignos, jButtonConsulta, jButtonInformes, jButtonEstudios, jButtonRecipes, jButtonImagenes;

    public Principal() {
        initComponents();
    }

    private void initComponents() {
        // Closing this window ends the whole program, including any patient windows still open.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Consultorio");
        getContentPane().setBackground(Color.white);
        jLabelPaciente = new JLabel();
        jButtonPacientes = new JButton("Seleccionar Paciente");
        jButtonSignos = new JButton("Signos Vitales");
        jButtonConsulta = new JButton("Consulta Médica");
        jButtonInformes = new JButton("Informes");
        jButtonEstudios = new JButton("Estudios");
        jButtonRecipes = new JButton("Récipes");
        jButtonImagenes = new JButton("Imágenes");
        jButtonPacientes.addActionListener(this::jButtonPacientesActionPerformed);
        // Unlike the other patient windows, this one opens without the hayPaciente check and
        // receives no cedn; SignosVitales chooses its patient itself.
        jButtonSignos.addActionListener(evt -> new SignosVitales().setVisible(true));
        jButtonConsulta.addActionListener(this::jButtonConsultaActionPerformed);
        jButtonInformes.addActionListener(this::jButtonInformesActionPerformed);
        jButtonEstudios.addActionListener(this::jButtonEstudiosActionPerformed);
        jButtonRecipes.addActionListener(this::jButtonRecipesActionPerformed);
        jButtonImagenes.addActionListener(this::jButtonImagenesActionPerformed);
        // Zero rows with one column stacks the seven buttons vertically, one per row, with 5-pixel
        // gaps.
        JPanel botones = new JPanel(new GridLayout(0, 1, 5, 5));
        botones.setBackground(Color.white);
        for (JButton b : new JButton[]{jButtonPacientes, jButtonSignos, jButtonConsulta, jButtonInformes, jButtonEstudios, jButtonRecipes, jButtonImagenes}) {
            botones.add(b);
        }
        getContentPane().add(jLabelPaciente, BorderLayout.NORTH);
        getContentPane().add(botones, BorderLayout.CENTER);
        // TablaPacientes writes the statics without notifying this window, so activation, such as
        // the user returning here, is what refreshes the label.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent evt) {
                mostrarPaciente();
            }
        });
        // This first call makes the label show the no-patient text before the window is ever
        // activated.
        mostrarPaciente();
        setSize(420, 380);
        setLocationRelativeTo(null);
    }

    void mostrarPaciente() {
        // An empty cedn is the only no-patient test; nombn and apen are not checked. For example,
        // cedn "V123", nombn "ANA" and apen "PEREZ" give " Paciente: V123 - ANA PEREZ".
        jLabelPaciente.setText("".equals(cedn) ? " Paciente: (ninguno seleccionado)" : " Paciente: " + cedn + " - " + nombn + " " + apen);
    }

    /** The windows of one patient open only once a patient is chosen. */
    boolean hayPaciente() {
        // On false the callers open nothing, so a window that needs a patient never starts with an
        // empty cedula.
        if ("".equals(cedn)) {
            JOptionPane.showMessageDialog(this, "Seleccione primero un paciente");
            return false;
        }
        return true;
    }

    private void jButtonPacientesActionPerformed(ActionEvent evt) {
        TablaPacientes form = new TablaPacientes();
        form.setVisible(true);
        // The tipo is written after the window is already visible; "1" is the value that routes
        // the choice to Principal's static fields.
        form.jTextFieldTipo.setText("1");
    }

    private void jButtonConsultaActionPerformed(ActionEvent evt) {
        if (hayPaciente()) {
            ConsultaMedica form = new ConsultaMedica();
            // The cedula is passed through an instance field, set before the window is shown.
            form.cedulaBuscar = cedn;
            form.setVisible(true);
        }
    }

    private void jButtonInformesActionPerformed(ActionEvent evt) {
        if (hayPaciente()) {
            // Informes' cedulaBuscar is static, so it is written before construction and stays set
            // for any Informes window opened later.
            Informes.cedulaBuscar = cedn;
            new Informes().setVisible(true);
        }
    }

    private void jButtonEstudiosActionPerformed(ActionEvent evt) {
        if (hayPaciente()) {
            Estudios form = new Estudios();
            form.cedulaBuscar = cedn;
            form.setVisible(true);
        }
    }

    private void jButtonRecipesActionPerformed(ActionEvent evt) {
        if (hayPaciente()) {
            Recipes form = new Recipes();
            form.cedulaBuscar = cedn;
            form.setVisible(true);
        }
    }

    private void jButtonImagenesActionPerformed(ActionEvent evt) {
        if (hayPaciente()) {
            VisorImagenes form = new VisorImagenes();
            form.cedulaBuscar = cedn;
            // VisorImagenes does not load its own header: its opener fills the public fields.
            form.jTextFieldCedula.setText(cedn);
            form.jTextFieldNombres.setText(nombn);
            form.jTextFieldApellidos.setText(apen);
            // "M" becomes MASCULINO and "F" becomes FEMENINO; any other code, including "",
            // becomes NO ASIGNADO.
            form.jTextFieldGenero.setText("M".equals(genn) ? "MASCULINO" : "F".equals(genn) ? "FEMENINO" : "NO ASIGNADO");
            // The age is the year difference minus the SQLite comparison, which evaluates to 1
            // when today's month-day sorts before the birth month-day and 0 otherwise. For
            // example, a difference of 34 with today at 03-10 and a birthday at 06-15 gives 33. On
            // the birthday itself the comparison is 0, so the new year already counts.
            try (Connection cn = new ConexionSqlite().Conectar();
                    PreparedStatement st = cn.prepareStatement("SELECT (strftime('%Y', 'now', 'localtime') - strftime('%Y', fechanacimiento_paciente)) "
                            + "- (strftime('%m-%d', 'now', 'localtime') < strftime('%m-%d', fechanacimiento_paciente)) FROM tab_paciente WHERE cedula_paciente = ?")) {
                st.setString(1, cedn);
                ResultSet rs = st.executeQuery();
                // If there is no row for the cedula, or the birth date is null, the age field is
                // left blank instead of holding "null".
                form.jTextFieldEdad.setText(rs.next() && rs.getString(1) != null ? rs.getString(1) : "");
            } catch (SQLException ex) {
                // After an SQL error the dialog shows the exception, and the window still opens
                // below with a blank age.
                JOptionPane.showMessageDialog(this, ex);
            }
            form.setVisible(true);
        }
    }

    public static void main(String args[]) {
        try {
            // Nimbus is used only when it is installed; otherwise the default look and feel stays,
            // and any failure here is logged without stopping startup.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // The window is built and shown on the event dispatch thread.
        java.awt.EventQueue.invokeLater(() -> new Principal().setVisible(true));
    }
}
