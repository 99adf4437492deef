/*
 * Consultation of the chosen patient (Principal sets cedulaBuscar before showing it). The combo
 * lists the patient's ABIERTA consultations recorded in SignosVitales; choosing one loads its
 * diagnosis, treatment and presumptive diagnosis. Each "Expandir" opens Expand with the text
 * (Expand.texto2 and titulo are set first) and Expand's "Listo" writes the edited text into
 * texto, which is put back into the same area when this window becomes active again.
 * Guardar updates the consultation; "Cerrar Consulta" also marks it CERRADA.
 */
package renmeFen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ConsultaMedica extends JFrame {

    /** Written by Expand on "Listo". */
    public String texto = "";
    /**
     * Cedula whose consultations are listed. It is read only when the window opens, so it can be
     * set after construction as long as that happens before setVisible.
     */
    public String cedulaBuscar = "";
    /** The area that the open Expand window edits. */
    private JTextArea areaExpandida;

    public JComboBox<String> jComboBoxConsulta;
    public JTextArea jTextAreaDx, jTextAreaTto, jTextAreaDxp;
    public JButton jButtonGuardar, jButtonCerrarConsulta, jButtonSalir;

    public ConsultaMedica() {
        initComponents();
    }

    private void initComponents() {
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Consulta Médica");
        getContentPane().setBackground(Color.white);
        jComboBoxConsulta = new JComboBox<>();
        // Choosing an entry loads that consultation. The combo also fires this when the first item
        // goes into an empty list and when removeAllItems clears it; the clear leaves no
        // selection, which cargarConsulta skips.
        jComboBoxConsulta.addActionListener(evt -> cargarConsulta());
        jTextAreaDx = new JTextArea();
        jTextAreaTto = new JTextArea();
        jTextAreaDxp = new JTextArea();
        String[] titulos = {"Diagnóstico", "Tratamiento", "Diagnóstico Presuntivo"};
        JTextArea[] areas = {jTextAreaDx, jTextAreaTto, jTextAreaDxp};
        JPanel textos = new JPanel(new GridLayout(3, 1, 5, 5));
        // One titled panel is built per area; titulos and areas are paired by index, so both
        // arrays must keep the same length and order.
        for (int i = 0; i < areas.length; i++) {
            JTextArea area = areas[i];
            String titulo = titulos[i];
            area.setLineWrap(true);
            area.setWrapStyleWord(true);
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBorder(BorderFactory.createTitledBorder(titulo));
            panel.add(new JScrollPane(area), BorderLayout.CENTER);
            JButton expandir = new JButton("Expandir");
            expandir.addActionListener(evt -> {
                // area and titulo are locals of each iteration, so every button's lambda keeps its
                // own area. Recording it in areaExpandida tells windowActivated where the edited
                // text goes, and the static fields are set before the Expand window is created.
                areaExpandida = area;
                Expand.texto2 = area.getText();
                Expand.titulo = titulo;
                new Expand(this).setVisible(true);
            });
            panel.add(expandir, BorderLayout.EAST);
            textos.add(panel);
        }
        jButtonGuardar = new JButton("Guardar");
        jButtonCerrarConsulta = new JButton("Cerrar Consulta");
        jButtonSalir = new JButton("Salir");
        jButtonGuardar.addActionListener(evt -> guardar(false));
        jButtonCerrarConsulta.addActionListener(evt -> guardar(true));
        jButtonSalir.addActionListener(evt -> dispose());
        JPanel botones = new JPanel();
        botones.add(jButtonGuardar);
        botones.add(jButtonCerrarConsulta);
        botones.add(jButtonSalir);
        getContentPane().add(jComboBoxConsulta, BorderLayout.NORTH);
        getContentPane().add(textos, BorderLayout.CENTER);
        getContentPane().add(botones, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent evt) {
                // Loading on windowOpened rather than in the constructor lets the caller set
                // cedulaBuscar after constructing the window.
                cargarConsultas();
            }

            @Override
            public void windowActivated(WindowEvent evt) {
                // Runs whenever the window regains focus, which includes when Expand closes.
                // Clearing texto afterwards keeps a later activation from pasting the same text
                // again. An empty hand-back cannot be told apart from no hand-back, so it leaves
                // the area unchanged.
                if (!"".equals(texto) && areaExpandida != null) {
                    areaExpandida.setText(texto);
                    texto = "";
                }
            }
        });
        setSize(700, 550);
        setLocationRelativeTo(null);
    }

    /** Fills the combo with "id - fecha" of the patient's open consultations, newest first. */
    void cargarConsultas() {
        // Clearing first keeps entries from piling up on reloads, such as the one after a
        // consultation is closed.
        jComboBoxConsulta.removeAllItems();
        try (Connection cn = new ConexionSqlite().Conectar();
                PreparedStatement st = cn.prepareStatement("SELECT id_consultas, fecha_consultas FROM tab_consultas WHERE cedula_paciente_consultas = ? AND estado_consultas = 'ABIERTA' ORDER BY id_consultas DESC")) {
            st.setString(1, cedulaBuscar);
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                jComboBoxConsulta.addItem(rs.getString(1) + " - " + rs.getString(2));
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex);
        }
        // This is also reached after a failed query, so this message can follow the error dialog.
        if (jComboBoxConsulta.getItemCount() == 0) {
            JOptionPane.showMessageDialog(this, "El paciente no tiene consultas abiertas");
        }
    }

    private String idConsulta() {
        Object item = jComboBoxConsulta.getSelectedItem();
        // The id is the text before the first " - ". For an item "12 - <fecha>" this returns "12".
        // Null means nothing is selected.
        return item == null ? null : item.toString().split(" - ")[0];
    }

    void cargarConsulta() {
        String id = idConsulta();
        // There is no selection while the combo is being cleared or when it is empty, so nothing
        // is loaded then.
        if (id == null) {
            return;
        }
        try (Connection cn = new ConexionSqlite().Conectar();
                PreparedStatement st = cn.prepareStatement("SELECT dx_consultas, tto_consultas, dxp_consultas FROM tab_consultas WHERE id_consultas = ?")) {
            st.setString(1, id);
            ResultSet rs = st.executeQuery();
            // An id that matches no row leaves the areas as they were.
            if (rs.next()) {
                jTextAreaDx.setText(rs.getString(1));
                jTextAreaTto.setText(rs.getString(2));
                jTextAreaDxp.setText(rs.getString(3));
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex);
        }
    }

    void guardar(boolean cerrar) {
        String id = idConsulta();
        if (id == null) {
            JOptionPane.showMessageDialog(this, "No hay consulta seleccionada");
            return;
        }
        // All three texts are written from the areas as they stand. With cerrar, the same
        // statement also sets the state to CERRADA, so saving and closing happen in one update.
        try (Connection cn = new ConexionSqlite().Conectar();
                PreparedStatement st = cn.prepareStatement("UPDATE tab_consultas SET dx_consultas = ?, tto_consultas = ?, dxp_consultas = ?"
                        + (cerrar ? ", estado_consultas = 'CERRADA'" : "") + " WHERE id_consultas = ?")) {
            st.setString(1, jTextAreaDx.getText());
            st.setString(2, jTextAreaTto.getText());
            st.setString(3, jTextAreaDxp.getText());
            st.setString(4, id);
            st.executeUpdate();
            JOptionPane.showMessageDialog(this, cerrar ? "Consulta cerrada" : "Datos guardados");
            if (cerrar) {
                // Reloading drops the closed consultation from the combo, which lists only ABIERTA
                // ones, and warns when none remain.
                cargarConsultas();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex);
        }
    }
}
