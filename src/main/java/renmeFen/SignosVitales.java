/*
 * Swing window for recording vital signs on consultations stored in the SQLite table
 * tab_consultas, with patient details looked up in tab_paciente. CargarTablaSolicitante fills the
 * lower table from a search text and a date prefix, listing only consultations whose state begins
 * with ABIERTA, and calls nomape and genero once per row. Choosing Modificar on a selected row
 * loads that consultation and its patient into the upper fields. Nuevo instead fills those fields
 * from the public static fields cedn, nombn, apen and genn. Guardar validates the entries, allows
 * only one PRIMERA VEZ consultation per patient, and inserts or updates according to the accion
 * field. Every database method opens its own connection, enables SQLite foreign keys and closes it
 * in finally, while habilitar and inhabilitar switch the form between editing and idle.
 */
package renmeFen;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Clase y formulario que controla una consulta y su parámetro
 */

public class SignosVitales extends javax.swing.JFrame {

    /**
     * Table model shared by the whole form: CargarTablaSolicitante replaces it on every load, and
     * the edit handlers read it back from the table to fetch the id and cedula of the selected
     * row, so its first two columns must stay ID and Cedula.
     */
    DefaultTableModel modelo;
    /**
     * Se definen variables, objetos que serán utilizados
     */
    private Reporte jasper;

    /**
     * Public static hand-off fields read by jButtonNuevoFocusGained; a non-empty cedn triggers
     * filling the patient fields, and that handler resets only cedn afterwards, so nombn, apen and
     * genn keep their previous values until something overwrites them.
     */
    public static  String cedn = "";
    public static  String nombn = "";
    public static  String apen = "";
    /**
     * Gender code compared against "M" and "F" when the Nuevo path fills the form; any other
     * value, including the empty default, is shown as NO ASIGNADO.
     */
    public static  String genn = "";
    /**
     * Today's date as yyyy-MM-dd, computed once in the constructor and used as the date prefix for
     * the Hoy filter and for the reloads after saving or deleting; it does not advance if the
     * window stays open past midnight.
     */
    public String hoy;

    /**
     * Formulario de signos vitales
     */
    public SignosVitales() {
        // initComponents must run first because every component touched below is created there;
        // adding combo items or grouping the radio buttons before it would hit null fields.
        initComponents();

        Date fechaActual = new Date();
        // Same yyyy-MM-dd pattern that Guardar writes into fecha_consultas, so hoy can be used
        // directly as a LIKE prefix to pick out today's consultations.
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        hoy = formato.format(fechaActual);
        
        // The single-space item is a placeholder at index 0: habilitar and inhabilitar return to
        // it with setSelectedIndex(0), and Guardar refuses to save while it is selected. The exact
        // strings below are what gets stored in nombre_tipo_consultas and compared with "PRIMERA
        // VEZ".
        jComboBoxTipo.addItem(" ");
        jComboBoxTipo.addItem("PRIMERA VEZ");
        jComboBoxTipo.addItem("SUCESIVA");
        jComboBoxTipo.addItem("EMERGENCIA");
        jComboBoxTipo.addItem("CAMIULA");
        jComboBoxTipo.addItem("VISITA DOMICILIARIA");
        
        // Grouping makes the two radio buttons mutually exclusive, and the item listeners depend
        // on it: picking one deselects the other, so both of their listeners fire on every switch.
        buttonGroup2.add(jRadioButtonTodas);
        buttonGroup2.add(jRadioButtonHoy);
    }

    /**
     * Called from formWindowOpened rather than the constructor, so the renderer and the first load
     * happen when the window appears. Selecting Hoy fires jRadioButtonHoyItemStateChanged, which
     * is what first fills the table with today's consultations; inhabilitar then leaves every
     * entry field and action button disabled until a row is edited or Nuevo supplies a patient.
     */
    void inicio(){
        ColorearFilas colorear = new ColorearFilas();
        // DefaultTableModel reports Object as the class of every column, so registering
        // ColorearFilas for Object.class makes it draw all cells of the table.
        TblConsultaExpediente.setDefaultRenderer(Object.class, colorear);
        jRadioButtonHoy.setSelected(true);
        inhabilitar();
    }
    /**
     * Rellena la tabla principl del formulario según el parámetro de búsqueda y
     * la fecha
     *
     * @param valor
     * @param valor2
     */
    void CargarTablaSolicitante(String valor, String valor2) {
        //Se definen los títulos de la tabla
        String titulos[] = {"ID", "Cedula", "Nombres y apellidos", "Género", "Tipo", "Fecha"};
        // registro es un Array que será lleando por los resultados de la consulta, de tal manera que la tabla TblConsultaExpediente pueda ser rellenada con estos resutados
        String registro[] = new String[7];
        // valor is matched anywhere inside the text formed by cedula, type and date joined with
        // spaces, and valor2 must be a prefix of the date, so an empty valor with valor2 = hoy
        // lists today's open consultations and an empty valor2 lists them for every date. Each
        // result row costs two extra connections, one in nomape and one in genero: ten rows mean
        // 21 connections opened and closed.
        String sSQL = "";
        // Se crea el objeto que representará la conexión con la base de datos
        Connection cn = null;
        // modelo es un DefaultTableModel el cual está definido de forma global
        modelo = new DefaultTableModel(null, titulos) {

            // Determina la celdas de tabla que serán editables
            @Override
            public boolean isCellEditable(int fila, int columna) {

                // Only columns above index 9 would be editable, and this model has six columns
                // numbered 0 to 5, so every cell is read-only and double-clicking a row never
                // starts a cell edit.
                if (columna > 9) {
                    return true;
                }

                return false;// Retornar falso significará que no serán editables las celdas de la tabla
            }
        };

        try {
            // Se establece la conexión
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            
            // Consulta SELECT que nos muestra los registros de la tabla "tab_consultas"
            sSQL = "SELECT estado_consultas, id_consultas, cedula_paciente_consultas, nombre_tipo_consultas, fecha_consultas "
                    + "FROM tab_consultas "
                    + "WHERE (cedula_paciente_consultas || ' ' || nombre_tipo_consultas || ' ' || fecha_consultas) LIKE ? "
                    + "AND  fecha_consultas LIKE ? "
                    + "AND  estado_consultas LIKE 'ABIERTA%'";// El parámetro 'WHERE' determinará la búsqueda, la cual debe coincidir con el parámetro 'valor'
            // The search text and date are sent as parameters rather than spliced into the SQL
            // text, so a quote typed into the search box is matched literally instead of breaking
            // the query.
            PreparedStatement st = cn.prepareStatement(sSQL);
            // Wildcards on both sides: searching SUCESIVA matches rows by type, part of a cedula
            // matches by patient, and an empty valor gives %% which matches everything. Because ||
            // yields NULL when any operand is NULL, a row missing its cedula, type or date never
            // appears.
            st.setString(1, "%" + valor + "%");
            // Only a trailing wildcard: with valor2 = hoy the date must begin with today's
            // yyyy-MM-dd, and with valor2 empty the pattern is just %, which matches any non-null
            // date.
            st.setString(2, valor2 + "%");
            ResultSet rs = st.executeQuery();
            // Todos valores de 'resultset' serán añadidos al Array 'registro' para luego ser agregados a la tabla
            while (rs.next()) {
                // registro is reused for every row; addRow copies its values into a new row of the
                // model, so overwriting the array on the next pass does not alter rows already
                // added.
                registro[0] = rs.getString("id_consultas");
                registro[1] = rs.getString("cedula_paciente_consultas");

                String temp = rs.getString("cedula_paciente_consultas");
                // nomape and genero look the patient up again by this cedula, each through a
                // connection of its own, while this result set stays open on cn.
                String temp2 = nomape(temp);
                
                // When no patient matches, nomape returns a single space (empty name, separator,
                // empty surname), so the cell looks blank rather than showing null.
                registro[2] = temp2;
                
                String temp3 = genero(temp);
                registro[3] = temp3;
                registro[4] = rs.getString("nombre_tipo_consultas");
                registro[5] = rs.getString("fecha_consultas");
               

                modelo.addRow(registro);// Se añade definitivamente el registro a la tabla
            }

            // setModel rebuilds the table's columns from the new model, so the column width below
            // has to be applied again after every load, never just once.
            TblConsultaExpediente.setModel(modelo);// Se asigna el modelo a la tabla

            // Se definen los tamaños de las columnas de la tabla
            TableColumn sportColumn0 = TblConsultaExpediente.getColumnModel().getColumn(0);
            // Setting minimum and maximum to the same value pins the ID column at exactly 50
            // pixels, leaving the remaining width to the other five columns.
            sportColumn0.setMinWidth(50);
            sportColumn0.setMaxWidth(50);
           
        } catch (SQLException ex) {
            //En el caso de algún error, se mostrará este 'showMessageDialog'
            JOptionPane.showMessageDialog(null, ex);

        } finally {
            // Se cierra la conexión
            if (cn != null) {
                try {
                    // Closing in finally runs whether the query succeeded or threw, so a failed
                    // search still releases the database connection.
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }
    }

    /**
     * Returns name and surname joined by a space for the patient whose cedula is valor; 1234
     * does not match 12345. With no match both parts stay empty and the result is a single space;
     * on an SQL error a dialog appears and whatever was read is still returned.
     */
    public String nomape(String valor) {

        String registro2 = "";
        String registro3 = "";
        String sSQL = "";
        Connection cn = null;

        try {

            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            
            sSQL = "SELECT nombre_paciente, apellido_paciente, cedula_paciente  FROM tab_paciente WHERE cedula_paciente LIKE ?";
            PreparedStatement st = cn.prepareStatement(sSQL);
            // The whole cedula is matched, not a part of it as in the table search.
            st.setString(1, valor);
            ResultSet rs = st.executeQuery();

            while (rs.next()) {
                registro2 = rs.getString("nombre_paciente");
                registro3 = rs.getString("apellido_paciente");
            }

        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, ex);

        } finally {

            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }
        
        // getString returns null for an SQL NULL, and string concatenation turns that into the
        // text null, so a patient without a surname shows as the name followed by null.
        return registro2 + " " + registro3;
    }

    /**
     * Returns nombre_genero_paciente exactly as stored, unlike BuscarSolicitanteEditar2 which
     * turns M and F into words, so the table shows the raw stored code. Same cedula match as
     * nomape, and an empty string when no patient matches.
     */
    public String genero(String valor) {
        
        String registro2 = "";
        String sSQL = "";
        Connection cn = null;

        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            
            sSQL = "SELECT nombre_genero_paciente, cedula_paciente  FROM tab_paciente WHERE cedula_paciente LIKE ?";
            PreparedStatement st = cn.prepareStatement(sSQL);
            st.setString(1, valor);
            ResultSet rs = st.executeQuery();

            while (rs.next()) {
                registro2 = rs.getString("nombre_genero_paciente");
            }

        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, ex);

        } finally {

            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }

        return registro2;
    }

    /**
     * Id of the consultation loaded by BuscarSolicitanteEditar; Guardar uses it as the UPDATE key
     * and to exclude that row from the PRIMERA VEZ check, and the delete handler uses it as the
     * DELETE key. Neither reset method clears it, so it keeps the last loaded id.
     */
    String id_actualizar = "";
    /**
     * Either Insertar, set when jButtonNuevoFocusGained fills a patient, or Modificar, set by the
     * edit button and the popup item. While it is still empty, Guardar passes every check and then
     * writes nothing, and the delete handler only builds its DELETE when it is Modificar.
     */
    String accion = "";
    /**
     * Shared scratch field: Guardar stores the consultation date here as yyyy-MM-dd just before
     * binding it, and fechaNacimiento() overwrites it with a birth date in dd/MM/yyyy, so its
     * value only means something right after the method that set it.
     */
    String fec;
    /**
     * Birth date written only by fechaNacimiento(String) in dd/MM/yyyy; like fec, it keeps its
     * previous value when no patient matches the cedula.
     */
    String fect;

    /**
     * Módulo que recibe el parámetro id (valor) para mostrar en sus datos
     * registrados asociados en cada campo.
     *
     * @param id
     */
    void BuscarSolicitanteEditar(String id) {
        // Loads one consultation by id into the vital-sign fields, the type combo and the date
        // chooser, and records the id in id_actualizar. habilitar must run before it, because
        // habilitar clears these same fields; both edit handlers call it right after habilitar.
        String sSQL = "";
        String tipo = "";
        String observacion = "";
        // This local fec hides the field of the same name, so loading a consultation leaves the
        // field fec untouched.
        String fec = "";
        String peso = "";
        String talla = "";
        String respiracion = "";
        String fc = "";
        String imc = "";
        String sistolica = "";
        String distolica = "";
        String cinturaadominal = "";
        String temperatura = "";
        Connection cn = null;

        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
           
            sSQL = "SELECT id_consultas, nombre_tipo_consultas, fecha_consultas, observacionsignos_consultas, peso_consultas, "
                    + "talla_consultas, respiracion_consultas, fc_consultas, imc_consultas, sistolica_consultas, distolica_consultas, "
                    + "cinturaadominal_consultas,temperatura_consultas FROM tab_consultas WHERE id_consultas = ?";

            PreparedStatement st = cn.prepareStatement(sSQL);
            // Equality on id_consultas rather than the LIKE prefix used for cedulas, so only the
            // row with exactly this id is read.
            st.setString(1, id);
            ResultSet rs = st.executeQuery();

            while (rs.next()) {
                tipo = rs.getString("nombre_tipo_consultas");
                fec = rs.getString("fecha_consultas");
                observacion = rs.getString("observacionsignos_consultas");
                peso = rs.getString("peso_consultas");
                talla = rs.getString("talla_consultas");
                respiracion = rs.getString("respiracion_consultas");
                fc = rs.getString("fc_consultas");
                imc = rs.getString("imc_consultas");
                sistolica = rs.getString("sistolica_consultas");
                distolica = rs.getString("distolica_consultas");
                cinturaadominal = rs.getString("cinturaadominal_consultas");
                temperatura = rs.getString("temperatura_consultas");
            }

            // Fields are filled after the loop, so an id with no row leaves them at the empty
            // strings the locals started with; a NULL column arrives as null, which setText treats
            // as clearing the field.
            jTextAreaObservacion.setText(observacion);
            jTextFieldPeso.setText(peso);
            jTextFieldTalla.setText(talla);
            jTextFieldRespiracion.setText(respiracion);
            jTextFieldFC.setText(fc);
            jTextFieldIMC.setText(imc);
            jTextFieldPresionS.setText(sistolica);
            jTextFieldPresionD.setText(distolica);
            jTextFieldCA.setText(cinturaadominal);
            jTextFieldTemperatura.setText(temperatura);

            // Reached only when the query did not throw; after an SQL error the previous id stays
            // in id_actualizar even though the fields were not loaded.
            id_actualizar = id;
            
            try {
                // On this non-editable combo, setSelectedItem ignores a value that is not one of
                // the six items, so a stored type outside the list leaves the placeholder that
                // habilitar selected.
                if (!"".equals(tipo) && tipo !=null) {
                    jComboBoxTipo.setSelectedItem(tipo);
                }else{
                    jComboBoxTipo.setSelectedItem(" ");
                }
                
            } catch (Exception e) {
            }

            // The database holds yyyy-MM-dd while the chooser displays dd-MM-yyyy, and parsing to
            // a Date bridges the two; a null or empty date clears the chooser instead of raising a
            // parse error.
            SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
            if (fec != null && !"".equals(fec)) {
                try {
                    Date fechaDate = formato.parse(fec);
                    jDateChooserFecha.setDate(fechaDate);
                } catch (ParseException ex) {
                    JOptionPane.showMessageDialog(null, ex);
                }
            } else {
                jDateChooserFecha.setDate(null);
            }

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex);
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

    /**
     * Fills the patient header fields from tab_paciente by cedula; with no match the fields are
     * emptied and the gender reads NO ASIGNADO. M becomes MASCULINO and F becomes FEMENINO; any
     * other code, null included, falls to NO ASIGNADO.
     */
    void BuscarSolicitanteEditar2(String cedula) {
        String sSQL = "";
        String ced = "";
        String nom = "";
        String ape = "";
        String sex = "";
        Connection cn = null;

        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
           
            sSQL = "SELECT id_paciente, cedula_paciente, nombre_paciente, apellido_paciente, nombre_genero_paciente FROM tab_paciente WHERE cedula_paciente LIKE ?";

            PreparedStatement st = cn.prepareStatement(sSQL);
            // Same rule as nomape: the cedula taken from the table row is matched whole.
            st.setString(1, cedula);
            ResultSet rs = st.executeQuery();

            while (rs.next()) {
                ced = rs.getString("cedula_paciente");
                nom = rs.getString("nombre_paciente");
                ape = rs.getString("apellido_paciente");
                sex = rs.getString("nombre_genero_paciente");
            }

            jTextFieldNombres.setText(nom);
            jTextFieldApellidos.setText(ape);
            // The cedula shown comes from tab_paciente rather than from the table row, and it is
            // this value that Guardar later writes back in the UPDATE.
            jTextFieldCedula.setText(ced);
            if ("M".equals(sex)) {
                jTextFieldGenero.setText("MASCULINO");
            } else if ("F".equals(sex)) {
                jTextFieldGenero.setText("FEMENINO");
            } else {
                jTextFieldGenero.setText("NO ASIGNADO");
            }

        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, ex);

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

    /**
     * Módulo que es utilizado para agregar, insertar nuevos datos
     */
    void Guardar() {
        // Checks run in a fixed order and the first failure shows its message and stops: type
        // chosen, date text not shown in red, peso, talla and temperatura numeric, date present,
        // then the numeric ranges. Only after all pass does accion choose INSERT or UPDATE, each
        // guarded by the PRIMERA VEZ rule. cedulaBuscar and ced read the same field; the first
        // feeds the PRIMERA VEZ checks and the second is stored.
        String cedulaBuscar = jTextFieldCedula.getText();

        Connection cn = null;

        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            
            // Una consulta de tipo 'PRIMERA VEZ' sólo puede registrarse una vez por paciente
            String tipo = "";
            String observacion = "";
            String peso = "";
            String talla = "";
            String respiracion = "";
            String fc = "";
            String imc = "";
            String sistolica = "";
            String distolica = "";
            String cinturaadominal = "";
            String temperatura = "";

            String sSQL = "";
            String mensaje = "";
            String ced = jTextFieldCedula.getText();

            observacion = jTextAreaObservacion.getText();
            // Observations are stored in upper case, so the text area shows them upper-cased the
            // next time this consultation is loaded.
            observacion = observacion.toUpperCase();

            peso = jTextFieldPeso.getText();
            talla = jTextFieldTalla.getText();
            respiracion = jTextFieldRespiracion.getText();
            fc = jTextFieldFC.getText();
            imc = jTextFieldIMC.getText();
            sistolica = jTextFieldPresionS.getText();
            distolica = jTextFieldPresionD.getText();
            cinturaadominal = jTextFieldCA.getText();
            temperatura = jTextFieldTemperatura.getText();

            tipo = jComboBoxTipo.getSelectedItem().toString();

            Date fechaDat = jDateChooserFecha.getDate();

            // Comparing with the single-space placeholder catches the state habilitar and
            // inhabilitar leave behind, so a fresh form cannot be saved until a real type is
            // chosen.
            if (" ".equals(tipo)) {
                JOptionPane.showMessageDialog(null, "Debe seleccionar el tipo de consulta");
                jComboBoxTipo.requestFocus();
            } else if (jDateChooserFecha.getDateEditor().getUiComponent().getForeground() == java.awt.Color.RED) {
                JOptionPane.showMessageDialog(null, "Fecha de la cita es incorrecta");
            } else if (!Validar.isNumeric(peso)) {
                JOptionPane.showMessageDialog(null, "El peso es incorrecto");
                // Clearing the rejected field and focusing it lets the user retype at once, while
                // every other field keeps its value.
                jTextFieldPeso.setText("");
                jTextFieldPeso.requestFocus();
            } else if (!Validar.isNumeric(talla)) {
                JOptionPane.showMessageDialog(null, "La talla es incorrecta");
                jTextFieldTalla.setText("");
                jTextFieldTalla.requestFocus();
            } else if (!Validar.isNumeric(temperatura)) {
                JOptionPane.showMessageDialog(null, "La temperatura es incorrecta");
                jTextFieldTemperatura.setText("");
                jTextFieldTemperatura.requestFocus();
            } else if (jDateChooserFecha.getDate() == null) {
                JOptionPane.showMessageDialog(null, "Debe colocar la fecha");
            } else {

                if (jDateChooserFecha.getDate() == null) {
                    fec = "";
                    jDateChooserFecha.setDate(null);
                } else {
                    try {
                        // Produces the yyyy-MM-dd form that hoy also uses, so a consultation saved
                        // for today shows up under the Hoy filter after the reload.
                        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
                        fec = formato.format(fechaDat).toString();
                    } catch (Exception e) {
                        fec = "";
                        jDateChooserFecha.setDate(null);
                    }

                }
                
                // Parsing happens only after the isNumeric checks above, so these parses only see
                // text that Validar already accepted.
                float t = Float.parseFloat(talla);
                float w = Float.parseFloat(peso);
                float tempee = Float.parseFloat(temperatura);

                // Inclusive ranges in metres, kilograms and degrees Celsius: talla 0 to 3, so 3 is
                // accepted and 3.01 refused; peso 0 to 500; temperature 0 to 42. A value outside
                // its range is cleared and focused, as with the numeric checks.
                if (t > 3 || t < 0) {
                    JOptionPane.showMessageDialog(null, "La talla es incorrecta");
                    jTextFieldTalla.setText("");
                    jTextFieldTalla.requestFocus();
                } else if (w > 500 || w < 0) {
                    JOptionPane.showMessageDialog(null, "El peso es incorrecto");
                    jTextFieldPeso.setText("");
                    jTextFieldPeso.requestFocus();
                } else if (tempee > 42 || tempee < 0) {
                    JOptionPane.showMessageDialog(null, "La temperatura es incorrecta");
                    jTextFieldTemperatura.setText("");
                    jTextFieldTemperatura.requestFocus();
                } else {
                    
                    // accion picks the statement; with any other value, including the empty
                    // initial one, nothing is written and no message appears.
                    if (accion.equals("Insertar")) {

                       // Returns "1" when any consultation for this cedula already has type
                       // PRIMERA VEZ, otherwise "0". Example: a patient with one PRIMERA VEZ row
                       // can still get SUCESIVA rows, but a second PRIMERA VEZ is refused.
                       String verificar = verificarPrimeraVezInsertar(cedulaBuscar);

                        if(!"0".equals(verificar) && "PRIMERA VEZ".equals(tipo)){
                            JOptionPane.showMessageDialog(null, "Sólo puede haber una primera consulta");
                        }else{
                            
                            // Column order fixes the parameter positions: 1 is the cedula, 2 the
                            // type, 3 the date and so on up to 13 for temperatura, so adding a
                            // column means renumbering the setString calls to match. id_consultas
                            // is not listed among the columns.
                            sSQL = "INSERT INTO tab_consultas("
                                    + "cedula_paciente_consultas, "
                                    + "nombre_tipo_consultas, "
                                    + "fecha_consultas, "
                                    + "observacionsignos_consultas, "
                                    + "peso_consultas, talla_consultas, "
                                    + "respiracion_consultas, "
                                    + "fc_consultas, "
                                    + "imc_consultas, "
                                    + "sistolica_consultas, "
                                    + "distolica_consultas, "
                                    + "cinturaadominal_consultas, "
                                    + "temperatura_consultas"
                                    + ")"
                                    + "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                            mensaje = "Los datos se han agregado de manera satisfactoria";

                            // All values were already copied into locals above, so clearing the
                            // form here does not change what is inserted; if the insert then
                            // fails, the entries are no longer on screen.
                            inhabilitar();

                            try {
                                PreparedStatement pst = cn.prepareStatement(sSQL);
                                pst.setString(1, ced);
                                pst.setString(2, tipo);
                                pst.setString(3, fec);
                                pst.setString(4, observacion);
                                pst.setString(5, peso);
                                pst.setString(6, talla);
                                pst.setString(7, respiracion);
                                pst.setString(8, fc);
                                pst.setString(9, imc);
                                pst.setString(10, sistolica);
                                pst.setString(11, distolica);
                                pst.setString(12, cinturaadominal);
                                pst.setString(13, temperatura);

                                // executeUpdate returns the number of rows written; only a
                                // positive count shows the success message and reloads today's
                                // list.
                                int n = pst.executeUpdate();
                                if (n > 0) {
                                    JOptionPane.showMessageDialog(null, mensaje);
                                    // Reloads with an empty search and today's date; selecting Hoy
                                    // afterwards changes state only if Todas was selected, in
                                    // which case both radio listeners fire, clear the search box
                                    // and load today's list again.
                                    CargarTablaSolicitante("", hoy);
                                    jRadioButtonHoy.setSelected(true);
                                    inhabilitar();
                                }

                            } catch (SQLException ex) {
                                JOptionPane.showMessageDialog(null, ex);
                            }
                        
                        }                     
                       
                    } else if (accion.equals("Modificar")) {              
                        
                        // Same PRIMERA VEZ flag, but the row being edited is left out by id.
                        // Example: PRIMERA VEZ stored on id 7; editing id 7 returns "0" and saves,
                        // while changing id 9 to PRIMERA VEZ returns "1" and is refused.
                        String verificar2 = verificarPrimeraVezModififcar(cedulaBuscar, id_actualizar);

                        if(!"0".equals(verificar2) && "PRIMERA VEZ".equals(tipo)){
                            JOptionPane.showMessageDialog(null, "Sólo puede haber una primera consulta");
                        }else{

                            // Rewrites every column including the cedula, which comes from the
                            // header field filled by BuscarSolicitanteEditar2; parameter 14 is
                            // id_actualizar, the id loaded for editing.
                            sSQL = "UPDATE tab_consultas SET "
                                    + "cedula_paciente_consultas = ?,"
                                    + "nombre_tipo_consultas = ?,"
                                    + "fecha_consultas = ?,"
                                    + "observacionsignos_consultas = ?,"
                                    + "peso_consultas = ?,"
                                    + "talla_consultas = ?,"
                                    + "respiracion_consultas = ?,"
                                    + "fc_consultas = ?,"
                                    + "imc_consultas = ?,"
                                    + "sistolica_consultas = ?,"
                                    + "distolica_consultas = ?,"
                                    + "cinturaadominal_consultas = ?,"
                                    + "temperatura_consultas = ? WHERE id_consultas = ?";
                            mensaje = "Los datos se han modificado de manera satisfactoria";

                            inhabilitar();

                            try {
                                PreparedStatement pst = cn.prepareStatement(sSQL);
                                pst.setString(1, ced);
                                pst.setString(2, tipo);
                                pst.setString(3, fec);
                                pst.setString(4, observacion);
                                pst.setString(5, peso);
                                pst.setString(6, talla);
                                pst.setString(7, respiracion);
                                pst.setString(8, fc);
                                pst.setString(9, imc);
                                pst.setString(10, sistolica);
                                pst.setString(11, distolica);
                                pst.setString(12, cinturaadominal);
                                pst.setString(13, temperatura);
                                pst.setString(14, id_actualizar);

                                int n = pst.executeUpdate();
                                if (n > 0) {
                                    JOptionPane.showMessageDialog(null, mensaje);
                                    CargarTablaSolicitante("", hoy);
                                    jRadioButtonHoy.setSelected(true);
                                    inhabilitar();
                                }

                            } catch (SQLException ex) {
                                JOptionPane.showMessageDialog(null, ex);
                            }
                        }
                
                    }
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(SignosVitales.class.getName()).log(Level.SEVERE, null, ex);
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

    /**
     * Editing mode: enables the vital-sign fields, combo, date chooser, Guardar and Cancelar, and
     * clears every field including the patient header. Callers must fill data after calling it,
     * never before, or the data is wiped; Eliminar, Editar and Reporte are left as they were.
     */
    void habilitar() {
        jTextFieldPeso.setEnabled(true);
        jTextFieldTalla.setEnabled(true);

        jTextAreaObservacion.setEnabled(true);
        jTextFieldIMC.setEnabled(true);
        jTextFieldRespiracion.setEnabled(true);
        jTextFieldFC.setEnabled(true);
        jTextFieldPresionS.setEnabled(true);
        jTextFieldPresionD.setEnabled(true);
        jTextFieldCA.setEnabled(true);
        jTextFieldTemperatura.setEnabled(true);

        jTextFieldPeso.setText("");
        jTextFieldTalla.setText("");

        jTextAreaObservacion.setText("");
        jTextFieldIMC.setText("");
        jTextFieldRespiracion.setText("");
        jTextFieldFC.setText("");
        jTextFieldPresionS.setText("");
        jTextFieldPresionD.setText("");
        jTextFieldCA.setText("");
        jTextFieldTemperatura.setText("");

        // Header fields are cleared here but never enabled; they are non-editable and are filled
        // only by code.
        jTextFieldNombres.setText("");
        jTextFieldApellidos.setText("");
        jTextFieldCedula.setText("");
        jTextFieldGenero.setText("");
        jTextFieldEdad.setText("");

        jComboBoxTipo.setEnabled(true);
        // Index 0 is the placeholder, so Guardar rejects the form until the user picks a real
        // type.
        jComboBoxTipo.setSelectedIndex(0);

        jButtonGuardar.setEnabled(true);
        jButtonCancelar.setEnabled(true);

        jDateChooserFecha.setEnabled(true);
        // A null date leaves the chooser empty, which Guardar later rejects with its Debe colocar
        // la fecha message.
        jDateChooserFecha.setDate(null);
    }

    /**
     * Módulo que sirve para limpiar el formulario se puede decir, para resetear
     * sus datos y/o entradas.
     */
    void inhabilitar() {
        // Idle state: the same fields as in habilitar are cleared but disabled, and Eliminar and
        // Editar are switched off as well. Editar returns when a table row is pressed, Eliminar
        // only through the edit paths; id_actualizar and accion are not reset here.
        jTextFieldPeso.setEnabled(false);
        jTextFieldTalla.setEnabled(false);

        jTextAreaObservacion.setEnabled(false);
        jTextFieldIMC.setEnabled(false);
        jTextFieldRespiracion.setEnabled(false);
        jTextFieldFC.setEnabled(false);
        jTextFieldPresionS.setEnabled(false);
        jTextFieldPresionD.setEnabled(false);
        jTextFieldCA.setEnabled(false);
        jTextFieldTemperatura.setEnabled(false);

        jTextFieldPeso.setText("");
        jTextFieldTalla.setText("");

        jTextAreaObservacion.setText("");
        jTextFieldIMC.setText("");
        jTextFieldRespiracion.setText("");
        jTextFieldFC.setText("");
        jTextFieldPresionS.setText("");
        jTextFieldPresionD.setText("");
        jTextFieldCA.setText("");
        jTextFieldTemperatura.setText("");

        jTextFieldNombres.setText("");
        jTextFieldApellidos.setText("");
        jTextFieldCedula.setText("");
        jTextFieldGenero.setText("");
        jTextFieldEdad.setText("");

        jComboBoxTipo.setEnabled(false);
        jComboBoxTipo.setSelectedIndex(0);

        jButtonGuardar.setEnabled(false);
        jButtonCancelar.setEnabled(false);
        // Eliminar is re-enabled only by the two edit handlers, so a delete always acts on a
        // consultation that was loaded first.
        jButtonEliminar.setEnabled(false);
        jButtonEditar.setEnabled(false);

        jDateChooserFecha.setEnabled(false);
        jDateChooserFecha.setDate(null);
    }

    /**
     * Age in whole years for the cedula shown in the header, also written to the EDAD field.
     * Example: born on day 15 of month 8, today day 10 of month 8, forty years later: year
     * difference 40, month difference 0, day difference -5, so 39. Born in month 12 with today in
     * month 8: month difference -4, so 39 again.
     */
    public String edad() {
        String fecha_nac = fechaNacimiento();
        String edad = "";

        // An empty birth date yields an empty age instead of a number-format error from splitting
        // an empty string.
        if (!"".equals(fecha_nac)) {
            Date fechaActual = new Date();
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            String hoy2 = formato.format(fechaActual);
            String fechaNac = fecha_nac;
            String dat1[] = fechaNac.split("/");
            String dat2[] = hoy2.split("/");

            // Year difference first, then lowered by one if this year's birthday has not arrived
            // yet, judged by month and, only when the months are equal, by day.
            int anos = Integer.parseInt(dat2[2]) - Integer.parseInt(dat1[2]);
            int mes = Integer.parseInt(dat2[1]) - Integer.parseInt(dat1[1]);

            if (mes < 0) {
                anos = anos - 1;
            } else if (mes == 0) {
                int dia = Integer.parseInt(dat2[0]) - Integer.parseInt(dat1[0]);
                if (dia < 0) {
                    anos = anos - 1;
                }
            }
            edad = anos + "";
        }

        jTextFieldEdad.setText(edad);
        return edad;
    }

    /**
     * Looks up the birth date for the cedula in the header field and returns it as dd/MM/yyyy,
     * storing it in the shared fec field. A NULL birth date gives an empty string, and a value not
     * in yyyy-MM-dd form is returned unchanged because the parse error is ignored. With no
     * matching cedula, fec keeps whatever it held before.
     */
    public String fechaNacimiento() {

        String registro2 = "";
        String registro3 = "";
        String sSQL = "";
        Connection cn = null;

        // Read from the field, so BuscarSolicitanteEditar2 must have filled jTextFieldCedula
        // before edad() calls this method.
        String cedula = jTextFieldCedula.getText();

        try {

            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            
            sSQL = "SELECT cedula_paciente, fechanacimiento_paciente  FROM tab_paciente WHERE cedula_paciente LIKE ?";
            PreparedStatement st = cn.prepareStatement(sSQL);
            st.setString(1, cedula);
            ResultSet rs = st.executeQuery();

            while (rs.next()) {

                fec = rs.getString("fechanacimiento_paciente");

                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                if (fec != null) {
                    try {
                        // The stored yyyy-MM-dd is parsed and re-formatted as dd/MM/yyyy because
                        // edad splits the result on / and reads year, month and day by position.
                        SimpleDateFormat formatoEntrada = new SimpleDateFormat("yyyy-MM-dd");
                        Date fecConvert = formatoEntrada.parse(fec);
                        fec = "" + formato.format(fecConvert);
                    } catch (ParseException e) {

                    }
                } else {
                    fec = "";
                }
            }
        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, ex);

        } finally {

            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }

        return fec;
    }

    /**
     * Same calculation as edad() but for a given cedula, and it only returns the value;
     * jButtonNuevoFocusGained puts it into the EDAD field. It relies on fechaNacimiento(String),
     * which stores its result in fect rather than fec.
     */
    public String edad(String cedula) {
        String fecha_nac = fechaNacimiento(cedula);
        String edad = "";

        if (!"".equals(fecha_nac)) {
            Date fechaActual = new Date();
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            // This local hoy is in dd/MM/yyyy and hides the yyyy-MM-dd field of the same name that
            // the queries use.
            String hoy = formato.format(fechaActual);
            String fechaNac = fecha_nac;
            String dat1[] = fechaNac.split("/");
            String dat2[] = hoy.split("/");

            int anos = Integer.parseInt(dat2[2]) - Integer.parseInt(dat1[2]);
            int mes = Integer.parseInt(dat2[1]) - Integer.parseInt(dat1[1]);

            if (mes < 0) {
                anos = anos - 1;
            } else if (mes == 0) {
                int dia = Integer.parseInt(dat2[0]) - Integer.parseInt(dat1[0]);
                if (dia < 0) {
                    anos = anos - 1;
                }
            }
            edad = anos + "";
        }

        return edad;
    }

    /**
     * Takes the cedula as a parameter instead of reading the header field, and stores into fect;
     * the same NULL, unparseable-value and no-match rules as fechaNacimiento() apply.
     */
    public String fechaNacimiento(String cedula) {

        String registro2 = "";
        String registro3 = "";
        String sSQL = "";
        Connection cn = null;

        try {

            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            
            sSQL = "SELECT cedula_paciente, fechanacimiento_paciente  FROM tab_paciente WHERE cedula_paciente LIKE ?";
            PreparedStatement st = cn.prepareStatement(sSQL);
            st.setString(1, cedula);
            ResultSet rs = st.executeQuery();

            while (rs.next()) {

                fect = rs.getString("fechanacimiento_paciente");

                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                if (fect != null) {
                    try {
                        SimpleDateFormat formatoEntrada = new SimpleDateFormat("yyyy-MM-dd");
                        Date fecConvert = formatoEntrada.parse(fect);
                        fect = "" + formato.format(fecConvert);
                    } catch (ParseException e) {

                    }
                } else {
                    fect = "";
                }
            }
        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, ex);

        } finally {

            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }

        return fect;
    }

    /**
     * Computes body mass index as peso divided by talla squared and writes it to the IMC field.
     * Example: peso 70 and talla 1.75 give 70 / 3.0625 = 22.857..., shown as 22.86. Nothing
     * changes unless both fields pass Validar.isNumeric, and a talla of 0 or less leaves imc at 0,
     * shown as 0.
     */
    void imc() {
        // se declaran las variables que guardan el peso, la talla y el IMC del paciente
        String pesoTemp = "", tallaTemp = "";
        double peso = 0, talla = 0, imc = 0;

        pesoTemp = jTextFieldPeso.getText();
        tallaTemp = jTextFieldTalla.getText();
        if (Validar.isNumeric(pesoTemp) && Validar.isNumeric(tallaTemp)) {
            peso = Float.valueOf(pesoTemp).floatValue();
            talla = Float.valueOf(tallaTemp).floatValue();

            if (talla > 0) {
                imc = peso / (talla * talla);
            }

            // Forcing the dot keeps the separator fixed: under a default locale that uses a comma,
            // 22.86 would otherwise be written as 22,86.
            DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
            simbolos.setDecimalSeparator('.');
            // The # pattern drops trailing zeros and rounds to two places: 24.5 stays 24.5, 25.0
            // becomes 25 and 22.857 becomes 22.86.
            DecimalFormat df = new DecimalFormat("###.##", simbolos);

            jTextFieldIMC.setText(df.format(imc) + "");
        }
    }

    /**
     * Reports whether a consultation was marked as edited: "1" when the row with this id has an
     * editado_consultas value other than the empty string, "0" otherwise or when no row matches. A
     * NULL value also yields "1", since only an exact empty string keeps "0". The delete handler
     * refuses to delete when this returns "1".
     */
    public String verificar(String id) {
        String sSQL = "";
        String posicion = "";
        String encontrado = "0";
        String editado = "";
        int i = 1;

        Connection cn = null;

        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            
            sSQL = "SELECT id_consultas, editado_consultas FROM tab_consultas WHERE id_consultas = ?";
            PreparedStatement st = cn.prepareStatement(sSQL);
            st.setString(1, id);
            ResultSet rs = st.executeQuery();

            while (rs.next()) {

                editado = rs.getString("editado_consultas");

                if (!"".equals(editado)) {
                    encontrado = "1";
                }
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex);
        } finally {
            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }

        return encontrado;
    }

    /**
     * Only flags, never counts: any row for this cedula whose type is exactly PRIMERA VEZ sets
     * the result to "1". Another patient's rows are not seen, even when their cedula begins with
     * this one.
     */
    public String verificarPrimeraVezInsertar(String cedula) {
        String sSQL = "";
        String posicion = "";
        String encontrado = "0";
        String nombre_tipo = "";
        int i = 1;

        Connection cn = null;

        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            
            sSQL = "SELECT cedula_paciente_consultas, nombre_tipo_consultas FROM tab_consultas WHERE cedula_paciente_consultas LIKE ?";
            PreparedStatement st = cn.prepareStatement(sSQL);
            st.setString(1, cedula);
            ResultSet rs = st.executeQuery();

            while (rs.next()) {

                nombre_tipo = rs.getString("nombre_tipo_consultas");

                // Exact, case-sensitive comparison, so only the combo's own PRIMERA VEZ string
                // counts; other spellings in the table do not.
                if ("PRIMERA VEZ".equals(nombre_tipo)) {
                    encontrado = "1";
                }
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex);
        } finally {
            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }

        return encontrado;
    }

    /**
     * Same flag as verificarPrimeraVezInsertar but the row with the given id is left out, so a
     * consultation can keep its own PRIMERA VEZ type when it is edited.
     */
    public String verificarPrimeraVezModififcar(String cedula, String id) {
        String sSQL = "";
        String posicion = "";
        String encontrado = "0";
        String nombre_tipo = "";
        int i = 1;

        Connection cn = null;

        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            
            // The id_consultas != ? condition is what excludes the consultation being edited; the
            // cedula is matched whole, as in verificarPrimeraVezInsertar.
            sSQL = "SELECT id_consultas, cedula_paciente_consultas, nombre_tipo_consultas FROM tab_consultas WHERE cedula_paciente_consultas LIKE ? AND id_consultas != ?";
            PreparedStatement st = cn.prepareStatement(sSQL);
            st.setString(1, cedula);
            st.setString(2, id);
            ResultSet rs = st.executeQuery();

            while (rs.next()) {

                nombre_tipo = rs.getString("nombre_tipo_consultas");

                if ("PRIMERA VEZ".equals(nombre_tipo)) {
                    encontrado = "1";
                }
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex);
        } finally {
            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }

        return encontrado;
    }

    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Components are created first, then configured with listeners and documents, then placed
        // by GroupLayout; a new field must be created here before the layout code references it,
        // or GroupLayout receives a null component.
        jPopupMenu1 = new JPopupMenu();
        mnEditar = new JMenuItem();
        jMenu1 = new JMenu();
        buttonGroup2 = new ButtonGroup();
        jLabel1 = new JLabel();
        jTextFieldNombres = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldApellidos = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldCedula = new JTextField();
        jLabel31 = new JLabel();
        jTextFieldGenero = new JTextField();
        jSeparator1 = new JSeparator();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        TblConsultaExpediente = new JTable();
        jLabel5 = new JLabel();
        jTextFieldBuscar = new JTextField();
        jButtonReporte = new JButton();
        jButtonBuscar = new JButton();
        jRadioButtonHoy = new JRadioButton();
        jRadioButtonTodas = new JRadioButton();
        jButtonNuevo = new JButton();
        jButtonGuardar = new JButton();
        jButtonEditar = new JButton();
        jButtonCancelar = new JButton();
        jButtonEliminar = new JButton();
        jButtonSalir = new JButton();
        jLabel11 = new JLabel();
        jComboBoxTipo = new JComboBox<>();
        jLabel10 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jTextAreaObservacion = new JTextArea();
        jDateChooserFecha = new JDateChooser();
        jLabel7 = new JLabel();
        jLabel12 = new JLabel();
        jTextFieldEdad = new JTextField();
        jLabel8 = new JLabel();
        jTextFieldTemperatura = new JTextField();
        jLabel46 = new JLabel();
        jLabel45 = new JLabel();
        jTextFieldCA = new JTextField();
        jLabel39 = new JLabel();
        jTextFieldPresionD = new JTextField();
        jLabel26 = new JLabel();
        jTextFieldPresionS = new JTextField();
        jLabel25 = new JLabel();
        jLabel22 = new JLabel();
        jTextFieldPeso = new JTextField();
        jLabel23 = new JLabel();
        jTextFieldTalla = new JTextField();
        jLabel24 = new JLabel();
        jTextFieldRespiracion = new JTextField();
        jLabel27 = new JLabel();
        jTextFieldFC = new JTextField();
        jLabel38 = new JLabel();
        jTextFieldIMC = new JTextField();

        // Right-click popup on the table; its single item runs the same loading steps as the
        // Modificar button but skips the confirmation dialog.
        mnEditar.setText("Modificar");
        mnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnEditarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnEditar);

        jMenu1.setText("jMenu1");

        // Closing disposes only this window, so the rest of the application keeps running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Toma de signos vitales");
        setMaximumSize(new Dimension(1000, 680));
        setMinimumSize(new Dimension(1000, 680));
        setResizable(false);
        // windowOpened fires the first time the window is shown and runs inicio, which is when the
        // table first receives rows.
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jLabel1.setText("NOMBRES:");

        // The four patient fields are read-only; they are filled only by BuscarSolicitanteEditar2
        // and jButtonNuevoFocusGained.
        jTextFieldNombres.setEditable(false);
        jTextFieldNombres.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldNombresFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jTextFieldNombresFocusLost(evt);
            }
        });
        jTextFieldNombres.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldNombresActionPerformed(evt);
            }
        });
        jTextFieldNombres.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldNombresKeyTyped(evt);
            }
        });

        jLabel2.setText("APELLIDOS:");

        jTextFieldApellidos.setEditable(false);
        jTextFieldApellidos.addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }
            public void ancestorAdded(AncestorEvent evt) {
                jTextFieldApellidosAncestorAdded(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        jTextFieldApellidos.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldApellidosFocusGained(evt);
            }
        });
        jTextFieldApellidos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldApellidosActionPerformed(evt);
            }
        });
        jTextFieldApellidos.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldApellidosKeyTyped(evt);
            }
        });

        jLabel3.setText("CÉDULA:");

        jTextFieldCedula.setEditable(false);
        jTextFieldCedula.addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }
            public void ancestorAdded(AncestorEvent evt) {
                jTextFieldCedulaAncestorAdded(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        jTextFieldCedula.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldCedulaFocusGained(evt);
            }
        });
        jTextFieldCedula.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldCedulaActionPerformed(evt);
            }
        });
        jTextFieldCedula.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldCedulaKeyTyped(evt);
            }
        });

        jLabel31.setText("GÉNERO:");

        jTextFieldGenero.setEditable(false);
        jTextFieldGenero.addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }
            public void ancestorAdded(AncestorEvent evt) {
                jTextFieldGeneroAncestorAdded(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        jTextFieldGenero.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldGeneroFocusGained(evt);
            }
        });
        jTextFieldGenero.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldGeneroActionPerformed(evt);
            }
        });
        jTextFieldGenero.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldGeneroKeyTyped(evt);
            }
        });

        jPanel2.setBorder(BorderFactory.createTitledBorder("CONSULTAS MÉDICAS"));

        // Placeholder model with four empty rows and no columns, replaced by
        // CargarTablaSolicitante on the first load.
        TblConsultaExpediente.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        // setComponentPopupMenu lets Swing show jPopupMenu1 on the platform's popup trigger
        // without any custom mouse code.
        TblConsultaExpediente.setComponentPopupMenu(jPopupMenu1);
        // mousePressed, not mouseClicked, is the handler that enables Editar and Cancelar when a
        // row is pressed.
        TblConsultaExpediente.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TblConsultaExpedienteMouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                TblConsultaExpedienteMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(TblConsultaExpediente);

        jLabel5.setText("BUSCAR:");

        jTextFieldBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldBuscarActionPerformed(evt);
            }
        });
        // Every released key reloads the table with the field's whole text.
        jTextFieldBuscar.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextFieldBuscarKeyReleased(evt);
            }
        });

        // Icons load from the classpath under /renmeFen; getResource returns null for a missing
        // file and ImageIcon throws on a null URL, so a missing image prevents the form from being
        // built.
        jButtonReporte.setIcon(new ImageIcon(getClass().getResource("/renmeFen/reporte.png"))); // NOI18N
        jButtonReporte.setText("Expediente");
        jButtonReporte.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonReporteActionPerformed(evt);
            }
        });

        jButtonBuscar.setIcon(new ImageIcon(getClass().getResource("/renmeFen/buscar.png"))); // NOI18N
        jButtonBuscar.setText("Buscar");
        jButtonBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBuscarActionPerformed(evt);
            }
        });

        jRadioButtonHoy.setText("Hoy");
        // Item listeners fire on both selection and deselection, so switching the filter runs both
        // radio handlers; the handlers themselves describe the resulting order of loads.
        jRadioButtonHoy.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonHoyItemStateChanged(evt);
            }
        });
        jRadioButtonHoy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonHoyActionPerformed(evt);
            }
        });

        jRadioButtonTodas.setText("Todas");
        jRadioButtonTodas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonTodasItemStateChanged(evt);
            }
        });
        jRadioButtonTodas.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jRadioButtonTodasStateChanged(evt);
            }
        });
        jRadioButtonTodas.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jRadioButtonTodasFocusGained(evt);
            }
        });
        jRadioButtonTodas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonTodasActionPerformed(evt);
            }
        });

        // The search row sits above the table, and the table's scroll pane takes all remaining
        // space because its maximum is Short.MAX_VALUE.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jLabel5)
                .addGap(18, 18, 18)
                .addComponent(jTextFieldBuscar, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButtonBuscar)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButtonReporte)
                .addGap(18, 18, 18)
                .addComponent(jRadioButtonHoy)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jRadioButtonTodas)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 958, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jRadioButtonHoy)
                        .addComponent(jRadioButtonTodas))
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel5)
                        .addComponent(jTextFieldBuscar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonBuscar, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonReporte, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE)
                .addContainerGap())
        );

        jButtonNuevo.setIcon(new ImageIcon(getClass().getResource("/renmeFen/agregar2b.png"))); // NOI18N
        jButtonNuevo.setText("Nuevo");
        jButtonNuevo.setPreferredSize(new Dimension(91, 39));
        jButtonNuevo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jButtonNuevoFocusGained(evt);
            }
        });
        jButtonNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNuevoActionPerformed(evt);
            }
        });

        jButtonGuardar.setIcon(new ImageIcon(getClass().getResource("/renmeFen/guardarb.png"))); // NOI18N
        jButtonGuardar.setText("Guardar");
        jButtonGuardar.setPreferredSize(new Dimension(103, 39));
        jButtonGuardar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonGuardarActionPerformed(evt);
            }
        });

        jButtonEditar.setIcon(new ImageIcon(getClass().getResource("/renmeFen/modificarb.png"))); // NOI18N
        jButtonEditar.setText("Modificar");
        jButtonEditar.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jButtonEditarMousePressed(evt);
            }
        });
        jButtonEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEditarActionPerformed(evt);
            }
        });

        jButtonCancelar.setIcon(new ImageIcon(getClass().getResource("/renmeFen/deshacer.png"))); // NOI18N
        jButtonCancelar.setText("Deshacer");
        jButtonCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelarActionPerformed(evt);
            }
        });

        jButtonEliminar.setIcon(new ImageIcon(getClass().getResource("/renmeFen/eliminarb.png"))); // NOI18N
        jButtonEliminar.setText("Eliminar");
        jButtonEliminar.setMaximumSize(new Dimension(97, 39));
        jButtonEliminar.setMinimumSize(new Dimension(97, 39));
        jButtonEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEliminarActionPerformed(evt);
            }
        });

        jButtonSalir.setIcon(new ImageIcon(getClass().getResource("/renmeFen/salirb.png"))); // NOI18N
        jButtonSalir.setText("Salir");
        jButtonSalir.setMaximumSize(new Dimension(85, 39));
        jButtonSalir.setMinimumSize(new Dimension(85, 39));
        jButtonSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSalirActionPerformed(evt);
            }
        });

        jLabel11.setText("TIPO:");
        jLabel11.setToolTipText("Seleccione tipo de consulta");

        jLabel10.setText("OBSERVACIÓN: ");

        jTextAreaObservacion.setColumns(20);
        jTextAreaObservacion.setLineWrap(true);
        jTextAreaObservacion.setRows(5);
        jTextAreaObservacion.setAutoscrolls(false);
        jTextAreaObservacion.addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }
            public void ancestorAdded(AncestorEvent evt) {
                jTextAreaObservacionAncestorAdded(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        jTextAreaObservacion.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextAreaObservacionFocusGained(evt);
            }
        });
        jScrollPane2.setViewportView(jTextAreaObservacion);
        // setDocument replaces the area's text model, so any text placed in the area before this
        // line would be lost; at construction time it is still empty.
        LimitadorDeDocumento limitador9 = new LimitadorDeDocumento(90);
        jTextAreaObservacion.setDocument(limitador9);

        // Dates are displayed as dd-MM-yyyy but stored as yyyy-MM-dd; Guardar and
        // BuscarSolicitanteEditar convert between the two forms.
        jDateChooserFecha.setDateFormatString("dd-MM-yyyy");
        jDateChooserFecha.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent evt) {
                jDateChooserFechaHierarchyChanged(evt);
            }
        });
        jDateChooserFecha.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jDateChooserFechaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jDateChooserFechaFocusLost(evt);
            }
        });
        jDateChooserFecha.addComponentListener(new ComponentAdapter() {
            public void componentMoved(ComponentEvent evt) {
                jDateChooserFechaComponentMoved(evt);
            }
        });
        jDateChooserFecha.addInputMethodListener(new InputMethodListener() {
            public void caretPositionChanged(InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(InputMethodEvent evt) {
                jDateChooserFechaInputMethodTextChanged(evt);
            }
        });
        jDateChooserFecha.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jDateChooserFechaPropertyChange(evt);
            }
        });
        jDateChooserFecha.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jDateChooserFechaKeyReleased(evt);
            }
        });
        jDateChooserFecha.addVetoableChangeListener(new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
                jDateChooserFechaVetoableChange(evt);
            }
        });

        jLabel7.setText("FECHA:");

        jLabel12.setText("EDAD:");

        // EDAD is display-only and is filled by edad() or by jButtonNuevoFocusGained through
        // edad(String).
        jTextFieldEdad.setEditable(false);
        jTextFieldEdad.addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }
            public void ancestorAdded(AncestorEvent evt) {
                jTextFieldEdadAncestorAdded(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        jTextFieldEdad.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldEdadFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jTextFieldEdadFocusLost(evt);
            }
        });
        jTextFieldEdad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldEdadActionPerformed(evt);
            }
        });
        jTextFieldEdad.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldEdadKeyTyped(evt);
            }
        });

        jLabel8.setText("(AÑOS)");

        jTextFieldTemperatura.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldTemperaturaActionPerformed(evt);
            }
        });
        jTextFieldTemperatura.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldTemperaturaKeyTyped(evt);
            }
        });

        jLabel46.setText("°C");

        jLabel45.setText("Temperatura");

        jTextFieldCA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldCAActionPerformed(evt);
            }
        });
        jTextFieldCA.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldCAKeyTyped(evt);
            }
        });

        jLabel39.setText("PA (Cm):");
        jLabel39.setToolTipText("Perimetro Abdominal");

        jTextFieldPresionD.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldPresionDActionPerformed(evt);
            }
        });
        jTextFieldPresionD.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldPresionDKeyTyped(evt);
            }
        });

        jLabel26.setText("Presión arterial distólica:");

        jTextFieldPresionS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldPresionSActionPerformed(evt);
            }
        });
        jTextFieldPresionS.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldPresionSKeyTyped(evt);
            }
        });

        jLabel25.setText("Presión arterial sistólica:");

        jLabel22.setText("Peso (Kgs):");

        jTextFieldPeso.setMinimumSize(new Dimension(120, 20));
        jTextFieldPeso.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextFieldPesoFocusLost(evt);
            }
        });
        jTextFieldPeso.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldPesoActionPerformed(evt);
            }
        });
        jTextFieldPeso.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldPesoKeyTyped(evt);
            }
        });

        jLabel23.setText("Talla (Mts):");

        jTextFieldTalla.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextFieldTallaFocusLost(evt);
            }
        });
        jTextFieldTalla.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldTallaActionPerformed(evt);
            }
        });
        jTextFieldTalla.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldTallaKeyTyped(evt);
            }
        });

        jLabel24.setText("Respiración:");

        jTextFieldRespiracion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldRespiracionActionPerformed(evt);
            }
        });
        jTextFieldRespiracion.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldRespiracionKeyTyped(evt);
            }
        });

        jLabel27.setText("FC:");

        jTextFieldFC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldFCActionPerformed(evt);
            }
        });
        jTextFieldFC.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldFCKeyTyped(evt);
            }
        });

        jLabel38.setText("IMC:");

        // IMC is recomputed both when the field gains focus and when it loses it, so moving into
        // or out of it refreshes the value from the current peso and talla.
        jTextFieldIMC.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldIMCFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jTextFieldIMCFocusLost(evt);
            }
        });
        jTextFieldIMC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldIMCActionPerformed(evt);
            }
        });
        jTextFieldIMC.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldIMCKeyTyped(evt);
            }
        });

        // The content pane stacks the patient header, a separator, three rows of consultation
        // fields, the observation area, the action buttons and finally the search panel.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jSeparator1)
            .addGroup(layout.createSequentialGroup()
                .addGap(130, 130, 130)
                .addComponent(jButtonNuevo, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButtonGuardar, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButtonEditar)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jButtonCancelar)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButtonEliminar, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldNombres, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldApellidos, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel3)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldCedula, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel31)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldGenero, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel12)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jTextFieldEdad, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel8))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel10)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 818, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel27)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jTextFieldFC, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel25)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldPresionS, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel26)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldPresionD, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel39)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldCA, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel45)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldTemperatura, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel46))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel11)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jComboBoxTipo, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jLabel7)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jDateChooserFecha, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jLabel22)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldPeso, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel23)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jTextFieldTalla, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel38)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jTextFieldIMC, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel24)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jTextFieldRespiracion, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel12)
                        .addComponent(jTextFieldEdad, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel8))
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jTextFieldNombres, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1)
                        .addComponent(jLabel2)
                        .addComponent(jTextFieldApellidos, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel3)
                        .addComponent(jTextFieldCedula, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel31)
                        .addComponent(jTextFieldGenero, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jComboBoxTipo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jLabel11))
                    .addComponent(jDateChooserFecha, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel22)
                        .addComponent(jLabel23)
                        .addComponent(jTextFieldTalla, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jTextFieldPeso, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel38)
                        .addComponent(jTextFieldIMC, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel24)
                        .addComponent(jTextFieldRespiracion, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel27)
                    .addComponent(jTextFieldFC, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel26)
                    .addComponent(jLabel25)
                    .addComponent(jLabel39)
                    .addComponent(jTextFieldPresionS, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldPresionD, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldCA, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel45)
                    .addComponent(jTextFieldTemperatura, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel46))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel10)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, 41, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButtonEliminar, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonCancelar, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonEditar, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonGuardar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonNuevo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(37, 37, 37))
        );

        // Each field gets its own LimitadorDeDocumento instance; a Swing document holds a
        // component's text, so sharing one instance between two fields would make both show the
        // same text.
        LimitadorDeDocumento limitador97 = new LimitadorDeDocumento(4);
        jTextFieldTemperatura.setDocument(limitador97);
        LimitadorDeDocumento limitador17 = new LimitadorDeDocumento(3);
        jTextFieldCA.setDocument(limitador17);
        LimitadorDeDocumento limitador16 = new LimitadorDeDocumento(3);
        jTextFieldPresionD.setDocument(limitador16);		
        LimitadorDeDocumento limitador15 = new LimitadorDeDocumento(3);
        jTextFieldPresionS.setDocument(limitador15);

        LimitadorDeDocumento limitador10 = new LimitadorDeDocumento(5);
        jTextFieldPeso.setDocument(limitador10);
        LimitadorDeDocumento limitador11 = new LimitadorDeDocumento(4);
        jTextFieldTalla.setDocument(limitador11);
        LimitadorDeDocumento limitador12 = new LimitadorDeDocumento(2);
        jTextFieldRespiracion.setDocument(limitador12);
        LimitadorDeDocumento limitador13 = new LimitadorDeDocumento(3);
        jTextFieldFC.setDocument(limitador13);
        LimitadorDeDocumento limitador14 = new LimitadorDeDocumento(6);
        jTextFieldIMC.setDocument(limitador14);

        // setSize after the layout fixes the frame at 1016 by 719 pixels, and
        // setLocationRelativeTo(null) centres it on the screen.
        setSize(new Dimension(1016, 719));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void jTextFieldNombresFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldNombresFocusGained
        
    }//GEN-LAST:event_jTextFieldNombresFocusGained

    private void jTextFieldNombresFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldNombresFocusLost
        
    }//GEN-LAST:event_jTextFieldNombresFocusLost

    private void jTextFieldNombresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldNombresActionPerformed
        // Enter moves focus to the next component, the same pattern used by the other text fields
        // so the form can be filled from the keyboard.
        jTextFieldNombres.transferFocus();
    }//GEN-LAST:event_jTextFieldNombresActionPerformed

    private void jTextFieldNombresKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldNombresKeyTyped
        // Each keystroke is handed to Validar.letras before Swing inserts the character into the
        // field.
        Validar let = new Validar();
        let.letras(evt);
    }//GEN-LAST:event_jTextFieldNombresKeyTyped

    private void jTextFieldApellidosAncestorAdded(AncestorEvent evt) {//GEN-FIRST:event_jTextFieldApellidosAncestorAdded
        
    }//GEN-LAST:event_jTextFieldApellidosAncestorAdded

    private void jTextFieldApellidosFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldApellidosFocusGained
        
    }//GEN-LAST:event_jTextFieldApellidosFocusGained

    private void jTextFieldApellidosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldApellidosActionPerformed
        jTextFieldApellidos.transferFocus();
    }//GEN-LAST:event_jTextFieldApellidosActionPerformed

    private void jTextFieldApellidosKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldApellidosKeyTyped
        Validar let = new Validar();
        let.letras(evt);
    }//GEN-LAST:event_jTextFieldApellidosKeyTyped

    private void jTextFieldCedulaAncestorAdded(AncestorEvent evt) {//GEN-FIRST:event_jTextFieldCedulaAncestorAdded
        
    }//GEN-LAST:event_jTextFieldCedulaAncestorAdded

    private void jTextFieldCedulaFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldCedulaFocusGained
        
    }//GEN-LAST:event_jTextFieldCedulaFocusGained

    private void jTextFieldCedulaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldCedulaActionPerformed
        jTextFieldCedula.transferFocus();
    }//GEN-LAST:event_jTextFieldCedulaActionPerformed

    private void jTextFieldCedulaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldCedulaKeyTyped
        Validar num = new Validar();
        num.numeros(evt);
    }//GEN-LAST:event_jTextFieldCedulaKeyTyped

    private void jTextFieldGeneroAncestorAdded(AncestorEvent evt) {//GEN-FIRST:event_jTextFieldGeneroAncestorAdded
        
    }//GEN-LAST:event_jTextFieldGeneroAncestorAdded

    private void jTextFieldGeneroFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldGeneroFocusGained
        
    }//GEN-LAST:event_jTextFieldGeneroFocusGained

    private void jTextFieldGeneroActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldGeneroActionPerformed
        
    }//GEN-LAST:event_jTextFieldGeneroActionPerformed

    private void jTextFieldGeneroKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldGeneroKeyTyped
        
    }//GEN-LAST:event_jTextFieldGeneroKeyTyped

    private void TblConsultaExpedienteMouseClicked(MouseEvent evt) {//GEN-FIRST:event_TblConsultaExpedienteMouseClicked
        
    }//GEN-LAST:event_TblConsultaExpedienteMouseClicked

    private void TblConsultaExpedienteMousePressed(MouseEvent evt) {//GEN-FIRST:event_TblConsultaExpedienteMousePressed

        // Pressing any row enables Editar and Cancelar; the row itself is read later, through
        // getSelectedRow, when Editar or the popup item runs.
        jButtonEditar.setEnabled(true);
        jButtonCancelar.setEnabled(true);

    }//GEN-LAST:event_TblConsultaExpedienteMousePressed

    
    private void jTextFieldBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldBuscarActionPerformed
        jTextFieldBuscar.transferFocus();
    }//GEN-LAST:event_jTextFieldBuscarActionPerformed

    private void jTextFieldBuscarKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldBuscarKeyReleased

        // Runs on key release, after the typed character is in the field, so the search sees the
        // complete text, as jButtonBuscar does.
        String valor = jTextFieldBuscar.getText();
        String valor2 = "";

        // The radio choice decides the date filter: Hoy passes hoy as a date prefix, Todas passes
        // an empty string, which matches every date.
        if (jRadioButtonHoy.isSelected()) {
            valor2 = hoy;
        } else {
            valor2 = "";
        }

        CargarTablaSolicitante(valor, valor2);
    }//GEN-LAST:event_jTextFieldBuscarKeyReleased


    private void jButtonReporteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonReporteActionPerformed

        String id = "";
        String ced = jTextFieldCedula.getText();

        // Shows the record of the patient in the header through a new Reporte, kept in jasper.
        jasper = new Reporte();
        jasper.runExpediente(ced, jTextFieldNombres.getText() + " " + jTextFieldApellidos.getText());

    }//GEN-LAST:event_jButtonReporteActionPerformed

    private void jButtonBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBuscarActionPerformed
        // Same filter as the key handler, but the button reads the search text after typing is
        // complete.
        String valor = jTextFieldBuscar.getText();
        String valor2 = "";

        if (jRadioButtonHoy.isSelected()) {
            valor2 = hoy;
        } else {
            valor2 = "";
        }

        CargarTablaSolicitante(valor, valor2);
    }//GEN-LAST:event_jButtonBuscarActionPerformed

    private void jButtonNuevoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNuevoActionPerformed

        // Opens TablaExpedientes and writes "3" into its public jTextFieldTipo after showing it;
        // patient data for a new consultation is read from the static cedn, nombn, apen and genn
        // fields when this button regains focus.
        String tipo = "3";

        TablaExpedientes form = new TablaExpedientes();
        form.setVisible(true);
        form.jTextFieldTipo.setText(tipo);

        
    }//GEN-LAST:event_jButtonNuevoActionPerformed

    private void jButtonGuardarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonGuardarActionPerformed

        // imc runs first so the IMC field, and therefore the stored IMC, reflects the current peso
        // and talla even if the user never entered the IMC field.
        imc();
        Guardar();
    }//GEN-LAST:event_jButtonGuardarActionPerformed

    private void jButtonEditarMousePressed(MouseEvent evt) {//GEN-FIRST:event_jButtonEditarMousePressed
        
    }//GEN-LAST:event_jButtonEditarMousePressed

    private void jButtonEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonEditarActionPerformed

        // Choosing No or closing the dialog shows a message and resets the form with inhabilitar.
        int i = JOptionPane.showConfirmDialog(this, "¿Deseas modificar éste registro?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

        // SI EL VALOR 'i' ES IGUAL A YES_OPTION, SIGNIFICARÁ QUE EL 'USUARIO' SELECCIONÓ LA OPCIÓN 'SÍ'
        if (i == JOptionPane.YES_OPTION) {
            try {

                // getSelectedRow returns a view index and the model is read with it directly,
                // which matches the model row as long as the table is neither sorted nor filtered.
                int filasel = TblConsultaExpediente.getSelectedRow();
                if (filasel == -1) {
                    JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
                } else {
                    accion = "Modificar";// 'Insertar' o 'Modificar'
                    modelo = (DefaultTableModel) TblConsultaExpediente.getModel();
                    // Columns 0 and 1 of the model hold the consultation id and the cedula, in the
                    // order CargarTablaSolicitante defines.
                    String id = (String) modelo.getValueAt(filasel, 0);
                    String ced = (String) modelo.getValueAt(filasel, 1);

                    // Order matters: habilitar clears every field, so it must precede the two
                    // loads that fill them, and edad() then reads the cedula that
                    // BuscarSolicitanteEditar2 has just written.
                    habilitar();// Permite un 'control' visual

                    // Se habilitan botones
                    jButtonEliminar.setEnabled(true);
                    jButtonReporte.setEnabled(true);

                    // Se 'Rellenan' las casillas en sus correspondientes lugares
                    BuscarSolicitanteEditar(id);
                    BuscarSolicitanteEditar2(ced);
                    edad();
                    // Editar stays off while the loaded row is open and comes back only when a
                    // table row is pressed again.
                    jButtonEditar.setEnabled(false);
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, e);
            }
        } else {
            JOptionPane.showMessageDialog(null, "No se modificó el registro");
            inhabilitar();
        }
    }//GEN-LAST:event_jButtonEditarActionPerformed

    private void jButtonCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCancelarActionPerformed

        // Deshacer only resets the form; it neither reloads the table nor clears id_actualizar or
        // accion.
        inhabilitar();
    }//GEN-LAST:event_jButtonCancelarActionPerformed

    private void jButtonEliminarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonEliminarActionPerformed

        // Deletion is refused outright when verificar reports the loaded consultation as edited;
        // the check uses id_actualizar, the id last loaded, not the current table selection.
        String verificar = verificar(id_actualizar);

        if ("0".equals(verificar)) {
            // Se establece que el objeto de tipo 'Connection' tendra un valor nulo
            Connection cn = null;

            // Se almacena en la variable 'ced' la ced que se encuentra en su campo correspondiente
            String ced = jTextFieldCedula.getText();

            try {

                int i = JOptionPane.showConfirmDialog(this, "¿Deseas eliminar este registro de manera permanente?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

                // SI EL VALOR 'i' ES IGUAL A YES_OPTION, SIGNIFICARÁ QUE EL 'USUARIO' SELECCIONÓ LA OPCIÓN 'SÍ'
                if (i == JOptionPane.YES_OPTION) {

                    // Se establece la conexión con la base de datos
                    ConexionSqlite sqlite = new ConexionSqlite();
                    cn = sqlite.Conectar();
                    try {
                        cn.createStatement().execute("PRAGMA foreign_keys = ON");
                    } catch (SQLException ex) {
                        Logger.getLogger(SignosVitales.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    String sSQL = "";
                    String mensaje = "";

                    // The DELETE is built only when accion is Modificar, which the edit paths set
                    // while loading the row whose id is held in id_actualizar.
                    if (accion.equals("Modificar")) {
                        // Se agrega una orden SQL de tipo 'DELETE'
                        sSQL = "DELETE FROM tab_consultas WHERE id_consultas = ?";
                        mensaje = "Los datos se han eliminado de manera satisfactoria";

                        // The form is reset before the delete runs; id_actualizar is unaffected,
                        // so the bound key is still the loaded consultation's id.
                        inhabilitar();// Se ejecuta la función que dejará al formulario por defecto
                    }

                    try {
                        // Se prepara para ejecutar su función de acuerdo con la orden SQL 'sSQL'
                        PreparedStatement pst = cn.prepareStatement(sSQL);
                        if (accion.equals("Modificar")) {
                            pst.setString(1, id_actualizar);
                        }
                        int n = pst.executeUpdate();

                        if (n > 0) {
                            JOptionPane.showMessageDialog(null, mensaje);
                            // After a successful delete the table shows today's open consultations
                            // whatever filter is selected, and the radio buttons are left as they
                            // were.
                            CargarTablaSolicitante("",hoy);
                        }

                    } catch (SQLException ex) {
                        // De haber algún error, aparecerá este 'showMessageDialog'
                        JOptionPane.showMessageDialog(null, ex);
                    }

                } // SI EL VALOR 'i' ES DISTINTO DE 0, SIGNIFICARÁ QUE EL 'USUARIO' NO SELECCIONÓ LA OPCIÓN 'SÍ'
                else {
                    JOptionPane.showMessageDialog(null, "No se elimino el registro");
                }

            } finally {
                // Se cierra la conexión
                if (cn != null) {
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null, e);
                    }
                }
            }

        } else {
            JOptionPane.showMessageDialog(null, "No se puede eliminar porque ya ha sido editado el registro");
        }
    }//GEN-LAST:event_jButtonEliminarActionPerformed

    private void jButtonSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSalirActionPerformed

        // dispose closes only this window, consistent with the DISPOSE_ON_CLOSE setting in
        // initComponents.
        dispose();
    }//GEN-LAST:event_jButtonSalirActionPerformed

    private void jTextAreaObservacionAncestorAdded(AncestorEvent evt) {//GEN-FIRST:event_jTextAreaObservacionAncestorAdded
        
    }//GEN-LAST:event_jTextAreaObservacionAncestorAdded

    private void jTextAreaObservacionFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextAreaObservacionFocusGained
        
    }//GEN-LAST:event_jTextAreaObservacionFocusGained

    private void jDateChooserFechaHierarchyChanged(HierarchyEvent evt) {//GEN-FIRST:event_jDateChooserFechaHierarchyChanged
        
    }//GEN-LAST:event_jDateChooserFechaHierarchyChanged

    private void jDateChooserFechaFocusGained(FocusEvent evt) {//GEN-FIRST:event_jDateChooserFechaFocusGained
        
    }//GEN-LAST:event_jDateChooserFechaFocusGained

    private void jDateChooserFechaFocusLost(FocusEvent evt) {//GEN-FIRST:event_jDateChooserFechaFocusLost
        
    }//GEN-LAST:event_jDateChooserFechaFocusLost

    private void jDateChooserFechaComponentMoved(ComponentEvent evt) {//GEN-FIRST:event_jDateChooserFechaComponentMoved
        
    }//GEN-LAST:event_jDateChooserFechaComponentMoved

    private void jDateChooserFechaInputMethodTextChanged(InputMethodEvent evt) {//GEN-FIRST:event_jDateChooserFechaInputMethodTextChanged
        
    }//GEN-LAST:event_jDateChooserFechaInputMethodTextChanged

    private void jDateChooserFechaPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_jDateChooserFechaPropertyChange
        
    }//GEN-LAST:event_jDateChooserFechaPropertyChange

    private void jDateChooserFechaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jDateChooserFechaKeyReleased
        
    }//GEN-LAST:event_jDateChooserFechaKeyReleased

    private void jDateChooserFechaVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {//GEN-FIRST:event_jDateChooserFechaVetoableChange
        
    }//GEN-LAST:event_jDateChooserFechaVetoableChange

    private void jTextFieldEdadAncestorAdded(AncestorEvent evt) {//GEN-FIRST:event_jTextFieldEdadAncestorAdded
        
    }//GEN-LAST:event_jTextFieldEdadAncestorAdded

    private void jTextFieldEdadFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldEdadFocusGained
        
    }//GEN-LAST:event_jTextFieldEdadFocusGained

    private void jTextFieldEdadFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldEdadFocusLost
        
    }//GEN-LAST:event_jTextFieldEdadFocusLost

    private void jTextFieldEdadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldEdadActionPerformed

    }//GEN-LAST:event_jTextFieldEdadActionPerformed

    private void jTextFieldEdadKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldEdadKeyTyped
        
    }//GEN-LAST:event_jTextFieldEdadKeyTyped

    /**
     * Same steps as the Yes branch of jButtonEditarActionPerformed without the confirmation
     * dialog; a change to one of them needs the same change in the other.
     */
    private void mnEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnEditarActionPerformed
        try {

            int filasel = TblConsultaExpediente.getSelectedRow();
            if (filasel == -1) {
                JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
            } else {
                accion = "Modificar";// 'Insertar' o 'Modificar'
                modelo = (DefaultTableModel) TblConsultaExpediente.getModel();
                String id = (String) modelo.getValueAt(filasel, 0);
                String ced = (String) modelo.getValueAt(filasel, 1);

                habilitar();// Permite un 'control' visual

                // Se habilitan botones
                jButtonEliminar.setEnabled(true);
                jButtonReporte.setEnabled(true);

                // Se 'Rellenan' las casillas en sus correspondientes lugares
                BuscarSolicitanteEditar(id);
                BuscarSolicitanteEditar2(ced);
                edad();
                jButtonEditar.setEnabled(false);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }
    }//GEN-LAST:event_mnEditarActionPerformed

    private void jButtonNuevoFocusGained(FocusEvent evt) {//GEN-FIRST:event_jButtonNuevoFocusGained

        // Runs every time Nuevo gains focus but acts only when cedn is non-empty; resetting cedn
        // afterwards makes later focus events leave the form alone until cedn is set again. accion
        // becomes Insertar so Guardar inserts a new consultation for this patient.
        if(!"".equals(cedn)){
            habilitar();
            jTextFieldCedula.setText(cedn);
            jTextFieldNombres.setText(nombn);
            jTextFieldApellidos.setText(apen);
            if ("M".equals(genn)) {
                jTextFieldGenero.setText("MASCULINO");
            } else if ("F".equals(genn)) {
                jTextFieldGenero.setText("FEMENINO");
            } else {
                jTextFieldGenero.setText("NO ASIGNADO");
            }

            // edad(cedn) takes the cedula directly instead of reading the header field, and
            // returns the age for this setText rather than writing it itself.
            jTextFieldEdad.setText(edad(cedn));
            cedn = "";
            jButtonEditar.setEnabled(false);
            accion = "Insertar";
        }
    }//GEN-LAST:event_jButtonNuevoFocusGained

    /**
     * Both branches pass hoy, so any change to this button, selection or deselection, clears the
     * search box and loads today's open consultations. When the user picks Todas, ButtonGroup
     * deselects Hoy first, so this handler loads today's list and then the Todas handler loads all
     * dates; the last load is what stays on screen.
     */
    private void jRadioButtonHoyItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonHoyItemStateChanged

        String valor = "";
        String valor2 = "";

        jTextFieldBuscar.setText("");

        if (jRadioButtonHoy.isSelected()) {
            valor2 = hoy;
        } else {
            valor2 = hoy;
        }

        CargarTablaSolicitante(valor, valor2);
    }//GEN-LAST:event_jRadioButtonHoyItemStateChanged

    private void jRadioButtonHoyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonHoyActionPerformed
        
    }//GEN-LAST:event_jRadioButtonHoyActionPerformed

    /**
     * When Todas becomes selected the date filter is empty and every date is listed; when it is
     * deselected because Hoy was picked, today's list loads here and Hoy's own handler loads it
     * once more.
     */
    private void jRadioButtonTodasItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonTodasItemStateChanged

        String valor = "";
        String valor2 = "";

        jTextFieldBuscar.setText("");

        if (jRadioButtonTodas.isSelected()) {
            valor2 = "";
        } else {
            valor2 = hoy;
        }

        CargarTablaSolicitante(valor, valor2);
    }//GEN-LAST:event_jRadioButtonTodasItemStateChanged

    private void jRadioButtonTodasStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jRadioButtonTodasStateChanged
        
    }//GEN-LAST:event_jRadioButtonTodasStateChanged

    private void jRadioButtonTodasFocusGained(FocusEvent evt) {//GEN-FIRST:event_jRadioButtonTodasFocusGained
        
    }//GEN-LAST:event_jRadioButtonTodasFocusGained

    private void jRadioButtonTodasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonTodasActionPerformed
        
    }//GEN-LAST:event_jRadioButtonTodasActionPerformed

    private void jTextFieldTemperaturaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldTemperaturaKeyTyped
        
    }//GEN-LAST:event_jTextFieldTemperaturaKeyTyped

    private void jTextFieldCAKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldCAKeyTyped
        
    }//GEN-LAST:event_jTextFieldCAKeyTyped

    private void jTextFieldPresionDKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldPresionDKeyTyped
        
    }//GEN-LAST:event_jTextFieldPresionDKeyTyped

    private void jTextFieldPresionSKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldPresionSKeyTyped
        
    }//GEN-LAST:event_jTextFieldPresionSKeyTyped

    private void jTextFieldPesoKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldPesoKeyTyped
        // Peso and talla keystrokes go through Validar.numeros; the other vital-sign fields have
        // no key filter in this class.
        Validar num = new Validar();
        num.numeros(evt);
    }//GEN-LAST:event_jTextFieldPesoKeyTyped

    private void jTextFieldTallaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldTallaKeyTyped
        Validar num = new Validar();
        num.numeros(evt);
    }//GEN-LAST:event_jTextFieldTallaKeyTyped

    private void jTextFieldRespiracionKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldRespiracionKeyTyped
        
    }//GEN-LAST:event_jTextFieldRespiracionKeyTyped

    private void jTextFieldFCKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldFCKeyTyped
        
    }//GEN-LAST:event_jTextFieldFCKeyTyped

    private void jTextFieldIMCKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldIMCKeyTyped
        
    }//GEN-LAST:event_jTextFieldIMCKeyTyped

    private void jTextFieldPesoFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldPesoFocusLost
        
    }//GEN-LAST:event_jTextFieldPesoFocusLost

    private void jTextFieldTallaFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldTallaFocusLost
        
    }//GEN-LAST:event_jTextFieldTallaFocusLost

    /**
     * Entering the IMC field recalculates it, so tabbing from Talla to IMC shows the value without
     * pressing Guardar.
     */
    private void jTextFieldIMCFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldIMCFocusGained
        imc();
    }//GEN-LAST:event_jTextFieldIMCFocusGained

    private void jTextFieldIMCFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldIMCFocusLost
        imc();
    }//GEN-LAST:event_jTextFieldIMCFocusLost

    private void jTextFieldPesoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldPesoActionPerformed
        jTextFieldPeso.transferFocus();
    }//GEN-LAST:event_jTextFieldPesoActionPerformed

    private void jTextFieldTallaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldTallaActionPerformed
        jTextFieldTalla.transferFocus();
    }//GEN-LAST:event_jTextFieldTallaActionPerformed

    private void jTextFieldIMCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldIMCActionPerformed
        jTextFieldIMC.transferFocus();
    }//GEN-LAST:event_jTextFieldIMCActionPerformed

    private void jTextFieldRespiracionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldRespiracionActionPerformed
        jTextFieldRespiracion.transferFocus();
    }//GEN-LAST:event_jTextFieldRespiracionActionPerformed

    private void jTextFieldFCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldFCActionPerformed
        jTextFieldFC.transferFocus();
    }//GEN-LAST:event_jTextFieldFCActionPerformed

    private void jTextFieldPresionSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldPresionSActionPerformed
        jTextFieldPresionS.transferFocus();
    }//GEN-LAST:event_jTextFieldPresionSActionPerformed

    private void jTextFieldPresionDActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldPresionDActionPerformed
        jTextFieldPresionD.transferFocus();
    }//GEN-LAST:event_jTextFieldPresionDActionPerformed

    private void jTextFieldCAActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldCAActionPerformed
        jTextFieldCA.transferFocus();
    }//GEN-LAST:event_jTextFieldCAActionPerformed

    private void jTextFieldTemperaturaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldTemperaturaActionPerformed
        jTextFieldTemperatura.transferFocus();
    }//GEN-LAST:event_jTextFieldTemperaturaActionPerformed

    private void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // inicio runs here, so every path that creates and shows the form, including main, gets
        // the renderer and the first load only once the window opens.
        inicio();
    }//GEN-LAST:event_formWindowOpened

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Switches to Nimbus when it is installed; if it is absent the loop finishes without a
            // change and the default look and feel remains.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(SignosVitales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(SignosVitales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(SignosVitales.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(SignosVitales.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is built and shown on the event dispatch thread, as Swing requires for
                // creating and showing components.
                new SignosVitales().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTable TblConsultaExpediente;
    private ButtonGroup buttonGroup2;
    private JButton jButtonBuscar;
    private JButton jButtonCancelar;
    private JButton jButtonEditar;
    private JButton jButtonEliminar;
    private JButton jButtonGuardar;
    private JButton jButtonNuevo;
    private JButton jButtonReporte;
    private JButton jButtonSalir;
    /**
     * Raw JComboBox holding the String items added in the constructor; Guardar calls toString on
     * the selected item to get the stored type.
     */
    private JComboBox jComboBoxTipo;
    private JDateChooser jDateChooserFecha;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel3;
    private JLabel jLabel31;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel45;
    private JLabel jLabel46;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JMenu jMenu1;
    private JPanel jPanel2;
    private JPopupMenu jPopupMenu1;
    private JRadioButton jRadioButtonHoy;
    private JRadioButton jRadioButtonTodas;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JTextArea jTextAreaObservacion;
    /**
     * The four patient header fields are public, unlike the other fields, which lets code outside
     * this class read or set the name, cedula and gender shown on this form.
     */
    public JTextField jTextFieldApellidos;
    private JTextField jTextFieldBuscar;
    private JTextField jTextFieldCA;
    public JTextField jTextFieldCedula;
    private JTextField jTextFieldEdad;
    private JTextField jTextFieldFC;
    public JTextField jTextFieldGenero;
    private JTextField jTextFieldIMC;
    public JTextField jTextFieldNombres;
    private JTextField jTextFieldPeso;
    private JTextField jTextFieldPresionD;
    private JTextField jTextFieldPresionS;
    private JTextField jTextFieldRespiracion;
    private JTextField jTextFieldTalla;
    private JTextField jTextFieldTemperatura;
    private JMenuItem mnEditar;
    // End of variables declaration//GEN-END:variables
}
