/*
 * Swing window for one patient's medical studies: it lists the patient's records from
 * tab_estudios, edits a record's description, date and observation, attaches named studies from
 * tab_estudios2 with a print flag, and passes the data to Reporte. The caller sets cedulaBuscar
 * before showing the window, and windowOpened then runs inicio, which loads the record list, the
 * study catalog from tab_estudio, the patient header and the report signature fields. Every data
 * method opens its own SQLite connection through ConexionSqlite and closes it in finally. The
 * strings accion, accion2, id_actualizar, id_actualizar2 and fec carry the selection and the dates
 * between the handlers and the save, delete and print buttons.
 */
package renmeFen;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Dimension;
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
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class Estudios extends JFrame {
    /**
     * The *_decrypt fields hold the signature block passed to Reporte. They start with the labels
     * and footer text shown here. validarReporte replaces them only when its check on tab_usuario
     * passes, so a failed check or an empty table prints these defaults.
     */
    String ced_usuario_decrypt="DNI/CI: ", nombres_decrypt ="", user_email_decrypt="", first_name_decrypt="", last_name_decrypt="", edni_decrypt="", dni_decrypt="", npro_decrypt="N° PROF. ", nombre_personalizado_decrypt="", especialidad_decrypt="", ncelular_decrypt="", ntelefono_decrypt="", direccion_decrypt="", pais_decrypt="", ciudad_decrypt="", pie_pagina_decrypt="¡Software médico profesional gratis!"
            + " Nuestro software puede usarse gratis, con todas sus funcionalidades incorporadas y sin límite de tiempo. Ingresa a: www.clinicasoft.example";
    private Principal padre;
    /**
     * Shared by every loader and table handler. Each CargarTabla method builds a new model here,
     * and each mouse handler reassigns it from its own table, so its content depends on the last
     * call. Code that must read one specific table goes through that table's getModel() instead,
     * as the IMP listener does.
     */
    DefaultTableModel modelo;
    /**
     * Holds the Reporte built by the print button. A new instance is created on each press.
     */
    private Reporte jasper;
    public String cedulaUsuario="";
    /**
     * Cedula of the patient whose records this window shows. It is public and must be set between
     * construction and setVisible, because windowOpened runs inicio, which filters the record list
     * and the header by it. insertar and Guardar also store it in the new rows.
     */
    public String cedulaBuscar;
    /**
     * Id of the tab_estudios record being edited. It is set when a row of TblConsultaExpediente2
     * is picked, or predicted by insertar for a new record. It is the parent id for attached
     * studies, the key for Guardar2 and the record id given to the report.
     */
    public String id_actualizar="";
    /**
     * Id of the attached study (tab_estudios2 row) picked in TblConsultaRecipes. Guardar's update
     * and the single delete button use it as their WHERE key.
     */
    public String id_actualizar2="";
    /**
     * Record-level mode. Empty means no record is open. Any non-empty value (Modificar after
     * picking a row, Insertar after the new button) makes the save button run Guardar2 on
     * id_actualizar.
     */
    public String accion="";
    /**
     * Attached-study mode. It is Insertar after picking a catalog entry or pressing jButtonNuevo,
     * Modificar after picking an attached study, and empty otherwise. Guardar builds its SQL only
     * for these two values, and the save button calls Guardar only when this is non-empty.
     */
    public String accion2="";
    public String fechaBuscar="";
    public String nuevoBuscar="";
    public static String cedx="";
    public static String nombx="";
    public static String apex="";
    public static String genx="";
    /**
     * Today as yyyy-MM-dd, fixed when the window is built. That matches the stored format of
     * fecha_estudios, so it works as a LIKE prefix for the Hoy filter and as the date of new
     * records. A window kept open past midnight keeps the old date.
     */
    public String hoy;
    /**
     * Builds the components, computes today's date and starts with the editing fields locked. No
     * data is read here; the first load waits for the window to open.
     */
    public Estudios() {
       initComponents();  
       this.getContentPane().setBackground(  Color.white);
       Date fechaActual = new Date();
       SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
       hoy = formato.format(fechaActual);
       // One ButtonGroup makes Hoy and Todas exclusive, so selecting one deselects the other and
       // both fire item events.
       buttonGroup2.add(jRadioButtonTodas2);
       buttonGroup2.add(jRadioButtonHoy2);
       // Starts locked: fields disabled and emptied, and both study tables hidden, until a record
       // is picked or created.
       inhabilitar();   
    }
   
    /**
     * Runs once when the window opens. Every step filters on cedulaBuscar, so the patient must
     * already be chosen. It loads today's records for the patient, the study catalog, the patient
     * header fields with the age and the report signature data.
     */
    void inicio(){
        
        CargarTablaSolicitante("", hoy, cedulaBuscar);
        // If Hoy was not yet selected, this fires jRadioButtonHoy2ItemStateChanged, which clears
        // the search box and loads the same list again. If it was already selected, no event
        // fires.
        jRadioButtonHoy2.setSelected(true);
        CargarTablaEstudios("");
        BuscarSolicitanteEditar2(cedulaBuscar);
        // edad must follow BuscarSolicitanteEditar2, because it reads the cedula from
        // jTextFieldCedula, which that call fills. It also writes the birth date into the shared
        // field fec.
        edad();
        validarReporte();
    
    }
    
    /**
     * Loads the report signature data from the tab_usuario row with id 1. It rebuilds a check
     * value from the stored dni and nicename, encrypts it with Java_AES_Cipher and compares it
     * with the stored biografia. Only on a match are the other columns decrypted into the
     * *_decrypt fields; otherwise the defaults stay. Each decrypt call below passes its own key
     * string, so each column must have been encrypted with its matching one.
     */
    void validarReporte(){
        
        String sSQL = "";
        String user_nicename_usuario="";
        String user_email_usuario="";
        String user_pwd_usuario="";
        String first_name_usuario="";
        String last_name_usuario="";
        String edni_usuario="";
        String dni_usuario="";
        String npro_usuario="";
        String nombre_personalizado_usuario="";
        String pais_usuario="";
        String ciudad_usuario="";
        String codigo_postal_usuario="";
        String especialidad_usuario="";
        String ncelular_usuario="";
        String ntelefono_usuario="";
        String biografia_usuario="";
        String direccion_usuario="";
        
        

        Connection cn=null;
        try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                // foreign_keys is a per-connection SQLite setting, so this and every other method
                // turns it on again for the connection it has just opened.
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                sSQL = "SELECT user_nicename_usuario, user_email_usuario, user_pwd_usuario, first_name_usuario, last_name_usuario, edni_usuario, dni_usuario, npro_usuario, nombre_personalizado_usuario, pais_usuario, ciudad_usuario, codigo_postal_usuario, especialidad_usuario, ncelular_usuario, ntelefono_usuario, biografia_usuario, direccion_usuario "
                    + " FROM tab_usuario WHERE id = \"1\"";
                Statement st = cn.createStatement();
                ResultSet rs = st.executeQuery(sSQL);
                
                // The loop keeps the last row read. With no row, every value stays an empty string
                // and the check below compares against an encrypted empty pattern.
                while (rs.next ())   
                    {
                        
                        user_nicename_usuario = rs.getString("user_nicename_usuario");
                        user_email_usuario = rs.getString("user_email_usuario");
                        user_pwd_usuario = rs.getString("user_pwd_usuario");
                        first_name_usuario = rs.getString("first_name_usuario");
                        last_name_usuario = rs.getString("last_name_usuario");
                        edni_usuario = rs.getString("edni_usuario");
                        dni_usuario = rs.getString("dni_usuario");
                        npro_usuario = rs.getString("npro_usuario");
                        nombre_personalizado_usuario = rs.getString("nombre_personalizado_usuario");
                        pais_usuario = rs.getString("pais_usuario");
                        ciudad_usuario = rs.getString("ciudad_usuario");
                        codigo_postal_usuario = rs.getString("codigo_postal_usuario");
                        especialidad_usuario = rs.getString("especialidad_usuario");
                        ncelular_usuario = rs.getString("ncelular_usuario");
                        ntelefono_usuario = rs.getString("ntelefono_usuario");
                        biografia_usuario = rs.getString("biografia_usuario");
                        direccion_usuario = rs.getString("direccion_usuario");
                        
                        
                      
                    }
                
                                      
                Java_AES_Cipher coder=new Java_AES_Cipher();
                // The dni and the nicename are each reversed before they are joined. For example,
                // dni 123 and nicename luis become 321 and siul.
                String user_nicename_temp = new StringBuffer(user_nicename_usuario).reverse().toString();
                
                String dni_temp = new StringBuffer(dni_usuario).reverse().toString();
                
                // The check text is the reversed dni and reversed nicename placed between three
                // fixed digit strings, in the order shown. A stored biografia matches only if it
                // was produced from exactly this layout.
                String biografia2 = "25897" + dni_temp + "87632" + user_nicename_temp + "91285";
                
                // The same encryption is applied here, so the comparison below is between two
                // ciphertexts. Changing either argument or the layout above makes every existing
                // biografia fail the check.
                biografia2 = coder.encrypt("8173456a894b6dsz", "edcba98976543210", biografia2); //"number user" + dni + "random" + "user nicename" + "number user"
                
                
                // On a mismatch nothing below runs, and the report keeps the labels and footer the
                // fields were initialized with.
                if (biografia_usuario.equals(biografia2)){
                
                    
                    user_email_decrypt = coder.decrypt("0103456789abcde1", user_email_usuario);
                    first_name_decrypt = coder.decrypt("0123456780abcde1", first_name_usuario);
                    last_name_decrypt = coder.decrypt("0123451789abcde1", last_name_usuario);
                    edni_decrypt = coder.decrypt("0123456789abcde1", edni_usuario);
                    dni_decrypt = coder.decrypt("0123456782abcze1", dni_usuario);            
                    npro_decrypt = coder.decrypt("0123454789abcde1", npro_usuario);
                    pais_decrypt = coder.decrypt("8123456489abcde1", pais_usuario);
                    ciudad_decrypt = coder.decrypt("7123458789abcde1", ciudad_usuario);
                    nombre_personalizado_decrypt = coder.decrypt("9123456789abcde1", nombre_personalizado_usuario);
                    especialidad_decrypt = coder.decrypt("4993456789abcde1", especialidad_usuario);
                    ncelular_decrypt = coder.decrypt("5123455789zbcde1", ncelular_usuario);
                    ntelefono_decrypt = coder.decrypt("6123476789abcdz1", ntelefono_usuario);
                    direccion_decrypt = coder.decrypt("8123452789abcds1", direccion_usuario);
                    // The country is upper-cased before it is joined into the footer, so both
                    // charset branches show it in capitals.
                    pais_decrypt = pais_decrypt.toUpperCase();
                    
                    
                    // The platform default charset selects which of the two branches builds the
                    // display strings.
                    String charset = Charset.defaultCharset().name();
                    
                    String a="";
                    
                    // With UTF-8 as the default, the decrypted strings are joined as they are.
                    if ("UTF-8".equals(charset)){
                        a = direccion_decrypt+". "+ciudad_decrypt+" - "+pais_decrypt;
                        nombres_decrypt = first_name_decrypt + " " + last_name_decrypt;
                        ced_usuario_decrypt = edni_decrypt +": "+ dni_decrypt;
                        
                        
                        } else { //cuando el operador de Windows es distinto a UTF-8

                        // Otherwise each joined string is turned into Windows-1252 bytes and read
                        // back as UTF-8. This turns UTF-8 text that was read in as Windows-1252
                        // back into its accented letters. npro and nombre_personalizado get the
                        // same treatment; email, especialidad and the phone numbers do not.
                        a = new String((direccion_decrypt+". "+ciudad_decrypt+" - "+pais_decrypt).getBytes("Windows-1252"), Charset.forName("UTF-8")); 
                        nombres_decrypt = new String((first_name_decrypt + " " + last_name_decrypt).getBytes("Windows-1252"), Charset.forName("UTF-8"));
                        ced_usuario_decrypt = new String((edni_decrypt +": "+ dni_decrypt).getBytes("Windows-1252"), Charset.forName("UTF-8"));
                        npro_decrypt = new String((npro_decrypt).getBytes("Windows-1252"), Charset.forName("UTF-8"));
                        nombre_personalizado_decrypt = new String((nombre_personalizado_decrypt).getBytes("Windows-1252"), Charset.forName("UTF-8"));
                        
                    } 
                    
                    
                    // Example: direccion Calle 5, ciudad Lima, pais peru and telefono 222 give the
                    // footer Calle 5. Lima - PERU. TELÉFONO: 222.
                    pie_pagina_decrypt = a+". TELÉFONO: "+ntelefono_decrypt;
                    
                }
            
            
            }catch(SQLException ex) {JOptionPane.showMessageDialog(null,ex);} catch (UnsupportedEncodingException ex) {
            Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            // The connection is closed whether the query worked or not. A failing close is shown
            // as a dialog, the same pattern every data method in this class follows.
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }
            
    
    
    }
    
    /**
     * Fills TblConsultaExpediente2 with tab_estudios rows, newest id first. valor is matched
     * anywhere in "cedula nombre fecha". valor2 is a prefix of the yyyy-MM-dd date: hoy gives
     * today only, and "" gives all dates. valor3 is the patient cedula, matched whole.
     */
    void CargarTablaSolicitante(String valor, String valor2, String valor3){
        String[] titulos = {"ID", "Número Identificación", "Descripción", "Fecha"};
        String[] registro = new String[5];
        String sSQL = "";
        Connection cn=null;
        // A fresh model replaces the old one on every load. isCellEditable allows only columns
        // above 9 and the model has four, so no cell of the record list can be edited.
        modelo = new DefaultTableModel(null, titulos){
            public boolean isCellEditable(int fila, int columna){
                if(columna>9){
                    return true;
                }else{
                    return false;
                }
            }
        };        
        try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                sSQL = "SELECT id_estudios, cedula_paciente_estudios, nombre_estudios, fecha_estudios"
                        + " FROM tab_estudios"
                        + " WHERE (cedula_paciente_estudios || ' ' || nombre_estudios || ' ' || fecha_estudios"
                        + ") LIKE ?"
                        + " AND  fecha_estudios LIKE ?"
                        + " AND  cedula_paciente_estudios LIKE ?"
                        + " ORDER BY id_estudios DESC";
                try{
                    PreparedStatement st = cn.prepareStatement(sSQL);
                    // Binding: %valor% finds the text anywhere in the joined cedula, name and
                    // date. valor2 plus % keeps dates that start with hoy, or all dates when
                    // valor2 is empty. valor3 gets no wildcard.
                    st.setString(1, "%"+valor+"%");
                    st.setString(2, valor2+"%");
                    st.setString(3, valor3);
                    ResultSet rs = st.executeQuery();
                    // registro is reused for every row. addRow copies its values into a new row
                    // vector, so later rows do not overwrite earlier ones.
                    while (rs.next ()) { 
                        registro[0] = rs.getString("id_estudios");
                        registro[1] = rs.getString("cedula_paciente_estudios");
                        registro[2] = rs.getString("nombre_estudios");
                        registro[3] = rs.getString("fecha_estudios");
                                                                               
                        modelo.addRow(registro);                                   
                    }
                    
                    // The sorter is built for the new model. Because a header click re-sorts the
                    // view, handlers convert the selected view row with convertRowIndexToModel
                    // before reading the id.
                    TblConsultaExpediente2.setModel(modelo);
                    TableRowSorter sorter = new TableRowSorter<DefaultTableModel>(modelo);
                    TblConsultaExpediente2.setRowSorter(sorter);
                    
                    
                    }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
                }catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }
    } 
    /**
     * Loads the studies attached to record valor (tab_estudios2 rows whose parent id equals it)
     * into TblConsultaRecipes. The columns are a hidden id, the study name and the IMP check
     * column, and each IMP change is saved at once through guardarImp.
     */
    void CargarTablaEstudios2(String valor){
        String[] titulos = {"ID", "Nombre del estudio", "IMP"};
        String[] registro = new String[8];
        String sSQL = "";
        Connection cn=null;
        // Only column 2 (IMP) is editable. The id and the name are read-only in the table and
        // change only through the name field and Guardar.
        modelo = new DefaultTableModel(null, titulos){
            public boolean isCellEditable(int fila, int columna){
                if(columna > 1){
                    return true;
                }else{
                    return false;
                }
            }
        };        
        try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                sSQL = "SELECT id_estudios2, id_estudios_estudios2, nombre_estudio_estudios2, imp"
                        + " FROM tab_estudios2 WHERE id_estudios_estudios2 = ?";
                try{
                    PreparedStatement st = cn.prepareStatement(sSQL);
                    // valor is bound with =, so only this record's studies are listed. An empty id
                    // lists none.
                    st.setString(1, valor);
                    ResultSet rs = st.executeQuery();
                    while (rs.next ()) { 
                        registro[0] = rs.getString("id_estudios2");
                        registro[1] = rs.getString("nombre_estudio_estudios2");
                        registro[2] = rs.getString("imp");                                               
                        modelo.addRow(registro);                                   
                    }
                    TblConsultaRecipes.setModel(modelo);
                    TableRowSorter sorter = new TableRowSorter<DefaultTableModel>(modelo);
                    TblConsultaRecipes.setRowSorter(sorter);
                    // Column 0 is squeezed to width 0, so the id stays in the model for the
                    // handlers but is not seen.
                    TableColumn sportColumn1 = TblConsultaRecipes.getColumnModel().getColumn(0);
                    TableColumn sportColumn2 = TblConsultaRecipes.getColumnModel().getColumn(1);
                    TableColumn sportColumn3 = TblConsultaRecipes.getColumnModel().getColumn(2);
                    sportColumn1.setMaxWidth(0);
                    sportColumn1.setMinWidth(0);
                    sportColumn1.setPreferredWidth(0); 
                    sportColumn2.setMinWidth(200);
                    sportColumn3.setMaxWidth(30);
                    sportColumn3.setMinWidth(30);
                    sportColumn3.setPreferredWidth(30);
                    
                    TblConsultaRecipes.setRowHeight(50);
                    TblConsultaRecipes.setForeground(Color.blue);
                    
                    // This editor and renderer are set first. The editor is then replaced by the
                    // DefaultCellEditor below; the renderer stays.
                    sportColumn3.setCellEditor(new Celda_CheckBox());
                    sportColumn3.setCellRenderer(new Render_CheckBox());
                    
                    // A check box DefaultCellEditor with click count 1 starts editing on the first
                    // click, so one click toggles IMP. Its value is a Boolean, which the listener
                    // below stores as the text true or false.
                    DefaultCellEditor singleclick1 = new DefaultCellEditor(new JCheckBox());
                    singleclick1.setClickCountToStart(1);
                    sportColumn3.setCellEditor (singleclick1);
                    
                    
                    // The listener is attached after the rows are added, so loading does not
                    // trigger writes. Only updates (edits), not inserts or deletes, reach
                    // guardarImp.
                    modelo.addTableModelListener(new TableModelListener() {
                    public void tableChanged(TableModelEvent e) {
                        if(e.getType() == TableModelEvent.UPDATE){
                            int columna = e.getColumn();
                            int fila = e.getFirstRow();
                            // Only changes to the IMP column are saved. Other update events from
                            // this model are ignored.
                            if(columna == 2){
                              // The row from the event is a model index, so the values are read
                              // from the model, whatever the sort order.
                              String imp  =  TblConsultaRecipes.getModel().getValueAt(fila, columna).toString();  
                                try {
                                    // The id comes from hidden column 0 of the same model row, so
                                    // the update hits the attached study whose box was clicked.
                                    guardarImp(imp, String.valueOf(TblConsultaRecipes.getModel().getValueAt(fila, 0)));
                                } catch (SQLException ex) {
                                    // A failed save is logged under the AntecedentePersonal logger
                                    // name and shown. The box keeps its new state in the table
                                    // even though the database was not changed.
                                    Logger.getLogger(AntecedentePersonal.class.getName()).log(Level.SEVERE, null, ex);
                                    JOptionPane.showMessageDialog(null, ex);
                                }
                            }
                                
                            }
                        }
                   });
                    
                    }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
                }catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }
    }
    
    /**
     * Loads the study catalog (tab_estudio) into TblMedicamentos, newest id first, filtered by
     * valor found anywhere in the joined id and name. It is called with "" to show all entries and
     * with the name field's text while the user types.
     */
    void CargarTablaEstudios(String valor){
        String[] titulos = {"ID", "NOMBRE DEL ESTUDIO (EXÁMEN MÉDICO)"};
        String[] registro = new String[3];
        String sSQL = "";
        Connection cn=null;
        // isCellEditable allows only columns above 2 and the model has two, so the catalog cannot
        // be edited in the table.
        modelo = new DefaultTableModel(null, titulos){
            public boolean isCellEditable(int fila, int columna){
                if(columna > 2){
                    return true;
                }else{
                    return false;
                }
            }
        };        
        try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                sSQL = "SELECT id_estudio, nombre_estudio"
                        + " FROM tab_estudio"
                        + " WHERE (id_estudio || ' ' || nombre_estudio)"
                        + " LIKE ? ORDER BY id_estudio DESC";
                try{
                    PreparedStatement st = cn.prepareStatement(sSQL);
                    st.setString(1, "%"+valor+"%");
                    ResultSet rs = st.executeQuery();
                    while (rs.next ()) { 
                        registro[0] = rs.getString("id_estudio");
                        registro[1] = rs.getString("nombre_estudio");
                                                                               
                        modelo.addRow(registro);                                   
                    }
                    TblMedicamentos.setModel(modelo);
                    TableRowSorter sorter = new TableRowSorter<DefaultTableModel>(modelo);
                    TblMedicamentos.setRowSorter(sorter); 
                    TableColumn sportColumn0 = TblMedicamentos.getColumnModel().getColumn(0);
                    TableColumn sportColumn1 = TblMedicamentos.getColumnModel().getColumn(1);
                    // The id column is hidden by width 0 but kept in the model, where
                    // TblMedicamentosMousePressed reads it.
                    sportColumn0.setMaxWidth(0);
                    sportColumn0.setMinWidth(0);
                    sportColumn0.setPreferredWidth(0);
                    }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
                }catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }
    } 
    /**
     * Puts the name of attached study id into the name field and records id as id_actualizar2, so
     * a later save with accion2 Modificar updates that row. With no match the name field is
     * emptied.
     */
    void BuscarSolicitanteEditar(String id){
        String sSQL = "", nombre = "";
        Connection cn=null;
        try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                sSQL = "SELECT id_estudios2, nombre_estudio_estudios2"
                        + " FROM tab_estudios2 WHERE id_estudios2 = ?";
                try{
                    PreparedStatement st = cn.prepareStatement(sSQL);
                    st.setString(1, id);
                    ResultSet rs = st.executeQuery();
                    while (rs.next ()) { 
                        nombre = rs.getString("nombre_estudio_estudios2");
                                                                                                                   
                    }
                    jTextFieldNombre.setText(nombre);
                    id_actualizar2 = id;
                }
                catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
            }
            catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
                if(cn!=null){
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null,e);
                    }
                }
        }
    }
    String tipoced="";
    String fec;
    String fecn;
    /**
     * Fills the patient header from tab_paciente. The cedula is matched whole, so 123 does not
     * pick up patient 1234. tipoced is kept for the report.
     */
    void BuscarSolicitanteEditar2(String cedula){
        String sSQL = "",  ced="", nom="", ape="", sex=""; 
        Connection cn=null;
        try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                sSQL = "SELECT id_paciente, cedula_paciente, nombre_paciente, apellido_paciente, nombre_genero_paciente, tipocedula_paciente "
                        + "FROM tab_paciente WHERE cedula_paciente LIKE ?";
                try{
                    PreparedStatement st = cn.prepareStatement(sSQL);
                    st.setString(1, cedula);
                    ResultSet rs = st.executeQuery();
                    // If several patients match, the last row read wins. With none, the text
                    // fields are set to empty strings.
                    while (rs.next ()) { 
                        ced = rs.getString("cedula_paciente");
                        nom = rs.getString("nombre_paciente");
                        ape = rs.getString("apellido_paciente");
                        sex = rs.getString("nombre_genero_paciente");
                        tipoced = rs.getString("tipocedula_paciente");                                                              
                    }
                    jTextFieldNombres.setText(nom);
                    jTextFieldApellidos.setText(ape);
                    jTextFieldCedula.setText(ced);
                    // Gender codes: M gives MASCULINO, F gives FEMENINO. Anything else, including
                    // a NULL column or no matching row, gives NO ASIGNADO.
                    if("M".equals(sex))
                        {
                            jTextFieldGenero.setText("MASCULINO");
                        }
                        else
                        {
                            if("F".equals(sex)){
                            jTextFieldGenero.setText("FEMENINO");
                            }
                            else{
                                jTextFieldGenero.setText("NO ASIGNADO");
                            }
                        
                        }
                }            
                
                catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
            }
            catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
                if(cn!=null){
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null,e);
                    }
                }
        }
    }
    /**
     * Loads record id of tab_estudios into the description, observation and date fields. It also
     * sets the shared field fec to the stored date, which the print button later sends as the
     * report date.
     */
    void BuscarSolicitanteEditar3(String id){
        String sSQL = "", descripcion = "", observacion = "";
        Connection cn=null;
        try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                sSQL = "SELECT id_estudios, nombre_estudios, fecha_estudios, observacion_estudios"
                        + " FROM tab_estudios WHERE id_estudios = ?";
                try{
                    PreparedStatement st = cn.prepareStatement(sSQL);
                    st.setString(1, id);
                    ResultSet rs = st.executeQuery();
                    // fec is only assigned inside the loop, so it keeps its previous value when no
                    // row matches.
                    while (rs.next ()) { 
                        descripcion = rs.getString("nombre_estudios");
                        fec = rs.getString("fecha_estudios");
                        observacion = rs.getString("observacion_estudios");       
                    }
                    jTextFieldDescripcion.setText(descripcion);
                    jTextFieldObservacion.setText(observacion);
                    
                    SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");         
                    // A NULL or empty stored date clears the chooser instead of failing to parse.
                    if(fec == null || "".equals(fec))
                    {
                        jDateChooserFecha.setDate(null);
                    }
                    else
                    {
                        try
                        {
                             // The stored yyyy-MM-dd text is parsed to a Date, which the chooser
                             // then shows as dd-MM-yyyy. Text in any other format raises a
                             // ParseException dialog and leaves the chooser unchanged.
                             Date fechaDate = formato.parse(fec);
                             jDateChooserFecha.setDate(fechaDate);
                        }
                        catch (ParseException ex)
                        {
                        JOptionPane.showMessageDialog(null,ex);
                        }
                    }
                    
                }
                catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
            }
            catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
                if(cn!=null){
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null,e);
                    }
                }
        }
    }
    /**
     * Copies the name of catalog entry id into the name field, where it waits to be attached by
     * Guardar. With no match the field is emptied.
     */
    void BuscarSolicitanteEditar4(String id){
        String sSQL = "", nombre = "";
        Connection cn=null;
        try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                sSQL = "SELECT id_estudio, nombre_estudio "
                        + " FROM tab_estudio WHERE id_estudio = ?";
                try{
                    PreparedStatement st = cn.prepareStatement(sSQL);
                    st.setString(1, id);
                    ResultSet rs = st.executeQuery();
                    while (rs.next ()) { 
                        nombre = rs.getString("nombre_estudio");      
                    }
                    jTextFieldNombre.setText(nombre);
                }
                catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
            }
            catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
                if(cn!=null){
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null,e);
                    }
                }
        }
    }
    /**
     * Saves the attached study named in the name field for record id_actualizar. Insertar adds a
     * tab_estudios2 row, and Modificar rewrites row id_actualizar2. After an insert of a name not
     * yet in the catalog, the name is also added to tab_estudio. The affected lists are reloaded
     * afterwards.
     */
    void Guardar(){
        Connection cn=null;
        try
        {
        ConexionSqlite conexionsq = new ConexionSqlite();
        cn = conexionsq.Conectar();
        Statement stmt = cn.createStatement();
        stmt.execute("PRAGMA foreign_keys = ON");
        String nombre = "", sSQL = "", mensaje = "";
        nombre = jTextFieldNombre.getText();
        // Names are upper-cased before both the catalog check and the save, so names saved here
        // reach tab_estudios2 and tab_estudio in capitals.
        nombre = nombre.toUpperCase();
        // The catalog lookup runs before the empty check, on the upper-cased text. It returns "1"
        // when tab_estudio has exactly this name and "0" otherwise.
        String verificar = verificarEstudio(nombre);
        if("".equals(nombre))
        {
            JOptionPane.showMessageDialog(null,"Debe colocar el nombre del medicamento");
            jTextFieldNombre.requestFocus();
        }else
        {
                // Both statements bind the same first three values. Only the update has a fourth,
                // the attached study id.
                if(accion2.equals("Insertar")){
                    sSQL = "INSERT INTO tab_estudios2(id_estudios_estudios2, cedula_paciente_estudios2, nombre_estudio_estudios2)"
                            + "VALUES(?, ?, ?)";
                    mensaje = "Los datos se han agregado de manera satisfactoria";
                }                        
                else if(accion2.equals("Modificar")){
                    sSQL = "UPDATE tab_estudios2 SET id_estudios_estudios2 = ?,"
                            + "cedula_paciente_estudios2 = ?,"
                            + "nombre_estudio_estudios2 = ?"
                            + " WHERE id_estudios2 = ?";
                    mensaje = "Los datos se han modificado de manera satisfactoria";
                }
                        
                try{
                            PreparedStatement pst = cn.prepareStatement(sSQL);                            
                            // Parent record id, patient cedula and study name, in that order for
                            // both statements.
                            pst.setString(1, id_actualizar);
                            pst.setString(2, cedulaBuscar);
                            pst.setString(3, nombre);
                            if(accion2.equals("Modificar")){
                                pst.setString(4, id_actualizar2);
                            }
                                        
                            int n = pst.executeUpdate();
                            // n is the number of rows written. Zero means nothing matched, and
                            // then no list is reloaded and no message shown.
                            if(n > 0){
                                // Only a brand-new name on an insert grows the catalog; changing a
                                // row to a new name does not. Example: inserting RX TORAX when
                                // tab_estudio lacks it gives verificar 0, so it is added and the
                                // catalog list is reloaded.
                                if("0".equals(verificar) && "Insertar".equals(accion2)){
                                InsertarEstudio(nombre);
                                String valor = "";
                                CargarTablaEstudios(valor);

                                }

                                JOptionPane.showMessageDialog(null,mensaje);
                                // Reloads the attached studies of the current record, then today's
                                // record list. Setting Hoy afterwards resets the date filter.
                                CargarTablaEstudios2(id_actualizar);
                                
                                CargarTablaSolicitante("", hoy, cedulaBuscar);
                                jRadioButtonHoy2.setSelected(true);
                                
                                }

                        }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
            }
        
        
    }catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }
    
    }
    /**
     * Adds nombre to the catalog table tab_estudio, whose id the database assigns. It does no
     * duplicate check itself; Guardar calls it only after verificarEstudio returned "0". Errors
     * are shown in a dialog, and success is silent.
     */
    void InsertarEstudio(String nombre){
        Connection cn=null;
        try
        {
        ConexionSqlite conexionsq = new ConexionSqlite();
        cn = conexionsq.Conectar();
        Statement stmt = cn.createStatement();
        stmt.execute("PRAGMA foreign_keys = ON");
        String sSQL = "", mensaje = "";
        sSQL = "INSERT INTO tab_estudio(nombre_estudio)"
                            + "VALUES(?)";
        mensaje = "Los datos se han agregado de manera satisfactoria";
       
                        try{
                            PreparedStatement pst = cn.prepareStatement(sSQL);                            
                            pst.setString(1, nombre);
                                        
                            int n = pst.executeUpdate();
                                        
                        
                        }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
        
        
        
        
        }catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }
    
    
    }
    /**
     * Updates the description, date and observation of record id_actualizar from the form. It runs
     * only when a record id is set, and it shows dialogs for missing or bad input. It shows no
     * message on success; the save button does that.
     */
    void Guardar2(){
        try{
            int filasel = TblConsultaExpediente2.getSelectedRow();
            if(!"".equals(id_actualizar)){
                String id = id_actualizar;
                
                if("".equals(id)){
                    id="1";
                }
                Connection cn=null;
                try
                {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                String descripcion = "", sSQL = "", mensaje = "";
                descripcion = jTextFieldDescripcion.getText();
                // Description and observation are stored upper-cased.
                descripcion = descripcion.toUpperCase();
                String observacion = jTextFieldObservacion.getText();
                observacion = observacion.toUpperCase();
                Date fechaDat = jDateChooserFecha.getDate();
              
                
                if("".equals(descripcion))
                {
                    JOptionPane.showMessageDialog(null,"Debe colocar la descripción");
                    jTextFieldDescripcion.requestFocus();
                }
                else if(Color.RED == jDateChooserFecha.getDateEditor().getUiComponent().getForeground()) 
                {                            
                   JOptionPane.showMessageDialog(null,"La fecha es incorrecta");  
                }
                else if(jDateChooserFecha.getDate() == null)
                {
                   JOptionPane.showMessageDialog(null,"Debe colocar la fecha");
                }
                else
                {
                    if(jDateChooserFecha.getDate() == null)
                    {
                        fec = "";
                        jDateChooserFecha.setDate(null);
                    }
                    else
                    {
                    try
                        {
                        // The chosen date is stored as yyyy-MM-dd text. For example, a chooser
                        // showing 05-03-2024 is saved as 2024-03-05. This also updates the shared
                        // field fec that the report uses.
                        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
                        fec = formato.format(fechaDat).toString();
                        }
                        catch (Exception e)
                        {
                        fec = "";
                        jDateChooserFecha.setDate(null);
                        }
                    }
                            
                    sSQL = "UPDATE tab_estudios SET nombre_estudios = ?,"
                            + "fecha_estudios = ?, observacion_estudios = ? WHERE id_estudios = ?";
                    mensaje = "Los datos se han modificado de manera satisfactoria";
                    try{
                               PreparedStatement pst = cn.prepareStatement(sSQL);
                                // Parameter 4 is bound first. JDBC binds by index, so the order of
                                // the setString calls does not matter.
                                pst.setString(4, id);
                                
                                pst.setString(1, descripcion);
                                pst.setString(2, fec); 
                                pst.setString(3, observacion);
                                int n = pst.executeUpdate();
                                
                               
                                

                        }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
                }
        
        
    }finally{
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }
             
            }
        }
        catch(Exception e){
            // Any exception, including SQL errors from opening the connection, ends up in this
            // dialog.
            JOptionPane.showMessageDialog(null,e);
        }
    }
    /**
     * Returns "1" when tab_estudio holds a row whose name equals nombre, and "0" otherwise. A
     * failed query also leaves "0", which would let Guardar insert the name into the catalog
     * again.
     */
    public String verificarEstudio(String nombre){
    
        String sSQL = "";
        String posicion = "";
        String encontrado = "0";
        String id = "";
        int i = 1;
        Connection cn=null;
        try
        {
        ConexionSqlite conexionsq = new ConexionSqlite();
        cn = conexionsq.Conectar();
        Statement stmt = cn.createStatement();
        stmt.execute("PRAGMA foreign_keys = ON");
        sSQL = "SELECT id_estudio, nombre_estudio"
                + " FROM tab_estudio WHERE nombre_estudio = ?";
        
        
        try{
            PreparedStatement st = cn.prepareStatement(sSQL);
            st.setString(1, nombre);
            ResultSet rs = st.executeQuery();
            while (rs.next ())  
            { 
                id = rs.getString("id_estudio");
                // A row with a NULL id is not counted as found.
                if(id != null)
                {
                    encontrado = "1";
                }
            }
        
        }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
        
        }catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }
    
    return encontrado;
    }
    /**
     * Opens the whole form for editing: editable fields enabled and emptied, the date cleared, and
     * both study tables shown. jButtonEliminar keeps whatever state it had.
     */
    void habilitar(){ 
        jTextFieldNombre.setEnabled(true);
        jTextFieldNombre.setText("");
        jButtonCancelar2.setEnabled(true); 
        jTextFieldDescripcion.setText("");
        jTextFieldDescripcion.setEnabled(true);
        jTextFieldObservacion.setText("");
        jTextFieldObservacion.setEnabled(true);
        jDateChooserFecha.setEnabled(true);
        jDateChooserFecha.setDate(null);
        TblMedicamentos.setVisible(true);
        TblConsultaRecipes.setVisible(true);
    }
    /**
     * The reverse of habilitar, which also disables jButtonEliminar. The fields are disabled and
     * emptied, the date is cleared, and both study tables are hidden.
     */
    void inhabilitar(){ 
       jTextFieldNombre.setEnabled(false);
       jTextFieldNombre.setText("");
       jButtonCancelar2.setEnabled(false);
       jButtonEliminar.setEnabled(false);
       jTextFieldDescripcion.setText("");
       jTextFieldDescripcion.setEnabled(false);
       jTextFieldObservacion.setText("");
       jTextFieldObservacion.setEnabled(false);
       jDateChooserFecha.setEnabled(false);
        jDateChooserFecha.setDate(null);
        TblMedicamentos.setVisible(false);
        TblConsultaRecipes.setVisible(false);
    }
    /**
     * Opens only the study-name field and the catalog. The record fields and the attached-study
     * table are left as they are.
     */
    void habilitar2(){ 
        jTextFieldNombre.setEnabled(true);
        jTextFieldNombre.setText("");
        jButtonCancelar2.setEnabled(true); 
        TblMedicamentos.setVisible(true);
        
    }
    /**
     * Closes the study-name field and the catalog and disables jButtonEliminar. The attached-study
     * table and the record fields stay as they are.
     */
    void inhabilitar2(){ 
       jTextFieldNombre.setEnabled(false);
       jTextFieldNombre.setText("");
       jButtonCancelar2.setEnabled(false);
       jButtonEliminar.setEnabled(false);   
       TblMedicamentos.setVisible(false);
        
    }
    /**
     * Computes whole years from the birth date of the patient in jTextFieldCedula to today, writes
     * them to jTextFieldEdad and returns them. An empty birth date gives "" in both places.
     */
    public String edad(){
        String fecha_nac = fechaNacimiento();
        String edad = "";
        if(!"".equals(fecha_nac)){
            Date fechaActual = new Date();
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
            String hoy = formato.format(fechaActual);
            // Both dates are dd/MM/yyyy text, so after the split index 0 is the day, 1 the month
            // and 2 the year.
            String[] dat1 = fecha_nac.split("/");
            String[]  dat2= hoy.split("/");
            // The year difference is reduced by one when this year's birthday has not come yet.
            // Example: born 15/08/1990 and today 10/08/2024 give 34 years, a month difference of 0
            // and a day difference of -5, so the result is 33.
            int anos  = Integer.parseInt(dat2[2]) - Integer.parseInt(dat1[2]);
            int mes = Integer.parseInt(dat2[1]) - Integer.parseInt(dat1[1]); 
            // A later month in the birth date means the birthday is still ahead. Only an equal
            // month needs the day check below.
            if (mes<0){
                anos = anos - 1;
            }
            else if (mes == 0) {
                int dia = Integer.parseInt(dat2[0]) - Integer.parseInt(dat1[0]);
                if (dia<0){
                    anos=anos-1;
                }
            }
            edad = anos + "";
        
        }
        jTextFieldEdad.setText(edad);
        return edad;
    }
    /**
     * Reads the birth date of the patient shown in jTextFieldCedula (the whole cedula matched)
     * and turns yyyy-MM-dd into dd/MM/yyyy. A NULL date gives "". A value that fails to parse is
     * returned unchanged.
     */
    public String fechaNacimiento(){
        String registro2 = "";
        String registro3 = "";
        String sSQL = "";
        Connection cn=null;
        String cedula = jTextFieldCedula.getText();
        try
        {
        ConexionSqlite conexionsq = new ConexionSqlite();
        cn = conexionsq.Conectar();
        Statement stmt = cn.createStatement();
        stmt.execute("PRAGMA foreign_keys = ON");
        sSQL = "SELECT cedula_paciente, fechanacimiento_paciente "
                + " FROM tab_paciente WHERE cedula_paciente LIKE ?";
        
        
        try{
            PreparedStatement st = cn.prepareStatement(sSQL);
            st.setString(1, cedula);
            ResultSet rs = st.executeQuery();
            while (rs.next ())  
            { 
                // This writes the shared field fec, the same one that holds the record date for
                // the report, so calling edad replaces a loaded record date with the birth date.
                fec = rs.getString("fechanacimiento_paciente");
                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                if (fec != null)
                {
                    try
                    {
                      // Example: a stored 1990-08-15 becomes 15/08/1990.
                      fec = formato.format(new SimpleDateFormat("yyyy-MM-dd").parse(fec)) + "";
                    }
                    catch (ParseException e)
                    {
                      
                    }
                }
                else
                {
                    fec = "";
                }
                
            }
        
        }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
        
        }catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }
    // With no matching patient, fec keeps whatever it held before.
    return fec;
    }
    /**
     * Creates a placeholder record for the current patient, dated today, and opens it for editing.
     * id_actualizar is taken from sqlite_sequence plus one, not from the insert itself, and the
     * new row is then reloaded by that id.
     */
    void insertar(){
        String id = maxid();
        // No sequence row gives "" and is read as 0, so the first record gets id 1.
        if("".equals(id) || id == null){
            id = "0";
        }
        int numEntero = Integer.parseInt(id);
        id_actualizar = (numEntero + 1) + "";
        // Example: a last used id of 41 gives id_actualizar 42 and the description SIN
        // DESCRIPCIÓN(41), built from the old value.
        String descripcion = "SIN DESCRIPCIÓN(" + id + ")", observacion = "";
        Connection cn=null;
        try
            {
            ConexionSqlite conexionsq = new ConexionSqlite();
            cn = conexionsq.Conectar();
            Statement stmt = cn.createStatement();
            stmt.execute("PRAGMA foreign_keys = ON");
            String nombre = "", sSQL = "";
                       
            sSQL = "INSERT INTO tab_estudios(cedula_paciente_estudios, nombre_estudios, fecha_estudios, observacion_estudios)"
                            + "VALUES(?, ?, ?, ?)";
                      
                        try{
                            PreparedStatement pst = cn.prepareStatement(sSQL);
                            pst.setString(1, cedulaBuscar);
                            pst.setString(2, descripcion);
                            // The date is today in yyyy-MM-dd and the observation is empty.
                            pst.setString(3, hoy);
                            pst.setString(4, observacion);                            
                            int n = pst.executeUpdate();
                            if(n > 0){
                                
                                // Loads the new row by the predicted id into the form, which also
                                // sets fec to today.
                                BuscarSolicitanteEditar3(id_actualizar);
                                // accion is set to Modificar here, and
                                // jButtonNuevo2ActionPerformed sets it to Insertar afterwards.
                                // Either value makes the save button update this row through
                                // Guardar2.
                                accion = "Modificar";
                                
                                CargarTablaSolicitante("", hoy, cedulaBuscar);
                                jRadioButtonHoy2.setSelected(true);
                                // Shows the attached studies of the new record, which has none
                                // yet.
                                CargarTablaEstudios2(id_actualizar);
                                jTextFieldDescripcion.setText(descripcion);
                                SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
                                if(hoy == null || "".equals(hoy))
                                {
                                }
                                else
                                {
                                    // The chooser is set to today from hoy, since the description
                                    // was written again just before.
                                    try
                                    {
                                         Date fechaDate = formato.parse(hoy);
                                         jDateChooserFecha.setDate(fechaDate);
                                    }
                                    catch (ParseException ex)
                                    {
                                       JOptionPane.showMessageDialog(null,ex);
                                    }
                                }
                                
                                }
                               
                        }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
                
        }catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }
    }
    
    /**
     * Returns the last id handed out for tab_estudios from SQLite's sqlite_sequence table, as
     * text, or "" when that table has no row for it. sqlite_sequence tracks AUTOINCREMENT tables
     * and keeps the highest id ever used, deleted rows included.
     */
    public String maxid(){
        String idx="", sSQL = "";
        Connection cn=null;
        try
        {
            ConexionSqlite conexionsq = new ConexionSqlite();
            cn = conexionsq.Conectar();
            Statement stmt = cn.createStatement();
            stmt.execute("PRAGMA foreign_keys = ON");
            sSQL = "select seq AS AUTO_INCREMENT from sqlite_sequence WHERE name = 'tab_estudios'";
            try{
                Statement st = cn.createStatement();
                ResultSet rs = st.executeQuery(sSQL);
                while (rs.next ())   
                    {
                        idx = rs.getString("AUTO_INCREMENT"); 
                    }
                }
                catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
            }
            catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
                if(cn!=null){
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null,e);
                    }
                }
        }
    return idx;
    }
    /**
     * Deletes every attached study of record id from tab_estudios2. If any row was deleted,
     * today's record list is reloaded. Any error is shown in a dialog.
     */
    void eliminar2(String id){
        Connection cn=null;
        try
            {
            ConexionSqlite conexionsq = new ConexionSqlite();
            cn = conexionsq.Conectar();
            Statement stmt = cn.createStatement();
            stmt.execute("PRAGMA foreign_keys = ON");
            String sSQL = "";
            
            sSQL = "DELETE FROM tab_estudios2 WHERE id_estudios_estudios2 = ?";
            
            
            
                        try{
                            PreparedStatement pst = cn.prepareStatement(sSQL);
                            pst.setString(1, id);
                                        
                            int n = pst.executeUpdate();
                            if(n > 0){
                                                        
                            CargarTablaSolicitante("", hoy, cedulaBuscar);
                            jRadioButtonHoy2.setSelected(true);
                               
                                }
                                        
                        }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
    }catch(Exception e){
                    JOptionPane.showMessageDialog(null,e);
                }finally{
                if(cn!=null){
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null,e);
                    }
                }
        }
}
    /**
     * Makes the same update as Guardar2 for an explicit record id, but without checks. An empty
     * description is saved as it is, and a missing date is stored as an empty string. It also sets
     * fec.
     */
    void guardar2(String id){
        
        Connection cn=null;
        try
            {
            ConexionSqlite conexionsq = new ConexionSqlite();
            cn = conexionsq.Conectar();
            Statement stmt = cn.createStatement();
            stmt.execute("PRAGMA foreign_keys = ON");
            String descripcion = "";
            String sSQL = "";
            String mensaje = "";
            descripcion = jTextFieldDescripcion.getText();
            descripcion = descripcion.toUpperCase();
            String observacion = jTextFieldObservacion.getText();
            observacion = observacion.toUpperCase();
            Date fechaDat = jDateChooserFecha.getDate();
                                         
            if(jDateChooserFecha.getDate() == null)
            
            {
                fec = "";
                jDateChooserFecha.setDate(null);
            }
            else
            {
            try
            {
                SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
                fec = formato.format(fechaDat).toString();
            }
            catch (Exception e)
            {
                fec = "";
                jDateChooserFecha.setDate(null);
            }
            }
                            
                    
                            
                    sSQL = "UPDATE tab_estudios SET nombre_estudios = ?,"
                            + "fecha_estudios = ?, observacion_estudios = ? WHERE id_estudios = ?";
                    mensaje = "Los datos se han modificado de manera satisfactoria";
                    try{
                               PreparedStatement pst = cn.prepareStatement(sSQL);
                                pst.setString(4, id);
                                pst.setString(1, descripcion);
                                pst.setString(2, fec); 
                                pst.setString(3, observacion);
                                int n = pst.executeUpdate();
                                
                               
                                

                        }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
                
        
        
    }catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }
    
    
    
    }
    
    /**
     * Returns the birth year of patient cedula as text, taken from the third part of the
     * dd/MM/yyyy date. An empty birth date gives "". Example: 15/08/1990 gives 1990.
     */
    public String ano(String cedula){
        String fecha_nac = fechaNacimiento(cedula);
        String ano = "";
        if(!"".equals(fecha_nac)){
            String[] dat1 = fecha_nac.split("/");
            int anos  = Integer.parseInt(dat1[2]);
            ano = anos + "";
            
        }
        
        return ano;
    }
    
    
    /**
     * Makes the same lookup and conversion as fechaNacimiento() for a given cedula. The result
     * goes to the separate field fecn, which leaves fec, and with it the report date, untouched.
     */
    public String fechaNacimiento(String cedula){
        String registro2 = "";
        String registro3 = "";
        String sSQL = "";
        Connection cn=null;
        
        try
        {
        ConexionSqlite conexionsq = new ConexionSqlite();
        cn = conexionsq.Conectar();
        Statement stmt = cn.createStatement();
        stmt.execute("PRAGMA foreign_keys = ON");
        sSQL = "SELECT cedula_paciente, fechanacimiento_paciente "
                + " FROM tab_paciente WHERE cedula_paciente LIKE ?";
        
        
        try{
            PreparedStatement st = cn.prepareStatement(sSQL);
            st.setString(1, cedula);
            ResultSet rs = st.executeQuery();
            while (rs.next ())  
            { 
                fecn = rs.getString("fechanacimiento_paciente");
                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                if (fecn != null)
                {
                    try
                    {
                      fecn = formato.format(new SimpleDateFormat("yyyy-MM-dd").parse(fecn)) + "";
                    }
                    catch (ParseException e)
                    {
                      
                    }
                }
                else
                {
                    fecn = "";
                }
                
            }
        
        }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
        
        }catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }
    // fecn keeps its previous value when no patient matches, or stays null on first use.
    return fecn;
    
    }
    
    /**
     * Returns nombre and apellido of the tab_usuario row whose cedula_usuario starts with the
     * given text, joined by a space. With several matches the last row wins; with none the result
     * is a single space.
     */
    public String nombresUsuario(String cedulaUsuario){
        String nombres = "";
        String nombre = "";
        String apellido = "";
        String matricula = "";
        String sSQL = "";
        Connection cn=null;
        try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                sSQL = "SELECT cedula_usuario, nombre_usuario, apellido_usuario"
                        + " FROM tab_usuario WHERE cedula_usuario LIKE ?";
                try{
                    PreparedStatement st = cn.prepareStatement(sSQL);
                    // The trailing % makes this a prefix match, so 12 also finds 123.
                    st.setString(1, cedulaUsuario+"%");
                    ResultSet rs = st.executeQuery();
                    while (rs.next()) { 
                        nombre = rs.getString("nombre_usuario");
                        apellido = rs.getString("apellido_usuario");
                        
                    }
                   
                }
                catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
            }
            catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
                if(cn!=null){
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null,e);
                    }
                }
        }
    return nombre + " " + apellido;
}

/**
 * Returns matricula_usuario of the last tab_usuario row whose cedula starts with the given text.
 * It gives "" when nothing matches or the query fails.
 */
public String matriculaUsuario(String cedulaUsuario){
        String nombres = "";
        String nombre = "";
        String apellido = "";
        String matricula = "";
        String sSQL = "";
        Connection cn=null;
        try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                sSQL = "SELECT cedula_usuario, nombre_usuario, apellido_usuario, "
                        + " matricula_usuario "
                        + " FROM tab_usuario WHERE cedula_usuario LIKE ?";
                try{
                    PreparedStatement st = cn.prepareStatement(sSQL);
                    st.setString(1, cedulaUsuario+"%");
                    ResultSet rs = st.executeQuery();
                    while (rs.next()) { 
                        matricula = rs.getString("matricula_usuario");
                        
                    }
                   
                }
                catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
            }
            catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
                if(cn!=null){
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null,e);
                    }
                }
        }
    return matricula;
}
    /**
     * Runs the given SQL text as it is on a new connection. SQL errors, including those from
     * opening the connection, go to the caller; only a failure to close is shown in a dialog. It
     * also points modelo at the model of TblConsultaRecipes.
     */
    void guardarTabla(String sSQL2) throws SQLException{
      
        this.modelo = (DefaultTableModel) TblConsultaRecipes.getModel();
        Connection cn=null;
        
        try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
               
                PreparedStatement pst = cn.prepareStatement(sSQL2);
             
                pst.executeUpdate();
                           
            }
            
            finally{
                if(cn!=null){
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null,e);
                    }
                }
        }
    }
    
    /**
     * Stores the IMP value of attached study id in tab_estudios2. Errors go to the table listener,
     * which logs and shows them. As a side effect modelo is pointed at the model of
     * TblConsultaRecipes.
     */
    private void guardarImp(String imp, String id) throws SQLException{
        this.modelo = (DefaultTableModel) TblConsultaRecipes.getModel();
        Connection cn=null;
        try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                PreparedStatement pst = cn.prepareStatement("UPDATE tab_estudios2 SET imp = ? WHERE id_estudios2 = ?");
                pst.setString(1, imp);
                pst.setString(2, id);
                pst.executeUpdate();
            }
            finally{
                if(cn!=null){
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null,e);
                    }
                }
        }
    }
    
    /**
     * Counts the studies attached to a record. The whole id is matched, so record 1 does not
     * count the studies of records 10 or 21. Returns "" if the query fails.
     */
    public String contador(String id){
        String resultado = "";
            String sSQL = "";
           
      
             int rows = 0;
        
                
        Connection cn=null;       
           
            try
            {
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                sSQL = "SELECT COUNT(*) AS TOTAL FROM tab_estudios2 WHERE id_estudios_estudios2 LIKE ?";
                try{
                    PreparedStatement st = cn.prepareStatement(sSQL);
                    st.setString(1, id);
                    ResultSet rs = st.executeQuery();
                    // COUNT(*) gives one row, so rows holds the count. It stays 0 only if no row
                    // comes back.
                    while (rs.next()) { 
                        rows = rs.getInt("TOTAL");
                    }
                      // resultado is set only after the query succeeded. Callers parse it, and an
                      // empty result makes their parseInt fail.
                      resultado = rows + ""; 
                }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
            
            }catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
            if(cn!=null){
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null,e);
                }
            }
        }    
        return resultado;
    
    }
    /**
     * Builds and lays out all controls and wires each event to its handler method, many of which
     * are empty. It ends by giving three text fields their LimitadorDeDocumento documents and by
     * sizing and centring the window.
     */
    @SuppressWarnings({"unchecked", "Generated Code"})
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        jMenu1 = new JMenu();
        jScrollPane2 = new JScrollPane();
        TblMedicamentos = new JTable();
        jTextFieldObservacion = new JTextField();
        jLabel32 = new JLabel();
        jButtonCancelar2 = new JButton();
        jButtonGuardar2 = new JButton();
        jDateChooserFecha = new JDateChooser();
        jLabel14 = new JLabel();
        jTextFieldDescripcion = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldTipo = new JTextField();
        jButtonSalir = new JButton();
        jPanel4 = new JPanel();
        jScrollPane5 = new JScrollPane();
        TblConsultaExpediente2 = new JTable();
        jLabel13 = new JLabel();
        jTextFieldBuscar2 = new JTextField();
        jButtonBuscar2 = new JButton();
        jRadioButtonHoy2 = new JRadioButton();
        jRadioButtonTodas2 = new JRadioButton();
        jButtonEliminar2 = new JButton();
        jButton34 = new JButton();
        jButtonNuevo2 = new JButton();
        jButton35 = new JButton();
        jButtonNuevo = new JButton();
        jScrollPane1 = new JScrollPane();
        TblConsultaRecipes = new JTable();
        jLabel5 = new JLabel();
        jTextFieldNombre = new JTextField();
        jLabel8 = new JLabel();
        jTextFieldEdad = new JTextField();
        jLabel12 = new JLabel();
        jButtonEliminar = new JButton();
        jSeparator1 = new JSeparator();
        jTextFieldGenero = new JTextField();
        jLabel31 = new JLabel();
        jLabel3 = new JLabel();
        jTextFieldCedula = new JTextField();
        jTextFieldApellidos = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldNombres = new JTextField();
        jLabel1 = new JLabel();

        jMenu1.setText("jMenu1");

        // Closing disposes only this window, not the application.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Estudios");
        setBackground(new Color(255, 255, 255));
        setMaximumSize(new Dimension(980, 660));
        setMinimumSize(new Dimension(980, 660));
        // The window has a fixed size, and the GroupLayout below uses hard pixel widths that fit
        // it.
        setResizable(false);
        // The windowOpened event triggers the first data load through formWindowOpened and inicio.
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        // This placeholder model, with four empty rows and no columns, is replaced by
        // CargarTablaEstudios on the first load.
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
        // Selection is handled on mousePressed. The mouseClicked handler is empty.
        TblMedicamentos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TblMedicamentosMouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                TblMedicamentosMousePressed(evt);
            }
        });
        jScrollPane2.setViewportView(TblMedicamentos);

        jLabel32.setText("Observación:");

        jButtonCancelar2.setBackground(new Color(255, 255, 255));
        jButtonCancelar2.setIcon(new ImageIcon(getClass().getResource("/renmeFen/deshacer.png"))); // NOI18N
        jButtonCancelar2.setText("Deshacer");
        jButtonCancelar2.setMaximumSize(new Dimension(130, 39));
        jButtonCancelar2.setMinimumSize(new Dimension(130, 39));
        jButtonCancelar2.setPreferredSize(new Dimension(130, 39));
        jButtonCancelar2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelar2ActionPerformed(evt);
            }
        });

        jButtonGuardar2.setBackground(new Color(255, 255, 255));
        jButtonGuardar2.setIcon(new ImageIcon(getClass().getResource("/renmeFen/guardarb.png"))); // NOI18N
        jButtonGuardar2.setText("Agregar/Guardar");
        jButtonGuardar2.setToolTipText("Guardar Solicitud");
        jButtonGuardar2.setMaximumSize(new Dimension(130, 39));
        jButtonGuardar2.setMinimumSize(new Dimension(130, 39));
        jButtonGuardar2.setPreferredSize(new Dimension(130, 39));
        jButtonGuardar2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonGuardar2ActionPerformed(evt);
            }
        });

        // Dates are shown as dd-MM-yyyy but stored as yyyy-MM-dd. The load and save methods
        // convert through the Date value.
        jDateChooserFecha.setDateFormatString("dd-MM-yyyy");
        jDateChooserFecha.setMaximumSize(new Dimension(137, 27));
        jDateChooserFecha.setMinimumSize(new Dimension(137, 27));
        jDateChooserFecha.setPreferredSize(new Dimension(137, 27));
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

        jLabel14.setText("FECHA:");

        jLabel4.setText("Descripción:");

        // jTextFieldTipo is read-only and does not take focus when clicked.
        jTextFieldTipo.setEditable(false);
        jTextFieldTipo.setRequestFocusEnabled(false);
        jTextFieldTipo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldTipoActionPerformed(evt);
            }
        });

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

        jPanel4.setBackground(new Color(255, 255, 255));
        jPanel4.setBorder(BorderFactory.createTitledBorder("SELECCIONE EL RÉCIPE MÉDICO A CONSULTAR"));

        // This placeholder is replaced by CargarTablaSolicitante in inicio.
        TblConsultaExpediente2.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        TblConsultaExpediente2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TblConsultaExpediente2MouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                TblConsultaExpediente2MousePressed(evt);
            }
        });
        jScrollPane5.setViewportView(TblConsultaExpediente2);

        jLabel13.setText("BUSCAR RÉCIPE:");

        // Enter moves focus on. Typing filters through keyReleased, and the Buscar button runs the
        // same search.
        jTextFieldBuscar2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldBuscar2ActionPerformed(evt);
            }
        });
        jTextFieldBuscar2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextFieldBuscar2KeyReleased(evt);
            }
        });

        jButtonBuscar2.setBackground(new Color(255, 255, 255));
        jButtonBuscar2.setIcon(new ImageIcon(getClass().getResource("/renmeFen/buscar.png"))); // NOI18N
        jButtonBuscar2.setText("Buscar");
        jButtonBuscar2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBuscar2ActionPerformed(evt);
            }
        });

        jRadioButtonHoy2.setText("Hoy");
        // Both radio buttons reload the list on item changes. A switch fires one listener for the
        // deselect and one for the select, so the list is loaded twice.
        jRadioButtonHoy2.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonHoy2ItemStateChanged(evt);
            }
        });
        jRadioButtonHoy2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonHoy2ActionPerformed(evt);
            }
        });

        jRadioButtonTodas2.setText("Todas");
        jRadioButtonTodas2.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonTodas2ItemStateChanged(evt);
            }
        });
        jRadioButtonTodas2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jRadioButtonTodas2StateChanged(evt);
            }
        });
        jRadioButtonTodas2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jRadioButtonTodas2FocusGained(evt);
            }
        });
        jRadioButtonTodas2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonTodas2ActionPerformed(evt);
            }
        });

        jButtonEliminar2.setBackground(new Color(255, 255, 255));
        jButtonEliminar2.setIcon(new ImageIcon(getClass().getResource("/renmeFen/eliminar2.png"))); // NOI18N
        jButtonEliminar2.setToolTipText("Eliminar ");
        jButtonEliminar2.setMaximumSize(new Dimension(130, 39));
        jButtonEliminar2.setMinimumSize(new Dimension(130, 39));
        jButtonEliminar2.setPreferredSize(new Dimension(130, 39));
        jButtonEliminar2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEliminar2ActionPerformed(evt);
            }
        });

        jButton34.setBackground(new Color(255, 255, 255));
        jButton34.setIcon(new ImageIcon(getClass().getResource("/renmeFen/reporte.png"))); // NOI18N
        jButton34.setText("Ver / Imprimir");
        jButton34.setHorizontalAlignment(SwingConstants.LEFT);
        jButton34.setMaximumSize(new Dimension(275, 37));
        jButton34.setMinimumSize(new Dimension(275, 37));
        jButton34.setPreferredSize(new Dimension(275, 37));
        jButton34.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton34ActionPerformed(evt);
            }
        });

        jButtonNuevo2.setBackground(new Color(255, 255, 255));
        jButtonNuevo2.setIcon(new ImageIcon(getClass().getResource("/renmeFen/agregar.png"))); // NOI18N
        jButtonNuevo2.setToolTipText("Nuevo ");
        jButtonNuevo2.setMaximumSize(new Dimension(130, 39));
        jButtonNuevo2.setMinimumSize(new Dimension(130, 39));
        jButtonNuevo2.setPreferredSize(new Dimension(130, 39));
        jButtonNuevo2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNuevo2ActionPerformed(evt);
            }
        });

        jButton35.setBackground(new Color(255, 255, 255));
        jButton35.setIcon(new ImageIcon(getClass().getResource("/renmeFen/editar2.png"))); // NOI18N
        jButton35.setText("Editar Estudios");
        jButton35.setHorizontalAlignment(SwingConstants.LEFT);
        jButton35.setMaximumSize(new Dimension(275, 37));
        jButton35.setMinimumSize(new Dimension(275, 37));
        jButton35.setPreferredSize(new Dimension(275, 37));
        // jButton35 reloads the catalog when it gains focus and opens EstudiosEditar when pressed.
        jButton35.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jButton35FocusGained(evt);
            }
        });
        jButton35.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton35ActionPerformed(evt);
            }
        });

        // Lays out the search box, filters, print and edit buttons in one row above the record
        // list, with the new and delete record buttons stacked to its right.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel13)
                        .addGap(18, 18, 18)
                        .addComponent(jTextFieldBuscar2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButtonBuscar2)
                        .addGap(18, 18, 18)
                        .addComponent(jRadioButtonHoy2)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jRadioButtonTodas2)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jButton34, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButton35, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 866, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jButtonNuevo2, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonEliminar2, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel13)
                        .addComponent(jTextFieldBuscar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonBuscar2, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jRadioButtonHoy2)
                        .addComponent(jRadioButtonTodas2)
                        .addComponent(jButton34, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton35, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jButtonNuevo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButtonEliminar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 41, Short.MAX_VALUE)))
                .addContainerGap())
        );

        jButtonNuevo.setBackground(new Color(255, 255, 255));
        jButtonNuevo.setIcon(new ImageIcon(getClass().getResource("/renmeFen/agregar.png"))); // NOI18N
        jButtonNuevo.setToolTipText("Nuevo estudio");
        jButtonNuevo.setPreferredSize(new Dimension(111, 37));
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

        // This placeholder is replaced by CargarTablaEstudios2 when a record is opened or created.
        TblConsultaRecipes.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        TblConsultaRecipes.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TblConsultaRecipesMouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                TblConsultaRecipesMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(TblConsultaRecipes);

        jLabel5.setText("ESTUDIO:");

        jTextFieldNombre.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldNombreFocusGained(evt);
            }
        });
        jTextFieldNombre.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextFieldNombreKeyReleased(evt);
            }
        });

        jLabel8.setText("(AÑOX)");

        // The header fields are read-only; BuscarSolicitanteEditar2 and edad fill them.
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

        jLabel12.setText("EDAD:");

        jButtonEliminar.setBackground(new Color(255, 255, 255));
        jButtonEliminar.setIcon(new ImageIcon(getClass().getResource("/renmeFen/eliminar2.png"))); // NOI18N
        jButtonEliminar.setToolTipText("Eliminar");
        jButtonEliminar.setMaximumSize(new Dimension(97, 39));
        jButtonEliminar.setMinimumSize(new Dimension(97, 39));
        jButtonEliminar.setPreferredSize(new Dimension(111, 37));
        jButtonEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEliminarActionPerformed(evt);
            }
        });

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

        jLabel31.setText("GÉNERO:");

        jLabel3.setText("NI:");
        jLabel3.setToolTipText("Número de Identificación (DNI / CI...)");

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

        jLabel2.setText("APELLIDOS:");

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

        jLabel1.setText("NOMBRES:");

        // Main layout from top to bottom: the patient header, a separator, the record fields, the
        // name field with the catalog and attached-study tables side by side, the save row, and
        // the record panel.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jSeparator1)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel5)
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
                                .addComponent(jLabel4)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jTextFieldDescripcion, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jLabel14)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jDateChooserFecha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jLabel32)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTextFieldObservacion, GroupLayout.PREFERRED_SIZE, 364, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jTextFieldNombre, GroupLayout.PREFERRED_SIZE, 386, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jTextFieldTipo, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(jButtonEliminar, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jButtonNuevo, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                                .addGap(77, 77, 77)))))
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addGap(211, 211, 211)
                .addComponent(jButtonGuardar2, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButtonCancelar2, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel12)
                        .addComponent(jTextFieldEdad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel8))
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jTextFieldNombres, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1)
                        .addComponent(jLabel2)
                        .addComponent(jTextFieldApellidos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel3)
                        .addComponent(jTextFieldCedula, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel31)
                        .addComponent(jTextFieldGenero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel4)
                            .addComponent(jTextFieldDescripcion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(Alignment.TRAILING, layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel14)
                            .addComponent(jDateChooserFecha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel32)
                        .addComponent(jTextFieldObservacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTextFieldNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonNuevo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButtonEliminar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonCancelar2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonGuardar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(57, 57, 57)
                .addComponent(jTextFieldTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Each field gets its own LimitadorDeDocumento, built with 90 for the observation and 40
        // for the description and the study name. setDocument replaces the field's document, so
        // sharing one instance between fields would tie their texts together.
        LimitadorDeDocumento limitador2 = new LimitadorDeDocumento(90);
        jTextFieldObservacion.setDocument(limitador2);
        LimitadorDeDocumento limitador1 = new LimitadorDeDocumento(40);
        jTextFieldDescripcion.setDocument(limitador1);
        LimitadorDeDocumento limitador3 = new LimitadorDeDocumento(40);
        jTextFieldNombre.setDocument(limitador3);

        // setSize runs after the minimum and maximum size calls, and setLocationRelativeTo(null)
        // centres the window on the screen.
        setSize(new Dimension(996, 699));
        setLocationRelativeTo(null);
    }

    private void TblMedicamentosMouseClicked(MouseEvent evt) {                                             
      
    }                                            
       
    /**
     * Picking a catalog entry prepares it to be attached to the open record. accion2 becomes
     * Insertar and the entry's name is copied into the name field for the save button.
     */
    private void TblMedicamentosMousePressed(MouseEvent evt) {                                             
        jButtonCancelar2.setEnabled(true);
        try{            
            int filasel = TblMedicamentos.getSelectedRow();        
            if(filasel == -1){
                JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
            }else{
                accion2 = "Insertar";
                modelo = (DefaultTableModel)TblMedicamentos.getModel();
                // The view row is converted to a model row because the table is sortable. Column 0
                // is the hidden id.
                String id = (String) modelo.getValueAt(TblMedicamentos.convertRowIndexToModel(filasel), 0);
               
                habilitar2();
                // Delete removes attached studies only, not catalog entries.
                jButtonEliminar.setEnabled(false);
                // This runs after habilitar2, which empties the name field, so the copied name is
                // kept.
                BuscarSolicitanteEditar4(id);
                
            }
        }
        catch(Exception e){
            JOptionPane.showMessageDialog(null,e);
        }
    }                                            

    /**
     * Undo: locks the form, reloads today's list and enables only the new-record button among the
     * editing buttons. accion, accion2 and id_actualizar keep their values.
     */
    private void jButtonCancelar2ActionPerformed(ActionEvent evt) {                                                 
       inhabilitar();
       jButtonNuevo2.setEnabled(true);
       jButtonGuardar2.setEnabled(false);
       CargarTablaSolicitante("", hoy, cedulaBuscar);
       jRadioButtonHoy2.setSelected(true);
       jButtonNuevo.setEnabled(false);
    }                                                

    /**
     * Save button. After checking the description and the date, it runs Guardar2 when a record is
     * open (accion non-empty) and Guardar when an attached study is pending (accion2 non-empty).
     * Example: picking a record and then a catalog entry sets both, so the record is updated and
     * the study attached, and only Guardar's message appears.
     */
    private void jButtonGuardar2ActionPerformed(ActionEvent evt) {                                                
        if ("".equals(jTextFieldDescripcion.getText()))
        {
            JOptionPane.showMessageDialog(null,"Debe colocar la descripción");
            jTextFieldDescripcion.requestFocus();
        }
        else if(Color.RED == jDateChooserFecha.getDateEditor().getUiComponent().getForeground()) 
        {                            
           JOptionPane.showMessageDialog(null,"La fecha es incorrecta");  
        }
        else if(jDateChooserFecha.getDate() == null)
        {
           JOptionPane.showMessageDialog(null,"Debe colocar la fecha");
        }
        else{
            String i = "";
            int n = 20;
            try{
                n = Integer.parseInt(contador(id_actualizar));
            }
            catch(Exception e){
                
            }
            if(! "".equals(accion) ){
                Guardar2();
                i = "1"; 
            }
            // When an attached study is saved, Guardar shows its own message and reloads the
            // lists. The name field is then cleared and closed, and the catalog is reset to all
            // entries.
            if(! "".equals(accion2) ){
                Guardar();
                jTextFieldNombre.setText("");
                jTextFieldNombre.setEnabled(false);
                String valor = "";
                CargarTablaEstudios(valor);
            } 
            else if("1".equals(i)){  
               JOptionPane.showMessageDialog(null,"Los datos se han modificado de manera correcta");
               CargarTablaSolicitante("", hoy, cedulaBuscar);
               jTextFieldNombre.setText("");
               jTextFieldNombre.setEnabled(false);
               String valor = "";
               CargarTablaEstudios(valor);
           }     
        } 
    }                                               

    private void jDateChooserFechaHierarchyChanged(HierarchyEvent evt) {                                                   
        
    }                                                  

    private void jDateChooserFechaFocusGained(FocusEvent evt) {                                              
        
       
    }                                             

    private void jDateChooserFechaFocusLost(FocusEvent evt) {                                            
        
       
    }                                           

    private void jDateChooserFechaComponentMoved(ComponentEvent evt) {                                                 
     
    }                                                

    private void jDateChooserFechaInputMethodTextChanged(InputMethodEvent evt) {                                                         
     
    }                                                        

    private void jDateChooserFechaPropertyChange(PropertyChangeEvent evt) {                                                 
     
      
    }                                                

    private void jDateChooserFechaKeyReleased(KeyEvent evt) {                                              
     
    }                                             

    private void jDateChooserFechaVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {                                                 
     
    }                                                

    private void jTextFieldTipoActionPerformed(ActionEvent evt) {                                               
        
    }                                              

    private void jButtonSalirActionPerformed(ActionEvent evt) {                                             
        // dispose closes the window. Each save has already been written on its own connection,
        // which autocommits by default.
        dispose();
    }                                            

    private void TblConsultaExpediente2MouseClicked(MouseEvent evt) {                                                    
       
    }                                                   

    /**
     * Opening a record sets accion to Modificar, clears accion2, resets the form and loads the
     * record, its date and its attached studies. habilitar clears the fields before
     * BuscarSolicitanteEditar3 fills them, so this order matters. inhabilitar2 then hides the
     * catalog until jButtonNuevo is pressed.
     */
    private void TblConsultaExpediente2MousePressed(MouseEvent evt) {                                                    
        // The save button is enabled on any press, even when no row ends up selected.
        jButtonGuardar2.setEnabled(true);
        try{            
            int filasel = TblConsultaExpediente2.getSelectedRow();        
            if(filasel == -1){
                JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
            }else{
                accion = "Modificar";
                accion2 = "";
                modelo = (DefaultTableModel)TblConsultaExpediente2.getModel();
                habilitar();
                inhabilitar2();
                String id = (String) modelo.getValueAt(TblConsultaExpediente2.convertRowIndexToModel(filasel), 0);
                // This sets fec to the record's date, which becomes the report date for the print
                // button.
                BuscarSolicitanteEditar3(id);
                CargarTablaEstudios2(id);
                jButtonNuevo.setEnabled(true);
                // id_actualizar is set last. CargarTablaEstudios2 was already given the id
                // directly, and later saves, prints and deletes read it from here.
                id_actualizar = id;           
            }
                    
            }catch(Exception e){
                JOptionPane.showMessageDialog(null,e);
                }
    }                                                   

    private void jTextFieldBuscar2ActionPerformed(ActionEvent evt) {                                                  
        jTextFieldBuscar2.transferFocus();
    }                                                 

    /**
     * Runs on every key release, when the typed character is already in the field.
     */
    private void jTextFieldBuscar2KeyReleased(KeyEvent evt) {                                           
        String valor = jTextFieldBuscar2.getText();
        String valor2 = "";
        if (jRadioButtonHoy2.isSelected())
        {
           // Hoy restricts the list to today's date prefix; otherwise all dates are shown.
           valor2 = hoy;
        }
        else
        {
            valor2 = "";
        }       
        CargarTablaSolicitante(valor, valor2, cedulaBuscar); 
    }                                          

    /**
     * Runs the same search as typing in the box, on demand, with the same date filter.
     */
    private void jButtonBuscar2ActionPerformed(ActionEvent evt) {                                               
        String valor = jTextFieldBuscar2.getText();
        String valor2 = "";
        if (jRadioButtonHoy2.isSelected())
        {
           valor2 = hoy;
        }
        else
        {
            valor2 = "";
        }        
        CargarTablaSolicitante(valor, valor2, cedulaBuscar);
    }                                              

    /**
     * Fires on both select and deselect. The search text is cleared, and the list is reloaded for
     * today or for all dates depending on the new state.
     */
    private void jRadioButtonHoy2ItemStateChanged(ItemEvent evt) {                                                  
        String valor = "";
        String valor2 = "";
        jTextFieldBuscar2.setText("");
        if (jRadioButtonHoy2.isSelected())
        {
           valor2 = hoy;
        }
        else
        {
            valor2 = "";
        }        
        CargarTablaSolicitante(valor, valor2, cedulaBuscar);
    }                                                 

    private void jRadioButtonHoy2ActionPerformed(ActionEvent evt) {                                                 
    }                                                

    /**
     * Mirrors the Hoy handler from the other button: selected means all dates, deselected means
     * today.
     */
    private void jRadioButtonTodas2ItemStateChanged(ItemEvent evt) {                                                    
        String valor = "";
        String valor2 = "";
        jTextFieldBuscar2.setText("");
        if (jRadioButtonTodas2.isSelected())
        {
           valor2 = "";
        }
        else
        {
            valor2 = hoy;
        }      
        CargarTablaSolicitante(valor, valor2, cedulaBuscar);
    }                                                   

    private void jRadioButtonTodas2StateChanged(ChangeEvent evt) {                                                
    }                                               

    private void jRadioButtonTodas2FocusGained(FocusEvent evt) {                                               
    }                                              

    private void jRadioButtonTodas2ActionPerformed(ActionEvent evt) {                                                   
    }                                                  

    /**
     * Deletes the selected record after confirmation. Its attached studies go first through
     * eliminar2, on a separate connection, and then the tab_estudios row. On success the list
     * reloads for today and the form is locked; a No answer only shows a message.
     */
    private void jButtonEliminar2ActionPerformed(ActionEvent evt) {
        Connection cn=null;
        int i = JOptionPane.showConfirmDialog(this, "¿Deseas eliminar este registro de manera permanente?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        // Only YES goes on. Closing the dialog returns a different value and counts as No.
        if(i == JOptionPane.YES_OPTION){
            try{
                int filasel = TblConsultaExpediente2.getSelectedRow();
                // Without a selected row only a message is shown, even though the confirmation was
                // already answered.
                if(filasel == -1){
                    JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
                }else{
                    modelo = (DefaultTableModel)TblConsultaExpediente2.getModel();                
                    String id = (String) modelo.getValueAt(TblConsultaExpediente2.convertRowIndexToModel(filasel), 0);
                   
                    ConexionSqlite conexionsq = new ConexionSqlite();
                    cn = conexionsq.Conectar();
                    Statement stmt = cn.createStatement();
                    stmt.execute("PRAGMA foreign_keys = ON");
                    String sSQL = "";
                    String mensaje = "";
                    sSQL = "DELETE FROM tab_estudios WHERE id_estudios = ?";
                    mensaje = "Los datos se han eliminado de manera satisfactoria";
                                try{
                                    // The attached studies are deleted first, so none are left
                                    // keyed to the removed record.
                                    eliminar2(id);
                                    PreparedStatement pst = cn.prepareStatement(sSQL);
                                    pst.setString(1, id);
                                                
                                    int n = pst.executeUpdate();
                                    // n counts the deleted records. With 0 nothing is reloaded and
                                    // the form stays as it was.
                                    if(n > 0){
                                         JOptionPane.showMessageDialog(null,mensaje);
                                        CargarTablaSolicitante("",hoy, cedulaBuscar);
                                        jRadioButtonHoy2.setSelected(true);
                                        
                                        inhabilitar();
                                        jButtonNuevo2.setEnabled(true);
                                        }
                                                
                                }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
            }
            }catch(Exception e){
                JOptionPane.showMessageDialog(null,e);
            }finally{
                if(cn!=null){
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null,e);
                    }
                }
            }
            
        }else{
            JOptionPane.showMessageDialog(null, "No se elimino el registro");
        }
    }

    /**
     * Print button. It gathers the header fields, the record id and fec as the report date, and
     * calls Reporte. More than 12 attached studies select runEstudiob, otherwise runEstudio, and a
     * failed count leaves n at 0. Example: 13 studies call runEstudiob, and 12 call runEstudio.
     */
    private void jButton34ActionPerformed(ActionEvent evt) {                                          
        String cedula = jTextFieldCedula.getText();
        String edad =  jTextFieldEdad.getText();
        String nombres = jTextFieldNombres.getText()+ " " + jTextFieldApellidos.getText();
        // fec holds the date from whichever of BuscarSolicitanteEditar3, Guardar2, guardar2 and
        // fechaNacimiento ran last. Before any record is opened it is the dd/MM/yyyy birth date
        // set by edad at startup.
        String fechaReporte = fec;
        String nacimiento = "";
        int n=0;
        try
        {
          n = Integer.parseInt(contador(id_actualizar));
        } catch(Exception e){
                
        }
        if (n>12){
            jasper = new Reporte();
            // ano(cedula) reads the birth year again from the database. nombres_decrypt and the
            // other *_decrypt values come from validarReporte.
            jasper.runEstudiob(cedula, edad, nombres, id_actualizar, fechaReporte, nacimiento, ano(cedula),nombres_decrypt,npro_decrypt,ced_usuario_decrypt, jTextFieldGenero.getText(),nombre_personalizado_decrypt,pie_pagina_decrypt,  tipoced);
        
        }else{
            jasper = new Reporte();
        jasper.runEstudio(cedula, edad, nombres, id_actualizar, fechaReporte, nacimiento, ano(cedula),nombres_decrypt,npro_decrypt,ced_usuario_decrypt, jTextFieldGenero.getText(),nombre_personalizado_decrypt,pie_pagina_decrypt,  tipoced);
        }
        
    }                                         

    /**
     * New record: opens the form, clears any pending attached study, and inserts a placeholder
     * record through insertar. The study-name field stays closed until jButtonNuevo is pressed.
     */
    private void jButtonNuevo2ActionPerformed(ActionEvent evt) {                                              
       habilitar();
       accion2 = "";
       jButtonNuevo.setEnabled(true);
       jButtonNuevo2.setEnabled(true);
       jButtonGuardar2.setEnabled(true);
       CargarTablaSolicitante("", hoy, cedulaBuscar);
       jRadioButtonHoy2.setSelected(true);
       // insertar must run after habilitar, which empties the fields that insertar then fills with
       // the new row.
       insertar();
       // This overrides the Modificar set inside insertar. Both are non-empty, so the save button
       // updates the new row either way.
       accion = "Insertar";
       jTextFieldNombre.setEnabled(false);
      
    }                                             

    private void jButtonNuevoFocusGained(FocusEvent evt) {                                         
    }                                        

    /**
     * Add study: opens the name field and the catalog and sets accion2 to Insertar. On save, the
     * typed or picked name is attached, and a name not in the catalog is added to it as well.
     */
    private void jButtonNuevoActionPerformed(ActionEvent evt) {                                             
        habilitar2();
        jButtonCancelar2.setEnabled(true);
        accion2 = "Insertar";
        jTextFieldNombre.requestFocus();
    }                                            

    private void TblConsultaRecipesMouseClicked(MouseEvent evt) {                                                
      
    }                                               

    /**
     * Picking an attached study sets accion2 to Modificar, puts its id in id_actualizar2 and its
     * name in the name field, and enables the single delete button.
     */
    private void TblConsultaRecipesMousePressed(MouseEvent evt) {                                                
        jButtonCancelar2.setEnabled(true);
        try{            
            int filasel = TblConsultaRecipes.getSelectedRow();        
            if(filasel == -1){
                JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
            }else{
                accion2 = "Modificar";
                modelo = (DefaultTableModel)TblConsultaRecipes.getModel();
                String id = (String) modelo.getValueAt(TblConsultaRecipes.convertRowIndexToModel(filasel), 0);
               
                habilitar2();
                // This is enabled after habilitar2, which does not touch it, so the single delete
                // works only once an attached study is picked.
                jButtonEliminar.setEnabled(true);
                id_actualizar2 = id;
                BuscarSolicitanteEditar(id);
                
            }
        }
        catch(Exception e){
            JOptionPane.showMessageDialog(null,e);
        }
    }                                               

    private void jTextFieldNombreFocusGained(FocusEvent evt) {                                             
       
    }                                            

    /**
     * Filters the catalog as the user types, on key release, so it sees the text with the new key.
     */
    private void jTextFieldNombreKeyReleased(KeyEvent evt) {                                          
        String valor = jTextFieldNombre.getText();
        CargarTablaEstudios(valor);
    }                                         

    private void jTextFieldEdadAncestorAdded(AncestorEvent evt) {                                             
    }                                            

    private void jTextFieldEdadFocusGained(FocusEvent evt) {                                           
    }                                          

    private void jTextFieldEdadFocusLost(FocusEvent evt) {                                         
    }                                        

    private void jTextFieldEdadActionPerformed(ActionEvent evt) {                                               
    }                                              

    private void jTextFieldEdadKeyTyped(KeyEvent evt) {                                        
    }                                       

    /**
     * Deletes the attached study id_actualizar2 after confirmation. The statement is built only
     * when accion2 is Modificar, that is after a row of TblConsultaRecipes was picked. On success
     * the attached-study list of the current record reloads.
     */
    private void jButtonEliminarActionPerformed(ActionEvent evt) {                                                
        Connection cn=null;
        String cedula = jTextFieldCedula.getText();
        try
        {
            int i = JOptionPane.showConfirmDialog(this, "¿Deseas eliminar este registro de manera permanente?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            // Only YES goes on. Closing the dialog counts as No and shows the same message.
            if(i == JOptionPane.YES_OPTION){
                ConexionSqlite conexionsq = new ConexionSqlite();
                cn = conexionsq.Conectar();
                Statement stmt = cn.createStatement();
                stmt.execute("PRAGMA foreign_keys = ON");
                String sSQL = "";
                String mensaje = "";
                if(accion2.equals("Modificar")){                   
                         sSQL = "DELETE FROM tab_estudios2 WHERE id_estudios2 = ?";
                         mensaje = "Los datos se han eliminado de manera satisfactoria";
                         // inhabilitar2 runs before the delete and closes the name field and the
                         // catalog.
                         inhabilitar2();
                    }
                    
                try{
                    PreparedStatement pst = cn.prepareStatement(sSQL);
                    if(accion2.equals("Modificar")){
                        pst.setString(1, id_actualizar2);
                    }
                    
                    // n counts the removed rows. With 0 nothing is reloaded and no message is
                    // shown.
                    int n = pst.executeUpdate();
                    
                    if(n > 0){
                        JOptionPane.showMessageDialog(null,mensaje);
                        CargarTablaEstudios2(id_actualizar);
                    }
                    
                }catch(SQLException ex){JOptionPane.showMessageDialog(null,ex);}
                
            } 
            else
            {
                    JOptionPane.showMessageDialog(null, "No se elimino el registro");
                    
            }
        }
        catch(SQLException ex) {Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);}finally{
                if(cn!=null){
                    try {
                        cn.close();
                    } catch (SQLException e) {
                        JOptionPane.showMessageDialog(null,e);
                    }
                }
        }
    }                                               

    private void jTextFieldGeneroAncestorAdded(AncestorEvent evt) {                                               
    }                                              

    private void jTextFieldGeneroFocusGained(FocusEvent evt) {                                             
    }                                            

    private void jTextFieldGeneroActionPerformed(ActionEvent evt) {                                                 
    }                                                

    private void jTextFieldGeneroKeyTyped(KeyEvent evt) {                                          
    }                                         

    private void jTextFieldCedulaAncestorAdded(AncestorEvent evt) {                                               
    }                                              

    private void jTextFieldCedulaFocusGained(FocusEvent evt) {                                             
    }                                            

    private void jTextFieldCedulaActionPerformed(ActionEvent evt) {                                                 
       jTextFieldCedula.transferFocus();
    }                                                

    private void jTextFieldCedulaKeyTyped(KeyEvent evt) {                                          
        Validar num= new Validar();
        num.numeros(evt);
    }                                         

    private void jTextFieldApellidosAncestorAdded(AncestorEvent evt) {                                                  
    }                                                 

    private void jTextFieldApellidosFocusGained(FocusEvent evt) {                                                
    }                                               

    private void jTextFieldApellidosActionPerformed(ActionEvent evt) {                                                    
        jTextFieldApellidos.transferFocus();
    }                                                   

    private void jTextFieldApellidosKeyTyped(KeyEvent evt) {                                             
        Validar let= new Validar();
        let.letras(evt);
    }                                            

    private void jTextFieldNombresFocusGained(FocusEvent evt) {                                              
    }                                             

    private void jTextFieldNombresFocusLost(FocusEvent evt) {                                            
    }                                           

    private void jTextFieldNombresActionPerformed(ActionEvent evt) {                                                  
        jTextFieldNombres.transferFocus();
    }                                                 

    private void jTextFieldNombresKeyTyped(KeyEvent evt) {                                           
        Validar let= new Validar();
        let.letras(evt);
    }                                          

    /**
     * First load once the window is visible. Save and add-study stay disabled until a record is
     * picked or created.
     */
    private void formWindowOpened(WindowEvent evt) {                                  
        inicio();
        jButtonGuardar2.setEnabled(false);
        jButtonNuevo.setEnabled(false);
    }                                 

    /**
     * Opens EstudiosEditar in its own window, and this one stays open.
     */
    private void jButton35ActionPerformed(ActionEvent evt) {                                          
        EstudiosEditar form= new EstudiosEditar();
        form.setVisible(true);
    }                                         

    /**
     * Reloads the full catalog whenever this button gains focus, so any changes made to
     * tab_estudio in the meantime show up.
     */
    private void jButton35FocusGained(FocusEvent evt) {                                      
        String valor="";
        CargarTablaEstudios(valor);
    }                                     

    
    /**
     * Standalone start: tries the Nimbus look and feel, keeping the default when it is missing or
     * fails, and builds the window on the event thread. No patient is set this way, so
     * cedulaBuscar stays null.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels())
            {
                if ("Nimbus".equals(info.getName()))
                {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch (ClassNotFoundException ex)
        {
            Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (InstantiationException ex)
        {
            Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex)
        {
            Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (UnsupportedLookAndFeelException ex)
        {
            Logger.getLogger(Estudios.class.getName()).log(Level.SEVERE, null, ex);
        }
      
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Estudios().setVisible(true);
            }
        });
    }
                    
    /**
     * TblConsultaExpediente2 lists the patient's records, TblConsultaRecipes the studies attached
     * to the open record, and TblMedicamentos the study catalog.
     */
    private JTable TblConsultaExpediente2;
    private JTable TblConsultaRecipes;
    private JTable TblMedicamentos;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private JButton jButton34;
    private JButton jButton35;
    private JButton jButtonBuscar2;
    private JButton jButtonCancelar2;
    private JButton jButtonEliminar;
    private JButton jButtonEliminar2;
    private JButton jButtonGuardar2;
    private JButton jButtonNuevo;
    private JButton jButtonNuevo2;
    private JButton jButtonSalir;
    private JDateChooser jDateChooserFecha;
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel8;
    private JMenu jMenu1;
    private JPanel jPanel4;
    private JRadioButton jRadioButtonHoy2;
    private JRadioButton jRadioButtonTodas2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane5;
    private JSeparator jSeparator1;
    public JTextField jTextFieldApellidos;
    private JTextField jTextFieldBuscar2;
    /**
     * jTextFieldCedula is the source of the cedula for edad, fechaNacimiento, the report and the
     * single delete handler.
     */
    public JTextField jTextFieldCedula;
    private JTextField jTextFieldDescripcion;
    public JTextField jTextFieldEdad;
    public JTextField jTextFieldGenero;
    private JTextField jTextFieldNombre;
    public JTextField jTextFieldNombres;
    private JTextField jTextFieldObservacion;
    public JTextField jTextFieldTipo;
  
}
