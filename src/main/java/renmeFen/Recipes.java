package renmeFen;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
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

public class Recipes extends JFrame
{          
/**
 * Report header and footer values. Each starts as the placeholder shown here, and validarReporte
 * overwrites it only when the check on the user row with id 1 passes, so a failed check prints
 * these defaults. jButton34ActionPerformed passes them to Reporte.runRecipe.
 */
String      ced_usuario_decrypt     = "DNI/CI:";                  
String      nombres_decrypt         = "";
String      user_email_decrypt      = ""; 
String      first_name_decrypt      = "";
String      last_name_decrypt       = "";
String      edni_decrypt            = "";
String      dni_decrypt             = ""; 
String      npro_decrypt            = "N° PROF.";
String      nombre_personalizado_decrypt = ""; 
String      especialidad_decrypt    = "";
String      ncelular_decrypt        = "";
String      ntelefono_decrypt       = "";
String      direccion_decrypt       = "";
String      pais_decrypt            = "";
String      ciudad_decrypt          = "";
/**
 * Footer for the printed prescription. When its check passes, validarReporte replaces it with the
 * decrypted address, city, country and phone, so this text appears only when the check fails or
 * the window has not run inicio.
 */
String      pie_pagina_decrypt      = "¡Software médico profesional gratis! Nuestro software puede usarse gratis, con todas sus funcionalidades incorporadas y sin "
                                    + "límite de tiempo. Ingresa a: www.consultorio.example";
private Principal padre;
/**
 * Shared model reference. Each of CargarTablaSolicitante, CargarTablaRecipes and
 * CargarTablaMedicamentos puts a new model here, and the mouse handlers and guardarTabla reassign
 * it from a table. After any load it points at that load's table, which is why handlers that need
 * a particular table read that table's getModel() or reassign modelo first.
 */
DefaultTableModel modelo;
/**
 * A new Reporte is created for each print in jButton34ActionPerformed. Nothing else keeps it.
 */
private Reporte jasper;
/**
 * Patient id that scopes the header list, new headers and new lines. Code outside this window sets
 * it before showing the window. Started from main it stays null, and a NULL bound to LIKE or to a
 * column value matches no header row.
 */
public  String     cedulaBuscar;
/**
 * Id of the header being edited, as text. insertar sets it from maxid and
 * TblConsultaExpediente2MousePressed sets it from the selected row. It is the header id for line
 * inserts, line reloads and the report, and Guardar2 does nothing while it is empty.
 */
public  String     id_actualizar   = "";
/**
 * Id of the line picked in TblConsultaRecipes. It is the WHERE key for line updates in Guardar and
 * for the delete in jButtonEliminarActionPerformed.
 */
public  String     id_actualizar2  = "";
/**
 * Header mode. Any non-empty value makes jButtonGuardar2ActionPerformed save the header through
 * Guardar2. It becomes Modificar on selection and inside insertar, and Insertar at the end of
 * jButtonNuevo2ActionPerformed.
 */
public  String     accion          = "";
/**
 * Line mode. Insertar means a new line or one copied from the catalog, Modificar a line picked in
 * TblConsultaRecipes, and empty means no line is pending. Guardar chooses between INSERT and
 * UPDATE from this value.
 */
public  String     accion2         = "";
public  String     fechaBuscar     = "";
public  String     nuevoBuscar     = "";
public static String cedx          = "";
public static String nombx         = "";
public static String apex          = "";
public static String genx          = "";
/**
 * Today as yyyy-MM-dd text, fixed when the window is built. It is the prefix for the Hoy filter
 * and the date given to new headers, so a window kept open into the next day keeps using the
 * earlier day.
 */
public String      hoy;  
/**
 * Date text shared by several methods: BuscarSolicitanteEditar3 (header date), Guardar2 and
 * guardar2 (date to store) and fechaNacimiento() (birth date as dd/MM/yyyy). Each overwrites it,
 * so it means something only right after the method that last set it.
 */
String fec;
/**
 * Birth date as dd/MM/yyyy, written by fechaNacimiento(String) and read back by ano. It is kept
 * apart from fec so the birth-year lookup does not overwrite the header date.
 */
String fecn;
    
    /**
     * Builds the components, records today's date, fills both combo boxes, groups the radio
     * buttons and leaves the form idle. The combos must be filled before inhabilitar, because that
     * method calls setSelectedIndex(0), and JComboBox throws IllegalArgumentException for index 0
     * on an empty list. Patient data is loaded later, when the window opens.
     */
    public Recipes()
    {
        initComponents();
        getContentPane().setBackground(Color.white);
        
        Date fechaActual = new Date();
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        // hoy is formatted once here; every later Hoy filter and new header date uses this value.
        hoy = formato.format(fechaActual);
        cargarComboPresentacion(""); 
        cargarComboConcetracion("");
        
        // Grouping makes each pair mutually exclusive. From here on, selecting one button fires
        // item events on both buttons of its pair, and each of those listeners reloads a table.
        // Because the groups are built before inhabilitar, its selection of Genérico already
        // counts as a grouped change.
        buttonGroup1.add(jRadioButtonGenerico);
        buttonGroup1.add(jRadioButtonComercial); 
        buttonGroup2.add(jRadioButtonTodas2); 
        buttonGroup2.add(jRadioButtonHoy2); 
        
        inhabilitar();
    }
    
    /**
     * Filters the list to today's prescriptions for the patient, shows generic medicines and fills
     * the patient header with the age. validarReporte then prepares the report header data.
     */
    void inicio()
    {
        
        CargarTablaSolicitante("", hoy, cedulaBuscar);
        // Setting Hoy fires the radio listeners only if the state changes. At first open neither
        // button is selected yet, so this reloads the list once more with the same today filter.
        jRadioButtonHoy2.setSelected(true);  
        CargarTablaMedicamentos("","");
        // inhabilitar in the constructor already selected Genérico, so this call fires no item
        // event and the catalog loaded on the line above stays on screen.
        jRadioButtonGenerico.setSelected(true);   
        // Fills the patient header from cedulaBuscar. edad then reads the id back from
        // jTextFieldCedula, so this call must come before it.
        BuscarSolicitanteEditar2(cedulaBuscar);
        edad();
        validarReporte();
    } 
           
    /**
     * Rebuilds the header list in TblConsultaExpediente2 from scratch. valor is free text, valor2
     * is a date prefix (hoy, or empty for all dates) and valor3 is the patient id. Each call
     * replaces the table's model and sorter, lists the newest id first and leaves the new model in
     * modelo. Errors in the query show a dialog, and the table keeps its previous model.
     */
    void CargarTablaSolicitante(String valor, String valor2, String valor3)
    { 
        String [] titulos={"ID","N° de Identificación","Descripción","Fecha"};
        // registro is reused for every row. addRow copies the values into the model's own row, so
        // overwriting the array on the next pass does not change rows already added.
        String [] registro=new String[5];
        String sSQL="";
        
        Connection cn = null;
        // No column index is greater than 9 in this four-column table, so every cell is read-only
        // and a click only selects.
        modelo = new DefaultTableModel(null, titulos)
        {
            public boolean isCellEditable(int fila, int columna)
            {
                if(columna > 9)
                {
                    return true;
                }
                else{return false;}
            }
        }; 
        
        try
        { 
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            // The three filters are combined with AND. The first is a substring search over id,
            // description and date. The date is matched as a prefix, so "" matches every date. The
            // patient id is matched whole.
            sSQL="SELECT id_recipes, cedula_paciente_recipes, nombre_recipes, fecha_recipes FROM tab_recipes WHERE (cedula_paciente_recipes || ' ' || nombre_recipes || ' ' || fecha_recipes) LIKE ? AND  fecha_recipes LIKE ? AND  cedula_paciente_recipes LIKE ? ORDER BY id_recipes DESC";
                            
            try
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                // Worked example: valor "GRIPE" and valor2 set to hoy give the patterns %GRIPE%
                // and hoy followed by %. The list then holds only today's headers whose id,
                // description or date contains GRIPE.
                st.setString(1, "%"+valor+"%");
                st.setString(2, valor2+"%");
                st.setString(3, valor3);
                ResultSet rs = st.executeQuery();
                while (rs.next())
                {
                    registro[0]=rs.getString("id_recipes");  
                    registro[1]=rs.getString("cedula_paciente_recipes"); 
                    registro[2]=rs.getString("nombre_recipes");     
                    registro[3]=rs.getString("fecha_recipes"); 
                    modelo.addRow(registro);
                }
                // The sorter is attached after the model is set. Sorting changes only the view, so
                // handlers convert the selected view row with convertRowIndexToModel before
                // reading an id.
                TblConsultaExpediente2.setModel(modelo);
                TableRowSorter sorter = new TableRowSorter(modelo);
                TblConsultaExpediente2.setRowSorter(sorter);
            }
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            // Closing in finally releases the connection on success and on both failure paths. cn
            // is still null if no connection was made, which the null test covers.
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
    }
    
    /**
     * Loads the medicine lines of header valor into TblConsultaRecipes. The displayed name joins
     * name, concentration and unit: "AMOXICILINA", "500" and "MG" show as "AMOXICILINA 500MG".
     * Only the IMP column can be edited, as a check box, and a listener on the new model writes
     * each edit of it straight back to that line's row.
     */
    void CargarTablaRecipes(String valor)
    {
        String [] titulos={"ID","Nombre medicamento","Cantidad","Presentación","IMP"};
        String [] registro=new String[8];
        String sSQL="", temp = "", temp2 = "", temp3 = "";
        
        Connection cn = null;
        // Only column 4, IMP, has an index greater than 3, so it is the single editable column.
        modelo = new DefaultTableModel(null, titulos)
        {
            public boolean isCellEditable(int fila, int columna)
            {
                if(columna > 3)
                {
                    return true;
                }
                else{return false;}
            }
        };
        
        try
        {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            sSQL="SELECT id_recipes2, id_recipes_recipes2, nombremedicamento_medicamentos_recipes2, nombre_presentacion_recipes2, cantidad_recipes2, concentracion_recipes2, nombre_medidaconcentracion_recipes2, imp FROM tab_recipes2 WHERE id_recipes_recipes2 = ?";
                            
            try
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, valor);
                ResultSet rs = st.executeQuery();
                while (rs.next())
                {
                    temp  = rs.getString("nombremedicamento_medicamentos_recipes2");
                    temp2 = rs.getString("concentracion_recipes2");
                    temp3 = rs.getString("nombre_medidaconcentracion_recipes2");
                    
                    registro[0]=rs.getString("id_recipes2"); 
                    // No space separates concentration and unit. A NULL in either column is
                    // appended as the text null, because Java string concatenation turns null into
                    // "null".
                    registro[1]=temp+" "+temp2+temp3; 
                    registro[2]=rs.getString("cantidad_recipes2");
                    registro[3]=rs.getString("nombre_presentacion_recipes2");
                    registro[4]=rs.getString("imp");
                    modelo.addRow(registro);
                }
                TblConsultaRecipes.setModel(modelo);
                TableRowSorter sorter = new TableRowSorter(modelo);
                TblConsultaRecipes.setRowSorter(sorter);

                // The five columns are fetched once to fix their widths. Equal minimum, maximum
                // and preferred widths stop the user from resizing them.
                TableColumn sportColumn1 = TblConsultaRecipes.getColumnModel().getColumn(0);
                TableColumn sportColumn2 = TblConsultaRecipes.getColumnModel().getColumn(1);  
                TableColumn sportColumn3 = TblConsultaRecipes.getColumnModel().getColumn(2); 
                TableColumn sportColumn4 = TblConsultaRecipes.getColumnModel().getColumn(3); 
                TableColumn sportColumn5 = TblConsultaRecipes.getColumnModel().getColumn(4); 
                // Width 0 hides the id column while its value stays in the model, where handlers
                // read it as column 0.
                sportColumn1.setMaxWidth(0); 
                sportColumn1.setMinWidth(0);
                sportColumn1.setPreferredWidth(0);
                sportColumn2.setMaxWidth(200); 
                sportColumn2.setMinWidth(200);
                sportColumn2.setPreferredWidth(200);
                sportColumn3.setMaxWidth(65); 
                sportColumn3.setMinWidth(65);
                sportColumn3.setPreferredWidth(65);
                sportColumn4.setMaxWidth(90); 
                sportColumn4.setMinWidth(90);
                sportColumn4.setPreferredWidth(90);
                sportColumn5.setMaxWidth(30); 
                sportColumn5.setMinWidth(30);
                sportColumn5.setPreferredWidth(30);
                
                // Each row is 50 pixels high, which leaves room for the joined medicine text in a
                // 200-pixel column.
                TblConsultaRecipes.setRowHeight(50);
                TblConsultaRecipes.setForeground(Color.blue);
                // setCellEditor is called twice on this column, and the later call replaces the
                // earlier one. The single-click DefaultCellEditor is the editor in use, while
                // Render_CheckBox remains the renderer.
                sportColumn5.setCellEditor(new Celda_CheckBox());
                sportColumn5.setCellRenderer(new Render_CheckBox());
                DefaultCellEditor singleclick1 = new DefaultCellEditor(new JCheckBox());
                // setClickCountToStart(1) makes one click start editing, so one click toggles the
                // box.
                singleclick1.setClickCountToStart(1);
                sportColumn5.setCellEditor(singleclick1);
                
                // The listener is added after the rows, so loading writes nothing to the database.
                // Each reload builds a new model with its own listener, and the old model and its
                // listener leave with the old table model.
                modelo.addTableModelListener(new TableModelListener() 
                {
                    public void tableChanged(TableModelEvent e)
                    {
                        if (e.getType()==TableModelEvent.UPDATE)
                        {
                            int columna = e.getColumn();
                            int fila    = e.getFirstRow();  
                            if(columna==4)
                            {
                                // The row index from the model event is a model index, so the
                                // values are read from the model, whatever the sort order.
                                String imp      = TblConsultaRecipes.getModel().getValueAt(fila,columna).toString();
                                // After an edit the check box editor returns a Boolean, so the
                                // text stored in imp is "true" or "false".
                                String sSQL2    = "UPDATE tab_recipes2 SET imp = ? WHERE id_recipes2 = ?";
                                String idFila   = String.valueOf(TblConsultaRecipes.getModel().getValueAt(fila,0));
                                try 
                                {
                                    // guardarTabla binds imp and then idFila to placeholders 1 and
                                    // 2, which is the order of imp = ? and id_recipes2 = ? in
                                    // sSQL2.
                                    guardarTabla(sSQL2, imp, idFila);
                                } catch (SQLException ex) {Logger.getLogger(AntecedentePersonal.class.getName()).log(Level.SEVERE, null, ex);JOptionPane.showMessageDialog(null, ex);}
                            }
                        }
                    }
                });   
            } 
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}} 
        }
    }
    
    /**
     * Loads the medicine catalog into TblMedicamentos. valor is a free-text filter over all
     * selected columns, and valor2 is a type prefix: GENÉRICO, COMERCIAL or empty for every type.
     * Each row reads as name, concentration and unit, then active ingredient and presentation in
     * brackets: PARACETAMOL, 500, MG, PARACETAMOL and TABLETAS give "PARACETAMOL 500MG
     * (PARACETAMOL / TABLETAS)". The id stays in hidden column 0 for TblMedicamentosMousePressed.
     */
    void CargarTablaMedicamentos(String valor, String valor2)
    { 
        
        String [] titulos={"ID","NOMBRE MEDICAMENTO (PRINCIPO ACTIVO / PRESENTACIÓN)"};
        String [] registro=new String[3];
        String sSQL="",temp1="",temp2="",temp3="",temp4="",temp5="";
        
        Connection cn = null;
        modelo = new DefaultTableModel(null, titulos)
        {
            public boolean isCellEditable(int fila, int columna)
            {
                // Neither of the two columns has an index above 2, so the catalog is read-only and
                // a click only selects a row.
                if(columna > 2)
                {
                    return true;
                }
                else{return false;}
            }
        };
        
        try
        { 
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            // In SQLite, || with a NULL operand gives NULL. A catalog row with NULL in any of the
            // seven joined columns therefore never matches the text filter, even when that filter
            // is empty.
            sSQL="SELECT id_medicamentos, nombre_tipomedicamento_medicamentos, nombremedicamento_medicamentos, principioactivo_medicamentos, nombre_presentacion_medicamentos, concentracion_medicamentos, nombre_medidaconcentracion_medicamentos  FROM tab_medicamentos WHERE (id_medicamentos || ' ' || nombre_tipomedicamento_medicamentos || ' ' || nombremedicamento_medicamentos || ' ' || principioactivo_medicamentos || ' ' || nombre_presentacion_medicamentos || ' ' || concentracion_medicamentos || ' ' || nombre_medidaconcentracion_medicamentos) LIKE ? AND  nombre_tipomedicamento_medicamentos LIKE ? ORDER BY id_medicamentos DESC";
                            
            try
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, "%"+valor+"%");
                // The type goes in as a prefix: "GENÉRICO%" matches only that type, and "" becomes
                // "%", which matches every non-NULL type.
                st.setString(2, valor2+"%");
                ResultSet rs = st.executeQuery();
                while (rs.next())
                {
                    registro[0]=rs.getString("id_medicamentos"); 
                    temp1=rs.getString("concentracion_medicamentos"); 
                    temp2=rs.getString("nombre_medidaconcentracion_medicamentos"); 
                    
                    temp3=rs.getString("nombremedicamento_medicamentos"); 
                    temp4=rs.getString("principioactivo_medicamentos");
                    temp5=rs.getString("nombre_presentacion_medicamentos"); 
                    registro[1]=temp3+" "+temp1+temp2+" ("+temp4+" / "+temp5+")";
                                
                    modelo.addRow(registro);
                }
                TblMedicamentos.setModel(modelo);
                TableRowSorter sorter = new TableRowSorter(modelo);
                TblMedicamentos.setRowSorter(sorter);

                // Only the id column is sized: width 0 hides it. The name column takes the
                // remaining width.
                TableColumn sportColumn0 = TblMedicamentos.getColumnModel().getColumn(0); 
                TableColumn sportColumn1 = TblMedicamentos.getColumnModel().getColumn(1);  
                sportColumn0.setMaxWidth(0); 
                sportColumn0.setMinWidth(0);
                sportColumn0.setPreferredWidth(0);
            }
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}} 
        }
    }
    
    /**
     * Copies one prescription line, found by id_recipes2, into the line form and stores its id in
     * id_actualizar2 for the update in Guardar. If no row matches, the text fields become empty
     * and both combos get " ". The type radio buttons are left as they are.
     */
    void BuscarSolicitanteEditar(String id)
    {
        String sSQL ="",nombre="",presentacion="",cantidad="",principio="",concentracion="",medidaconcentracion="",posologia="";

        Connection cn = null;
        try 
        {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            sSQL="SELECT id_recipes2, nombremedicamento_medicamentos_recipes2, nombre_presentacion_recipes2, cantidad_recipes2, principioactivo_medicamentos_recipes2, concentracion_recipes2, nombre_medidaconcentracion_recipes2, nombre_posologia_recipes2 FROM tab_recipes2 WHERE id_recipes2 = ?";
                            
            try 
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, id);
                ResultSet rs = st.executeQuery();
                // If several rows matched, the last one would win. Until a row is read, the locals
                // keep their empty-string starting values.
                while (rs.next()) 
                {
                    nombre          = rs.getString("nombremedicamento_medicamentos_recipes2");
                    presentacion    = rs.getString("nombre_presentacion_recipes2");
                    cantidad        = rs.getString("cantidad_recipes2");
                    principio       = rs.getString("principioactivo_medicamentos_recipes2");
                    concentracion   = rs.getString("concentracion_recipes2");
                    medidaconcentracion   = rs.getString("nombre_medidaconcentracion_recipes2");
                    posologia       = rs.getString("nombre_posologia_recipes2");
                }
                jTextFieldNombre.setText(nombre);
                jTextFieldCantidad.setText(cantidad);
                jTextFieldPrincipio.setText(principio);
                jTextFieldConcentracion.setText(concentracion);
                jTextFieldPosologia.setText(posologia);
                
                id_actualizar2 = id;
                try
                {
                    // A JComboBox that is not editable ignores setSelectedItem for a value that is
                    // not among its items, and keeps its current selection. Any runtime error from
                    // the combo is caught and ignored, so the remaining fields still load.
                    if(!"".equals(presentacion) && presentacion != null)
                    {
                        jComboBoxPresentacion.setSelectedItem(presentacion);
                    }
                    else{jComboBoxPresentacion.setSelectedItem(" ");}
                }catch(Exception e){}
                try
                {
                    if(!"".equals(medidaconcentracion) && medidaconcentracion != null)
                    {
                        jComboBoxMedidaConcentracion.setSelectedItem(medidaconcentracion);
                    }
                    else{jComboBoxMedidaConcentracion.setSelectedItem(" ");}
                }catch(Exception e){}               
            }
            catch (SQLException ex) 
            {
                JOptionPane.showMessageDialog(null, ex);
            }  
        }
        catch (SQLException ex) 
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }  
        finally 
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }   
    }
    
    /**
     * Fills the read-only patient header (names, id, gender) from tab_paciente for the given id.
     * Gender code M and code F become full words. Any other code, NULL, or a missing patient row
     * shows NO ASIGNADO, and the text fields are then empty.
     */
    void BuscarSolicitanteEditar2(String cedula)
    {
        String sSQL ="",ced="",nom="",ape="",sex="";

        Connection cn = null;
        try 
        {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            sSQL="SELECT id_paciente, cedula_paciente, nombre_paciente, apellido_paciente, nombre_genero_paciente FROM tab_paciente WHERE cedula_paciente LIKE ?";
                            
            try 
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                // The patient id is matched whole.
                st.setString(1, cedula);
                ResultSet rs = st.executeQuery();
                while (rs.next()) 
                {
                    ced         = rs.getString("cedula_paciente");
                    nom         = rs.getString("nombre_paciente");
                    ape         = rs.getString("apellido_paciente");
                    sex         = rs.getString("nombre_genero_paciente");
                }
                jTextFieldNombres.setText(nom);
                jTextFieldApellidos.setText(ape);
                jTextFieldCedula.setText(ced);
                
                // The constant comes first in each equals, so a NULL gender from the database
                // falls through to NO ASIGNADO instead of throwing.
                if("M".equals(sex))
                {
                    jTextFieldGenero.setText("MASCULINO");
                }
                else if("F".equals(sex))
                {
                    jTextFieldGenero.setText("FEMENINO");
                }
                else{jTextFieldGenero.setText("NO ASIGNADO");}
            }
            catch (SQLException ex) 
            {
                JOptionPane.showMessageDialog(null, ex);
            }  
        }
        catch (SQLException ex) 
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }  
        finally 
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }   
    }

    /**
     * Loads a header's description, observation and date into the header fields. The date is
     * stored as yyyy-MM-dd text and parsed back into the date chooser. A null or empty date clears
     * the chooser, and text that does not parse in that pattern shows the ParseException in a
     * dialog. The date text also stays in the shared field fec.
     */
    void BuscarSolicitanteEditar3(String id)
    {
        String sSQL ="",descripcion="",observacion="";

        Connection cn = null;
        try 
        {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            sSQL="SELECT id_recipes, nombre_recipes, fecha_recipes, observacion_recipes FROM tab_recipes WHERE id_recipes = ?";
                            
            try 
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, id);
                ResultSet rs = st.executeQuery();
                while (rs.next()) 
                {
                    descripcion       = rs.getString("nombre_recipes");
                    fec               = rs.getString("fecha_recipes");
                    observacion       = rs.getString("observacion_recipes");
                }
                jTextFieldDescrpcion.setText(descripcion); 
                jTextFieldObservacion.setText(observacion);
                
                // The chooser shows dd-MM-yyyy, but it takes a Date object, so the text is parsed
                // with the storage pattern and the display format never meets the stored text.
                SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
                if(fec != null && !"".equals(fec))
                {
                    try
                    {
                        Date fechaDate = formato.parse(fec);
                        jDateChooserFecha.setDate(fechaDate);
                    }catch(ParseException ex)
                    {
                        JOptionPane.showMessageDialog(null, ex);
                    }  
                }
                else{jDateChooserFecha.setDate(null);}
            }
            catch (SQLException ex) 
            {
                JOptionPane.showMessageDialog(null, ex);
            }  
        }
        catch (SQLException ex) 
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }  
        finally 
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }  
    }
    
    /**
     * Copies a catalog medicine into the line form so it can be added to the prescription. The
     * quantity field takes the catalog's cantidadpresentacion value. id_actualizar2 is left alone:
     * the caller sets accion2 to Insertar, and the save then adds a new line instead of updating
     * one.
     */
    void BuscarSolicitanteEditar4(String id)
    {
        String sSQL ="",nombre="",presentacion="",cantidad="",principio="",concentracion="",medidaconcentracion="",posologia="";

        Connection cn = null;
        try 
        {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            sSQL="SELECT id_medicamentos, nombremedicamento_medicamentos, nombre_presentacion_medicamentos, cantidadpresentacion_medicamentos, principioactivo_medicamentos, concentracion_medicamentos, nombre_medidaconcentracion_medicamentos, nombre_posologia_medicamentos FROM tab_medicamentos WHERE id_medicamentos = ?";
                            
            try 
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, id);
                ResultSet rs = st.executeQuery();
                while (rs.next()) 
                {
                    nombre          = rs.getString("nombremedicamento_medicamentos");
                    presentacion    = rs.getString("nombre_presentacion_medicamentos");
                    cantidad        = rs.getString("cantidadpresentacion_medicamentos");
                    principio       = rs.getString("principioactivo_medicamentos");
                    concentracion   = rs.getString("concentracion_medicamentos");
                    medidaconcentracion   = rs.getString("nombre_medidaconcentracion_medicamentos");
                    posologia       = rs.getString("nombre_posologia_medicamentos");
                }
                jTextFieldNombre.setText(nombre);
                jTextFieldCantidad.setText(cantidad);
                jTextFieldPrincipio.setText(principio);
                jTextFieldConcentracion.setText(concentracion);
                jTextFieldPosologia.setText(posologia);
                
                try
                {
                    if(!"".equals(presentacion) && presentacion != null)
                    {
                        jComboBoxPresentacion.setSelectedItem(presentacion);
                    }
                    else{jComboBoxPresentacion.setSelectedItem(" ");}
                }catch(Exception e){}
                try
                {
                    if(!"".equals(medidaconcentracion) && medidaconcentracion != null)
                    {
                        jComboBoxMedidaConcentracion.setSelectedItem(medidaconcentracion);
                    }
                    else{jComboBoxMedidaConcentracion.setSelectedItem(" ");}
                }catch(Exception e){}   
               
            }
            catch (SQLException ex) 
            {
                JOptionPane.showMessageDialog(null, ex);
            }  
        }
        catch (SQLException ex) 
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }  
        finally 
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }   
    }
        
    /**
     * Validates the line form and inserts or updates one line of the current header, as accion2
     * says. The checks run in form order, stop at the first empty field and focus it; for the
     * combos a single space counts as no choice. On success, a medicine not yet in the catalog
     * (same name, presentation, concentration and type) is also added there. Then the lines,
     * header list and catalog are reloaded and the line form is cleared.
     */
    void Guardar()
    {
        Connection cn = null;

        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");
            
            String tipo               = "";
            String nombre             = "";
            String presentacion       = "";
            String cantidad           = "";
            String principio          = ""; 
            String concentracion      = "";    
            String medidaconcentracion= ""; 
            String posologia          = "";     
            
            String sSQL="", mensaje="";
            // Name, active ingredient and dosage are upper-cased before checking and storing.
            // Quantity and concentration are stored as typed.
            nombre                  = jTextFieldNombre.getText();
            nombre                  = nombre.toUpperCase();
            cantidad                = jTextFieldCantidad.getText();
            principio               = jTextFieldPrincipio.getText();
            principio               = principio.toUpperCase();
            concentracion           = jTextFieldConcentracion.getText();
            posologia               = jTextFieldPosologia.getText();
            posologia               = posologia.toUpperCase();
            // getSelectedItem().toString() reads the visible choice. The habilitar and inhabilitar
            // methods reset both combos to index 0 between edits.
            presentacion            = jComboBoxPresentacion.getSelectedItem().toString();  
            medidaconcentracion     = jComboBoxMedidaConcentracion.getSelectedItem().toString();
            
            // buttonGroup1 and the constructor's inhabilitar call keep exactly one of the two
            // buttons selected, so tipo always gets one of the two labels.
            if(jRadioButtonGenerico.isSelected())
            {
                tipo                    = "GENÉRICO";
            }
            if(jRadioButtonComercial.isSelected())
            {
                tipo                    = "COMERCIAL";
            }
            // Looked up before the checks below, on its own connection, while cn is open. The
            // result is used only after a successful insert. The name compared is already
            // upper-cased, so a catalog name stored in another case does not match.
            String verificar = verificarMedicamento(nombre, presentacion, concentracion, tipo);
            
            if("".equals(nombre))
            {
                JOptionPane.showMessageDialog(null, "Debe colocar el nombre del medicamento");
                jTextFieldNombre.requestFocus(); 
            }
            else if("".equals(principio))
            {
                JOptionPane.showMessageDialog(null, "Debe colocar el principio activo del medicamento");
                jTextFieldPrincipio.requestFocus(); 
            } 
            else if(" ".equals(presentacion))
            {
                JOptionPane.showMessageDialog(null, "Debe seleccionar la presentación");
                jComboBoxPresentacion.requestFocus(); 
            } 
            else if("".equals(cantidad))
            {
                JOptionPane.showMessageDialog(null, "Debe colocar la Cantidad");
                jTextFieldCantidad.requestFocus(); 
            } 
            else if("".equals(concentracion))
            {
                JOptionPane.showMessageDialog(null, "Debe colocar la concentración del medicamento");
                jTextFieldConcentracion.requestFocus(); 
            }
            else if(" ".equals(medidaconcentracion))
            {
                JOptionPane.showMessageDialog(null, "Debe colocar la unidad de medida del tipo de concentración");
                jComboBoxMedidaConcentracion.requestFocus(); 
            } 
            else if("".equals(posologia))
            {
                JOptionPane.showMessageDialog(null, "Debe colocar la posología");
                jTextFieldPosologia.requestFocus(); 
            } 
            else
            {
                // accion2 is Insertar or Modificar here. jButtonGuardar2ActionPerformed calls
                // Guardar only when accion2 is not empty, and the shown code sets no other value.
                if (accion2.equals("Insertar"))
                {
                    // The insert ties the line to header id_actualizar and patient cedulaBuscar.
                    // The line's own id is not in the column list, so the database assigns it.
                    sSQL = "INSERT INTO tab_recipes2(id_recipes_recipes2, cedula_paciente_recipes2, nombremedicamento_medicamentos_recipes2, nombre_presentacion_recipes2, cantidad_recipes2, principioactivo_medicamentos_recipes2, concentracion_recipes2, nombre_medidaconcentracion_recipes2, nombre_posologia_recipes2, nombre_tipomedicamento_recipes2)"+
                            "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                    
                    mensaje = "Los datos se han agregado de manera satisfactoria";
                }
                else if (accion2.equals("Modificar"))
                {
                    // The update rewrites every column, including header id and patient, with the
                    // current values. id_actualizar2, bound as parameter 11, picks the row.
                    sSQL = "UPDATE tab_recipes2 SET "+
                            "id_recipes_recipes2 = ?,"+
                            "cedula_paciente_recipes2 = ?,"+
                            "nombremedicamento_medicamentos_recipes2 = ?,"+
                            "nombre_presentacion_recipes2 = ?,"+
                            "cantidad_recipes2 = ?,"+
                            "principioactivo_medicamentos_recipes2 = ?,"+
                            "concentracion_recipes2 = ?,"+
                            "nombre_medidaconcentracion_recipes2 = ?,"+
                            "nombre_posologia_recipes2 = ?,"+
                            "nombre_tipomedicamento_recipes2 = ? "+
                            "WHERE id_recipes2 = ?";

                    mensaje = "Los datos se han modificado de manera satisfactoria";
                }
                try 
                { 
                    PreparedStatement pst = cn.prepareStatement(sSQL);     
                    // Parameters 1 to 10 are the same for both statements, so the column lists of
                    // the INSERT and the UPDATE must keep the same order.
                    pst.setString(1, id_actualizar);
                    pst.setString(2, cedulaBuscar);
                    pst.setString(3, nombre);
                    pst.setString(4, presentacion);
                    pst.setString(5, cantidad);
                    pst.setString(6, principio);
                    pst.setString(7, concentracion);
                    pst.setString(8, medidaconcentracion);
                    pst.setString(9, posologia);
                    pst.setString(10, tipo);
                    if (accion2.equals("Modificar"))
                    {
                        pst.setString(11, id_actualizar2);
                    }

                    int n = pst.executeUpdate();
                    if (n > 0)
                    {
                        // The catalog grows only on an insert for which verificarMedicamento found
                        // no match ("0"). Editing an existing line never touches the catalog.
                        if("0".equals(verificar) && "Insertar".equals(accion2))
                        {
                            InsertarMedicamento(tipo, nombre, principio, presentacion, concentracion, medidaconcentracion, posologia);
                            String valor = "";
                            String valor2= "";
                            if(jRadioButtonComercial.isSelected())
                            {
                                valor2 = "COMERCIAL";
                            }
                            else if(jRadioButtonGenerico.isSelected())
                            {
                                valor2 = "GENÉRICO";
                            }
                            // This filtered reload is not what stays on screen: the last statement
                            // of this block reloads the catalog without filters.
                            CargarTablaMedicamentos(valor, valor2); 
                        }
                        JOptionPane.showMessageDialog(null, mensaje); 
                        // The reloads run in order: the lines of id_actualizar, then the header
                        // list, then inhabilitar2 clears and disables the line form.
                        CargarTablaRecipes(id_actualizar);
                        CargarTablaSolicitante("",hoy, cedulaBuscar);
                        jRadioButtonHoy2.setSelected(true);  
                        inhabilitar2(); 
                        CargarTablaMedicamentos("","");
                    }
                }
                catch (SQLException ex)
                {
                    JOptionPane.showMessageDialog(null, ex);
                } 
            }      
        }  
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            if (cn != null){try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
    }
    
    /**
     * Adds one catalog medicine built from the saved line's values. Quantity is not among the
     * columns written. Errors are shown in a dialog but not returned, and Guardar shows its
     * success message for the line whatever happens here.
     */
    void InsertarMedicamento(String tipo, String nombre, String principio, String presentacion, String concentracion, String medidaconcentracion, String posologia)
    {
        Connection cn = null;

        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");
            
            String sSQL="", mensaje="";
             
            sSQL = "INSERT INTO tab_medicamentos(nombre_tipomedicamento_medicamentos, nombremedicamento_medicamentos, principioactivo_medicamentos, nombre_presentacion_medicamentos, concentracion_medicamentos, nombre_medidaconcentracion_medicamentos, nombre_posologia_medicamentos)"+
            "VALUES(?, ?, ?, ?, ?, ?, ?)";
            
            mensaje = "Los datos se han agregado de manera satisfactoria";

            try 
            { 
                PreparedStatement pst = cn.prepareStatement(sSQL);    
                pst.setString(1, tipo);
                pst.setString(2, nombre);
                pst.setString(3, principio);
                pst.setString(4, presentacion);
                pst.setString(5, concentracion);
                pst.setString(6, medidaconcentracion);
                pst.setString(7, posologia);

                pst.executeUpdate();  
            }
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null, ex);
            }      
        }  
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            if (cn != null){try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
    }
    
    /**
     * Saves the header fields (description, date, observation) of id_actualizar, upper-casing the
     * texts. It does nothing while no header is selected. It refuses an empty description, a date
     * whose editor text is Color.RED, and a missing date. The date is stored as yyyy-MM-dd, the
     * format CargarTablaSolicitante matches by prefix.
     */
    void Guardar2()
    {
        try
        {
            int filasel =TblConsultaExpediente2.getSelectedRow();
            // An empty id_actualizar means no header has been selected or created yet, so the
            // method skips the save and shows no message.
            if (!"".equals(id_actualizar))
            { 
                String id = id_actualizar;
                Connection cn = null;
                try
                {
                    ConexionSqlite sqlite     = new ConexionSqlite();
                    cn = sqlite.Conectar();
                    Statement stDatabase = cn.createStatement();
                    stDatabase.execute("PRAGMA foreign_keys = ON");
                    
                    String descripcion  = "";
                    String sSQL="", mensaje="";
                    descripcion         = jTextFieldDescrpcion.getText();
                    descripcion         = descripcion.toUpperCase();
                    String observacion  = jTextFieldObservacion.getText();
                    observacion         = observacion.toUpperCase();
                    Date fechaDat       = jDateChooserFecha.getDate();
                    if("".equals(descripcion))
                    {
                        JOptionPane.showMessageDialog(null, "Debe colocar la descripción");
                        jTextFieldDescrpcion.requestFocus(); 
                    }
                    else if (Color.RED == jDateChooserFecha.getDateEditor().getUiComponent().getForeground())
                    {
                        JOptionPane.showMessageDialog(null, "La fecha es incorrecta");
                    }
                    else if(jDateChooserFecha.getDate() == null)
                    {
                        JOptionPane.showMessageDialog(null, "Debe colocar la fecha");
                    }
                    else
                    {
                        if (jDateChooserFecha.getDate() == null)
                        {
                            fec = "";
                            jDateChooserFecha.setDate(null);    
                        }
                        else
                        {    
                            try
                            {                
                                SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd"); 
                                // Formatting with yyyy-MM-dd gives four-digit year, two-digit
                                // month and two-digit day joined by hyphens, the same shape as
                                // hoy, so the Hoy prefix filter finds headers saved with today's
                                // date.
                                fec = formato.format(fechaDat).toString();
                            }
                            catch(Exception e)
                            {
                                fec = "";
                                jDateChooserFecha.setDate(null);  
                            }
                        }
                        sSQL = "UPDATE tab_recipes SET nombre_recipes = ?,"+
                            "fecha_recipes = ?, "+
                            "observacion_recipes = ? "+
                            "WHERE id_recipes = ?";

                        mensaje = "Los datos se han modificado de manera satisfactoria";

                        try 
                        { 
                            PreparedStatement pst = cn.prepareStatement(sSQL);     
                            pst.setString(1, descripcion);
                            pst.setString(2, fec);
                            pst.setString(3, observacion);
                            pst.setString(4, id);
                            // The update count is not checked here. The success message comes from
                            // jButtonGuardar2ActionPerformed, and only when no line is pending.
                            pst.executeUpdate(); 
                        }
                        catch (SQLException ex)
                        {
                            JOptionPane.showMessageDialog(null, ex);
                        }    
                    }      
                }  
                finally
                {
                    if (cn != null){try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
                }
            }
        } 
        catch(Exception e){JOptionPane.showMessageDialog(null, e);}  
    }
    
    /**
     * Returns "1" when the catalog already holds a medicine with exactly this name, presentation,
     * concentration and type, else "0". The comparison is SQLite =, so case and spaces must match.
     * A query error also yields "0".
     */
    public String verificarMedicamento(String nombre, String presentacion, String concentracion, String tipo)
    {    
        String       sSQL = "", posicion = "", encontrado = "0", id = "";
        int i = 1;
        Connection cn = null;
        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");
            sSQL="SELECT id_medicamentos, nombremedicamento_medicamentos, nombre_presentacion_medicamentos, concentracion_medicamentos, nombre_tipomedicamento_medicamentos FROM tab_medicamentos WHERE nombremedicamento_medicamentos = ? AND nombre_presentacion_medicamentos = ? AND concentracion_medicamentos = ? AND nombre_tipomedicamento_medicamentos = ?";
                            
            try 
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, nombre);
                st.setString(2, presentacion);
                st.setString(3, concentracion);
                st.setString(4, tipo);
                ResultSet rs = st.executeQuery();
                while (rs.next())
                {
                    id = rs.getString("id_medicamentos"); 
                    // A match sets the flag only once its id is non-null. Further matching rows
                    // leave it at "1".
                    if(id != null)
                    {
                        encontrado = "1";
                    }
                }
            } 
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null, ex);
            } 
        } 
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }  
        finally 
        {
            if (cn != null){try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}} 
        }  
        
        return encontrado;
    } 
        
    /**
     * Enables and clears the whole form, header and line fields alike, and shows both the catalog
     * and the lines table. If Comercial was on, selecting Genérico fires the item listeners; they
     * reload the catalog filtered to generic medicines and clear jTextFieldNombre.
     */
    void habilitar()
    {
        jTextFieldNombre.setEnabled(true); 
        jTextFieldCantidad.setEnabled(true);
        jTextFieldPrincipio.setEnabled(true);
        jTextFieldNombre.setText(""); 
        jTextFieldCantidad.setText("");
        jTextFieldPrincipio.setText("");
        jComboBoxPresentacion.setEnabled(true);
        jComboBoxPresentacion.setSelectedIndex(0);
        jButtonCancelar2.setEnabled(true);
        jTextFieldDescrpcion.setText("");
        jTextFieldDescrpcion.setEnabled(true);
        jTextFieldObservacion.setText("");
        jTextFieldObservacion.setEnabled(true);
        jDateChooserFecha.setEnabled(true);
        jDateChooserFecha.setDate(null);
        jRadioButtonGenerico.setSelected(true);  
        TblMedicamentos.setVisible(true);
        TblConsultaRecipes.setVisible(true);
        jTextFieldConcentracion.setEnabled(true);
        jTextFieldConcentracion.setText("");
        jComboBoxMedidaConcentracion.setEnabled(true);
        jComboBoxMedidaConcentracion.setSelectedIndex(0);
        jTextFieldPosologia.setEnabled(true); 
        jTextFieldPosologia.setText("");
    }
        
    /**
     * Puts the form in its idle state. Header and line fields are cleared and disabled, the
     * catalog and lines tables are hidden, and Deshacer and Eliminar are disabled. It runs from
     * the constructor, from Deshacer and after a header is deleted.
     */
    void inhabilitar()
    {
        jTextFieldNombre.setEnabled(false); 
        jTextFieldCantidad.setEnabled(false);
        jTextFieldPrincipio.setEnabled(false);
        jTextFieldNombre.setText(""); 
        jTextFieldCantidad.setText("");
        jTextFieldPrincipio.setText("");
        jComboBoxPresentacion.setEnabled(false);
        jComboBoxPresentacion.setSelectedIndex(0);
        jButtonCancelar2.setEnabled(false); 
        jButtonEliminar.setEnabled(false); 
        jTextFieldDescrpcion.setText("");
        jTextFieldDescrpcion.setEnabled(false);
        jTextFieldObservacion.setText("");
        jTextFieldObservacion.setEnabled(false);
        jDateChooserFecha.setEnabled(false);
        jDateChooserFecha.setDate(null);
        jRadioButtonGenerico.setSelected(true); 
        TblMedicamentos.setVisible(false);
        TblConsultaRecipes.setVisible(false); 
        jTextFieldConcentracion.setEnabled(false);
        jTextFieldConcentracion.setText("");
        jComboBoxMedidaConcentracion.setEnabled(false);
        jComboBoxMedidaConcentracion.setSelectedIndex(0);
        jTextFieldPosologia.setEnabled(false);
        jTextFieldPosologia.setText("");
    }
    
    /**
     * Enables and clears only the line fields and shows the catalog. Header fields and the lines
     * table stay as they are. It runs before a line is loaded or started.
     */
    void habilitar2()
    {
        jTextFieldNombre.setEnabled(true); 
        jTextFieldCantidad.setEnabled(true);
        jTextFieldPrincipio.setEnabled(true);
        jTextFieldNombre.setText(""); 
        jTextFieldCantidad.setText("");
        jTextFieldPrincipio.setText("");
        jComboBoxPresentacion.setEnabled(true);
        jComboBoxPresentacion.setSelectedIndex(0);
        jButtonCancelar2.setEnabled(true); 
        jRadioButtonGenerico.setSelected(true);   
        TblMedicamentos.setVisible(true); 
        jTextFieldConcentracion.setEnabled(true);
        jTextFieldConcentracion.setText("");
        jComboBoxMedidaConcentracion.setEnabled(true);
        jComboBoxMedidaConcentracion.setSelectedIndex(0);
        jTextFieldPosologia.setEnabled(true);
        jTextFieldPosologia.setText("");
    }
    
    /**
     * Same as habilitar2, but selects Comercial. After a commercial medicine is picked, the
     * catalog keeps its Comercial filter instead of switching back to generic medicines.
     */
    void habilitar3()
    {
        jTextFieldNombre.setEnabled(true); 
        jTextFieldCantidad.setEnabled(true);
        jTextFieldPrincipio.setEnabled(true);
        jTextFieldNombre.setText(""); 
        jTextFieldCantidad.setText("");
        jTextFieldPrincipio.setText("");
        jComboBoxPresentacion.setEnabled(true);
        jComboBoxPresentacion.setSelectedIndex(0);
        jButtonCancelar2.setEnabled(true); 
        jRadioButtonComercial.setSelected(true);   
        TblMedicamentos.setVisible(true); 
        jTextFieldConcentracion.setEnabled(true);
        jTextFieldConcentracion.setText("");
        jComboBoxMedidaConcentracion.setEnabled(true);
        jComboBoxMedidaConcentracion.setSelectedIndex(0);
        jTextFieldPosologia.setEnabled(true);
        jTextFieldPosologia.setText("");
    }
        
    /**
     * Clears and disables only the line fields and hides the catalog, leaving header fields and
     * the lines table in place. It runs after a line is saved or deleted and when a header is
     * selected.
     */
    void inhabilitar2()
    {
        jTextFieldNombre.setEnabled(false); 
        jTextFieldCantidad.setEnabled(false);
        jTextFieldPrincipio.setEnabled(false);
        jTextFieldNombre.setText(""); 
        jTextFieldCantidad.setText("");
        jTextFieldPrincipio.setText("");
        jComboBoxPresentacion.setEnabled(false);
        jComboBoxPresentacion.setSelectedIndex(0);
        jButtonCancelar2.setEnabled(false);
        jButtonEliminar.setEnabled(false); 
        jRadioButtonGenerico.setSelected(true);  
        TblMedicamentos.setVisible(false);  
        jTextFieldConcentracion.setEnabled(false);
        jTextFieldConcentracion.setText("");
        jComboBoxMedidaConcentracion.setEnabled(false);
        jComboBoxMedidaConcentracion.setSelectedIndex(0);
        jTextFieldPosologia.setEnabled(false);
        jTextFieldPosologia.setText("");
    }
    
    /**
     * Computes whole years between the birth date from fechaNacimiento() and today, both as
     * dd/MM/yyyy, shows the result in jTextFieldEdad and returns it. A year is taken off while
     * this year's birthday is still ahead. A year difference of 34 with a month difference of -1
     * gives 33; with a month difference of 0 and a day difference of -5 it is also 33; with a day
     * difference of 0 it stays 34. An empty birth date leaves the field empty.
     */
    public String edad()
    {
        String fecha_nac = fechaNacimiento();
        String edad      = "";
        
        if(!"".equals(fecha_nac))
        {
            Date fechaActual = new Date();
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");       
            // This local hoy hides the field and uses dd/MM/yyyy, so both strings split on "/"
            // into day, month and year. The field keeps its yyyy-MM-dd form.
            String hoy = formato.format(fechaActual); 
            
            String [] dat1 = fecha_nac.split("/");
            String [] dat2 = hoy.split("/");
            
            // The third part of each split is the year, the second the month. The day is compared
            // only when the months are equal.
            int anos = (Integer.parseInt(dat2[2]))-Integer.parseInt(dat1[2]);
            int mes  = (Integer.parseInt(dat2[1]))-Integer.parseInt(dat1[1]);
            if (mes < 0)
            {
                anos = anos - 1;
            }
            else if (mes == 0)
            {
                int dia  = (Integer.parseInt(dat2[0]))-Integer.parseInt(dat1[0]);
                if (dia < 0)
                {
                    anos = anos - 1;
                }
            }
            edad            = ""+anos;
        }
        
        jTextFieldEdad.setText(edad);
        return edad;    
    }
    
    /**
     * Reads the birth date of the patient whose id is in jTextFieldCedula, so
     * BuscarSolicitanteEditar2 must fill that field first. The stored yyyy-MM-dd text is rewritten
     * as dd/MM/yyyy. Text that does not parse is kept as stored, and NULL becomes empty. The
     * result goes into the shared field fec and is returned from there.
     */
    public String fechaNacimiento()
    {
        String registro2  = "", registro3 = "", sSQL       = "";
        Connection cn = null; 
        
        String cedula  = jTextFieldCedula.getText();
        
        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            sSQL="SELECT cedula_paciente, fechanacimiento_paciente  FROM tab_paciente WHERE cedula_paciente LIKE ?";
            try
            {
             
                PreparedStatement st = cn.prepareStatement(sSQL);
                // The id goes to LIKE as it is. An id without % or _ matches only itself.
                st.setString(1, cedula);
                ResultSet rs = st.executeQuery();
                while (rs.next())
                {
                    fec = rs.getString("fechanacimiento_paciente");
                    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                    if(fec != null)
                    {
                        try {
                            // The stored text is parsed with the storage pattern and formatted
                            // again with the display pattern, which keeps the same day, month and
                            // year in a different order.
                            fec=""+formato.format(new SimpleDateFormat("yyyy-MM-dd").parse(fec));
                        } catch (ParseException ey) {}  
                    }
                    else{fec = "";}
                }
            }
            catch (SQLException ex)
            {
                 JOptionPane.showMessageDialog(null, ex);
            }
        }
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            if (cn != null){try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
        
        return fec;      
    }
    
    /**
     * Creates a new header for the patient, dated today, and selects it for editing. Its id is
     * predicted before the insert as the AUTOINCREMENT sequence plus one: seq 41 gives
     * id_actualizar "42" and the description "SIN DESCRIPCIÓN(42)". With no sequence row yet,
     * maxid returns empty and the id becomes 1. Later line inserts use this predicted value as
     * their header id.
     */
    void insertar()
    {
        String id = maxid();
        // equals runs before the null test, and "".equals(null) returns false instead of throwing,
        // so a null id still reaches the second test and becomes "0".
        if("".equals(id) || id == null)
        {
            id = "0";
        }
        int numEntero = Integer.parseInt(id);
        id_actualizar   = (numEntero+1)+"";
        String descripcion = "SIN DESCRIPCIÓN("+id_actualizar+")";
        String observacion = "";
        
        Connection cn = null;

        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");
            
            String sSQL="", mensaje="", nombre = "";
             
            sSQL = "INSERT INTO tab_recipes(cedula_paciente_recipes, nombre_recipes, fecha_recipes, observacion_recipes)"+
            "VALUES(?, ?, ?, ?)";

            try 
            { 
                PreparedStatement pst = cn.prepareStatement(sSQL);     
                pst.setString(1, cedulaBuscar);
                pst.setString(2, descripcion);
                pst.setString(3, hoy);
                pst.setString(4, observacion);
               
                int n = pst.executeUpdate();
                if (n > 0)
                { 
                    // On success the new header is read back into the form, accion becomes
                    // Modificar, the list is reloaded, and the lines table for the new id is
                    // shown, still empty.
                    BuscarSolicitanteEditar3(id_actualizar);
                    accion = "Modificar";
                    CargarTablaSolicitante("", hoy, cedulaBuscar);
                    jRadioButtonHoy2.setSelected(true);
                    CargarTablaRecipes(id_actualizar);
                    
                    // Description and date are set again after BuscarSolicitanteEditar3, so the
                    // form shows exactly the values just inserted.
                    jTextFieldDescrpcion.setText(descripcion);
                    SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
                    if(hoy != null && !"".equals(hoy))
                    {
                        try
                        {
                            Date fechaDate = formato.parse(hoy);
                            jDateChooserFecha.setDate(fechaDate);
                        }catch(ParseException ex)
                        {
                            JOptionPane.showMessageDialog(null, ex);
                        }  
                    }
                }
            }   
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null, ex);
            }      
        }  
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            if (cn != null){try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
    }
    
    /**
     * Reads, as text, the last AUTOINCREMENT value SQLite stored for tab_recipes in
     * sqlite_sequence. The result is empty when that table has no entry there yet, and insertar
     * treats empty as 0.
     */
    public String maxid()
    {
        String idx="";
        String sSQL = "";
        Connection cn = null;
        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");
            // The alias AUTO_INCREMENT is the column label that getString reads below.
            sSQL="select seq AS AUTO_INCREMENT from sqlite_sequence WHERE name = 'tab_recipes'";
            try 
            {
                Statement st = cn.createStatement();
                ResultSet rs = st.executeQuery(sSQL);
                while (rs.next())
                {
                    idx = rs.getString("AUTO_INCREMENT"); 
                }
            } 
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }  
        finally 
        {
            if (cn != null){try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}} 
        } 
        return idx;
    }
     
    /**
     * Deletes every line of header id. The header list is reloaded only when at least one line was
     * removed. Errors of any kind are shown in a dialog.
     */
    void eliminar2(String id)
    {
        Connection cn = null;
        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");
            
            String sSQL="";
             
            sSQL = "DELETE FROM tab_recipes2 WHERE id_recipes_recipes2 = ?";
            try 
            { 
                PreparedStatement pst = cn.prepareStatement(sSQL);     
                pst.setString(1, id);
                int n = pst.executeUpdate();

                if (n > 0)
                {
                    CargarTablaSolicitante("", hoy, cedulaBuscar);
                    jRadioButtonHoy2.setSelected(true);
                }
            }   
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null, ex);
            }      
        }  
        catch(Exception e){JOptionPane.showMessageDialog(null, e);}
        finally
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
    }
    
    /**
     * Saves the header fields of the given id like Guardar2, but without the selection check and
     * without requiring a date. An empty chooser stores an empty string as the date, and such a
     * header then matches only the Todas filter, since "" does not start with hoy.
     */
    void guardar2(String id)
    {
        Connection cn = null;

        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");
            
            String descripcion  = "";
            String sSQL="", mensaje="";
            descripcion         = jTextFieldDescrpcion.getText();
            descripcion         = descripcion.toUpperCase();
            String observacion  = jTextFieldObservacion.getText();
            observacion         = observacion.toUpperCase();
            Date fechaDat       = jDateChooserFecha.getDate();
            if("".equals(descripcion))
            {
                JOptionPane.showMessageDialog(null, "Debe colocar la descripción");
                jTextFieldDescrpcion.requestFocus(); 
            } 
            else if (Color.RED == jDateChooserFecha.getDateEditor().getUiComponent().getForeground())
            {
                JOptionPane.showMessageDialog(null, "La fecha es incorrecta");
            } 
            else
            {
                if (jDateChooserFecha.getDate() == null)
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
                    catch(Exception e)
                    {
                        fec = "";
                        jDateChooserFecha.setDate(null);  
                    }
                }
                sSQL = "UPDATE tab_recipes SET nombre_recipes = ?,"+
                    "fecha_recipes = ?, "+
                    "observacion_recipes = ? "+
                    "WHERE id_recipes = ?";

                mensaje = "Los datos se han modificado de manera satisfactoria";

                try 
                { 
                    PreparedStatement pst = cn.prepareStatement(sSQL);     
                    pst.setString(1, descripcion);
                    pst.setString(2, fec);
                    pst.setString(3, observacion);
                    pst.setString(4, id);
                    pst.executeUpdate(); 
                }
                catch (SQLException ex)
                {
                    JOptionPane.showMessageDialog(null, ex);
                }    
            }      
        }  
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            if (cn != null){try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
    }
    
    /**
     * With an empty valor, appends every non-null presentation name to jComboBoxPresentacion.
     * Items are added, never removed, so a second call with an empty valor lists each name twice.
     * With any other valor nothing is added, and the method only returns the last name containing
     * it: "TAB" could return "TABLETAS".
     */
    public String cargarComboPresentacion(String valor)
    {
        String registro  = "", sSQL = "";
        Connection cn = null; 
        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");
            // A space is appended to the name before LIKE, so a filter ending in a space, such as
            // "JARABE ", still matches the name "JARABE".
            sSQL = "SELECT nombre_presentacion FROM tab_presentacion WHERE (nombre_presentacion || ' ') LIKE ?";
            try
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, "%" + valor + "%");
                ResultSet rs = st.executeQuery();
                while (rs.next()) 
                {
                    registro = rs.getString("nombre_presentacion"); 
                    // The filter test sits inside the loop, so a non-empty valor still reads every
                    // matching row, and registro ends as the last one.
                    if("".equals(valor))
                    {
                        if(registro != null)
                        {
                            jComboBoxPresentacion.addItem(registro);
                        }  
                    }
                    
                }
                
            } 
            catch (SQLException ex) 
            {
                JOptionPane.showMessageDialog(null, ex);
            } 
        }
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            if (cn != null){try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }

        return registro;
    }
    
    /**
     * Same as cargarComboPresentacion, but for jComboBoxMedidaConcentracion and the unit table. It
     * is called once with an empty valor from the constructor.
     */
    public String cargarComboConcetracion(String valor)
    {
        String registro  = "", sSQL = "";
        Connection cn = null; 
        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");
            sSQL = "SELECT nombre_medidaconcentracion FROM tab_medidaconcentracion WHERE (nombre_medidaconcentracion || ' ') LIKE ?";
            try
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, "%" + valor + "%");
                ResultSet rs = st.executeQuery();
                while (rs.next()) 
                {
                    registro = rs.getString("nombre_medidaconcentracion"); 
                    if("".equals(valor))
                    {
                        if(registro != null)
                        {
                            jComboBoxMedidaConcentracion.addItem(registro);
                        }  
                    }
                    
                }
                
            } 
            catch (SQLException ex) 
            {
                JOptionPane.showMessageDialog(null, ex);
            } 
        }
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            if (cn != null){try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }

        return registro;
    }
 
    /**
     * Returns the birth year of patient cedula as text, taken from the third part of the
     * dd/MM/yyyy date from fechaNacimiento(String). The result is empty when that date is empty.
     * jButton34ActionPerformed passes it to the report.
     */
    public String ano(String cedula)
    {
        String fecha_nac = fechaNacimiento(cedula);
        String ano      = "";
        
        if(!"".equals(fecha_nac))
        {          
            String [] dat1 = fecha_nac.split("/");
            int anos = Integer.parseInt(dat1[2]);
            ano = ""+anos; 
        }
        
        return ano; 
    }
    
    /**
     * Same conversion as fechaNacimiento(), but for the given id instead of jTextFieldCedula, and
     * with the result in fecn, so the shared fec is left as it was.
     */
    public String fechaNacimiento(String cedula)
    {
        String registro2  = "", registro3 = "", sSQL       = "";
        Connection cn = null; 
        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            sSQL="SELECT cedula_paciente, fechanacimiento_paciente  FROM tab_paciente WHERE cedula_paciente LIKE ?";
            try
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, cedula);
                ResultSet rs = st.executeQuery();
                while (rs.next())
                {
                    fecn = rs.getString("fechanacimiento_paciente");
                    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                    if(fecn != null)
                    {
                        try {
                            fecn=""+formato.format(new SimpleDateFormat("yyyy-MM-dd").parse(fecn));
                        } catch (ParseException ey) {}  
                    }
                    else{fecn = "";}
                }
            }
            catch (SQLException ex)
            {
                 JOptionPane.showMessageDialog(null, ex);
            }
        }
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            if (cn != null){try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
        
        return fecn;      
    }
    
    /**
     * Returns the first and last name of the user whose id starts with cedulaUsuario, joined by a
     * space. With several matches the last row wins; with none the result is a single space. An
     * empty argument matches every user.
     */
    public String nombresUsuario(String cedulaUsuario)
    {
        String nombres   = "";
        String nombre  = "";
        String apellido  = "";
        String matricula = ""; 
        
        String sSQL      = "";
        Connection cn = null; 
        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            sSQL         = "SELECT cedula_usuario, nombre_usuario, apellido_usuario FROM tab_usuario "
                       +   "WHERE cedula_usuario LIKE ?";

            try
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                // A prefix pattern: "123" also matches users whose id is "1234".
                st.setString(1, cedulaUsuario+"%");
                ResultSet rs = st.executeQuery();
                while (rs.next())
                {
                    nombre = rs.getString("nombre_usuario");
                    apellido = rs.getString("apellido_usuario");
                }
            }catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null, ex);
            }
        }catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }  
        finally 
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
        nombres= nombre+" "+apellido;
        return nombres;  
    }
    
    /**
     * Same prefix lookup as nombresUsuario, but returns the matricula column of the last matching
     * user, or empty when none matches.
     */
    public String matriculaUsuario(String cedulaUsuario)
    {
        String nombres   = "";
        String nombre  = "";
        String apellido  = "";
        String matricula = ""; 
        
        String sSQL      = "";
        Connection cn = null; 
        try 
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            sSQL         = "SELECT cedula_usuario, nombre_usuario, apellido_usuario,  matricula_usuario  FROM tab_usuario "
                       +   "WHERE cedula_usuario LIKE ?";

            try 
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, cedulaUsuario+"%");
                ResultSet rs = st.executeQuery();
                while (rs.next())
                {
                    matricula = rs.getString("matricula_usuario");
                }
            }
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
        catch (SQLException ex) 
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }  
        finally 
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
        return matricula;  
    }
           
    /**
     * Runs a complete SQL statement with no parameters on a new connection and lets SQLException
     * reach the caller; only errors while closing are shown here. It also sets modelo to the lines
     * table's model.
     */
    void guardarTabla(String sSQL2) throws SQLException
    {
        modelo = (DefaultTableModel) TblConsultaRecipes.getModel();
        Connection cn = null; 
        try 
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            PreparedStatement pst = cn.prepareStatement(sSQL2);
            pst.executeUpdate();
        }
        finally 
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
    }
    
    /**
     * Binds each value in parametros as text to placeholders 1, 2 and so on, in order, then runs
     * the statement. For the IMP listener, ("UPDATE ... imp = ? WHERE id_recipes2 = ?", "true",
     * "17") binds "true" to 1 and "17" to 2. The method does not check that the number of values
     * equals the number of placeholders.
     */
    private void guardarTabla(String sSQL2, String... parametros) throws SQLException
    {
        modelo = (DefaultTableModel) TblConsultaRecipes.getModel();
        Connection cn = null; 
        try 
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            PreparedStatement pst = cn.prepareStatement(sSQL2);
            for (int p = 0; p < parametros.length; p++)
            {
                pst.setString(p + 1, parametros[p]);
            }
            pst.executeUpdate();
        }
        finally 
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
    }
    
    /**
     * Counts the lines of header id and returns the count as text, "0" when there are none. If the
     * query fails it returns empty. jButtonGuardar2ActionPerformed then keeps its default count of
     * 9 and refuses new lines.
     */
    public String contador(String id)
    {
        String resultado = "",sSQL= "";
        int rows = 0;
        Connection cn = null; 
        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");

            sSQL="SELECT COUNT(*) AS TOTAL FROM tab_recipes2 WHERE id_recipes_recipes2 LIKE ?";
            try 
            {
                PreparedStatement st = cn.prepareStatement(sSQL);
                // LIKE gets the id without wildcards, so "12" counts the lines of header 12 only,
                // not those of 120.
                st.setString(1, id);
                ResultSet rs = st.executeQuery();
                while (rs.next()) 
                {
                    rows=rs.getInt("TOTAL");
                }
                resultado = rows+"";
            } 
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null, ex);
            }
            
        } 
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        } 
        finally 
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }  
        return resultado;
    }
    
    /**
     * Prepares the report header and footer from the user row with id 1. That row's biografia
     * value serves as a check: the code rebuilds it from dni and nicename, encrypts the result
     * with Java_AES_Cipher.encrypt and fixed arguments, and only on an exact match decrypts the
     * stored profile fields into the *_decrypt fields. Without a match, the defaults from the
     * field declarations stay.
     */
    void validarReporte()
    {
        String sSQL = "";
        
        String user_nicename_usuario    = "";
        String user_email_usuario       = "";
        String user_pwd_usuario         = "";
        String first_name_usuario       = "";                     
        String last_name_usuario        = "";   
        String edni_usuario             = "";
        String dni_usuario              = "";
        String npro_usuario             = "";
        String nombre_personalizado_usuario = ""; 
        String pais_usuario             = "";
        String ciudad_usuario           = "";
        String codigo_postal_usuario    = "";
        String especialidad_usuario     = "";
        String ncelular_usuario         = "";
        String ntelefono_usuario        = "";
        String biografia_usuario        = "";
        String direccion_usuario        = "";
        
        Connection cn = null;
        try
        {
            ConexionSqlite sqlite     = new ConexionSqlite();
            cn = sqlite.Conectar();
            Statement stDatabase = cn.createStatement();
            stDatabase.execute("PRAGMA foreign_keys = ON");
                        
            sSQL = "SELECT user_nicename_usuario, user_email_usuario, user_pwd_usuario, first_name_usuario, last_name_usuario, edni_usuario, dni_usuario,"+ 
                   " npro_usuario, nombre_personalizado_usuario, pais_usuario, ciudad_usuario, codigo_postal_usuario, especialidad_usuario, ncelular_usuario,"+ 
                   " ntelefono_usuario, biografia_usuario, direccion_usuario  "+
                   "FROM tab_usuario WHERE id = \"1\"";

            Statement st = cn.createStatement();
            ResultSet rs = st.executeQuery(sSQL);
            while (rs.next())
            {    
                user_nicename_usuario    = rs.getString("user_nicename_usuario");
                user_email_usuario       = rs.getString("user_email_usuario");
                user_pwd_usuario         = rs.getString("user_pwd_usuario");
                first_name_usuario       = rs.getString("first_name_usuario");                     
                last_name_usuario        = rs.getString("last_name_usuario");   
                edni_usuario             = rs.getString("edni_usuario");
                dni_usuario              = rs.getString("dni_usuario");
                npro_usuario             = rs.getString("npro_usuario");
                nombre_personalizado_usuario = rs.getString("nombre_personalizado_usuario"); 
                pais_usuario             = rs.getString("pais_usuario");
                ciudad_usuario           = rs.getString("ciudad_usuario");
                codigo_postal_usuario    = rs.getString("codigo_postal_usuario");
                especialidad_usuario     = rs.getString("especialidad_usuario");
                ncelular_usuario         = rs.getString("ncelular_usuario");
                ntelefono_usuario        = rs.getString("ntelefono_usuario");
                biografia_usuario        = rs.getString("biografia_usuario");
                direccion_usuario        = rs.getString("direccion_usuario");
            }  
        
            Java_AES_Cipher pdfe = new Java_AES_Cipher();
            // Each value is reversed before use: a dni of 12345 becomes 54321. The nicename is
            // reversed the same way.
            String user_nicename_temp = new StringBuffer(user_nicename_usuario).reverse().toString();
            String dni_temp = new StringBuffer(dni_usuario).reverse().toString();
            // The reversed values are put between fixed digit groups, and the encrypted result is
            // compared with the stored biografia text exactly as stored.
            String biografia2 = ("25897"+dni_temp+"87632"+user_nicename_temp+"91285");
            biografia2 = Java_AES_Cipher.encrypt("8173456a894b6dsz", "edcba98976543210", biografia2);
            if(biografia_usuario.equals(biografia2))
            {
                // Each field is decrypted with its own key argument. A stored value decrypts only
                // with the key used for its own field, so these arguments have to stay paired with
                // their fields.
                user_email_decrypt      = Java_AES_Cipher.decrypt("0103456789abcde1", user_email_usuario);                  
                first_name_decrypt      = Java_AES_Cipher.decrypt("0123456780abcde1", first_name_usuario);                    
                last_name_decrypt       = Java_AES_Cipher.decrypt("0123451789abcde1", last_name_usuario);                     
                edni_decrypt            = Java_AES_Cipher.decrypt("0123456789abcde1", edni_usuario);
                dni_decrypt             = Java_AES_Cipher.decrypt("0123456782abcze1", dni_usuario); 
                npro_decrypt            = Java_AES_Cipher.decrypt("0123454789abcde1", npro_usuario);
                pais_decrypt            = Java_AES_Cipher.decrypt("8123456489abcde1", pais_usuario);
                ciudad_decrypt          = Java_AES_Cipher.decrypt("7123458789abcde1", ciudad_usuario);
                nombre_personalizado_decrypt = Java_AES_Cipher.decrypt("9123456789abcde1", nombre_personalizado_usuario);
                especialidad_decrypt    = Java_AES_Cipher.decrypt("4993456789abcde1", especialidad_usuario);
                ncelular_decrypt        = Java_AES_Cipher.decrypt("5123455789zbcde1", ncelular_usuario);
                ntelefono_decrypt       = Java_AES_Cipher.decrypt("6123476789abcdz1", ntelefono_usuario);
                direccion_decrypt       = Java_AES_Cipher.decrypt("8123452789abcds1", direccion_usuario);
                // The country is the only field upper-cased. It then appears that way in the
                // footer.
                pais_decrypt            = pais_decrypt.toUpperCase();

                String charset          = Charset.defaultCharset().name();
                String direccionCompleta= "";

                // The JVM's default charset chooses the branch. Under UTF-8 the texts are joined
                // as they are.
                if("UTF-8".equals(charset))
                {

                    direccionCompleta   = direccion_decrypt+". "+ciudad_decrypt+" - "+pais_decrypt;
                    nombres_decrypt     = first_name_decrypt+" "+last_name_decrypt;
                    ced_usuario_decrypt = edni_decrypt+": "+dni_decrypt;

                }
                else
                {
                    // In the other branch each text is turned into Windows-1252 bytes, and those
                    // bytes are read as UTF-8. The two characters "Ã©" become the bytes C3 A9,
                    // which read as UTF-8 give "é". npro and nombre_personalizado get the same
                    // conversion, but only in this branch.
                    direccionCompleta=new String((direccion_decrypt+". "+ciudad_decrypt+" - "+pais_decrypt).getBytes("Windows-1252"),Charset.forName("UTF-8"));
                    nombres_decrypt=new String((first_name_decrypt+" "+last_name_decrypt).getBytes("Windows-1252"),Charset.forName("UTF-8"));
                    ced_usuario_decrypt=new String((edni_decrypt+": "+dni_decrypt).getBytes("Windows-1252"),Charset.forName("UTF-8"));
                    npro_decrypt=new String(npro_decrypt.getBytes("Windows-1252"),Charset.forName("UTF-8"));
                    nombre_personalizado_decrypt=new String(nombre_personalizado_decrypt.getBytes("Windows-1252"),Charset.forName("UTF-8"));
                }

                // The footer reads: address, a period, city, a dash, the upper-cased country, then
                // ". TELÉFONO: " and the landline number. The mobile number is not used.
                pie_pagina_decrypt   = direccionCompleta+". TELÉFONO: "+ntelefono_decrypt;
            } 
        }
        catch (SQLException ex)
        {
             JOptionPane.showMessageDialog(null, ex);
        }
        catch (UnsupportedEncodingException ex)
        {
            // Using getBytes with a charset name means catching UnsupportedEncodingException. Here
            // it is only logged, and the fields already assigned keep their new values.
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            if (cn != null){try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
    }
       
    /**
     * Builds and lays out every component and connects each listener to its handler method below.
     * At the end it replaces the documents of seven text fields with LimitadorDeDocumento
     * instances. It runs once from the constructor, before any data is loaded.
     */
    @SuppressWarnings("unchecked")
        
    private void initComponents() {

        jMenu1 = new JMenu();
        buttonGroup2 = new ButtonGroup();
        buttonGroup1 = new ButtonGroup();
        jLabel1 = new JLabel();
        jTextFieldNombres = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldApellidos = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldCedula = new JTextField();
        jLabel31 = new JLabel();
        jTextFieldGenero = new JTextField();
        jSeparator1 = new JSeparator();
        jButtonEliminar = new JButton();
        jLabel10 = new JLabel();
        jLabel12 = new JLabel();
        jTextFieldEdad = new JTextField();
        jLabel8 = new JLabel();
        jTextFieldNombre = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jComboBoxPresentacion = new JComboBox<>();
        jLabel9 = new JLabel();
        jTextFieldCantidad = new JTextField();
        jScrollPane1 = new JScrollPane();
        TblConsultaRecipes = new JTable();
        jButtonNuevo = new JButton();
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
        jButtonSalir = new JButton();
        jTextFieldTipo = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldDescrpcion = new JTextField();
        jLabel14 = new JLabel();
        jDateChooserFecha = new JDateChooser();
        jButtonGuardar2 = new JButton();
        jButtonCancelar2 = new JButton();
        jTextFieldObservacion = new JTextField();
        jLabel32 = new JLabel();
        jLabel15 = new JLabel();
        jTextFieldPrincipio = new JTextField();
        jLabel7 = new JLabel();
        jTextFieldConcentracion = new JTextField();
        jComboBoxMedidaConcentracion = new JComboBox<>();
        jScrollPane2 = new JScrollPane();
        TblMedicamentos = new JTable();
        jRadioButtonGenerico = new JRadioButton();
        jRadioButtonComercial = new JRadioButton();
        jTextFieldPosologia = new JTextField();

        jMenu1.setText("jMenu1");

        // DISPOSE_ON_CLOSE disposes only this frame when it is closed, just as jButtonSalir does.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Récipe médico / Receta médica");
        setBackground(new Color(255, 255, 255));
        // Minimum, maximum and preferred sizes are equal and resizing is off, so the GroupLayout
        // below is laid out for one size. setSize at the end fixes the final frame size.
        setMaximumSize(new Dimension(980, 660));
        setMinimumSize(new Dimension(980, 660));
        setPreferredSize(new Dimension(980, 660));
        setResizable(false);
        // windowOpened is where data is first loaded, through formWindowOpened and inicio.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jLabel1.setText("NOMBRES:");

        // The patient fields are not editable. Their content comes from BuscarSolicitanteEditar2
        // and edad only.
        jTextFieldNombres.setEditable(false);
        jTextFieldNombres.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldNombresFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldNombresFocusLost(evt);
            }
        });
        jTextFieldNombres.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextFieldNombresActionPerformed(evt);
            }
        });
        jTextFieldNombres.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jTextFieldNombresKeyTyped(evt);
            }
        });

        jLabel2.setText("APELLIDOS:");

        jTextFieldApellidos.setEditable(false);
        jTextFieldApellidos.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorMoved(AncestorEvent evt) {
            }
            @Override
            public void ancestorAdded(AncestorEvent evt) {
                jTextFieldApellidosAncestorAdded(evt);
            }
            @Override
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        jTextFieldApellidos.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldApellidosFocusGained(evt);
            }
        });
        jTextFieldApellidos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextFieldApellidosActionPerformed(evt);
            }
        });
        jTextFieldApellidos.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jTextFieldApellidosKeyTyped(evt);
            }
        });

        jLabel3.setText("NI:");
        jLabel3.setToolTipText("Número de Identificación (DNI / CI...)");

        jTextFieldCedula.setEditable(false);
        jTextFieldCedula.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorMoved(AncestorEvent evt) {
            }
            @Override
            public void ancestorAdded(AncestorEvent evt) {
                jTextFieldCedulaAncestorAdded(evt);
            }
            @Override
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        jTextFieldCedula.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldCedulaFocusGained(evt);
            }
        });
        jTextFieldCedula.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextFieldCedulaActionPerformed(evt);
            }
        });
        jTextFieldCedula.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jTextFieldCedulaKeyTyped(evt);
            }
        });

        jLabel31.setText("GÉNERO:");

        jTextFieldGenero.setEditable(false);
        jTextFieldGenero.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorMoved(AncestorEvent evt) {
            }
            @Override
            public void ancestorAdded(AncestorEvent evt) {
                jTextFieldGeneroAncestorAdded(evt);
            }
            @Override
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        jTextFieldGenero.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldGeneroFocusGained(evt);
            }
        });
        jTextFieldGenero.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextFieldGeneroActionPerformed(evt);
            }
        });
        jTextFieldGenero.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jTextFieldGeneroKeyTyped(evt);
            }
        });

        jButtonEliminar.setBackground(new Color(255, 255, 255));
        jButtonEliminar.setIcon(new ImageIcon(getClass().getResource("/renmeFen/eliminar2.png"))); // NOI18N
        jButtonEliminar.setToolTipText("Eliminar");
        jButtonEliminar.setMaximumSize(new Dimension(97, 39));
        jButtonEliminar.setMinimumSize(new Dimension(97, 39));
        jButtonEliminar.setPreferredSize(new Dimension(111, 37));
        jButtonEliminar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonEliminarActionPerformed(evt);
            }
        });

        jLabel10.setText("INDICACIÓNES: ");

        jLabel12.setText("EDAD:");

        jTextFieldEdad.setEditable(false);
        jTextFieldEdad.addAncestorListener(new AncestorListener() {
            @Override
            public void ancestorMoved(AncestorEvent evt) {
            }
            @Override
            public void ancestorAdded(AncestorEvent evt) {
                jTextFieldEdadAncestorAdded(evt);
            }
            @Override
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        jTextFieldEdad.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldEdadFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldEdadFocusLost(evt);
            }
        });
        jTextFieldEdad.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextFieldEdadActionPerformed(evt);
            }
        });
        jTextFieldEdad.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jTextFieldEdadKeyTyped(evt);
            }
        });

        jLabel8.setText("(AÑOS)");

        jTextFieldNombre.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldNombreFocusGained(evt);
            }
        });
        jTextFieldNombre.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jTextFieldNombreKeyPressed(evt);
            }
            @Override
            public void keyReleased(KeyEvent evt) {
                jTextFieldNombreKeyReleased(evt);
            }
        });

        jLabel5.setText("MEDICAMENTO:");

        jLabel6.setText("PRESENTACIÓN:");

        jLabel9.setText("CANTIDAD:");

        jTextFieldCantidad.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextFieldCantidadActionPerformed(evt);
            }
        });
        jTextFieldCantidad.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jTextFieldCantidadKeyTyped(evt);
            }
        });

        // Placeholder model with four empty rows and no columns. CargarTablaRecipes replaces it on
        // the first load.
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
        // The mouseClicked handler is empty; mousePressed does the loading, so a row loads as soon
        // as the mouse button goes down.
        TblConsultaRecipes.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                TblConsultaRecipesMouseClicked(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                TblConsultaRecipesMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(TblConsultaRecipes);

        jButtonNuevo.setBackground(new Color(255, 255, 255));
        jButtonNuevo.setIcon(new ImageIcon(getClass().getResource("/renmeFen/agregar.png"))); // NOI18N
        jButtonNuevo.setToolTipText("Nuevo medicamento");
        jButtonNuevo.setPreferredSize(new Dimension(111, 37));
        jButtonNuevo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jButtonNuevoFocusGained(evt);
            }
        });
        jButtonNuevo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonNuevoActionPerformed(evt);
            }
        });

        jPanel4.setBackground(new Color(255, 255, 255));
        jPanel4.setBorder(BorderFactory.createTitledBorder("SELECCIONE EL RÉCIPE MÉDICO A CONSULTAR"));

        // Placeholder for the header list. CargarTablaSolicitante replaces it when inicio runs.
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
        // As with the lines table, mousePressed does the work; mouseClicked is empty.
        TblConsultaExpediente2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                TblConsultaExpediente2MouseClicked(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                TblConsultaExpediente2MousePressed(evt);
            }
        });
        jScrollPane5.setViewportView(TblConsultaExpediente2);

        jLabel13.setText("BUSCAR RÉCIPE:");

        jTextFieldBuscar2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextFieldBuscar2ActionPerformed(evt);
            }
        });
        // Searching runs on key release; the Enter key only moves focus, through the action
        // listener above.
        jTextFieldBuscar2.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jTextFieldBuscar2KeyReleased(evt);
            }
        });

        jButtonBuscar2.setBackground(new Color(255, 255, 255));
        jButtonBuscar2.setIcon(new ImageIcon(getClass().getResource("/renmeFen/buscar.png"))); // NOI18N
        jButtonBuscar2.setText("Buscar");
        jButtonBuscar2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonBuscar2ActionPerformed(evt);
            }
        });

        jRadioButtonHoy2.setText("Hoy");
        // Item listeners fire for setSelected calls in code as well as for clicks. The code relies
        // on this every time it calls jRadioButtonHoy2.setSelected(true).
        jRadioButtonHoy2.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonHoy2ItemStateChanged(evt);
            }
        });
        jRadioButtonHoy2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonHoy2ActionPerformed(evt);
            }
        });

        jRadioButtonTodas2.setText("Todas");
        jRadioButtonTodas2.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonTodas2ItemStateChanged(evt);
            }
        });
        jRadioButtonTodas2.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jRadioButtonTodas2StateChanged(evt);
            }
        });
        jRadioButtonTodas2.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jRadioButtonTodas2FocusGained(evt);
            }
        });
        jRadioButtonTodas2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonTodas2ActionPerformed(evt);
            }
        });

        jButtonEliminar2.setBackground(new Color(255, 255, 255));
        jButtonEliminar2.setIcon(new ImageIcon(getClass().getResource("/renmeFen/eliminar2.png"))); // NOI18N
        jButtonEliminar2.setToolTipText("Eliminar récipe");
        jButtonEliminar2.setMaximumSize(new Dimension(130, 39));
        jButtonEliminar2.setMinimumSize(new Dimension(130, 39));
        jButtonEliminar2.setPreferredSize(new Dimension(130, 39));
        jButtonEliminar2.addActionListener(new ActionListener() {
            @Override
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
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton34ActionPerformed(evt);
            }
        });

        jButtonNuevo2.setBackground(new Color(255, 255, 255));
        jButtonNuevo2.setIcon(new ImageIcon(getClass().getResource("/renmeFen/agregar.png"))); // NOI18N
        jButtonNuevo2.setToolTipText("Nuevo récipe");
        jButtonNuevo2.setMaximumSize(new Dimension(130, 39));
        jButtonNuevo2.setMinimumSize(new Dimension(130, 39));
        jButtonNuevo2.setPreferredSize(new Dimension(130, 39));
        jButtonNuevo2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonNuevo2ActionPerformed(evt);
            }
        });

        jButton35.setBackground(new Color(255, 255, 255));
        jButton35.setIcon(new ImageIcon(getClass().getResource("/renmeFen/editar2.png"))); // NOI18N
        jButton35.setText("Editar Medicamentos");
        jButton35.setHorizontalAlignment(SwingConstants.LEFT);
        jButton35.setMaximumSize(new Dimension(275, 37));
        jButton35.setMinimumSize(new Dimension(275, 37));
        jButton35.setPreferredSize(new Dimension(275, 37));
        jButton35.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton35ActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 866, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jButtonEliminar2, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButtonNuevo2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel13)
                        .addGap(18, 18, 18)
                        .addComponent(jTextFieldBuscar2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonBuscar2)
                        .addGap(18, 18, 18)
                        .addComponent(jRadioButtonHoy2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jRadioButtonTodas2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton34, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton35, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE))))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel13)
                        .addComponent(jTextFieldBuscar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonBuscar2, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jRadioButtonHoy2)
                        .addComponent(jRadioButtonTodas2))
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jButton34, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton35, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jButtonNuevo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonEliminar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 41, Short.MAX_VALUE)))
                .addContainerGap())
        );

        jButtonSalir.setBackground(new Color(255, 255, 255));
        jButtonSalir.setIcon(new ImageIcon(getClass().getResource("/renmeFen/salirb.png"))); // NOI18N
        jButtonSalir.setText("Salir");
        jButtonSalir.setMaximumSize(new Dimension(130, 39));
        jButtonSalir.setMinimumSize(new Dimension(130, 39));
        jButtonSalir.setPreferredSize(new Dimension(130, 39));
        jButtonSalir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonSalirActionPerformed(evt);
            }
        });

        jTextFieldTipo.setEditable(false);
        jTextFieldTipo.setRequestFocusEnabled(false);
        jTextFieldTipo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextFieldTipoActionPerformed(evt);
            }
        });

        jLabel4.setText("Descripción:");

        jLabel14.setText("FECHA:");

        // The chooser shows dd-MM-yyyy, while the code stores and parses yyyy-MM-dd. Values move
        // between them as Date objects.
        jDateChooserFecha.setDateFormatString("dd-MM-yyyy");
        jDateChooserFecha.setMaximumSize(new Dimension(137, 27));
        jDateChooserFecha.setMinSelectableDate(new Date(-62135749686000L));
        jDateChooserFecha.setMinimumSize(new Dimension(137, 27));
        jDateChooserFecha.setPreferredSize(new Dimension(137, 27));
        jDateChooserFecha.addHierarchyListener(new HierarchyListener() {
            @Override
            public void hierarchyChanged(HierarchyEvent evt) {
                jDateChooserFechaHierarchyChanged(evt);
            }
        });
        jDateChooserFecha.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jDateChooserFechaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jDateChooserFechaFocusLost(evt);
            }
        });
        jDateChooserFecha.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentMoved(ComponentEvent evt) {
                jDateChooserFechaComponentMoved(evt);
            }
        });
        jDateChooserFecha.addInputMethodListener(new InputMethodListener() {
            @Override
            public void caretPositionChanged(InputMethodEvent evt) {
            }
            @Override
            public void inputMethodTextChanged(InputMethodEvent evt) {
                jDateChooserFechaInputMethodTextChanged(evt);
            }
        });
        jDateChooserFecha.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                jDateChooserFechaPropertyChange(evt);
            }
        });
        jDateChooserFecha.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jDateChooserFechaKeyReleased(evt);
            }
        });
        jDateChooserFecha.addVetoableChangeListener(new VetoableChangeListener() {
            @Override
            public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
                jDateChooserFechaVetoableChange(evt);
            }
        });

        jButtonGuardar2.setBackground(new Color(255, 255, 255));
        jButtonGuardar2.setIcon(new ImageIcon(getClass().getResource("/renmeFen/agregar2b.png"))); // NOI18N
        jButtonGuardar2.setText("Agregar/Guardar");
        jButtonGuardar2.setToolTipText("Agregar/Guardar");
        jButtonGuardar2.setMaximumSize(new Dimension(130, 39));
        jButtonGuardar2.setMinimumSize(new Dimension(130, 39));
        jButtonGuardar2.setPreferredSize(new Dimension(180, 39));
        jButtonGuardar2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonGuardar2ActionPerformed(evt);
            }
        });

        jButtonCancelar2.setBackground(new Color(255, 255, 255));
        jButtonCancelar2.setIcon(new ImageIcon(getClass().getResource("/renmeFen/deshacer.png"))); // NOI18N
        jButtonCancelar2.setText("Deshacer");
        jButtonCancelar2.setMaximumSize(new Dimension(130, 39));
        jButtonCancelar2.setMinimumSize(new Dimension(130, 39));
        jButtonCancelar2.setPreferredSize(new Dimension(130, 39));
        jButtonCancelar2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelar2ActionPerformed(evt);
            }
        });

        jLabel32.setText("Observación:");

        jLabel15.setText("PRINCIPIO ACTIVO:");

        jTextFieldPrincipio.addContainerListener(new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent evt) {
                jTextFieldPrincipioComponentAdded(evt);
            }
        });
        jTextFieldPrincipio.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldPrincipioFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldPrincipioFocusLost(evt);
            }
        });
        jTextFieldPrincipio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextFieldPrincipioActionPerformed(evt);
            }
        });
        jTextFieldPrincipio.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                jTextFieldPrincipioPropertyChange(evt);
            }
        });
        jTextFieldPrincipio.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jTextFieldPrincipioKeyTyped(evt);
            }
        });

        jLabel7.setText("CONCENTRACIÓN:");

        jTextFieldConcentracion.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                jTextFieldConcentracionKeyTyped(evt);
            }
        });

        // Placeholder for the catalog. The first item event on Genérico, fired from the
        // constructor's inhabilitar call, already replaces it.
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
        TblMedicamentos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                TblMedicamentosMouseClicked(evt);
            }
            @Override
            public void mousePressed(MouseEvent evt) {
                TblMedicamentosMousePressed(evt);
            }
        });
        jScrollPane2.setViewportView(TblMedicamentos);

        jRadioButtonGenerico.setText("Genérico");
        // Both type buttons reload the catalog from their item listeners; their action listeners
        // are empty.
        jRadioButtonGenerico.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonGenericoItemStateChanged(evt);
            }
        });
        jRadioButtonGenerico.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonGenericoActionPerformed(evt);
            }
        });

        jRadioButtonComercial.setText("Comercial");
        jRadioButtonComercial.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonComercialItemStateChanged(evt);
            }
        });
        jRadioButtonComercial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonComercialActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSeparator1)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jTextFieldTipo, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane2)
                            .addComponent(jTextFieldPosologia)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jButtonGuardar2, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jButtonCancelar2, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel15)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jTextFieldPrincipio, GroupLayout.PREFERRED_SIZE, 203, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jLabel9)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jTextFieldCantidad, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(jLabel10)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel6)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jComboBoxPresentacion, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel7)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jTextFieldConcentracion, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jComboBoxMedidaConcentracion, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel5)
                                        .addGap(18, 18, 18)
                                        .addComponent(jTextFieldNombre, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jRadioButtonGenerico)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jRadioButtonComercial)))
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 416, GroupLayout.PREFERRED_SIZE)
                        .addGap(11, 11, 11)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jButtonEliminar, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButtonNuevo, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                        .addGap(96, 96, 96))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jTextFieldNombres, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jTextFieldApellidos, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel3)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jTextFieldCedula, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel31)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jTextFieldGenero, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel12)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jTextFieldEdad, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel8))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jTextFieldDescrpcion, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel14)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jDateChooserFecha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel32)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jTextFieldObservacion, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel12)
                        .addComponent(jTextFieldEdad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel8))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jTextFieldNombres, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1)
                        .addComponent(jLabel2)
                        .addComponent(jTextFieldApellidos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel3)
                        .addComponent(jTextFieldCedula, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel31)
                        .addComponent(jTextFieldGenero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonNuevo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonEliminar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 323, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jRadioButtonGenerico)
                                .addComponent(jRadioButtonComercial))
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jTextFieldNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel5)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel15)
                            .addComponent(jTextFieldPrincipio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel9)
                            .addComponent(jTextFieldCantidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel6)
                            .addComponent(jComboBoxPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel7)
                            .addComponent(jTextFieldConcentracion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jComboBoxMedidaConcentracion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel10)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextFieldPosologia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButtonCancelar2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButtonGuardar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel4)
                            .addComponent(jTextFieldDescrpcion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabel14)
                            .addGap(6, 6, 6)))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel32)
                        .addComponent(jTextFieldObservacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jDateChooserFecha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(35, 35, 35)
                .addComponent(jTextFieldTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // setDocument gives each field a new document. Any text set in the field before this point
        // goes away with the old document. Key listeners sit on the field itself and stay in
        // place.
        LimitadorDeDocumento limitador3 = new LimitadorDeDocumento(40);
        jTextFieldNombre.setDocument(limitador3);

        LimitadorDeDocumento limitador5 = new LimitadorDeDocumento (2);
        jTextFieldCantidad.setDocument(limitador5);

        LimitadorDeDocumento limitador1 = new LimitadorDeDocumento (40);
        jTextFieldDescrpcion.setDocument(limitador1);

        LimitadorDeDocumento limitador2 = new LimitadorDeDocumento (90);
        jTextFieldObservacion.setDocument(limitador2);

        LimitadorDeDocumento limitador40 = new LimitadorDeDocumento (40);
        jTextFieldPrincipio.setDocument(limitador40);

        LimitadorDeDocumento limitador9 = new LimitadorDeDocumento (10);
        jTextFieldConcentracion.setDocument(limitador9);

        LimitadorDeDocumento limitador100 = new LimitadorDeDocumento (90);
        jTextFieldPosologia.setDocument(limitador100);

        // setSize replaces the size set above, and setLocationRelativeTo(null) centres the frame
        // on the screen.
        setSize(new Dimension(996, 699));
        setLocationRelativeTo(null);
    }

    private void jTextFieldNombresFocusGained(FocusEvent evt) {
    }

    private void jTextFieldNombresFocusLost(FocusEvent evt) {
        
    }

    private void jTextFieldNombresActionPerformed(ActionEvent evt) {
        // Enter moves focus to the next component instead of doing anything else.
        jTextFieldNombres.transferFocus();
    }

    private void jTextFieldNombresKeyTyped(KeyEvent evt) {
        // Each typed key is passed to Validar.letras before the field handles it.
        Validar let = new Validar();
        let.letras(evt);
    }

    private void jTextFieldApellidosAncestorAdded(AncestorEvent evt) {
       
    }

    private void jTextFieldApellidosFocusGained(FocusEvent evt) {
        
    }

    private void jTextFieldApellidosActionPerformed(ActionEvent evt) {
       jTextFieldApellidos.transferFocus();
    }

    private void jTextFieldApellidosKeyTyped(KeyEvent evt) {
        Validar let = new Validar();
        let.letras(evt);
    }

    private void jTextFieldCedulaAncestorAdded(AncestorEvent evt) {
        
        
    }

    private void jTextFieldCedulaFocusGained(FocusEvent evt) {
        
    }

    private void jTextFieldCedulaActionPerformed(ActionEvent evt) {
        jTextFieldCedula.transferFocus();
    }

    private void jTextFieldCedulaKeyTyped(KeyEvent evt) {
        // Each typed key in the id field is passed to Validar.numeros.
        Validar num = new Validar();
        num.numeros(evt);
    }

    private void jTextFieldGeneroAncestorAdded(AncestorEvent evt) {
        
    }

    private void jTextFieldGeneroFocusGained(FocusEvent evt) {
        
    }

    private void jTextFieldGeneroActionPerformed(ActionEvent evt) {
        
    }

    private void jTextFieldGeneroKeyTyped(KeyEvent evt) {
       
    }

    private void TblConsultaRecipesMouseClicked(MouseEvent evt) {
        
    }

    /**
     * Selecting a line puts it in edit mode. accion2 becomes Modificar, habilitar2 clears and
     * enables the line fields, BuscarSolicitanteEditar fills them, and Eliminar becomes enabled.
     * The clear has to come before the load, or the loaded values would be wiped.
     */
    private void TblConsultaRecipesMousePressed(MouseEvent evt) {
        jButtonCancelar2.setEnabled(true);
        try 
        {
            int filasel=TblConsultaRecipes.getSelectedRow();
            if (filasel==-1) 
            {
                JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
            }
            else
            {
                accion2 = "Modificar";
                modelo = (DefaultTableModel) TblConsultaRecipes.getModel();
                // TblConsultaRecipes has a sorter, so the selected view row is converted to a
                // model row before column 0, the hidden line id, is read.
                String id=(String)modelo.getValueAt(TblConsultaRecipes.convertRowIndexToModel(filasel),0); 
                habilitar2();
                jButtonEliminar.setEnabled(true);
                id_actualizar2 = id;
                BuscarSolicitanteEditar(id);
            }
        } 
        catch(Exception e){JOptionPane.showMessageDialog(null, e);}  
    }

    /**
     * Deletes the selected line after a yes/no confirmation, then reloads the lines of the current
     * header. The line id is id_actualizar2, set when the line was selected.
     */
    private void jButtonEliminarActionPerformed(ActionEvent evt) {
        Connection cn = null;
        String cedula = jTextFieldCedula.getText();
        try
        {
            int i =JOptionPane.showConfirmDialog(this,"¿Deseas eliminar este registro de manera permanente?","Cancelar",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
            // Closing the dialog or choosing no keeps the record.
            if(i==JOptionPane.YES_OPTION)      
            {
                
                ConexionSqlite sqlite     = new ConexionSqlite();
                cn = sqlite.Conectar();
                Statement stDatabase = cn.createStatement();
                stDatabase.execute("PRAGMA foreign_keys = ON");
                String sSQL="", mensaje="";
                       
                // Only the Modificar case builds a DELETE statement and binds its id.
                if(accion2.equals("Modificar"))
                {
                    sSQL = "DELETE FROM tab_recipes2 WHERE id_recipes2 = ?";
                    mensaje = "Los datos se han eliminado de manera satisfactoria";
                    // The form is cleared before the delete runs. inhabilitar2 does not touch
                    // id_actualizar2, so the statement still gets the selected line's id.
                    inhabilitar2();
                }
                
                try 
                { 
                    PreparedStatement pst = cn.prepareStatement(sSQL);     
                    if(accion2.equals("Modificar"))
                    {
                        pst.setString(1, id_actualizar2);
                    }
                    int n = pst.executeUpdate();

                    if (n > 0)
                    {
                        JOptionPane.showMessageDialog(null, mensaje);
                        // The reload uses the header id, not the deleted line's id, so the
                        // remaining lines of that header are shown again.
                        CargarTablaRecipes(id_actualizar);
                        
                    }
                }   
                catch (SQLException ex)
                {
                     JOptionPane.showMessageDialog(null, ex);
                }
            }
            else
            {
                JOptionPane.showMessageDialog(null, "No se elimino el registro");
            } 
        }
        catch (SQLException ex)
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }  
        finally
        {
            if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
        }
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
     * The first data load runs here and not in the constructor, so cedulaBuscar can be set between
     * construction and display. Saving and adding lines stay disabled until a header is selected
     * or created.
     */
    private void formWindowOpened(WindowEvent evt) {
        inicio();
        jButtonGuardar2.setEnabled(false);
        jButtonNuevo.setEnabled(false);
    }

    private void jTextFieldNombreFocusGained(FocusEvent evt) {
        
    }

    private void jTextFieldCantidadKeyTyped(KeyEvent evt) {
        Validar num = new Validar();
        // Typed quantities pass through Validar.numeros.
        num.numeros(evt);
    }

    private void jButtonNuevoFocusGained(FocusEvent evt) {
        
    }

    /**
     * Starts a new line for the current header. The line form is cleared and enabled, and accion2
     * is set to Insertar, so Guardar inserts.
     */
    private void jButtonNuevoActionPerformed(ActionEvent evt) {
        habilitar2();
        jButtonCancelar2.setEnabled(true);
        accion2 = "Insertar";
        jTextFieldNombre.requestFocus();
    }

    private void TblConsultaExpediente2MouseClicked(MouseEvent evt) {

    }

    /**
     * Selecting a header makes it the one being edited. accion becomes Modificar and accion2
     * empty. habilitar and then inhabilitar2 leave header fields enabled and line fields disabled,
     * and the header and its lines are loaded. id_actualizar is set last, after the loads that
     * take the id as an argument.
     */
    private void TblConsultaExpediente2MousePressed(MouseEvent evt) {
        jButtonGuardar2.setEnabled(true);
        try 
        {
            int filasel=TblConsultaExpediente2.getSelectedRow();
            if (filasel==-1) 
            {
                JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
            }
            else
            {
                accion = "Modificar";
                accion2 = "";
                modelo = (DefaultTableModel) TblConsultaExpediente2.getModel();
                habilitar();
                inhabilitar2();
                // habilitar reloads the medicines into modelo, so the id is read from this table.
                String id=(String)TblConsultaExpediente2.getModel().getValueAt(TblConsultaExpediente2.convertRowIndexToModel(filasel),0);
                BuscarSolicitanteEditar3(id);
                CargarTablaRecipes(id);
                jButtonNuevo.setEnabled(true);   
                id_actualizar = id;
            }
           
        } 
        catch(Exception e){JOptionPane.showMessageDialog(null, e);} 
    }

    private void jTextFieldBuscar2ActionPerformed(ActionEvent evt) {
        // Enter leaves the search field; the search itself runs on key release.
        jTextFieldBuscar2.transferFocus();
    }

    /**
     * Runs on key release, after the key is applied, so the filter follows the typing.
     */
    private void jTextFieldBuscar2KeyReleased(KeyEvent evt) {
        String valor = jTextFieldBuscar2.getText();
        String valor2 = "";
        if(jRadioButtonHoy2.isSelected())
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
     * Same filter as the key-release search, run when the button is pressed.
     */
    private void jButtonBuscar2ActionPerformed(ActionEvent evt) {
        String valor = jTextFieldBuscar2.getText();
        String valor2 = "";
        if(jRadioButtonHoy2.isSelected())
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
     * Runs both when Hoy is selected and when it is deselected. It empties the search text and
     * reloads with today's prefix when Hoy is on, or with no date filter when it is off.
     */
    private void jRadioButtonHoy2ItemStateChanged(ItemEvent evt) {
        String valor = "";
        String valor2 = "";
        jTextFieldBuscar2.setText("");
        if(jRadioButtonHoy2.isSelected())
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
     * Mirror of the Hoy listener. On a switch both listeners run and load the same filter, so the
     * list is built twice.
     */
    private void jRadioButtonTodas2ItemStateChanged(ItemEvent evt) {
        String valor = "";
        String valor2 = "";
        jTextFieldBuscar2.setText("");
        if(jRadioButtonTodas2.isSelected())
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
     * Starts a new prescription. The form is reset for header entry, the list switches to today,
     * and insertar creates and selects an empty header at once, so lines have a header to attach
     * to. accion is set to Insertar after insertar has set it to Modificar; either value makes the
     * save button store the header.
     */
    private void jButtonNuevo2ActionPerformed(ActionEvent evt) {
        habilitar();
        inhabilitar2();
        accion2 = "";
        jButtonNuevo.setEnabled(true);
        jButtonNuevo2.setEnabled(true);       
        jButtonGuardar2.setEnabled(true);
        
        jRadioButtonHoy2.setSelected(true);
        CargarTablaSolicitante("",hoy, cedulaBuscar);
        insertar(); 
        accion = "Insertar";
    }

    private void jButtonSalirActionPerformed(ActionEvent evt) {
        // Closes only this window.
        dispose();
    }

    private void jTextFieldTipoActionPerformed(ActionEvent evt) {
        
    }

    /**
     * Deletes the selected header together with its lines, after confirmation. The confirmation
     * comes before the selection check, so with no row selected the user confirms first and only
     * then sees the no-selection message.
     */
    private void jButtonEliminar2ActionPerformed(ActionEvent evt) {
        Connection cn = null;
        int i =JOptionPane.showConfirmDialog(this,"¿Deseas eliminar este registro de manera permanente?","Cancelar",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
        if(i==JOptionPane.YES_OPTION)      
        {
            
            try
            {
                int filasel=TblConsultaExpediente2.getSelectedRow();
                if (filasel==-1) 
                {
                    JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
                }
                else
                {
                    modelo = (DefaultTableModel) TblConsultaExpediente2.getModel();
                    // The hidden id in column 0 is read through the model row, because the list
                    // can be sorted.
                    String id=(String)modelo.getValueAt(TblConsultaExpediente2.convertRowIndexToModel(filasel),0);

                    ConexionSqlite sqlite     = new ConexionSqlite();
                    cn = sqlite.Conectar();
                    Statement stDatabase = cn.createStatement();
                    stDatabase.execute("PRAGMA foreign_keys = ON");
                    
                    String sSQL="", mensaje="";
                    sSQL = "DELETE FROM tab_recipes WHERE id_recipes = ?";
                    mensaje = "Los datos se han eliminado de manera satisfactoria";

                    try 
                    { 
                        // eliminar2 removes the lines on its own connection before the header
                        // DELETE runs on this one. With foreign keys enforced on both connections,
                        // the lines are gone before their header is deleted.
                        eliminar2(id);
                        PreparedStatement pst = cn.prepareStatement(sSQL);     
                        pst.setString(1, id);
                        int n = pst.executeUpdate();

                        if (n > 0) 
                        {
                            JOptionPane.showMessageDialog(null, mensaje);
                            CargarTablaSolicitante("",hoy, cedulaBuscar);
                            jRadioButtonHoy2.setSelected(true); 
                            // inhabilitar clears the form, because the deleted header may be the
                            // one that was loaded. Nuevo récipe is enabled again so a new header
                            // can be started.
                            inhabilitar();
                            jButtonNuevo2.setEnabled(true);
                        }
                    }   
                    catch (SQLException ex)
                    {
                        JOptionPane.showMessageDialog(null, ex);
                    }
                }
            }
            catch(Exception e){JOptionPane.showMessageDialog(null, e);}   
            finally
            {
                if (cn != null) {try{cn.close();}catch(SQLException e){JOptionPane.showMessageDialog(null, e);}}
            }
        }
        else
        {
            JOptionPane.showMessageDialog(null, "No se elimino el registro");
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

    /**
     * Saves header and line with one click. First the line count of id_actualizar is read. The
     * header is saved whenever accion is set, and a pending line (accion2) is saved through
     * Guardar, except an insert into a header that already has 7 or more lines. With 6 lines, n is
     * 6 and the seventh is inserted; with 7 lines, n is 7 and the insert is refused. When only the
     * header was saved, the success message and the reloads come from here; Guardar shows its own
     * message.
     */
    private void jButtonGuardar2ActionPerformed(ActionEvent evt) {
        String i = "";
        int n = 9;
        // If the count cannot be read or parsed, n stays 9 and inserts are refused.
        try
        {
            n = Integer.parseInt(contador(id_actualizar));
        }catch(Exception e){}
        if(!"".equals(accion))
        {
            Guardar2();
            i = "1";
        }
        if(!"".equals(accion2))
        {
            if("Insertar".equals(accion2) && n > 6)
            {
                JOptionPane.showMessageDialog(null, "Sólo puede haber 7 medicamentos por récipe");
            }
            else{Guardar();} 
        }
        else
        {
            if("1".equals(i))
            {
                JOptionPane.showMessageDialog(null, "Los datos se han modificado de manera correcta");
                CargarTablaSolicitante("",hoy, cedulaBuscar);
                inhabilitar2();
                CargarTablaMedicamentos("","");
            }
        }
    }

    /**
     * Deshacer drops pending edits by returning the form to its idle state and showing today's
     * headers again. accion and accion2 keep their values, but the save button stays disabled
     * until a header is selected or created, and both of those paths set the two modes again.
     */
    private void jButtonCancelar2ActionPerformed(ActionEvent evt) {
        inhabilitar();
        jButtonNuevo2.setEnabled(true);
        jButtonGuardar2.setEnabled(false);
        CargarTablaSolicitante("",hoy, cedulaBuscar);
        jRadioButtonHoy2.setSelected(true);
        jButtonNuevo.setEnabled(false);
    }

    private void jTextFieldPrincipioComponentAdded(ContainerEvent evt) {
       
    }

    private void jTextFieldPrincipioFocusGained(FocusEvent evt) {
        
    }

    private void jTextFieldPrincipioFocusLost(FocusEvent evt) {
       
    }

    private void jTextFieldPrincipioActionPerformed(ActionEvent evt) {
        
    }

    private void jTextFieldPrincipioPropertyChange(PropertyChangeEvent evt) {
        
    }

    private void jTextFieldPrincipioKeyTyped(KeyEvent evt) {
        // Typed active-ingredient keys pass through Validar.letras.
        Validar let = new Validar();
        let.letras(evt);
    }

    private void jTextFieldCantidadActionPerformed(ActionEvent evt) {
        
    }

    private void jTextFieldConcentracionKeyTyped(KeyEvent evt) {
        // Typed concentration keys pass through Validar.numeros.
        Validar num = new Validar();
        num.numeros(evt);
    }

    private void TblMedicamentosMouseClicked(MouseEvent evt) {
        
    }

    /**
     * Picking a catalog medicine prepares a new line from it. accion2 becomes Insertar, the line
     * form is cleared with the radio that matches the current filter, and BuscarSolicitanteEditar4
     * copies the medicine in. Keeping the radio as it is leaves the catalog's type filter
     * unchanged.
     */
    private void TblMedicamentosMousePressed(MouseEvent evt) {
        jButtonCancelar2.setEnabled(true);
        try 
        {
            int filasel=TblMedicamentos.getSelectedRow();
            if (filasel==-1) 
            {
                JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
            }
            else
            {
                accion2 = "Insertar";
                modelo = (DefaultTableModel) TblMedicamentos.getModel();
                // The id comes from hidden column 0 through the model row, because the catalog can
                // be sorted.
                String id=(String)modelo.getValueAt(TblMedicamentos.convertRowIndexToModel(filasel),0); 
                if(jRadioButtonComercial.isSelected())
                {
                    habilitar3();
                }
                else{habilitar2();}
                // Delete removes prescription lines only, not catalog entries.
                jButtonEliminar.setEnabled(false);
                BuscarSolicitanteEditar4(id);
            }
        } 
        catch(Exception e){JOptionPane.showMessageDialog(null, e);} 
    }

    /**
     * Runs on both select and deselect. The type filter comes from whichever button is on now, the
     * name search is cleared and the catalog is reloaded. A switch runs this listener and the
     * Comercial one, so the same list loads twice.
     */
    private void jRadioButtonGenericoItemStateChanged(ItemEvent evt) {
        String valor = "";
        String valor2 = "";
        jTextFieldNombre.setText("");
        if(jRadioButtonComercial.isSelected())
        {
            valor2 = "COMERCIAL";
        }
        else if(jRadioButtonGenerico.isSelected())
        {
            valor2 = "GENÉRICO";
        }
        CargarTablaMedicamentos(valor, valor2);
    }

    private void jRadioButtonGenericoActionPerformed(ActionEvent evt) {
        
    }

    /**
     * Same as the Genérico listener. Either one reads the button states, not the event, so both
     * load the same filter.
     */
    private void jRadioButtonComercialItemStateChanged(ItemEvent evt) {
        String valor = "";
        String valor2 = "";
        jTextFieldNombre.setText("");
        if(jRadioButtonComercial.isSelected())
        {
            valor2 = "COMERCIAL";
        }
        else if(jRadioButtonGenerico.isSelected())
        {
            valor2 = "GENÉRICO";
        }
        CargarTablaMedicamentos(valor, valor2);
    }

    private void jRadioButtonComercialActionPerformed(ActionEvent evt) {
        
    }

    /**
     * keyReleased runs after the typed character reaches the field, so the search uses the whole
     * text.
     */
    private void jTextFieldNombreKeyReleased(KeyEvent evt) {
        // The typed text becomes a substring filter, combined with the type from the radio
        // buttons.
        String valor = jTextFieldNombre.getText();
        String valor2 = "";
        if(jRadioButtonComercial.isSelected())
        {
            valor2 = "COMERCIAL";
        }
        else if(jRadioButtonGenerico.isSelected())
        {
            valor2 = "GENÉRICO";
        }
        CargarTablaMedicamentos(valor, valor2);
    }

    /**
     * Prints the current header. Patient data comes from the header fields, the header id from
     * id_actualizar, and the profile data from the fields validarReporte filled when the window
     * opened. Today's date is passed, not the header's own date; nacimiento is passed empty, and
     * the birth year comes from ano.
     */
    private void jButton34ActionPerformed(ActionEvent evt) {
        String cedula = jTextFieldCedula.getText();
        String edad   = jTextFieldEdad.getText();
        String nombres= jTextFieldNombres.getText()+" "+jTextFieldApellidos.getText();
        String nacimiento = "";
        jasper = new Reporte();
        jasper.runRecipe(cedula, edad, nombres, id_actualizar, hoy, nacimiento, ano(cedula), nombres_decrypt, npro_decrypt, ced_usuario_decrypt, pie_pagina_decrypt);
    }

    private void jTextFieldNombreKeyPressed(KeyEvent evt) {
        
    }

    private void jButton35ActionPerformed(ActionEvent evt) {
        // setVisible on a JFrame does not block, so this window keeps running while the
        // Medicamentos window is open.
        Medicamentos form = new Medicamentos();
        form.setVisible(true);
    }

    /**
     * Stand-alone start: switches to the Nimbus look and feel when it is installed, otherwise
     * keeps the default, and creates the window on the event dispatch thread. cedulaBuscar is
     * never set on this path.
     */
    public static void main(String args[]) {
        
        try 
        {
            // The loop stops at the first match. The four catch blocks only log, so a failed
            // switch leaves the default look.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) 
            {
                if ("Nimbus".equals(info.getName())) 
                {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } 
        catch (ClassNotFoundException ex) 
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (InstantiationException ex) 
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (IllegalAccessException ex) 
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (UnsupportedLookAndFeelException ex) 
        {
            Logger.getLogger(Recipes.class.getName()).log(Level.SEVERE, null, ex);
        }
       
        // Swing components should be created and shown on the event dispatch thread, which is why
        // invokeLater is used.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new Recipes().setVisible(true);
            }
        });
    }

    /**
     * Header list; CargarTablaSolicitante replaces its model and sorter on every reload.
     */
    private JTable TblConsultaExpediente2;
    /**
     * Lines of the selected header; the IMP column is the only one that can be edited.
     */
    private JTable TblConsultaRecipes;
    /**
     * Medicine catalog, filtered by type and by name text.
     */
    private JTable TblMedicamentos;
    /**
     * Genérico/Comercial pair, joined in the constructor; its selection is the catalog type filter
     * and the type stored with a line.
     */
    private ButtonGroup buttonGroup1;
    /**
     * Hoy/Todas pair, joined in the constructor; Hoy limits the header list to hoy.
     */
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
    private JComboBox jComboBoxMedidaConcentracion;
    private JComboBox jComboBoxPresentacion;
    private JDateChooser jDateChooserFecha;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JMenu jMenu1;
    private JPanel jPanel4;
    private JRadioButton jRadioButtonComercial;
    private JRadioButton jRadioButtonGenerico;
    private JRadioButton jRadioButtonHoy2;
    private JRadioButton jRadioButtonTodas2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane5;
    private JSeparator jSeparator1;
    public  JTextField jTextFieldApellidos;
    private JTextField jTextFieldBuscar2;
    private JTextField jTextFieldCantidad;
    /**
     * Public, and also the source from which fechaNacimiento() reads the patient id.
     */
    public  JTextField jTextFieldCedula;
    private JTextField jTextFieldConcentracion;
    private JTextField jTextFieldDescrpcion;
    public  JTextField jTextFieldEdad;
    public  JTextField jTextFieldGenero;
    private JTextField jTextFieldNombre;
    public  JTextField jTextFieldNombres;
    private JTextField jTextFieldObservacion;
    private JTextField jTextFieldPosologia;
    private JTextField jTextFieldPrincipio;
    public  JTextField jTextFieldTipo;
        
}
