/*
 * Lists, shows, edits and stores the pictures kept for one patient in the SQLite table
 * tab_imagenes, with a list on the left and a zoomable picture panel on the right. Opening the
 * window loads the list for cedulaBuscar. Pressing a row loads its text, date and BLOB into the
 * form, "Nuevo" inserts a dated placeholder row and opens it, and "Guardar" writes the form back,
 * storing a new picture only when one was picked. The methods share state through fields:
 * id_actualizar names the record in the form, ruta holds the picked file path, fec the date text
 * and accion the mode. Every database step opens its own connection, turns on foreign keys and
 * closes the connection in a finally block.
 */
package renmeFen;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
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

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class VisorImagenes extends JFrame implements ActionListener {
    /**
     * Model of the list. It is rebuilt on every CargarTablaImagenes call and read back from the
     * table in the row-press handler to get the hidden ID of the pressed row.
     */
    DefaultTableModel  modelo;
    private Reporte jasper;//objeto para reportes
    
    //variables publicas que pueden ser asignadas desde otra clase
    
    public String cedulaUsuario = "";
    /**
     * Patient ID that filters the list and is written into rows made by insertar. It stays null
     * until code outside the class assigns it.
     */
    public String cedulaBuscar;
    public String especialidadBuscar;
    
    /**
     * Path of the picture file picked for the record in the form; an empty value tells Guardar to
     * keep the stored BLOB. BuscarSolicitanteEditar and inhabilitar2 clear it, so a path picked
     * for one record is not saved into another.
     */
    public String ruta = "";
    /**
     * Today's date as yyyy-MM-dd text, set once in the constructor and used as the date of rows
     * made by insertar; a window kept open past midnight keeps the earlier day.
     */
    public String hoy = "";

    /**
     * Only read and written through getArchivo and setArchivo; the file picked in
     * jbtnAbrirFotoActionPerformed goes into a local variable of the same name, not into this
     * field.
     */
    private File archivo;//crear un objeto tipo archivo para guardar la imagen
    private CuadroImagen img;
    /**
     * "Insertar" after Nuevo is pressed, "Modificar" after a row is loaded or a new row is
     * inserted; the delete handler builds its DELETE only in "Modificar".
     */
    public String accion = "";
    /**
     * ID of the record in the form, kept as text and pasted into the UPDATE and DELETE statements;
     * while it is empty, Guardar does nothing.
     */
    public String id_actualizar = "";//id del registro a modificar
    /**
     * Date of the record as yyyy-MM-dd text, filled from the loaded row and rewritten by Guardar
     * from the chooser just before the UPDATE.
     */
    public String fec = "";

    public VisorImagenes(){
        // initComponents must run first, because inhabilitar and the panel setup below use the
        // components it creates.
        initComponents();//invocamos los componentes de la interfaz
        getContentPane().setBackground(Color.white);//cambiamos de color
        
        Date fechaActual = new Date();
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        hoy = formato.format(fechaActual);
  
        // img must exist before inhabilitar runs, since its call to inhabilitar2 hands the blank
        // picture to img.
        img = new CuadroImagen();
        
        inhabilitar();         
        // Replaces the GroupLayout that initComponents gave jPanel1, so the picture panel fills
        // it; each picture later sets the panel's size so jScrollPane1 can scroll over it.
        jPanel1.setLayout(new java.awt.BorderLayout());
        jPanel1.add(img);//agregamos a nuestro panel el atributo tipo CuadroImagen
    }
    
    /**
     * Called from the window-opened handler; loads the whole list for cedulaBuscar with no text or
     * date filter.
     */
    void inicio(){
        CargarTablaImagenes("","");
    }       
    
    /**
     * Rebuilds the list from scratch: a new model, one row per matching record, then a fresh
     * sorter and fixed column widths. A failing query shows a dialog; a failure to connect is only
     * logged and leaves the previous model in the table.
     */
    void CargarTablaImagenes(String valor, String valor2){
        // Only three columns exist, so only the first three slots of registro are filled for each
        // row.
        String []titulos= {"ID","Nombre imagen","Fecha"};
        String []registro=new String[5];
        String sSQL="";
        Connection cn = null;
        modelo=new DefaultTableModel(null, titulos){
        //función para validar que celda pueda ser modificada
        @Override
        public boolean isCellEditable(int fila, int columna){
        // Columns run from 0 to 2, so this test is never true and no cell of the list can be
        // edited in place.
        if (columna > 9)
        return true;
        else
        return false;}};
        try{
            ConexionSqlite sqlite = new ConexionSqlite();            
            cn = sqlite.Conectar();
            Statement stmt = cn.createStatement();
            stmt.execute("PRAGMA foreign_keys = ON");
            // All three filters use LIKE: the free-text value is matched anywhere in the joined
            // ID, description and date, the date only as a prefix, and the patient ID whole.
            // Passing "" for both values lists every image of the patient, newest ID first.
            sSQL="SELECT id_imagenes, cedula_paciente_imagenes, descripcion_imagenes, fecha_imagenes FROM tab_imagenes WHERE (cedula_paciente_imagenes || ' ' "
                    + "|| descripcion_imagenes || ' ' || fecha_imagenes) LIKE ? AND  fecha_imagenes LIKE ? AND  cedula_paciente_imagenes LIKE ? ORDER BY id_imagenes DESC";
            try{
            PreparedStatement pst = cn.prepareStatement(sSQL);
            pst.setString(1, "%" + valor + "%");
            // fecha_imagenes is stored as yyyy-MM-dd, so a valor2 holding a year and month in that
            // form lists every day of that month, and an empty valor2 matches any date.
            pst.setString(2, valor2 + "%");
            // An unset cedulaBuscar binds SQL NULL, which matches no row; callers must assign it
            // before the window opens.
            pst.setString(3, cedulaBuscar);
            ResultSet rs = pst.executeQuery();
            while (rs.next()){
                registro[0]=rs.getString("id_imagenes");
                registro[1]=rs.getString("descripcion_imagenes");
                registro[2]=rs.getString("fecha_imagenes");
                
                modelo.addRow(registro);
            }
            TblConsultaImagenes.setModel(modelo);//finalmente cargamos el modelo en la tabla
            // The sorter wraps this model, so once a header is clicked the view rows and model
            // rows can differ; the press handler converts indexes for that reason.
            TableRowSorter sorter = new TableRowSorter(modelo);
            TblConsultaImagenes.setRowSorter(sorter);
            
TableColumn sportColumn0 = TblConsultaImagenes.getColumnModel().getColumn(0);
TableColumn sportColumn2 = TblConsultaImagenes.getColumnModel().getColumn(2);
 // Width 0 hides the ID column from view while the ID stays in the model for the press handler to
 // read; the date column is pinned at 80 pixels.
 sportColumn0.setMaxWidth(0);
sportColumn0.setMinWidth(0);
sportColumn0.setPreferredWidth(0);
sportColumn2.setMaxWidth(80);
sportColumn2.setMinWidth(80);
sportColumn2.setPreferredWidth(80);
            }catch (SQLException ex){
            JOptionPane.showMessageDialog(null, ex);}
        }catch (SQLException ex){Logger.getLogger(VisorImagenes.class.getName()).log(Level.SEVERE, null, ex);}
        finally{if (cn != null){try {cn.close();}catch (SQLException e) {JOptionPane.showMessageDialog(null, e);}}}
    }
    
    /**
     * Loads one record by ID into the form: description, observation, date and picture. The ID is
     * pasted into the SQL text, so it must be the numeric text taken from the list or from
     * last_insert_rowid. The loop expects at most one row; with none, both text fields are set
     * empty.
     */
    void BuscarSolicitanteEditar(String id){
       String sSQL = "";//variable bajo esquema de tabla
       String descripcion = "";
       String observacion = "";
       
       int h = 0;
       int w = 0;
       
       // One buffer gathers the BLOB bytes; it is created on each call, so bytes from an earlier
       // record never mix into this picture.
       ByteArrayOutputStream ouput = new ByteArrayOutputStream();
        
       Graphics grafico = null;
        // A file picked for the record shown before is not carried to this one.
        ruta = "";
        Connection cn = null;
        try{
            ConexionSqlite sqlite = new ConexionSqlite();            
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
           
            /** Todas las operaciones necesarias para obtener los datos*/
            sSQL = "SELECT id_imagenes, descripcion_imagenes, fecha_imagenes, observacion_imagenes, foto_imagenes FROM tab_imagenes WHERE id_imagenes = " + id;
            try{
                Statement st = cn.createStatement();
                ResultSet rs = st.executeQuery(sSQL);
                while (rs.next()){
               
                descripcion = rs.getString("descripcion_imagenes");
                // fec is a field: the loaded text is used below to set the chooser and is later
                // rewritten by Guardar.
                fec = rs.getString("fecha_imagenes");
                
                observacion = rs.getString("observacion_imagenes");
               
                InputStream datos =  rs.getBinaryStream("foto_imagenes");//columna tipo BLOB de la base de datos, aqui el resultado de la consulta
                // A record with no stored picture shows the blank placeholder; ruta is empty, so
                // a later save does not overwrite the BLOB.
                if (datos != null){
                    // read() returns each byte as 0 to 255 and -1 at the end, so the loop copies
                    // the stream one byte at a time; the char cast keeps that value and write
                    // stores its low eight bits unchanged.
                    try {
                        //almacenamos el resultado  dentro de un objeto ByteArrayOutputStream 
                        for(int tem = datos.read(); tem >= 0; tem = datos.read())
                        /*ByteArrayOutputStream,guarda todo lo que recibe el stream en un array de bits en memoria. 
                        Lo puede imprimir con el metodo toByteArray()*/
                        ouput.write(((char)tem));
                    } catch (IOException ex) {JOptionPane.showMessageDialog(null, ex);}
                    // createImage decodes the bytes, and the ImageIcon built next waits for that
                    // loading to finish, so the sizes read below are known by then.
                    Image image = Toolkit.getDefaultToolkit().createImage(ouput.toByteArray());//crear imagen con ese formato        
                    ImageIcon imageIcon = new ImageIcon(image);//crear icono desde imagen
                    
                    try {
                        try {
                            // getHeight and getWidth give -1 when the size is not known, for
                            // example for bytes the toolkit could not decode.
                            h = image.getHeight(null);
                            w = image.getWidth(null);
                        }catch(Exception e){image = null;}
                
                        // Sizing the panel to the picture lets the scroll pane show scroll bars
                        // for a picture larger than its 640 by 541 pixel view.
                        jPanel1.setMaximumSize(new java.awt.Dimension(w, h));
                        jPanel1.setMinimumSize(new java.awt.Dimension(w, h));
                        jPanel1.setPreferredSize(new java.awt.Dimension(w, h));
            
                        int horizontalPolicy = JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
                        int vericalPolicy = JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;

                        jScrollPane1.setHorizontalScrollBarPolicy(horizontalPolicy);
                        jScrollPane1.setVerticalScrollBarPolicy(vericalPolicy);                
                        // setImagen2 takes the icon built from the BLOB, while the open-file
                        // handler hands setImagen a file path instead.
                        img.setImagen2(imageIcon);
                    }catch(Exception ex){
                        JOptionPane.showMessageDialog(null, ex);
                    }
                }else {
                    inhabilitar2();
                }
            }
            jTextFieldDescripcion.setText(descripcion);
            jTextFieldObservacion.setText(observacion);
                
          // The stored yyyy-MM-dd text is parsed with the same pattern Guardar and the constructor
          // use; the chooser then shows it in its own dd-MM-yyyy pattern. Null or empty text
          // clears the chooser instead.
          SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
          if ((fec == null) || ("".equals(fec))) {
           jDateChooserFecha.setDate(null);
          }else {
                   try {Date fechaDate = formato.parse(fec);
                   jDateChooserFecha.setDate(fechaDate);} 
                   catch (ParseException ex){JOptionPane.showMessageDialog(null, ex);}
                }
            }catch (SQLException ex){
                JOptionPane.showMessageDialog(null, ex);
            }
        }catch(SQLException ex){
        Logger.getLogger(VisorImagenes.class.getName()).log(Level.SEVERE, null, ex);
        }finally{if (cn != null){try {cn.close();}catch (SQLException e) {JOptionPane.showMessageDialog(null, e);}}}
    }  
    
    
    /**
     * Required by the ActionListener interface the class declares; it is empty, and every button
     * is wired to its own anonymous listener in initComponents.
     */
    @Override
	public void actionPerformed(ActionEvent e) {}

	public File getArchivo() {
		return archivo;
	}

	public void setArchivo(File archivo) {this.archivo = archivo;}

	/**
	 * True when one of the four endings appears after the first character, matched
	 * case-sensitively and anywhere in the text: "foto.png" and "foto.jpg.txt" both give true,
	 * while "FOTO.JPG" and ".jpg" alone give false.
	 */
	public boolean esImagen(String dirImg) {
            if (dirImg.lastIndexOf(".jpg") > 0
			|| dirImg.lastIndexOf(".png") > 0
			|| dirImg.lastIndexOf(".gif") > 0
			|| dirImg.lastIndexOf(".jpeg") > 0) {
		return true;
		} else {
		return false;
		}
	}
        /**
         * Opens the form for input: clears description, observation and date and enables them
         * together with the picture and zoom buttons. Callers then load or insert a record, which
         * fills the cleared fields again.
         */
        void habilitar(){
        jTextFieldDescripcion.setText("");
        jTextFieldDescripcion.setEnabled(true);
        jTextFieldObservacion.setText("");
        jTextFieldObservacion.setEnabled(true);
        
        jDateChooserFecha.setEnabled(true);
        jDateChooserFecha.setDate(null);
        
        jbtnAbrirFoto.setEnabled(true);
        jButton1.setEnabled(true);
        jButton2.setEnabled(true);
        }        
        /**
         * Clears and disables the form and shows the blank picture; through inhabilitar2 it also
         * empties ruta, so a picked file is dropped. It runs in the constructor, after a save,
         * after a refused picture, before a delete and on Deshacer.
         */
        void inhabilitar(){
        jTextFieldDescripcion.setText("");
        jTextFieldDescripcion.setEnabled(false);
        jTextFieldObservacion.setText("");
        jTextFieldObservacion.setEnabled(false);
        
        jDateChooserFecha.setEnabled(false);
        jDateChooserFecha.setDate(null);
        
        jbtnAbrirFoto.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        inhabilitar2();
        }    
    
        /**
         * The placeholder image must be on the classpath under /renmeFen; otherwise getResource
         * returns null and the constructor fails.
         */
        void inhabilitar2(){
        img.setImagen2(new ImageIcon(getClass().getResource("/renmeFen/blanco.jpg")));
        // Clearing ruta here keeps the blank placeholder from counting as a picked file in
        // Guardar.
        ruta="";
    }
        
    /**
     * Writes the form back to the record named by id_actualizar after checking that a description
     * and a valid date are given. The picture column is updated only when ruta holds a picked
     * file; otherwise the statement leaves the stored BLOB as it is. Text is saved in upper case
     * and the date as yyyy-MM-dd text. Any exception that escapes the inner blocks is shown by the
     * outermost catch.
     */
    void Guardar(){
        String descripcion = "";
        String observacion = "";
       
        String sSQL = "";//variable bajo esquema de tabla
        String mensaje = "";
        FileInputStream archivoFoto = null;
        
        /** Validar registro*/
        try{
            int filasel=TblConsultaImagenes.getSelectedRow();
            // With no record in the form there is nothing to update, so the method ends without a
            // message.
            if("".equals(id_actualizar)){
            }else {
                String id= id_actualizar;
    
    Connection cn = null;
    try{
            ConexionSqlite sqlite = new ConexionSqlite();            
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
           //Obtenemos los datos ingresado por el usuario
            descripcion = jTextFieldDescripcion.getText();
            // Both texts are saved in upper case, so "rx torax" is stored as "RX TORAX".
            descripcion = descripcion.toUpperCase();
            
            observacion = jTextFieldObservacion.getText();
            observacion = observacion.toUpperCase();
            
            Date fechaDat = jDateChooserFecha.getDate();
            
            if ("".equals(descripcion))
            {
                JOptionPane.showMessageDialog(null,"Debe colocar la descripción");  
                jTextFieldDescripcion.requestFocus();
            }else{
                // The chooser's text editor is checked for a red foreground, which this code takes
                // as the mark of typed text that is not a valid date; that case gets its own
                // message before the empty-date check.
                if (Color.RED == jDateChooserFecha.getDateEditor().getUiComponent().getForeground()){
                JOptionPane.showMessageDialog(null,"La fecha es incorrecta");
                }else if (jDateChooserFecha.getDate() == null) {
                JOptionPane.showMessageDialog(null,"Debe colocar la fecha");
                }else{
                if (jDateChooserFecha.getDate() == null) {fec="";jDateChooserFecha.setDate(null);}
                else{
                // yyyy-MM-dd is the pattern used to read dates back into the chooser, and it keeps
                // the date-prefix filter of the list working.
                try{SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
                fec = formato.format(fechaDat).toString();}catch ( Exception e ) {fec = "";jDateChooserFecha.setDate(null);}
                }
            // A non-empty ruta means a file was picked and not refused, since a refused pick
            // clears ruta through inhabilitar; its bytes replace the stored picture.
            if (!"".equals(ruta)){ 
            sSQL = "UPDATE tab_imagenes SET descripcion_imagenes = ?,fecha_imagenes = ?, observacion_imagenes = ?, foto_imagenes = ? "
                    + "WHERE id_imagenes = " + id;
                    mensaje = "Los datos se han modificado de manera satisfactoria";
            try{
                PreparedStatement pst = cn.prepareStatement(sSQL);                                
                pst.setString(1,descripcion);
                pst.setString(2,fec);
                pst.setString(3,observacion);
                
                // readFile returns null, after telling the user, when the file cannot be read;
                // then nothing is saved and the stored picture stays.
                byte[] foto = this.readFile(ruta);
                // Returning inside the try still runs the finally block, so the connection is
                // closed on this path too.
                if (foto == null) return;
                pst.setBytes(4, foto);//foto                                
                int n = pst.executeUpdate();
                // Zero rows changed means the ID no longer matches a record; the form is then left
                // as it is and no message is shown.
                if(n > 0){
                    CargarTablaImagenes("","");                    
                    inhabilitar(); 
                    JOptionPane.showMessageDialog(null, mensaje); 
                    }
            }catch (SQLException ex){
            JOptionPane.showMessageDialog(null, ex);}
        }else{
            // Without a picked file the picture column is left out of the statement, so the stored
            // BLOB is kept.
            sSQL = "UPDATE tab_imagenes SET descripcion_imagenes = ?,fecha_imagenes = ?, observacion_imagenes = ? "
                    + "WHERE id_imagenes = " + id;
                    mensaje = "Los datos se han modificado de manera satisfactoria";
            try{
                PreparedStatement pst = cn.prepareStatement(sSQL);                                
                pst.setString(1,descripcion);
                pst.setString(2,fec);
                pst.setString(3,observacion);
                
                int n = pst.executeUpdate();
                if(n > 0){
                    // Reloading the list and clearing the form leaves id_actualizar set, so a
                    // second save without loading a row finds an empty description and stops at
                    // that check.
                    CargarTablaImagenes("","");                    
                    inhabilitar(); 
                    JOptionPane.showMessageDialog(null, mensaje); 
                    }
            }catch (SQLException ex){
            JOptionPane.showMessageDialog(null, ex);}
        }
                    }}
        }finally{if (cn != null){try {cn.close();}catch (SQLException e) {JOptionPane.showMessageDialog(null, e);}}}                 
            }
        }catch (Exception e){JOptionPane.showMessageDialog(null, e);}
    }
    
    /**
     * Creates a placeholder row for the current patient, dated today, then opens it for editing.
     * The description carries the predicted ID, e.g. "SIN DESCRIPCIÓN(8)" when the sequence is at
     * 7; the record opened is the row actually inserted.
     */
    void insertar(){
        // The ID is predicted before the INSERT for the description only; the row's own id is
        // read back after the INSERT.
        String id = maxid();
        // The label stays well inside the 40 characters the description field accepts, so it can
        // be edited in the form as it stands.
        String descripcion = "SIN DESCRIPCIÓN(" + id + ")";
        String observacion = "";
       
        Connection cn = null;
        try{
            ConexionSqlite sqlite = new ConexionSqlite();            
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            String nombre="";String sSQL = "";//variable bajo esquema de tabla
            sSQL = "INSERT INTO tab_imagenes(cedula_paciente_imagenes, descripcion_imagenes, fecha_imagenes, observacion_imagenes)VALUES(?, ?, ?, ?)";
            
            try{
                PreparedStatement pst =cn.prepareStatement(sSQL);
                // cedulaBuscar ties the new row to the patient being listed, hoy gives it today's
                // date and the observation starts empty.
                pst.setString(1, cedulaBuscar);
                            
                pst.setString(2, descripcion);
                pst.setString(3, hoy);
                pst.setString(4, observacion);
                
                int n = pst.executeUpdate();                                
                if(n > 0){
                    // last_insert_rowid reports the last insert made on the same connection, so it
                    // must run on cn before that connection is closed.
                    ResultSet clave = cn.createStatement().executeQuery("SELECT last_insert_rowid()");
                    if (clave.next()) id = clave.getString(1);
                    // Setting id_actualizar and accion puts the form in edit mode on the new row,
                    // so the next Guardar updates it and Eliminar can delete it.
                    id_actualizar = id;
                    accion = "Modificar";
                    CargarTablaImagenes("","");
                    
                    accion = "Modificar";
                    // Loading the new row fills the form with its placeholder text and today's
                    // date; with no BLOB stored yet, the blank picture is shown.
                    BuscarSolicitanteEditar(id);
                    
                }
            }catch (SQLException ex){
            JOptionPane.showMessageDialog(null, ex);}
        }catch(SQLException ex){Logger.getLogger(VisorImagenes.class.getName()).log(Level.SEVERE, null, ex);
        }finally{if (cn != null){try {cn.close();}catch (SQLException e) {JOptionPane.showMessageDialog(null, e);}}}
    }
    
    /**
     * Predicts the next ID from sqlite_sequence, which holds the highest ID handed out for
     * tab_imagenes. With no entry yet the result is "1", and with seq 7 it is "8". It uses a
     * connection of its own, closed before the caller opens its own.
     */
    public String maxid(){
        String idx = "";
        String sSQL = "";
        Connection cn = null;
        try{
            ConexionSqlite sqlite = new ConexionSqlite();            
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            
            //el alias AUTO_INCREMENT da el ultimo id asignado en la tabla
            sSQL = "select seq AS AUTO_INCREMENT from sqlite_sequence WHERE name = 'tab_imagenes'";
            try{
                Statement st = cn.createStatement();
                ResultSet rs = st.executeQuery(sSQL);
                while (rs.next()){
                idx = rs.getString("AUTO_INCREMENT");
                
                }
            }catch (SQLException ex){JOptionPane.showMessageDialog(null, ex);}
        }catch(SQLException ex){Logger.getLogger(VisorImagenes.class.getName()).log(Level.SEVERE, null, ex);}
        finally{if (cn != null){try {cn.close();}catch (SQLException e) {JOptionPane.showMessageDialog(null, e);}}}
        
        // A missing sequence row leaves idx empty and a NULL seq gives null; both are counted as
        // 0.
        if ((idx == null) || ("".equals(idx))) idx = "0";
        int x = (Integer.valueOf(idx) + 1);        
        return x + "";
    }    
  // Método que lee un archivo y devuelve un arreglo tipo byte[]
  private byte[] readFile(String file) {        
    // bos stays null when the file cannot be opened, because the stream constructor throws before
    // bos is created; that is how the FileNotFoundException case returns null.
    ByteArrayOutputStream bos = null;
    // The stream is closed when the read ends, on success or failure; a failure gives null.
    try (FileInputStream fis = new FileInputStream(new File(file))) {
        // The file is copied in blocks of at most 1024 bytes; a 2500-byte file can take reads of
        // 1024, 1024 and 452 before -1 ends the loop.
        byte[] buffer = new byte[1024];
        bos = new ByteArrayOutputStream();
        for (int len; (len = fis.read(buffer)) != -1;) {
            bos.write(buffer, 0, len);
        }
    } catch (FileNotFoundException e) {
        JOptionPane.showMessageDialog(null, e);
    } catch (IOException e2) {
        JOptionPane.showMessageDialog(null, e2);
        // Setting bos to null drops the bytes read so far, so a failed read gives null rather than
        // a cut-off picture.
        bos = null;
    }
    return (bos != null) ? bos.toByteArray() : null;
}
    
    
    
    /**
     * Builds every component, wires each listener to a handler method and lays the window out;
     * many of those handlers are empty.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jTextFieldNombres = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldApellidos = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldCedula = new JTextField();
        jLabel31 = new JLabel();
        jTextFieldGenero = new JTextField();
        jLabel12 = new JLabel();
        jTextFieldEdad = new JTextField();
        jLabel8 = new JLabel();
        jSeparator1 = new JSeparator();
        jbtnAbrirFoto = new JButton();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        jButtonSalir = new JButton();
        jScrollPane2 = new JScrollPane();
        TblConsultaImagenes = new JTable();
        jButtonNuevo = new JButton();
        jButtonGuardar = new JButton();
        jButtonEliminar = new JButton();
        jButtonCancelar = new JButton();
        jTextFieldDescripcion = new JTextField();
        jLabel4 = new JLabel();
        jLabel14 = new JLabel();
        jDateChooserFecha = new JDateChooser();
        jLabel32 = new JLabel();
        jTextFieldObservacion = new JTextField();
        jbtnAbrirFoto1 = new JButton();

        // Closing the window disposes only this frame.
        setDefaultCloseOperation(
        javax.swing.WindowConstants.DISPOSE_ON_CLOSE
        );
        setTitle("Archivo de imagenes");
        setBackground(new Color(255, 255, 255));
        // Minimum and maximum are both 980 by 660 and resizing is off; the size actually used is
        // set at the end of this method.
        setMaximumSize(new Dimension(980, 660));
        setMinimumSize(new Dimension(980, 660));
        setResizable(false);
        // The window-opened event is what loads the list, so cedulaBuscar must be set before the
        // window is made visible.
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        }
        );

        jLabel1.setText("NOMBRES:");

        // The patient fields are read-only here; they are declared public, so code outside the
        // class can fill them.
        jTextFieldNombres.setEditable(false);
        jTextFieldNombres.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldNombresFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jTextFieldNombresFocusLost(evt);
            }
        }
        );
        jTextFieldNombres.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldNombresActionPerformed(evt);
            }
        }
        );
        jTextFieldNombres.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldNombresKeyTyped(evt);
            }
        }
        );

        jLabel2.setText("APELLIDOS:");

        jTextFieldApellidos.setEditable(false);
        jTextFieldApellidos.addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent evt) {
                jTextFieldApellidosAncestorAdded(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
            public void ancestorMoved(AncestorEvent evt) {
            }
        }
        );
        jTextFieldApellidos.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldApellidosFocusGained(evt);
            }
        }
        );
        jTextFieldApellidos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldApellidosActionPerformed(evt);
            }
        }
        );
        jTextFieldApellidos.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldApellidosKeyTyped(evt);
            }
        }
        );

        jLabel3.setText("NI:");
        jLabel3.setToolTipText("Número de Identificación (DNI / CI...)");

        jTextFieldCedula.setEditable(false);
        jTextFieldCedula.addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent evt) {
                jTextFieldCedulaAncestorAdded(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
            public void ancestorMoved(AncestorEvent evt) {
            }
        }
        );
        jTextFieldCedula.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldCedulaFocusGained(evt);
            }
        }
        );
        jTextFieldCedula.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldCedulaActionPerformed(evt);
            }
        }
        );
        jTextFieldCedula.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldCedulaKeyTyped(evt);
            }
        }
        );

        jLabel31.setText("GÉNERO:");

        jTextFieldGenero.setEditable(false);
        jTextFieldGenero.addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent evt) {
                jTextFieldGeneroAncestorAdded(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
            public void ancestorMoved(AncestorEvent evt) {
            }
        }
        );
        jTextFieldGenero.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldGeneroFocusGained(evt);
            }
        }
        );
        jTextFieldGenero.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldGeneroActionPerformed(evt);
            }
        }
        );
        jTextFieldGenero.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldGeneroKeyTyped(evt);
            }
        }
        );

        jLabel12.setText("EDAD:");

        jTextFieldEdad.setEditable(false);
        jTextFieldEdad.addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent evt) {
                jTextFieldEdadAncestorAdded(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
            public void ancestorMoved(AncestorEvent evt) {
            }
        }
        );
        jTextFieldEdad.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldEdadFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jTextFieldEdadFocusLost(evt);
            }
        }
        );
        jTextFieldEdad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldEdadActionPerformed(evt);
            }
        }
        );
        jTextFieldEdad.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextFieldEdadKeyTyped(evt);
            }
        }
        );

        jLabel8.setText("(AÑOS)");

        // Each icon is loaded from /renmeFen on the classpath; when a file is missing, getResource
        // returns null and building the icon fails.
        jbtnAbrirFoto.setBackground(new Color(255, 255, 255));
        jbtnAbrirFoto.setIcon(
        new ImageIcon(
        getClass().getResource("/renmeFen/subirb.png")
        )
        );
        jbtnAbrirFoto.setToolTipText("Cargar Foto");
        jbtnAbrirFoto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAbrirFotoActionPerformed(evt);
            }
        }
        );

        jButton1.setBackground(new Color(255, 255, 255));
        jButton1.setIcon(
        new ImageIcon(
        getClass().getResource("/renmeFen/acercar.png")
        )
        );
        jButton1.setToolTipText("Aumentar imagen");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        }
        );

        jButton2.setBackground(new Color(255, 255, 255));
        jButton2.setIcon(
        new ImageIcon(
        getClass().getResource("/renmeFen/alejar.png")
        )
        );
        jButton2.setToolTipText("Alejar imagen");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        }
        );

        jScrollPane1.setAutoscrolls(true);

        // This GroupLayout and the 675 by 570 size hold only until the constructor swaps in a
        // BorderLayout and each loaded picture resets the sizes.
        jPanel1.setMaximumSize(new Dimension(675, 570));
        jPanel1.setMinimumSize(new Dimension(675, 570));
        jPanel1.setName("");
        jPanel1.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent evt) {
                jPanel1HierarchyChanged(evt);
            }
        }
        );
        jPanel1.addInputMethodListener(new InputMethodListener() {
            public void inputMethodTextChanged(InputMethodEvent evt) {
                jPanel1InputMethodTextChanged(evt);
            }
            public void caretPositionChanged(InputMethodEvent evt) {
            }
        }
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
        jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 675, 32767)
        );
        jPanel1Layout.setVerticalGroup(
        jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 570, 32767)
        );

        // jPanel1 is the view of jScrollPane1, so its preferred size decides how far the scroll
        // bars reach.
        jScrollPane1.setViewportView(jPanel1);

        jButtonSalir.setBackground(new Color(255, 255, 255));
        jButtonSalir.setIcon(
        new ImageIcon(
        getClass().getResource("/renmeFen/salirb.png")
        )
        );
        jButtonSalir.setToolTipText("Salir");
        jButtonSalir.setMaximumSize(new Dimension(85, 39));
        jButtonSalir.setMinimumSize(new Dimension(85, 39));
        jButtonSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSalirActionPerformed(evt);
            }
        }
        );

        // Placeholder model with four empty rows and no columns; CargarTablaImagenes replaces it
        // when the window opens.
        TblConsultaImagenes.setModel(new DefaultTableModel(
        new Object[][] {
            {},
            {},
            {},
            {},
        },
        new String [] {

        }
        ));
        // Rows are loaded on mousePressed, as soon as the button goes down; the mouseClicked
        // handler is empty.
        TblConsultaImagenes.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TblConsultaImagenesMouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                TblConsultaImagenesMousePressed(evt);
            }
        }
        );
        jScrollPane2.setViewportView(TblConsultaImagenes);

        jButtonNuevo.setBackground(new Color(255, 255, 255));
        jButtonNuevo.setIcon(
        new ImageIcon(
        getClass().getResource("/renmeFen/agregar2b.png")
        )
        );
        jButtonNuevo.setToolTipText("Nuevo");
        jButtonNuevo.setPreferredSize(new Dimension(91, 39));
        jButtonNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNuevoActionPerformed(evt);
            }
        }
        );

        jButtonGuardar.setBackground(new Color(255, 255, 255));
        jButtonGuardar.setIcon(
        new ImageIcon(
        getClass().getResource("/renmeFen/guardarb.png")
        )
        );
        jButtonGuardar.setToolTipText("Guardar");
        jButtonGuardar.setPreferredSize(new Dimension(103, 39));
        jButtonGuardar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonGuardarActionPerformed(evt);
            }
        }
        );

        jButtonEliminar.setBackground(new Color(255, 255, 255));
        jButtonEliminar.setIcon(
        new ImageIcon(
        getClass().getResource("/renmeFen/eliminar2.png")
        )
        );
        jButtonEliminar.setToolTipText("Eliminar");
        jButtonEliminar.setMaximumSize(new Dimension(97, 39));
        jButtonEliminar.setMinimumSize(new Dimension(97, 39));
        jButtonEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEliminarActionPerformed(evt);
            }
        }
        );

        jButtonCancelar.setBackground(new Color(255, 255, 255));
        jButtonCancelar.setIcon(
        new ImageIcon(
        getClass().getResource("/renmeFen/deshacer.png")
        )
        );
        jButtonCancelar.setToolTipText("Deshacer");
        jButtonCancelar.setMaximumSize(new Dimension(109, 39));
        jButtonCancelar.setMinimumSize(new Dimension(109, 39));
        jButtonCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelarActionPerformed(evt);
            }
        }
        );

        jLabel4.setText("Descripción:");

        jLabel14.setText("Fecha:");

        // The chooser shows and reads dates as dd-MM-yyyy while the database text is yyyy-MM-dd;
        // BuscarSolicitanteEditar and Guardar convert between the two.
        jDateChooserFecha.setDateFormatString("dd-MM-yyyy");
        // The chooser's hierarchy, focus, move, input, property, key and veto listeners all lead
        // to empty handlers.
        jDateChooserFecha.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent evt) {
                jDateChooserFechaHierarchyChanged(evt);
            }
        }
        );
        jDateChooserFecha.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jDateChooserFechaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jDateChooserFechaFocusLost(evt);
            }
        }
        );
        jDateChooserFecha.addComponentListener(new ComponentAdapter() {
            public void componentMoved(ComponentEvent evt) {
                jDateChooserFechaComponentMoved(evt);
            }
        }
        );
        jDateChooserFecha.addInputMethodListener(new InputMethodListener() {
            public void inputMethodTextChanged(InputMethodEvent evt) {
                jDateChooserFechaInputMethodTextChanged(evt);
            }
            public void caretPositionChanged(InputMethodEvent evt) {
            }
        }
        );
        jDateChooserFecha.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jDateChooserFechaPropertyChange(evt);
            }
        }
        );
        jDateChooserFecha.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jDateChooserFechaKeyReleased(evt);
            }
        }
        );
        jDateChooserFecha.addVetoableChangeListener(new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
                jDateChooserFechaVetoableChange(evt);
            }
        }
        );

        jLabel32.setText("Observación:");

        // Despite its name, jbtnAbrirFoto1 is the print button; its handler calls img.imprimir.
        jbtnAbrirFoto1.setBackground(new Color(255, 255, 255));
        jbtnAbrirFoto1.setIcon(
        new ImageIcon(
        getClass().getResource("/renmeFen/reporte.png")
        )
        );
        jbtnAbrirFoto1.setToolTipText("Imprimir");
        jbtnAbrirFoto1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAbrirFoto1ActionPerformed(evt);
            }
        }
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // In these layout calls -2 is GroupLayout.PREFERRED_SIZE, -1 is GroupLayout.DEFAULT_SIZE
        // and 32767 is Short.MAX_VALUE, so a triple such as (-2, 160, -2) fixes a component at 160
        // pixels wide.
        layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jSeparator1, GroupLayout.Alignment.TRAILING)
        .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addComponent(jLabel1)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jTextFieldNombres, -2, 160, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jTextFieldApellidos, -2, 160, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel3)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jTextFieldCedula, -2, 97, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel31)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jTextFieldGenero, -2, 130, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel12)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jTextFieldEdad, -2, 33, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel8)
        .addContainerGap(107, 32767)
        )
        .addGroup(GroupLayout.Alignment.TRAILING,
        layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addGroup(GroupLayout.Alignment.LEADING,
        layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jScrollPane2, -2, 0, 32767)
        .addComponent(jTextFieldObservacion)
        .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jLabel4)
        .addComponent(jLabel14)
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(jDateChooserFecha, -1, -1, 32767)
        .addComponent(jTextFieldDescripcion, -1, 200, 32767)
        )
        )
        .addComponent(jLabel32)
        )
        .addGap(0, 0, 32767)
        )
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jScrollPane1, -2, 640, -2)
        )
        .addGroup(layout.createSequentialGroup()
        .addGap(40, 40, 40)
        .addComponent(jButtonNuevo, -2, 40, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jButtonGuardar, -2, 40, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jButtonCancelar, -2, 40, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jButtonEliminar, -2, 40, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
        .addComponent(jButton1, -2, 71, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jButton2, -2, 71, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jbtnAbrirFoto, -2, 72, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jbtnAbrirFoto1, -2, 72, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jButtonSalir, -2, 71, -2)
        )
        )
        .addGap(33, 33, 33)
        )
        )
        )
        );
        // Vertically the picture pane is 541 pixels tall and the list 437, both aligned at their
        // bottom edge, with the description, date and observation fields above the list.
        layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jLabel12)
        .addComponent(jTextFieldEdad, -2, -1, -2)
        .addComponent(jLabel8)
        )
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jTextFieldNombres, -2, -1, -2)
        .addComponent(jLabel1)
        .addComponent(jLabel2)
        .addComponent(jTextFieldApellidos, -2, -1, -2)
        .addComponent(jLabel3)
        .addComponent(jTextFieldCedula, -2, -1, -2)
        .addComponent(jLabel31)
        .addComponent(jTextFieldGenero, -2, -1, -2)
        )
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jSeparator1, -2, 10, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(jTextFieldDescripcion, -2, -1, -2)
        .addComponent(jLabel4)
        )
        .addGap(12, 12, 12)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jDateChooserFecha, -2, -1, -2)
        .addComponent(jLabel14)
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel32)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jTextFieldObservacion, -2, -1, -2)
        )
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addComponent(jScrollPane1, -2, 541, -2)
        .addComponent(jScrollPane2, -2, 437, -2)
        )
        )
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jButtonNuevo, -2, -1, -2)
        .addComponent(jButtonGuardar, -2, -1, -2)
        .addComponent(jButtonCancelar, -2, 39, -2)
        .addComponent(jButtonEliminar, -2, 39, -2)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(jButton1)
        .addComponent(jButton2, -1, -1, 32767)
        .addComponent(jbtnAbrirFoto, GroupLayout.Alignment.TRAILING, -1, -1, 32767)
        .addComponent(jButtonSalir, -1, -1, 32767)
        .addComponent(jbtnAbrirFoto1, -2, 45, -2)
        )
        )
        .addContainerGap(20, 32767)
        )
        );
        
        /** limitacion de caracteres en un javax.swing.JTextField de Java*/
        LimitadorDeDocumento limitador1  = new LimitadorDeDocumento(40);
        // LimitadorDeDocumento is built with 40 for the description and 90 for the observation;
        // the limits are set here after the layout, before any text is put in.
        jTextFieldDescripcion.setDocument(limitador1);
        /** limitacion de caracteres en un javax.swing.JTextField de Java*/
        LimitadorDeDocumento limitador2  = new LimitadorDeDocumento(90);
        jTextFieldObservacion.setDocument(limitador2);
        
        // The frame takes its final 996 by 709 size and is centred on the screen by
        // setLocationRelativeTo(null).
        setSize(new Dimension(996, 709));
        setLocationRelativeTo(null);
    }
    // </editor-fold>//GEN-END:initComponents

    private void jTextFieldNombresFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldNombresFocusGained
    }//GEN-LAST:event_jTextFieldNombresFocusGained

    /**
     * Like the other empty event methods below, this handler does nothing when called.
     */
    private void jTextFieldNombresFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldNombresFocusLost
    }//GEN-LAST:event_jTextFieldNombresFocusLost

    private void jTextFieldNombresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldNombresActionPerformed
    // Pressing Enter in the field moves focus to the next component.
    jTextFieldNombres.transferFocus();
    }//GEN-LAST:event_jTextFieldNombresActionPerformed

    private void jTextFieldNombresKeyTyped(KeyEvent evt) {//GEN-FIRST:event_jTextFieldNombresKeyTyped
        // Each typed key is handed to Validar.letras; the cedula field uses Validar.numeros
        // instead.
        Validar let=new Validar();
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
        Validar let=new Validar();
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
        Validar num=new Validar();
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
     * Lets the user pick a picture for the record in the form. ruta is set as soon as a file is
     * chosen, then the file is read with ImageIO to measure it. A file that is not an image, or is
     * larger than 1500 pixels in either direction, is refused, and inhabilitar clears ruta and the
     * form. Only an accepted picture stays in ruta for Guardar to store.
     */
    private void jbtnAbrirFotoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnAbrirFotoActionPerformed
       int h = 0;
       int w = 0;
       JFileChooser flcAbrirArchivo = new JFileChooser();//creamos objeto JFileChooser
       // The filter offers jpg and jpeg, but the chooser keeps its all-files option, so the
       // ImageIO check below is still needed.
       flcAbrirArchivo.setFileFilter(new FileNameExtensionFilter("Archivo de Imagen", "jpg",  "jpeg"));//filtro de extencion de archivos
       int respuesta = flcAbrirArchivo.showOpenDialog(this);//muestra el dialogo de apertura del archivo
       if (respuesta == JFileChooser.APPROVE_OPTION) {//comprobacion de opcion aprobada
            try{
                File archivo = flcAbrirArchivo.getSelectedFile();
                ruta = archivo.getPath(); //ruta de acceso del archivo seleccionado
                getToolkit().getImage(ruta);  

                BufferedImage readImage = null;
                try {
                    // ImageIO.read returns null for a file that is not an image; the
                    // NullPointerException is caught and readImage stays null, refused below.
                    readImage = ImageIO.read(new File(ruta));
                    h = readImage.getHeight();
                    w = readImage.getWidth();
                }catch(Exception e){readImage = null;}
                
                // The panel takes the picture's size before the checks and keeps it after a
                // refusal; when reading failed, w and h are still 0.
                jPanel1.setMaximumSize(new java.awt.Dimension(w, h));
                jPanel1.setMinimumSize(new java.awt.Dimension(w, h));
                jPanel1.setPreferredSize(new java.awt.Dimension(w, h));
            
                int horizontalPolicy = JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED;
                int vericalPolicy = JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED;

                jScrollPane1.setHorizontalScrollBarPolicy(horizontalPolicy);
                jScrollPane1.setVerticalScrollBarPolicy(vericalPolicy);
                
                /** limite de resolucion de la imagen*/
                if (readImage == null) {
                    JOptionPane.showMessageDialog(null, "El archivo seleccionado no es una imagen");
                    inhabilitar();
                } else if((w > 1500) || (h > 1500)){
                    JOptionPane.showMessageDialog(null, "La resolución máxima de la imagen debe ser menor o igual 1500 x 1500 pixeles");
                    inhabilitar();
                }else{
                    // archivo here is the local variable from the chooser, which hides the field
                    // of the same name, so the field is not changed.
                    img.setImagen(archivo.getAbsoluteFile().toString());
                }                
            }    
            catch(Exception ex){
                JOptionPane.showMessageDialog(null, ex);
            }                    
        }       
    }//GEN-LAST:event_jbtnAbrirFotoActionPerformed

    /**
     * Zooming in and out is handled by the picture panel through aumentar and disminuir.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        img.aumentar();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        img.disminuir();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jPanel1InputMethodTextChanged(InputMethodEvent evt) {//GEN-FIRST:event_jPanel1InputMethodTextChanged
    }//GEN-LAST:event_jPanel1InputMethodTextChanged

    private void jPanel1HierarchyChanged(HierarchyEvent evt) {//GEN-FIRST:event_jPanel1HierarchyChanged
    }//GEN-LAST:event_jPanel1HierarchyChanged

    private void jButtonSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSalirActionPerformed
    this.dispose();
    }//GEN-LAST:event_jButtonSalirActionPerformed

    private void TblConsultaImagenesMouseClicked(MouseEvent evt) {//GEN-FIRST:event_TblConsultaImagenesMouseClicked
    }//GEN-LAST:event_TblConsultaImagenesMouseClicked

    /**
     * Loads the pressed row into the form for editing. habilitar runs first because it clears the
     * fields, and BuscarSolicitanteEditar then fills them; swapping the two would blank the loaded
     * values. Setting id_actualizar and accion ties Guardar and Eliminar to this row.
     */
    private void TblConsultaImagenesMousePressed(MouseEvent evt) {//GEN-FIRST:event_TblConsultaImagenesMousePressed
    // Deshacer is enabled on every press, even when no row ends up selected.
    jButtonCancelar.setEnabled(true);
        try{
            int filasel=TblConsultaImagenes.getSelectedRow();
            if(filasel==-1)
            {
                JOptionPane.showMessageDialog(null,"No se ha seleccionado ninguna fila");
            }else
            {
                // habilitar leaves the Eliminar button alone, so it is enabled here.
                habilitar();
                jButtonEliminar.setEnabled(true);
                
                accion = "Modificar";
                
                modelo=(DefaultTableModel) TblConsultaImagenes.getModel();
                //la tabla puede estar ordenada, se usa el indice del modelo
                String id= (String) modelo.getValueAt(TblConsultaImagenes.convertRowIndexToModel(filasel), 0);
                id_actualizar = id;
                BuscarSolicitanteEditar(id_actualizar);
            }
        }catch (Exception e){JOptionPane.showMessageDialog(null,e);}
    }//GEN-LAST:event_TblConsultaImagenesMousePressed

    /**
     * habilitar clears and opens the form before insertar loads the new row into it; accion is
     * "Insertar" until insertar sets it to "Modificar" once the row is inserted.
     */
    private void jButtonNuevoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNuevoActionPerformed
        habilitar();
        accion = "Insertar";
        insertar();
    }//GEN-LAST:event_jButtonNuevoActionPerformed

    private void jButtonGuardarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonGuardarActionPerformed
        Guardar();
        
    }//GEN-LAST:event_jButtonGuardarActionPerformed

    /**
     * Deletes the record in the form after a yes/no prompt. The DELETE is built only in
     * "Modificar" mode, and inhabilitar clears the form before the statement runs, so the form
     * ends up empty whether or not the delete succeeds. Any SQL error gets the same fixed message
     * about linked consultations, and the list is reloaded only when a row was removed.
     */
    private void jButtonEliminarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonEliminarActionPerformed
Connection cn = null;
    try {
        String cedulaPaciente = jTextFieldCedula.getText();
        int i=JOptionPane.showConfirmDialog(this, "¿Deseas eliminar este registro de manera permanente?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (i==JOptionPane.YES_OPTION){
        ConexionSqlite sqlite = new ConexionSqlite();            
        cn = sqlite.Conectar();
        cn.createStatement().execute("PRAGMA foreign_keys = ON");
        
        String sSQL = "";
        String mensaje = "";
        if(accion.equals("Modificar")){
            // The ID is pasted into the SQL text; it comes from the list or from
            // last_insert_rowid.
            sSQL = "DELETE FROM tab_imagenes WHERE id_imagenes = " + id_actualizar; 
            mensaje = "Los datos se han eliminado de manera satisfactoria";
            inhabilitar();
        }
                        
        try{
            PreparedStatement pst = cn.prepareStatement(sSQL);
            int n = pst.executeUpdate();
            if(n > 0){                
                JOptionPane.showMessageDialog(null, mensaje);
                CargarTablaImagenes("","");
            }
        }catch (SQLException ex){
            JOptionPane.showMessageDialog(null, "El paciente tiene consultas asociadas a su expediente");}
        } else {
                JOptionPane.showMessageDialog(null, "No se elimino el registro");
            }
        } catch (SQLException ex) {Logger.getLogger(VisorImagenes.class.getName()).log(Level.SEVERE, null, ex);
        }finally{if (cn != null){try {cn.close();}catch (SQLException e) {JOptionPane.showMessageDialog(null, e);}}} 
    }//GEN-LAST:event_jButtonEliminarActionPerformed

    private void jButtonCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCancelarActionPerformed
    // Deshacer only clears and locks the form; nothing in the database changes and id_actualizar
    // still names the last record.
    inhabilitar();
    }//GEN-LAST:event_jButtonCancelarActionPerformed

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

    private void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
    // Opening the window loads the list for cedulaBuscar, which must already be set by then.
    inicio();
    }//GEN-LAST:event_formWindowOpened

    private void jbtnAbrirFoto1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnAbrirFoto1ActionPerformed
    // Printing is handed to the picture panel.
    img.imprimir();
    
    }//GEN-LAST:event_jbtnAbrirFoto1ActionPerformed

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        /*
        * Set the Nimbus look and feel
        */
//<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
try {
    // Nimbus is applied when an installed look and feel has that name; otherwise the default
    // stays, and any error while setting it is only logged.
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
        if ("Nimbus".equals(info.getName())) {
            UIManager.setLookAndFeel(info.getClassName());
            break;
        }
    }
} catch (ClassNotFoundException ex) {
    Logger.getLogger(VisorImagenes.class.getName()).log(Level.SEVERE, null, ex);
} catch (InstantiationException ex) {
    Logger.getLogger(VisorImagenes.class.getName()).log(Level.SEVERE, null, ex);
} catch (IllegalAccessException ex) {
    Logger.getLogger(VisorImagenes.class.getName()).log(Level.SEVERE, null, ex);
} catch (UnsupportedLookAndFeelException ex) {
    Logger.getLogger(VisorImagenes.class.getName()).log(Level.SEVERE, null, ex);
}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Create and display the form ">
EventQueue.invokeLater(new Runnable() {
public void run() {
// The frame is built on the event dispatch thread; started this way cedulaBuscar is never set, so
// the list comes up empty.
new VisorImagenes().setVisible(true);
}
});
//</editor-fold>
}    
    // Variables declaration
    private JTable TblConsultaImagenes;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButtonCancelar;
    private JButton jButtonEliminar;
    private JButton jButtonGuardar;
    private JButton jButtonNuevo;
    private JButton jButtonSalir;
    private JDateChooser jDateChooserFecha;
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel4;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    /**
     * The patient text fields are public, unlike the other components, so code outside the class
     * can fill them.
     */
    public JTextField jTextFieldApellidos;
    public JTextField jTextFieldCedula;
    private JTextField jTextFieldDescripcion;
    public JTextField jTextFieldEdad;
    public JTextField jTextFieldGenero;
    public JTextField jTextFieldNombres;
    private JTextField jTextFieldObservacion;
    private JButton jbtnAbrirFoto;
    private JButton jbtnAbrirFoto1;
    // End of variables declaration//GEN-END:variables
    
}
