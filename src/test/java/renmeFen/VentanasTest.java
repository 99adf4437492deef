package renmeFen;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Opens the program's windows against a temporary database, under Xvfb. */
public class VentanasTest {

    private File base;
    private Thread cierraDialogos;

    @Before
    public void preparar() throws Exception {
        base = File.createTempFile("renmeFen", ".db");
        base.delete();
        System.setProperty("renmeFen.db", base.getPath());
        ejecutar("INSERT INTO tab_paciente(cedula_paciente, nombre_paciente, apellido_paciente, nombre_genero_paciente, fechanacimiento_paciente) VALUES ('V123', 'ANA', 'PEREZ', 'F', '1990-01-01')",
                "INSERT INTO tab_consultas(cedula_paciente_consultas, nombre_tipo_consultas, fecha_consultas) VALUES ('V123', 'PRIMERA VEZ', date('now', 'localtime'))");
        // Answers every message or confirmation dialog with its first button (Sí / Aceptar).
        cierraDialogos = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JButton b = primerBoton(w);
                        if (b != null) SwingUtilities.invokeLater(b::doClick);
                    }
                }
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        });
        cierraDialogos.setDaemon(true);
        cierraDialogos.start();
    }

    @After
    public void limpiar() {
        cierraDialogos.interrupt();
        for (Window w : Window.getWindows()) w.dispose();
        base.delete();
    }

    static JButton primerBoton(Container c) {
        for (Component h : c.getComponents()) {
            if (h instanceof JButton) return (JButton) h;
            if (h instanceof Container) {
                JButton b = primerBoton((Container) h);
                if (b != null) return b;
            }
        }
        return null;
    }

    static void ejecutar(String... sql) throws Exception {
        try (Connection cn = new ConexionSqlite().Conectar(); Statement st = cn.createStatement()) {
            for (String s : sql) st.executeUpdate(s);
        }
    }

    static String consultar(String sql) throws Exception {
        try (Connection cn = new ConexionSqlite().Conectar(); ResultSet rs = cn.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object o, String nombre) throws Exception {
        Field f = o.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    static void teclear(JTextField campo, String texto) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            campo.setText(texto);
            for (java.awt.event.KeyListener k : campo.getKeyListeners()) {
                KeyEvent e = new KeyEvent(campo, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a');
                k.keyReleased(e);
            }
        });
    }

    /** A patient with a consultation shows in TablaPacientes; the search sees the whole typed text. */
    @Test
    public void tablaPacientesListaYBuscaAlTeclear() throws Exception {
        TablaPacientes form = new TablaPacientes();
        form.CargarTablaSolicitante("", "");
        JTable tabla = campo(form, "TblConsultaExpediente");
        assertEquals(1, tabla.getRowCount());
        assertEquals("ANA", tabla.getValueAt(0, 2));
        teclear(campo(form, "jTextFieldBuscar"), "ANX");
        assertEquals(0, tabla.getRowCount());
        teclear(campo(form, "jTextFieldBuscar"), "PERE");
        assertEquals(1, tabla.getRowCount());
    }

    /** Choosing a sorted row in TablaPacientes hands that row's patient to Principal. */
    @Test
    public void seleccionarPacienteUsaLaFilaDelModelo() throws Exception {
        ejecutar("INSERT INTO tab_paciente(cedula_paciente, nombre_paciente, apellido_paciente) VALUES ('V9', 'ZOE', 'ZAPATA')",
                "INSERT INTO tab_consultas(cedula_paciente_consultas, nombre_tipo_consultas, fecha_consultas) VALUES ('V9', 'PRIMERA VEZ', date('now', 'localtime'))");
        TablaPacientes form = new TablaPacientes();
        form.jTextFieldTipo.setText("1");
        form.CargarTablaSolicitante("", "");
        JTable tabla = campo(form, "TblConsultaExpediente");
        SwingUtilities.invokeAndWait(() -> {
            tabla.getRowSorter().toggleSortOrder(2);
            tabla.getRowSorter().toggleSortOrder(2);
            tabla.setRowSelectionInterval(0, 0);
        });
        Object nombre = tabla.getValueAt(0, 2);
        JButton seleccionar = campo(form, "jButtonEditar");
        SwingUtilities.invokeAndWait(() -> { seleccionar.setEnabled(true); seleccionar.doClick(); });
        assertEquals(nombre, Principal.nombn);
    }

    /** Medicamentos saves an edited cell and the posology handed back by Expand2. */
    @Test
    public void medicamentosEditaYRecibeTextoDeExpand2() throws Exception {
        ejecutar("INSERT INTO tab_medicamentos(nombre_tipomedicamento_medicamentos, nombremedicamento_medicamentos) VALUES ('GENÉRICO', 'IBUPROFENO')");
        Medicamentos form = new Medicamentos();
        JTable tabla = campo(form, "TblMedicamentos");
        SwingUtilities.invokeAndWait(() -> tabla.setValueAt("ibuprofeno forte", 0, 2));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("IBUPROFENO FORTE", consultar("SELECT nombremedicamento_medicamentos FROM tab_medicamentos"));
        SwingUtilities.invokeAndWait(() -> {
            tabla.setRowSelectionInterval(0, 0);
            form.texto = "1 cada 8 horas";
            for (java.awt.event.WindowListener l : form.getWindowListeners()) l.windowActivated(null);
        });
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("1 CADA 8 HORAS", consultar("SELECT nombre_posologia_medicamentos FROM tab_medicamentos"));
    }

    /** Each new image record opens the row actually inserted, also on an empty table. */
    @Test
    public void visorImagenesAbreLaFilaInsertada() throws Exception {
        VisorImagenes form = new VisorImagenes();
        form.cedulaBuscar = "V123";
        SwingUtilities.invokeAndWait(form::insertar);
        assertEquals(consultar("SELECT max(id_imagenes) FROM tab_imagenes"), form.id_actualizar);
        ejecutar("DELETE FROM tab_imagenes");
        SwingUtilities.invokeAndWait(form::insertar);
        assertEquals(consultar("SELECT max(id_imagenes) FROM tab_imagenes"), form.id_actualizar);
    }
}
