/*
 * Drives the program's windows end to end, with a new database file for each test. preparar sets
 * the renmeFen.db property to a temporary path, seeds two patients whose cedulas share a prefix,
 * and starts a daemon thread that answers every showing dialog and records its message. The tests
 * act through helpers that reach fields by name with reflection. They run Swing calls with
 * invokeAndWait, followed by an empty invokeAndWait, so that work queued by listeners has finished
 * before the assertions run. Listeners are called directly for key release, mouse press, window
 * activation and focus gain, and results are checked in the database with consultar or in the
 * filled report's text. limpiar stops the thread, disposes every window, deletes the file and
 * empties Principal.cedn.
 */
package renmeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import com.toedter.calendar.JDateChooser;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Opens the program's windows against a temporary database, under Xvfb. */
public class VentanasTest {

    /**
     * Per-test database path, created in preparar and deleted in limpiar.
     */
    private File base;
    /**
     * The thread that answers dialogs. It must be interrupted in limpiar, or each test would leave
     * another one polling.
     */
    private Thread cierraDialogos;
    /** The messages of the dialogs answered, in order (a dialog may be counted more than once). */
    private final List<Object> mensajes = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void preparar() throws Exception {
        base = File.createTempFile("renmeFen", ".db");
        // createTempFile only reserves a unique name; the file is deleted at once so that the path
        // points to no file when the first connection opens.
        base.delete();
        // Set before the first connection of the test, which is the seeding just below.
        System.setProperty("renmeFen.db", base.getPath());
        // V1234 begins with V123: no window of V123 may show or touch V1234's rows.
        ejecutar("INSERT INTO tab_paciente(cedula_paciente, nombre_paciente, apellido_paciente, nombre_genero_paciente, fechanacimiento_paciente) VALUES ('V123', 'ANA', 'PEREZ', 'F', '1990-01-01'), ('V1234', 'EVA', 'SOSA', 'M', '1970-01-01')",
                "INSERT INTO tab_consultas(cedula_paciente_consultas, nombre_tipo_consultas, fecha_consultas) VALUES ('V123', 'PRIMERA VEZ', date('now', 'localtime'))");
        // Answers every message or confirmation dialog with its first button (Sí / Aceptar).
        cierraDialogos = new Thread(() -> {
            // Polls every 100 ms until the thread is interrupted.
            while (!Thread.currentThread().isInterrupted()) {
                // The window list also holds hidden windows, so only showing dialogs are handled.
                for (Window w : Window.getWindows()) {
                    // Any showing JDialog is answered, not just JOptionPane ones. Its message is
                    // recorded only when it contains a JOptionPane.
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane panel = buscar((Container) w, JOptionPane.class);
                        // The click below is only queued, so a dialog that is still open at the
                        // next poll is recorded and clicked again.
                        if (panel != null) mensajes.add(panel.getMessage());
                        JButton b = primerBoton(w);
                        // This thread is not the event dispatch thread, so the click is posted to
                        // it instead of being run here.
                        if (b != null) SwingUtilities.invokeLater(b::doClick);
                    }
                }
                // An interrupt during the sleep ends the thread here; one that arrives during the
                // loop body is seen by the while test.
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        });
        // As a daemon thread, it cannot keep the JVM alive if an interrupt is missed.
        cierraDialogos.setDaemon(true);
        cierraDialogos.start();
    }

    @After
    public void limpiar() {
        // The dialog thread is stopped before the windows are disposed, so it no longer clicks
        // through them while they close.
        cierraDialogos.interrupt();
        // Windows left from this test would otherwise be found by mostrada and abierta in the next
        // one.
        for (Window w : Window.getWindows()) w.dispose();
        base.delete();
        // Statics outlive each test in the same JVM, and principalEntregaElPacienteElegido needs
        // an empty cedn at its start.
        Principal.cedn = "";
    }

    /**
     * Searches depth first, in component order, and returns the first match or null.
     */
    static <T> T buscar(Container c, Class<T> tipo) {
        for (Component h : c.getComponents()) {
            if (tipo.isInstance(h)) return tipo.cast(h);
            if (h instanceof Container) {
                T t = buscar((Container) h, tipo);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The showing window of that class, opened by the code under test. */
    static <T extends Window> T abierta(Class<T> tipo) throws Exception {
        // The empty round runs after any events already queued, such as a window opened by a
        // click, so that the window is showing before it is looked up.
        SwingUtilities.invokeAndWait(() -> { });
        T ventana = mostrada(tipo);
        if (ventana == null) throw new AssertionError("No se abrió " + tipo.getSimpleName());
        return ventana;
    }

    static <T extends Window> T mostrada(Class<T> tipo) {
        // Returns the first showing window of that class; windows that are disposed or hidden are
        // skipped.
        for (Window w : Window.getWindows()) if (tipo.isInstance(w) && w.isShowing()) return tipo.cast(w);
        return null;
    }

    static void pulsar(Object ventana, String boton) throws Exception {
        // The button is read by field name, so the name must be that of a field declared in the
        // window's own class.
        AbstractButton b = campo(ventana, boton);
        // If the handler opens a modal dialog, this call blocks until the dialog thread answers
        // it.
        SwingUtilities.invokeAndWait(b::doClick);
        SwingUtilities.invokeAndWait(() -> { });
    }

    static void mostrar(Window w) throws Exception {
        SwingUtilities.invokeAndWait(() -> w.setVisible(true));
        // Lets anything queued while showing, such as loading code posted with invokeLater, finish
        // first.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** What the window does when it becomes active again (the user returns to it). */
    static void activar(Window w) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Each listener is called directly with a synthetic event, so no real change of focus
            // between windows is needed.
            for (java.awt.event.WindowListener l : w.getWindowListeners()) l.windowActivated(new WindowEvent(w, WindowEvent.WINDOW_ACTIVATED));
        });
    }

    /** Selects the row and sends the mouse press that the table's handler reads. */
    static void presionar(JTable tabla, int fila) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            tabla.setRowSelectionInterval(fila, fila);
            // A single click at (1,1) with no modifiers. The listeners are called directly, so the
            // event never goes through the table's own UI.
            MouseEvent e = new MouseEvent(tabla, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
            for (java.awt.event.MouseListener l : tabla.getMouseListeners()) l.mousePressed(e);
        });
        SwingUtilities.invokeAndWait(() -> { });
    }

    static String textoDe(Object ventana) throws Exception {
        // Reads the window's field jasper. If no report has been filled yet, impreso is null and
        // the loop below throws.
        JasperPrint impreso = ((Reporte) campo(ventana, "jasper")).impreso;
        StringBuilder texto = new StringBuilder();
        for (JRPrintPage pagina : impreso.getPages()) {
            for (JRPrintElement e : pagina.getElements()) {
                // Only text elements are kept, one per line, so the assertions use contains over
                // the whole report.
                if (e instanceof JRPrintText) texto.append(((JRPrintText) e).getFullText()).append('\n');
            }
        }
        return texto.toString();
    }

    static String edadAna() {
        // Counts the whole years since ANA's seeded birth date, the same figure as Principal's
        // SQL; on the birthday itself both already count the new year.
        return String.valueOf(Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears());
    }

    /**
     * Depth first, so for an option pane this is the first button in component order.
     */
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
            // Runs the statements in order on one connection, which closes at the end; a failing
            // statement stops the rest.
            for (String s : sql) st.executeUpdate(s);
        }
    }

    static String consultar(String sql) throws Exception {
        try (Connection cn = new ConexionSqlite().Conectar(); ResultSet rs = cn.createStatement().executeQuery(sql)) {
            // Gives the first column of the first row as text, or null when there are no rows; for
            // example, count(*) comes back as "2".
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object o, String nombre) throws Exception {
        // getDeclaredField sees only the fields declared in the object's own class, not inherited
        // ones; setAccessible lets private fields be read.
        Field f = o.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        // The cast is unchecked, so a wrong type shows up as a ClassCastException where the caller
        // uses the value.
        return (T) f.get(o);
    }

    static void teclear(JTextField campo, String texto) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            campo.setText(texto);
            for (java.awt.event.KeyListener k : campo.getKeyListeners()) {
                // The key is always 'a'. Listeners that read the field, as TablaExpedientes does,
                // see the whole text set just before.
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
        // Only V123 has a seeded consultation, so V1234 is not listed; column 2 holds the name.
        assertEquals(1, tabla.getRowCount());
        assertEquals("ANA", tabla.getValueAt(0, 2));
        // "ANX" shares only its first letters with ANA, and the search must match the whole text,
        // so no rows are left.
        teclear(campo(form, "jTextFieldBuscar"), "ANX");
        assertEquals(0, tabla.getRowCount());
        teclear(campo(form, "jTextFieldBuscar"), "PERE");
        assertEquals(1, tabla.getRowCount());
    }

    /** Choosing a sorted row in TablaPacientes hands that row's patient to Principal. */
    @Test
    public void seleccionarPacienteUsaLaFilaDelModelo() throws Exception {
        // Adds a second patient with a consultation, so that sorting can change the row order.
        ejecutar("INSERT INTO tab_paciente(cedula_paciente, nombre_paciente, apellido_paciente) VALUES ('V9', 'ZOE', 'ZAPATA')",
                "INSERT INTO tab_consultas(cedula_paciente_consultas, nombre_tipo_consultas, fecha_consultas) VALUES ('V9', 'PRIMERA VEZ', date('now', 'localtime'))");
        TablaPacientes form = new TablaPacientes();
        form.jTextFieldTipo.setText("1");
        form.CargarTablaSolicitante("", "");
        JTable tabla = campo(form, "TblConsultaExpediente");
        SwingUtilities.invokeAndWait(() -> {
            // The first toggle sorts ascending and the second descending, so ZOE comes before ANA
            // at view row 0, whatever the model's order.
            tabla.getRowSorter().toggleSortOrder(2);
            tabla.getRowSorter().toggleSortOrder(2);
        });
        presionar(tabla, 0);
        // The name is read from the view after the press, and this is the patient the handler must
        // hand to Principal.
        Object nombre = tabla.getValueAt(0, 2);
        pulsar(form, "jButtonEditar");
        assertEquals(nombre, Principal.nombn);
    }

    /** Medicamentos saves an edited cell and the posology handed back by Expand2. */
    @Test
    public void medicamentosEditaYRecibeTextoDeExpand2() throws Exception {
        ejecutar("INSERT INTO tab_medicamentos(nombre_tipomedicamento_medicamentos, nombremedicamento_medicamentos) VALUES ('GENÉRICO', 'IBUPROFENO')");
        Medicamentos form = new Medicamentos();
        JTable tabla = campo(form, "TblMedicamentos");
        // The edit is typed in lower case; the assertion below expects the stored value in upper
        // case.
        SwingUtilities.invokeAndWait(() -> tabla.setValueAt("ibuprofeno forte", 0, 2));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("IBUPROFENO FORTE", consultar("SELECT nombremedicamento_medicamentos FROM tab_medicamentos"));
        SwingUtilities.invokeAndWait(() -> {
            tabla.setRowSelectionInterval(0, 0);
            // texto is the field Expand2 fills. It is set here directly, and the null event below
            // means the activation listener must not use its event.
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
        // consultar returns a String, so id_actualizar must hold the inserted id as text for this
        // equality to pass.
        assertEquals(consultar("SELECT max(id_imagenes) FROM tab_imagenes"), form.id_actualizar);
        ejecutar("DELETE FROM tab_imagenes");
        // The second insert runs after every image row has been deleted.
        SwingUtilities.invokeAndWait(form::insertar);
        assertEquals(consultar("SELECT max(id_imagenes) FROM tab_imagenes"), form.id_actualizar);
    }

    /** Principal opens a patient's window only once a patient is chosen, and hands that patient on. */
    @Test
    public void principalEntregaElPacienteElegido() throws Exception {
        Principal principal = new Principal();
        // cedn is empty here because of limpiar, so only the warning dialog may appear.
        pulsar(principal, "jButtonImagenes");
        assertTrue(mensajes.contains("Seleccione primero un paciente"));
        assertEquals(null, mostrada(VisorImagenes.class));
        Principal.cedn = "V123";
        Principal.nombn = "ANA";
        Principal.apen = "PEREZ";
        Principal.genn = "F";
        pulsar(principal, "jButtonImagenes");
        VisorImagenes visor = abierta(VisorImagenes.class);
        assertEquals("V123", visor.cedulaBuscar);
        // The gender code "F" comes out as FEMENINO.
        assertEquals("FEMENINO", visor.jTextFieldGenero.getText());
        // The age comes from Principal's SQL and must match the same count made in Java.
        assertEquals(edadAna(), visor.jTextFieldEdad.getText());
        pulsar(principal, "jButtonRecipes");
        Recipes recipes = abierta(Recipes.class);
        // Principal fills none of Recipes' fields except cedulaBuscar, so the name and age here
        // come from Recipes itself.
        assertEquals("ANA", recipes.jTextFieldNombres.getText());
        assertEquals(edadAna(), recipes.jTextFieldEdad.getText());
    }

    /** A patient registered in ExpedientesEventuales is found by typing in TablaExpedientes and reaches SignosVitales. */
    @Test
    public void pacienteRegistradoSeEligeEnSignosVitales() throws Exception {
        ExpedientesEventuales registro = new ExpedientesEventuales();
        // The values are typed in lower case; the save stores them in upper case, as the assertion
        // below checks.
        registro.jTextFieldCedula.setText("555");
        registro.jTextFieldNombres.setText("luis");
        registro.jTextFieldApellidos.setText("rojas");
        registro.jComboBoxGenero.setSelectedItem("M");
        // GregorianCalendar months start at 0, so 0 is January.
        registro.jDateChooserNacimiento.setDate(new GregorianCalendar(2000, 0, 1).getTime());
        pulsar(registro, "jButtonGuardar");
        assertEquals("LUIS", consultar("SELECT nombre_paciente FROM tab_paciente WHERE cedula_paciente = '555'"));
        SignosVitales signos = new SignosVitales();
        // Nuevo opens TablaExpedientes, which is how the patient is chosen for SignosVitales.
        pulsar(signos, "jButtonNuevo");
        TablaExpedientes elegir = abierta(TablaExpedientes.class);
        // The lower-case input was stored in upper case, so "ROJ" finds the new patient.
        teclear(elegir.jTextFieldBuscar, "ROJ");
        assertEquals(1, elegir.TblPacientes.getRowCount());
        SwingUtilities.invokeAndWait(() -> elegir.TblPacientes.setRowSelectionInterval(0, 0));
        pulsar(elegir, "jButtonSeleccionar");
        // The choice is written only to SignosVitales' statics; it reaches the form's fields only
        // when Nuevo gains the focus.
        volverANuevo(signos);
        assertEquals("555", ((JTextField) campo(signos, "jTextFieldCedula")).getText());
        // The saved code "M" comes out as MASCULINO.
        assertEquals("MASCULINO", ((JTextField) campo(signos, "jTextFieldGenero")).getText());
    }

    /** The user returns to SignosVitales: Nuevo regains the focus and reads the chosen patient. */
    static void volverANuevo(SignosVitales signos) throws Exception {
        JButton nuevo = campo(signos, "jButtonNuevo");
        SwingUtilities.invokeAndWait(() -> {
            // Each focus listener is called directly, so no real focus change is needed.
            for (java.awt.event.FocusListener l : nuevo.getFocusListeners()) l.focusGained(new FocusEvent(nuevo, FocusEvent.FOCUS_GAINED));
        });
    }

    static void signos(SignosVitales form, String tipo, String peso, String talla, String temperatura) throws Exception {
        // The fields are filled on the event dispatch thread. Reflection's checked exceptions
        // cannot leave the lambda, so they are wrapped.
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((JComboBox<?>) campo(form, "jComboBoxTipo")).setSelectedItem(tipo);
                ((JDateChooser) campo(form, "jDateChooserFecha")).setDate(new java.util.Date());
                ((JTextField) campo(form, "jTextFieldPeso")).setText(peso);
                ((JTextField) campo(form, "jTextFieldTalla")).setText(talla);
                ((JTextField) campo(form, "jTextFieldTemperatura")).setText(temperatura);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Guardar either stores the consultation or shows a dialog, which the dialog thread
        // records.
        pulsar(form, "jButtonGuardar");
    }

    /** SignosVitales records, refuses, modifies and deletes consultations, and shows them in Expediente. */
    @Test
    public void signosVitalesGuardaModificaEliminaYMuestraElExpediente() throws Exception {
        SignosVitales form = new SignosVitales();
        mostrar(form);
        // These are the same values TablaExpedientes would write for ANA with tipo "3".
        SignosVitales.cedn = "V123";
        SignosVitales.nombn = "ANA";
        SignosVitales.apen = "PEREZ";
        SignosVitales.genn = "F";
        volverANuevo(form);
        // An empty weight is refused with a message before anything is stored.
        signos(form, "SUCESIVA", "", "1.60", "37");
        assertTrue(mensajes.contains("El peso es incorrecto"));
        // The seed already holds ANA's PRIMERA VEZ consultation, so a second one is refused.
        signos(form, "PRIMERA VEZ", "64", "1.60", "37");
        assertTrue(mensajes.contains("Sólo puede haber una primera consulta"));
        signos(form, "SUCESIVA", "64", "1.60", "37");
        // 64 / (1.60 × 1.60) = 64 / 2.56 = 25 exactly, so the stored IMC reads "25".
        assertEquals("25", consultar("SELECT imc_consultas FROM tab_consultas WHERE nombre_tipo_consultas = 'SUCESIVA'"));
        JTable tabla = campo(form, "TblConsultaExpediente");
        // The table now lists the seeded consultation and the new SUCESIVA one.
        assertEquals(2, tabla.getRowCount());
        presionar(tabla, 1);
        pulsar(form, "jButtonEditar");
        // The count of 1 after the delete further down shows that this save changed the pressed
        // row instead of adding a row.
        signos(form, "SUCESIVA", "70", "1.60", "37");
        assertEquals("70", consultar("SELECT peso_consultas FROM tab_consultas WHERE nombre_tipo_consultas = 'SUCESIVA'"));
        // The search narrows the list to the SUCESIVA row; the empty search after it brings both
        // rows back.
        teclear(campo(form, "jTextFieldBuscar"), "SUCES");
        assertEquals(1, tabla.getRowCount());
        teclear(campo(form, "jTextFieldBuscar"), "");
        presionar(tabla, 0);
        pulsar(form, "jButtonEditar");
        pulsar(form, "jButtonReporte");
        String expediente = textoDe(form);
        // The report text is passed as the failure message, so a failed assertion shows it.
        assertTrue(expediente, expediente.contains("ANA PEREZ") && expediente.contains("70") && expediente.contains("PRIMERA VEZ"));
        // The confirmation is answered with its first button, so one consultation is deleted and
        // the table is reloaded.
        pulsar(form, "jButtonEliminar");
        assertEquals("1", consultar("SELECT count(*) FROM tab_consultas"));
        assertEquals(1, tabla.getRowCount());
    }

    /** A diagnosis and a treatment (through Expand) close the consultation; Informes receives them. */
    @Test
    public void consultaCerradaLlegaAInformes() throws Exception {
        ConsultaMedica consulta = new ConsultaMedica();
        consulta.cedulaBuscar = "V123";
        mostrar(consulta);
        consulta.jTextAreaDx.setText("FARINGITIS");
        List<JButton> expandir = new ArrayList<>();
        // Every button is collected in component order, and the second "Expandir" is the one whose
        // text ends up in the treatment field checked at the end.
        for (JButton b : botones(consulta.getContentPane(), new ArrayList<>())) if ("Expandir".equals(b.getText())) expandir.add(b);
        // The click is queued without waiting; abierta then flushes the queue before it looks for
        // Expand.
        SwingUtilities.invokeAndWait(expandir.get(1)::doClick);
        Expand editor = abierta(Expand.class);
        ((JTextArea) campo(editor, "jTextArea1")).setText("REPOSO");
        pulsar(editor, "jButtonSalir1");
        // Activation is what makes ConsultaMedica read back the text written in Expand.
        activar(consulta);
        pulsar(consulta, "jButtonCerrarConsulta");
        assertEquals("CERRADA", consultar("SELECT estado_consultas FROM tab_consultas"));
        // A closed consultation for V1234, whose cedula starts with V123, so the filter must not
        // match on the prefix.
        ejecutar("INSERT INTO tab_consultas(cedula_paciente_consultas, fecha_consultas, estado_consultas) VALUES ('V1234', date('now', 'localtime'), 'CERRADA')");
        // This is a static field, so it is set before the window is built.
        Informes.cedulaBuscar = "V123";
        Informes informes = new Informes();
        pulsar(informes, "jButtonSeleccionar");
        TablaConsultasb tabla = abierta(TablaConsultasb.class);
        pulsar(tabla, "jRadioButtonCerrada");
        JTable consultas = campo(tabla, "TblConsultaExpediente");
        // Only ANA's closed consultation is listed; V1234's is not.
        assertEquals(1, consultas.getRowCount());
        // "PEREX" matches nothing and "PEREZ" matches ANA; the search uses the whole typed text.
        teclear(campo(tabla, "jTextFieldBuscar"), "PEREX");
        assertEquals(0, consultas.getRowCount());
        teclear(campo(tabla, "jTextFieldBuscar"), "PEREZ");
        assertEquals(1, consultas.getRowCount());
        presionar(consultas, 0);
        pulsar(tabla, "jButtonEditar");
        // Informes loads the chosen consultation when it is activated again.
        activar(informes);
        // The check uses endsWith because the diagnosis text may carry other text before
        // FARINGITIS.
        assertTrue(informes.jTextAreaDx.getText().endsWith("FARINGITIS"));
        assertEquals("REPOSO", informes.jTextAreaTto.getText());
    }

    /**
     * Collects depth first, in component order; it does not look inside a JButton's own children.
     */
    static List<JButton> botones(Container c, List<JButton> lista) {
        for (Component h : c.getComponents()) {
            if (h instanceof JButton) lista.add((JButton) h);
            else if (h instanceof Container) botones((Container) h, lista);
        }
        return lista;
    }

    /** Estudios saves a request with two new studies and prints the patient with both. */
    @Test
    public void estudiosGuardaLaSolicitudYLaImprime() throws Exception {
        // Another patient's request dated today, which must not show in V123's list.
        ejecutar("INSERT INTO tab_estudios(cedula_paciente_estudios, nombre_estudios, fecha_estudios) VALUES ('V1234', 'OTRA', date('now', 'localtime'))");
        Estudios form = new Estudios();
        form.cedulaBuscar = "V123";
        mostrar(form);
        // Nuevo2 creates the request; each turn of the loop then adds one study with Nuevo, a name
        // and Guardar2.
        pulsar(form, "jButtonNuevo2");
        for (String estudio : new String[]{"HEMATOLOGIA", "GLICEMIA"}) {
            pulsar(form, "jButtonNuevo");
            ((JTextField) campo(form, "jTextFieldNombre")).setText(estudio);
            pulsar(form, "jButtonGuardar2");
        }
        // Both new studies are stored as marked for printing.
        assertEquals("2", consultar("SELECT count(*) FROM tab_estudios2 WHERE imp = 'true'"));
        // Only V123's request is listed; V1234's is not.
        assertEquals(1, ((JTable) campo(form, "TblConsultaExpediente2")).getRowCount());
        // jButton34 prints the request through Reporte, whose filled report textoDe reads.
        pulsar(form, "jButton34");
        String reporte = textoDe(form);
        assertTrue(reporte, reporte.contains("ANA PEREZ") && reporte.contains(edadAna()) && reporte.contains("HEMATOLOGIA") && reporte.contains("GLICEMIA"));
        // Unticking the first row of the sorted table unmarks that study, not the model's first.
        JTable estudios = campo(form, "TblConsultaRecipes");
        SwingUtilities.invokeAndWait(() -> {
            // One toggle sorts column 1 ascending, so GLICEMIA sits at view row 0 whatever the
            // model's order; column 2 is the print check box.
            estudios.getRowSorter().toggleSortOrder(1);
            estudios.setValueAt(false, 0, 2);
        });
        // The study unmarked in the database must be the one at view row 0 of the sorted table.
        assertEquals(estudios.getValueAt(0, 1), consultar("SELECT nombre_estudio_estudios2 FROM tab_estudios2 WHERE imp = 'false'"));
    }

    /** EstudiosEditar, opened from Estudios, searches as the user types and deletes the row selected now. */
    @Test
    public void estudiosEditarBuscaYEliminaLaFilaSeleccionada() throws Exception {
        // Three catalog studies, of which only GLICEMIA contains "GLIC".
        ejecutar("INSERT INTO tab_estudio(nombre_estudio) VALUES ('UREA'), ('GLICEMIA'), ('RX TORAX')");
        Estudios estudios = new Estudios();
        estudios.cedulaBuscar = "V123";
        mostrar(estudios);
        // jButton35 opens EstudiosEditar.
        pulsar(estudios, "jButton35");
        EstudiosEditar form = abierta(EstudiosEditar.class);
        JTable tabla = campo(form, "TblMedicamentos");
        teclear(campo(form, "jTextFieldNombre"), "GLIC");
        assertEquals(1, tabla.getRowCount());
        teclear(campo(form, "jTextFieldNombre"), "");
        presionar(tabla, 0);
        // The user moves the selection with the arrow keys, which sends no mouse press.
        SwingUtilities.invokeAndWait(() -> tabla.setRowSelectionInterval(1, 1));
        // The name is read at the moment of deletion, from the row now selected, not from the row
        // that was pressed.
        Object elegido = tabla.getValueAt(1, 1);
        pulsar(form, "jButtonEliminarRegistro");
        assertEquals("0", consultar("SELECT count(*) FROM tab_estudio WHERE nombre_estudio = '" + elegido + "'"));
        // Only that one study is gone; the other two remain.
        assertEquals("2", consultar("SELECT count(*) FROM tab_estudio"));
    }

    /** Estudios "Nuevo" opens the request it inserted: no dialog on the first, no earlier Observación after. */
    @Test
    public void estudiosNuevoAbreLaSolicitudInsertada() throws Exception {
        Estudios form = new Estudios();
        form.cedulaBuscar = "V123";
        mostrar(form);
        pulsar(form, "jButtonNuevo2");
        // The dialog thread records every dialog it sees, so an empty list means no dialog
        // appeared.
        assertEquals(Collections.emptyList(), mensajes);
        // Every existing request gets an observation, so the next request opened must not show it.
        ejecutar("UPDATE tab_estudios SET observacion_estudios = 'EN AYUNAS'");
        pulsar(form, "jButtonNuevo2");
        assertEquals("", ((JTextField) campo(form, "jTextFieldObservacion")).getText());
    }

    /** Recipes adds two new medications to a prescription and prints the patient with both. */
    @Test
    public void recipesGuardaElRecipeYLoImprime() throws Exception {
        Recipes form = new Recipes();
        form.cedulaBuscar = "V123";
        mostrar(form);
        pulsar(form, "jButtonNuevo2");
        for (String medicamento : new String[]{"IBUPROFENO", "PARACETAMOL"}) lineaNueva(form, medicamento);
        // Both medications typed in were also added to the catalog table.
        assertEquals("2", consultar("SELECT count(*) FROM tab_medicamentos"));
        pulsar(form, "jButton34");
        String reporte = textoDe(form);
        // The posology was typed in lower case and appears in upper case in the printed text.
        assertTrue(reporte, reporte.contains("ANA PEREZ") && reporte.contains("IBUPROFENO") && reporte.contains("PARACETAMOL") && reporte.contains("CADA 8 HORAS"));
    }

    static void lineaNueva(Recipes form, String medicamento) throws Exception {
        // Nuevo clears the form for a new line; Guardar2 stores it in the prescription that is
        // open.
        pulsar(form, "jButtonNuevo");
        ((JTextField) campo(form, "jTextFieldNombre")).setText(medicamento);
        ((JTextField) campo(form, "jTextFieldPrincipio")).setText(medicamento);
        ((JTextField) campo(form, "jTextFieldCantidad")).setText("10");
        ((JComboBox<?>) campo(form, "jComboBoxPresentacion")).setSelectedItem("TABLETAS");
        ((JTextField) campo(form, "jTextFieldConcentracion")).setText("400");
        ((JComboBox<?>) campo(form, "jComboBoxMedidaConcentracion")).setSelectedItem("mg");
        ((JTextField) campo(form, "jTextFieldPosologia")).setText("cada 8 horas");
        pulsar(form, "jButtonGuardar2");
    }

    /** Recipes lists only this patient's prescriptions and works on the one chosen, whatever the order shown. */
    @Test
    public void recipesTrabajaSobreElRecipeElegido() throws Exception {
        // V123 owns prescriptions 1, 2 and 10, and V1234 owns 5. Prescription 10 has seven lines
        // and prescription 1 has two.
        ejecutar("INSERT INTO tab_recipes(id_recipes, cedula_paciente_recipes, nombre_recipes, fecha_recipes) VALUES "
                + "(1, 'V123', 'UNO', date('now', 'localtime')), (2, 'V123', 'DOS', date('now', 'localtime')), (10, 'V123', 'DIEZ', date('now', 'localtime')), (5, 'V1234', 'OTRO', date('now', 'localtime'))",
                "INSERT INTO tab_recipes2(id_recipes2, id_recipes_recipes2, cedula_paciente_recipes2) VALUES (1, 10, 'V123'), (2, 10, 'V123'), (3, 10, 'V123'), (4, 10, 'V123'), (5, 10, 'V123'), (6, 10, 'V123'), (7, 10, 'V123'), (100, 1, 'V123'), (101, 1, 'V123')",
                "INSERT INTO tab_medicamentos(id_medicamentos, nombre_tipomedicamento_medicamentos, nombremedicamento_medicamentos) VALUES (7, 'GENÉRICO', 'IBUPROFENO'), (8, 'COMERCIAL', 'ATAMEL')");
        Recipes form = new Recipes();
        form.cedulaBuscar = "V123";
        mostrar(form);
        JTable lista = campo(form, "TblConsultaExpediente2");
        // Only V123's three prescriptions are listed.
        assertEquals(3, lista.getRowCount());
        // With "Comercial" chosen, pressing a prescription opens that prescription.
        presionar(lista, 0);
        pulsar(form, "jRadioButtonComercial");
        presionar(lista, 2);
        assertEquals("UNO", ((JTextField) campo(form, "jTextFieldDescrpcion")).getText());
        // Prescription 10's seven lines do not count against prescription 1.
        lineaNueva(form, "PARACETAMOL");
        // The new line goes to prescription 1, raising its count from two to three.
        assertEquals("3", consultar("SELECT count(*) FROM tab_recipes2 WHERE id_recipes_recipes2 = 1"));
        // Unticking the first line of the sorted lines table unmarks that line.
        JTable lineas = campo(form, "TblConsultaRecipes");
        SwingUtilities.invokeAndWait(() -> {
            // Two toggles sort column 0 descending, which puts the largest line id at view row 0;
            // column 4 is the print check box.
            lineas.getRowSorter().toggleSortOrder(0);
            lineas.getRowSorter().toggleSortOrder(0);
            lineas.setValueAt(false, 0, 4);
        });
        // The line unmarked in the database must be the one with the id shown at view row 0.
        assertEquals(lineas.getValueAt(0, 0), consultar("SELECT id_recipes2 FROM tab_recipes2 WHERE imp = 'false'"));
        // Deleting the first row of the sorted list deletes that prescription and its lines.
        SwingUtilities.invokeAndWait(() -> {
            lista.getRowSorter().toggleSortOrder(2);
            // After this descending sort, the test expects UNO at view row 0.
            lista.getRowSorter().toggleSortOrder(2);
        });
        presionar(lista, 0);
        pulsar(form, "jButtonEliminar2");
        assertEquals("0", consultar("SELECT count(*) FROM tab_recipes WHERE nombre_recipes = 'UNO'"));
        assertEquals("0", consultar("SELECT count(*) FROM tab_recipes2 WHERE id_recipes_recipes2 = 1"));
        // Only UNO and its lines are gone; DOS and DIEZ are still there.
        assertEquals("2", consultar("SELECT count(*) FROM tab_recipes WHERE cedula_paciente_recipes = 'V123'"));
    }

    /** VisorImagenes stores the chosen picture, shows it again when its row is pressed, and zooms it. */
    @Test
    public void visorImagenesGuardaMuestraYAmplia() throws Exception {
        // Another patient's image, which must not appear in V123's table.
        ejecutar("INSERT INTO tab_imagenes(cedula_paciente_imagenes, descripcion_imagenes) VALUES ('V1234', 'OTRA')");
        File foto = File.createTempFile("foto", ".png");
        // A 40 × 20 picture, so that its width can be checked after loading and after zooming.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", foto);
        VisorImagenes form = new VisorImagenes();
        form.cedulaBuscar = "V123";
        mostrar(form);
        pulsar(form, "jButtonNuevo");
        ((JTextField) campo(form, "jTextFieldDescripcion")).setText("RX");
        // The path is set directly, in place of choosing a file in a dialog.
        form.ruta = foto.getPath();
        pulsar(form, "jButtonGuardar");
        try (Connection cn = new ConexionSqlite().Conectar(); ResultSet rs = cn.createStatement().executeQuery("SELECT foto_imagenes FROM tab_imagenes WHERE cedula_paciente_imagenes = 'V123'")) {
            // The stored bytes must equal the file's bytes exactly.
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(foto.toPath()), rs.getBytes(1)));
        }
        presionar(campo(form, "TblConsultaImagenes"), 0);
        CuadroImagen img = campo(form, "img");
        // Pressing the row loads the stored picture at its own width of 40.
        assertEquals(40, img.getPreferredSize().width);
        pulsar(form, "jButton1");
        // One press of jButton1 raises the preferred width from 40 to 50.
        assertEquals(50, img.getPreferredSize().width);
        // A picture picked while one record is shown is not saved into the next record opened.
        File otra = File.createTempFile("otra", ".png");
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", otra);
        pulsar(form, "jButtonNuevo");
        form.ruta = otra.getPath();
        pulsar(form, "jButtonGuardar");
        JTable tabla = campo(form, "TblConsultaImagenes");
        presionar(tabla, 1);
        // This path is picked while row 1 is open; pressing row 0 must drop it, so the save below
        // leaves the newest record holding otra.
        form.ruta = foto.getPath();
        presionar(tabla, 0);
        pulsar(form, "jButtonGuardar");
        try (Connection cn = new ConexionSqlite().Conectar(); ResultSet rs = cn.createStatement().executeQuery("SELECT foto_imagenes FROM tab_imagenes ORDER BY id_imagenes DESC")) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(otra.toPath()), rs.getBytes(1)));
        }
        // V123 has the two images saved here; V1234's is not listed.
        assertEquals(2, tabla.getRowCount());
        // A picked file that is gone by the time of saving leaves the stored picture, with no success shown.
        presionar(tabla, 0);
        form.ruta = otra.getPath();
        otra.delete();
        // Earlier messages are cleared, so the check below sees only this save's dialogs.
        mensajes.clear();
        pulsar(form, "jButtonGuardar");
        try (Connection cn = new ConexionSqlite().Conectar(); ResultSet rs = cn.createStatement().executeQuery("SELECT foto_imagenes FROM tab_imagenes ORDER BY id_imagenes DESC")) {
            // The failed read leaves the stored picture in place.
            assertTrue(rs.getBytes(1) != null);
        }
        assertTrue(!mensajes.contains("Los datos se han modificado de manera satisfactoria"));
        // otra is already gone; only foto is left to delete.
        foto.delete();
    }
}
