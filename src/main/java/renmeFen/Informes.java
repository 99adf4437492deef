/*
 * Report window of the chosen patient. Principal sets the static cedulaBuscar before showing it;
 * "Seleccionar Consulta" opens TablaConsultasb, which lists that patient's consultations and writes
 * the chosen diagnosis and treatment into dxConsulta and ttoConsulta. They are shown here each time
 * the window becomes active again.
 */
package renmeFen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Informes extends JFrame {

    /**
     * Static, and read for the title when the constructor runs, so it must be set before the
     * window is created. Changing it later does not retitle an existing window.
     */
    public static String cedulaBuscar = "";
    /**
     * Filled by TablaConsultasb. Both stay empty until a consultation is chosen, so the areas
     * start blank.
     */
    public String dxConsulta = "", ttoConsulta = "";

    public JTextArea jTextAreaDx, jTextAreaTto;
    public JButton jButtonSeleccionar, jButtonSalir;

    public Informes() {
        initComponents();
    }

    private void initComponents() {
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Informes - Paciente " + cedulaBuscar);
        getContentPane().setBackground(Color.white);
        jTextAreaDx = new JTextArea();
        jTextAreaTto = new JTextArea();
        JPanel textos = new JPanel(new GridLayout(2, 1, 5, 5));
        for (JTextArea area : new JTextArea[]{jTextAreaDx, jTextAreaTto}) {
            area.setLineWrap(true);
            area.setWrapStyleWord(true);
            // The areas only display the chosen consultation; nothing here writes them back.
            area.setEditable(false);
            JScrollPane scroll = new JScrollPane(area);
            // The title is chosen by comparing identity with jTextAreaDx, so the first area is
            // Diagnóstico and the second Tratamiento.
            scroll.setBorder(BorderFactory.createTitledBorder(area == jTextAreaDx ? "Diagnóstico" : "Tratamiento"));
            textos.add(scroll);
        }
        jButtonSeleccionar = new JButton("Seleccionar Consulta");
        jButtonSalir = new JButton("Salir");
        jButtonSeleccionar.addActionListener(this::jButtonSeleccionarActionPerformed);
        jButtonSalir.addActionListener(evt -> dispose());
        JPanel botones = new JPanel();
        botones.add(jButtonSeleccionar);
        botones.add(jButtonSalir);
        getContentPane().add(textos, BorderLayout.CENTER);
        getContentPane().add(botones, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent evt) {
                // Activation also happens on first showing and on every refocus, so the read-only
                // areas always mirror the two fields.
                jTextAreaDx.setText(dxConsulta);
                jTextAreaTto.setText(ttoConsulta);
            }
        });
        setSize(600, 450);
        setLocationRelativeTo(null);
    }

    private void jButtonSeleccionarActionPerformed(ActionEvent evt) {
        // Passing this lets the table window reach dxConsulta and ttoConsulta; a new table window
        // opens on each press.
        new TablaConsultasb(this).setVisible(true);
    }
}
