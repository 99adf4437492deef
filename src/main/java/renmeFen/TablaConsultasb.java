/*
 * A Swing window that lists one patient's consultations from a SQLite database and lets the user
 * pick one, handing its diagnosis and treatment text back to the Informes window that opened it.
 * The patient is fixed by the static Informes.cedulaBuscar. The search box, the Buscar button and
 * the four radio buttons each build a text filter, a date prefix and a state prefix and call
 * CargarTablaSolicitante, which gets a connection from ConexionSqlite, runs one joined query,
 * replaces the table model and closes the connection. Opening the window selects Hoy, and that
 * selection's item listener performs the first load. Choosing a row through the button or the
 * popup menu writes padre.dxConsulta and padre.ttoConsulta and disposes the window.
 */
package renmeFen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Each instance is its own window with its own table model, and the constructor needs the Informes
 * instance that will receive the chosen row.
 */
public class TablaConsultasb extends javax.swing.JFrame {

    /**
     * Target of the selection handlers; if it were null, the assignment there would throw and the
     * catch would show the exception in a dialog instead of closing the window.
     */
    private Informes padre; // instancia de la ventana padre
    
    /**
     * Replaced by a fresh model on every load; the selection handlers read it back from the table
     * before use, so a failed load that leaves the old rows on screen does not mislead them.
     */
    DefaultTableModel modelo;
    private Reporte jasper;
    /**
     * Static, so any value here is shared by every instance of this window and outlives a disposed
     * one.
     */
    public static String cedx = "";
    public static String nombx = "";
    public static String apex = "";
    public static String genx = "";
    /**
     * Computed once in the constructor, so a window left open past midnight keeps filtering by the
     * day it was built.
     */
    public String hoy;

    /**
     * initComponents must run first: the radio buttons and jButtonEditar used below are created
     * there.
     */
    public TablaConsultasb(Informes padre) {
        
        this.padre = padre; //Instancia la clase informes

        initComponents();
       
       // The frame's own background is covered by its content pane, so the pane itself is painted
       // white.
       this.getContentPane().setBackground(Color.white);
        
              //Fecha de hoy
        Date fecha = new Date();
        // This pattern must match how fecha_consultas values begin, because hoy is used as a LIKE
        // prefix on that column.
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        // The result is ten characters, year, month and day joined by hyphens, so a stored value
        // that adds a time after the date still matches.
        hoy = formato.format(fecha);
       
       // Grouping makes the buttons mutually exclusive, so the if/else-if chains in the handlers
       // see at most one selected button; without the group, Todas would win every tie because it
       // is tested first.
       buttonGroup2.add(jRadioButtonTodas);
            buttonGroup2.add(jRadioButtonHoy);
            buttonGroup2.add(jRadioButtonAbierta);
            buttonGroup2.add(jRadioButtonCerrada);
            
       // Stays disabled until a mouse press on the table, and is disabled again after a row is
       // chosen.
       jButtonEditar.setEnabled(false);
   
        
    }
    
    /**
     * Called from formWindowOpened, so the first load runs only once the window is shown.
     */
    void inicio(){
        
        // Selecting Hoy fires its ItemListener, which loads the patient's consultations of today
        // in state ABIERTA with no text filter.
        jRadioButtonHoy.setSelected(true);
    }
       
    /**
     * Fills the table with consultations for the patient whose cedula is Informes.cedulaBuscar.
     * valor is searched anywhere in the joined text, valor2 is a date prefix and valor5 a state
     * prefix. An empty string for any of these three becomes a bare "%", which matches everything.
     */
    void CargarTablaSolicitante(String valor, String valor2, String valor5) {
        // Four visible columns; Dx. joins two database columns, so the table has fewer columns
        // than the query returns.
        String[] titulos = {"ID", "Fecha", "Dx.", "Tto."};  //Aquí nombro las colummnas de la tabla, tal como se van a mostrar al usuario
        // Only indexes 0 to 3 are filled; addRow copies the values into a new row and trims it to
        // the four columns, so reusing this array for each row does not make rows share data.
        String[] registro = new String[10]; //Variable a reservar para mostrar información en la tabla
        String sSQL = "";
 
        Connection cn = null;

        // A new model on each call clears the previous results instead of appending to them.
        modelo = new DefaultTableModel(null, titulos) {

            //Solo serían editables las columnas con índice mayor a 4, por lo que ninguna lo es
            @Override
            public boolean isCellEditable(int fila, int columna) {
                if (columna > 4) {
                    return true;
                } else {
                    return false;
                }
            }
        };

        try {
            
     // A new connection is opened per call and closed in the finally block, so nothing is held
     // between searches.
     ConexionSqlite sqlite = new ConexionSqlite();
     cn = sqlite.Conectar(); // Obtiene una conexión a la base de datos

     cn.createStatement().execute("PRAGMA foreign_keys = ON");

            // Implicit join: the last condition pairs each consultation with its patient by
            // cedula. The first LIKE searches one string made of state, cedula, type, date, name
            // and surname joined by spaces; in SQLite a NULL in any of those six columns makes the
            // whole string NULL, so that row never matches, not even with empty search text.
            // SQLite LIKE ignores case for ASCII letters.
            sSQL = "SELECT tab_consultas.estado_consultas, "
                    + "tab_consultas.id_consultas, "
                    + "tab_consultas.cedula_paciente_consultas, "
                    + "tab_consultas.nombre_tipo_consultas, "
                    + "tab_consultas.fecha_consultas, "
                    + "tab_paciente.nombre_paciente, "
                    + "tab_paciente.apellido_paciente, "
                    + "tab_paciente.nombre_genero_paciente, "
                    + "dx_consultas, "
                    + "tto_consultas, "
                    + "dxp_consultas "
                    + "FROM tab_consultas, tab_paciente "
                    + "WHERE (tab_consultas.estado_consultas || ' ' || tab_consultas.cedula_paciente_consultas || ' ' || tab_consultas.nombre_tipo_consultas || ' ' || tab_consultas.fecha_consultas || ' ' || tab_paciente.nombre_paciente || ' ' || tab_paciente.apellido_paciente) LIKE ?"
                    + " AND  tab_consultas.cedula_paciente_consultas LIKE ? AND  tab_consultas.fecha_consultas LIKE ? AND  tab_consultas.estado_consultas LIKE ? AND tab_consultas.cedula_paciente_consultas = tab_paciente.cedula_paciente";

            
            try {
                // Crear un Statement
                PreparedStatement st = cn.prepareStatement(sSQL);
                // Wrapped in % on both sides, so the text may appear anywhere; for example "lop"
                // matches a row whose surname is Lopez.
                st.setString(1, "%" + valor + "%");
                // The whole cedula set by the parent window, so another patient whose cedula
                // begins with it is not listed.
                st.setString(2, Informes.cedulaBuscar);
                // Prefix match: with hoy as valor2, the pattern is hoy followed by %, which keeps
                // only today's dates.
                st.setString(3, valor2 + "%");
                // State prefix: "ABIERTA" becomes "ABIERTA%", while an empty valor5 becomes "%"
                // and keeps every state.
                st.setString(4, valor5 + "%");
                // Ejecutar el statement
                ResultSet rs = st.executeQuery();
                //recorrido por cada fila que se guarda en reultset
                while (rs.next()) {

                    // Column values are read by name, so the SELECT order above can change without
                    // breaking these reads.
                    registro[0] = rs.getString("id_consultas");
                    registro[1] = rs.getString("fecha_consultas");


                    // Java string concatenation writes a null column as the text "null", so a
                    // missing dxp value shows as "null. " before the diagnosis.
                    String temp = rs.getString("dxp_consultas");
                    String temp2 = rs.getString("dx_consultas");
                    // This combined string, not the raw dx value, is what the selection handlers
                    // later pass to padre.dxConsulta.
                    registro[2] = temp + ". " + temp2;
                    registro[3] = rs.getString("tto_consultas");

                    //Adicionar la fila al modelo
                    modelo.addRow(registro);

                }
                // Reached only when the query succeeds; on an exception the table keeps showing
                // the previous model.
                TblConsultaExpediente.setModel(modelo);

                // Lets the user sort by clicking headers, which is why the selection handlers must
                // convert view rows to model rows.
                TableRowSorter sorter = new TableRowSorter<>(modelo);
                TblConsultaExpediente.setRowSorter(sorter);

                
                
                //Anchos de columna y renderizado de las celdas
                TableColumn sportColumn0 = TblConsultaExpediente.getColumnModel().getColumn(0);
                // The column objects are recreated with each new model, so widths and renderers
                // are set again after every load.
                TableColumn sportColumn1 = TblConsultaExpediente.getColumnModel().getColumn(1);
                TableColumn sportColumn2 = TblConsultaExpediente.getColumnModel().getColumn(2);
                TableColumn sportColumn3 = TblConsultaExpediente.getColumnModel().getColumn(3);
                // ID and Fecha are locked at 80 pixels, so all remaining width goes to the Dx. and
                // Tto. columns.
                sportColumn0.setPreferredWidth(80);
                sportColumn0.setMinWidth(80);
                sportColumn0.setMaxWidth(80);
                sportColumn1.setPreferredWidth(80);
                sportColumn1.setMinWidth(80);
                sportColumn1.setMaxWidth(80);

                // A fixed height for every row, independent of how much text a cell holds.
                TblConsultaExpediente.setRowHeight(80);

                // One renderer instance is shared by the two text columns.
                TextTableRenderer ta = new TextTableRenderer();
                sportColumn2.setCellRenderer(ta);
                sportColumn3.setCellRenderer(ta);
            } catch (SQLException ex) {
                //manda un mensaje en caso de error
                JOptionPane.showMessageDialog(null, ex);
            }
        } catch (SQLException ex) {
            Logger.getLogger(TablaConsultasb.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            //cerrar conexion si esta abierta
            if (cn != null) {
                // Closing in finally runs on success and on every caught failure; cn stays null if
                // ConexionSqlite failed to return one.
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }
    }
     
     /**
      * Looks up one patient by exact cedula and returns only the surname, using its own connection
      * for this single query.
      */
     public String ape (String valor){
         String registro2 = "";
         String registro3 = "";
       String sSQL = "";
 
        Connection cn = null;

        try {
           
     ConexionSqlite sqlite = new ConexionSqlite();
     cn = sqlite.Conectar(); // Obtiene una conexión a la base de datos

     cn.createStatement().execute("PRAGMA foreign_keys = ON");

            // Exact match with =, unlike the LIKE filters in CargarTablaSolicitante.
            sSQL = "SELECT nombre_paciente, apellido_paciente, cedula_paciente  FROM tab_paciente WHERE cedula_paciente = ?";
            

            try {
                // Crear un Statement
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, valor);
                // Ejecutar el statement
                ResultSet rs = st.executeQuery();
                //recorrido por cada fila que se guarda en reultset
                while (rs.next()) {

                    // If several rows share the cedula, the last one read wins.
                    registro2 = rs.getString("nombre_paciente");
                    registro3 = rs.getString("apellido_paciente");

                }


            } catch (SQLException ex) {
                //manda un mensaje en caso de error
                JOptionPane.showMessageDialog(null, ex);
            }
        } catch (SQLException ex) {
            Logger.getLogger(TablaConsultasb.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            //cerrar conexion si esta abierta
            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }
        // Empty string when no patient matches or the query fails; null when the matched surname
        // column is NULL.
        return  registro3;
    }

    
    /**
     * Same query as ape, but returns the first name instead of the surname.
     */
    public String nom (String valor){
        String registro2 = "";
        String registro3 = "";
       String sSQL = "";
 
        Connection cn = null;

        try {
          
     ConexionSqlite sqlite = new ConexionSqlite();
     cn = sqlite.Conectar(); // Obtiene una conexión a la base de datos

     cn.createStatement().execute("PRAGMA foreign_keys = ON");

            sSQL = "SELECT nombre_paciente, apellido_paciente, cedula_paciente  FROM tab_paciente WHERE cedula_paciente = ?";
            
            

            try {
                // Crear un Statement
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, valor);
                // Ejecutar el statement
                ResultSet rs = st.executeQuery();
                //recorrido por cada fila que se guarda en reultset
                while (rs.next()) {

                    registro2 = rs.getString("nombre_paciente");
                    registro3 = rs.getString("apellido_paciente");

                }


            } catch (SQLException ex) {
                //manda un mensaje en caso de error
                JOptionPane.showMessageDialog(null, ex);
            }
        } catch (SQLException ex) {
            Logger.getLogger(TablaConsultasb.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            //cerrar conexion si esta abierta
            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }
        // Empty string when no patient matches or the query fails.
        return  registro2;
    }
    
    
    /**
     * Looks up the gender column of the patient with this exact cedula over a fresh connection.
     */
    public String genero (String valor){
        String registro2 = "";
       String sSQL = "";
 
        Connection cn = null;

        try {
          
     ConexionSqlite sqlite = new ConexionSqlite();
     cn = sqlite.Conectar(); // Obtiene una conexión a la base de datos

     cn.createStatement().execute("PRAGMA foreign_keys = ON");
     
            sSQL = "SELECT nombre_genero_paciente, cedula_paciente  FROM tab_paciente WHERE cedula_paciente = ?";
            
            

            try {
                // Crear un Statement
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, valor);
                // Ejecutar el statement
                ResultSet rs = st.executeQuery();
                //recorrido por cada fila que se guarda en reultset
                while (rs.next()) {

                    registro2 = rs.getString("nombre_genero_paciente");
                    
                }


            } catch (SQLException ex) {
                //manda un mensaje en caso de error
                JOptionPane.showMessageDialog(null, ex);
            }
        } catch (SQLException ex) {
            Logger.getLogger(TablaConsultasb.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            //cerrar conexion si esta abierta
            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }
        // Empty string when no row matches or the query fails; with several matching rows, the
        // value from the last one.
        return  registro2;
    }
    
    
 
    

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup2 = new ButtonGroup();
        jPopupMenu1 = new JPopupMenu();
        mnEditar = new JMenuItem();
        jMenu1 = new JMenu();
        jButtonEditar = new JButton();
        jButtonSalir = new JButton();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        TblConsultaExpediente = new JTable();
        jLabel5 = new JLabel();
        jTextFieldBuscar = new JTextField();
        jButtonBuscar = new JButton();
        jRadioButtonHoy = new JRadioButton();
        jRadioButtonTodas = new JRadioButton();
        jRadioButtonAbierta = new JRadioButton();
        jRadioButtonCerrada = new JRadioButton();

        // The table's right-click menu item; it runs the same selection steps as the Seleccionar y
        // generar button.
        mnEditar.setText("Seleccionar");
        mnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnEditarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnEditar);

        jMenu1.setText("jMenu1");

        // Closing disposes only this window and leaves the rest of the application running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Seleccione la consulta a generar");
        setBackground(new Color(255, 255, 255));
        // Equal minimum and maximum sizes together with setResizable(false) fix the window's
        // shape.
        setMaximumSize(new Dimension(950, 474));
        setMinimumSize(new Dimension(950, 474));
        setResizable(false);
        // windowOpened is what triggers inicio and so the first table load.
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jButtonEditar.setBackground(new Color(255, 255, 255));
        // The icon must exist under /renmeFen on the classpath; getResource returns null for a
        // missing file and the button cannot be built.
        jButtonEditar.setIcon(new ImageIcon(getClass().getResource("/renmeFen/modificarb.png"))); // NOI18N
        jButtonEditar.setText("Seleccionar y generar");
        jButtonEditar.setMaximumSize(new Dimension(195, 40));
        jButtonEditar.setMinimumSize(new Dimension(195, 40));
        jButtonEditar.setPreferredSize(new Dimension(195, 40));
        jButtonEditar.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jButtonEditarMousePressed(evt);
            }
        });
        // The actual selection runs here; the mousePressed listener above has an empty body.
        jButtonEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonEditarActionPerformed(evt);
            }
        });

        jButtonSalir.setBackground(new Color(255, 255, 255));
        jButtonSalir.setIcon(new ImageIcon(getClass().getResource("/renmeFen/salirb.png"))); // NOI18N
        jButtonSalir.setText("Salir");
        jButtonSalir.setMaximumSize(new Dimension(195, 40));
        jButtonSalir.setMinimumSize(new Dimension(195, 40));
        jButtonSalir.setPreferredSize(new Dimension(195, 40));
        // Salir only disposes the window; padre receives nothing in that case.
        jButtonSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSalirActionPerformed(evt);
            }
        });

        jPanel2.setBackground(new Color(255, 255, 255));
        // Titled border around the search controls and the table.
        jPanel2.setBorder(BorderFactory.createTitledBorder("SELECCIONE EL PACIENTE A CONSULTAR"));

        // Placeholder of four rows and no columns, shown until the first load replaces it.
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
        // Right-clicking the table opens the popup with Seleccionar.
        TblConsultaExpediente.setComponentPopupMenu(jPopupMenu1);
        // A press on the table enables jButtonEditar; the click handler has an empty body.
        TblConsultaExpediente.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TblConsultaExpedienteMouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                TblConsultaExpedienteMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(TblConsultaExpediente);

        jLabel5.setText("BUSCAR PACIENTE:");

        // Enter moves focus away and does not search.
        jTextFieldBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldBuscarActionPerformed(evt);
            }
        });
        // Searches on every key release, so each keystroke, including arrows and Shift, runs a new
        // database query.
        jTextFieldBuscar.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextFieldBuscarKeyReleased(evt);
            }
        });

        jButtonBuscar.setBackground(new Color(255, 255, 255));
        jButtonBuscar.setIcon(new ImageIcon(getClass().getResource("/renmeFen/buscar.png"))); // NOI18N
        jButtonBuscar.setText("Buscar");
        jButtonBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBuscarActionPerformed(evt);
            }
        });

        jRadioButtonHoy.setText("Hoy");
        // ItemListener fires both when a button is selected and when it is deselected, and the
        // handlers do not check which, so switching from one radio to another runs two handlers
        // and two loads.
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
        // Only the ItemListener reloads; the change, focus and action hooks attached to Todas have
        // empty bodies.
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

        jRadioButtonAbierta.setText("Abierta");
        jRadioButtonAbierta.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonAbiertaItemStateChanged(evt);
            }
        });
        jRadioButtonAbierta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonAbiertaActionPerformed(evt);
            }
        });

        jRadioButtonCerrada.setText("Cerrada");
        jRadioButtonCerrada.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonCerradaItemStateChanged(evt);
            }
        });
        jRadioButtonCerrada.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonCerradaActionPerformed(evt);
            }
        });

        // Panel layout: one row with the label, a 129-pixel search field, Buscar and the radios in
        // order Hoy, Abierta, Cerrada, Todas, and the scroll pane below taking the rest.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jScrollPane1)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(jLabel5)
                            .addGap(18, 18, 18)
                            .addComponent(jTextFieldBuscar, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jButtonBuscar)
                            .addGap(18, 18, 18)
                            .addComponent(jRadioButtonHoy)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jRadioButtonAbierta)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(jRadioButtonCerrada)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jRadioButtonTodas)
                            .addGap(0, 250, Short.MAX_VALUE)))
                    )
        );
        // The scroll pane starts at 307 pixels high and may grow, with a fixed 28-pixel gap below
        // it.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jRadioButtonHoy)
                            .addComponent(jRadioButtonAbierta)
                            .addComponent(jRadioButtonCerrada)
                            .addComponent(jRadioButtonTodas))
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel5)
                            .addComponent(jTextFieldBuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButtonBuscar, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)
                    .addGap(28, 28, 28))
        );

        // Window layout: the panel at the top and, under it, the two buttons starting 228 pixels
        // from the left edge.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(228, 228, 228)
                            .addComponent(jButtonEditar, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGap(0, 70, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jButtonEditar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );

        // The window size is set after layout and then centered on the screen by passing null to
        // setLocationRelativeTo.
        setSize(new Dimension(966, 513));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Handler for the popup's Seleccionar item. After confirmation it reads Dx. and Tto. from the
     * selected row, passes them to padre and closes this window.
     */
    private void mnEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnEditarActionPerformed
        //Aquí aparece un mensaje al usuario de Sí o No
        int i = JOptionPane.showConfirmDialog(this, "¿Deseas seleccionar éste registro?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        // Choosing No, or closing the dialog, falls to the else branch and its message.
        if (i == JOptionPane.YES_OPTION) {
            String ttoConsulta = "";
            String dxConsulta = "";
            try {
                // getSelectedRow returns a view index, or -1 when nothing is selected.
                int filasel = TblConsultaExpediente.getSelectedRow();
                if (filasel == -1) {
                    JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
                } else {

                    modelo = (DefaultTableModel) TblConsultaExpediente.getModel();
                    //La tabla puede estar ordenada: se pasa el índice de la vista al del modelo
                    int filaModelo = TblConsultaExpediente.convertRowIndexToModel(filasel);
                    // Columns 2 and 3 hold the combined Dx. text and the Tto. text as loaded; both
                    // are Strings put in by CargarTablaSolicitante.
                    dxConsulta = (String) modelo.getValueAt(filaModelo, 2);
                    ttoConsulta = (String) modelo.getValueAt(filaModelo, 3);
                    // Disabled again so a new press on the table is needed before the next
                    // selection.
                    jButtonEditar.setEnabled(false);
                    // The values must be written before dispose so padre already holds them once
                    // this window closes.
                    padre.ttoConsulta = ttoConsulta;
                    padre.dxConsulta = dxConsulta;
                    this.dispose();
                }

            } catch (Exception e) {

                // Any exception, such as reading columns from the four-row placeholder model, is
                // shown in a dialog and the window stays open.
                JOptionPane.showMessageDialog(null, e);
            }
        } else {

            // Also shown when the confirmation dialog is closed without an answer.
            JOptionPane.showMessageDialog(null, "No se seleccionó el registro");
        }
    }//GEN-LAST:event_mnEditarActionPerformed

    private void jButtonEditarMousePressed(MouseEvent evt) {//GEN-FIRST:event_jButtonEditarMousePressed
     
    }//GEN-LAST:event_jButtonEditarMousePressed

    /**
     * Carries out the same steps as mnEditarActionPerformed, so a change to one should be made to
     * the other as well.
     */
    private void jButtonEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonEditarActionPerformed
        //Aquí aparece un mensaje al usuario de Sí o No
        int i = JOptionPane.showConfirmDialog(this, "¿Deseas seleccionar éste registro?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (i == JOptionPane.YES_OPTION) {
            String ttoConsulta = "";
            String dxConsulta = "";
            try {
                // A view index; convertRowIndexToModel below is what makes a sorted table return
                // the correct row.
                int filasel = TblConsultaExpediente.getSelectedRow();
                if (filasel == -1) {
                    JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
                } else {

                    modelo = (DefaultTableModel) TblConsultaExpediente.getModel();
                    //La tabla puede estar ordenada: se pasa el índice de la vista al del modelo
                    int filaModelo = TblConsultaExpediente.convertRowIndexToModel(filasel);
                    dxConsulta = (String) modelo.getValueAt(filaModelo, 2);
                    ttoConsulta = (String) modelo.getValueAt(filaModelo, 3);
                    jButtonEditar.setEnabled(false);


                    padre.ttoConsulta = ttoConsulta;
                    padre.dxConsulta = dxConsulta;
                    
                    // Disposing releases this window; padre keeps the two strings assigned above.
                    this.dispose();
                }

            } catch (Exception e) {

                JOptionPane.showMessageDialog(null, e);
            }
        } else {

            JOptionPane.showMessageDialog(null, "No se seleccionó el registro");
        }
    }//GEN-LAST:event_jButtonEditarActionPerformed

    /**
     * Leaves padre's fields untouched.
     */
    private void jButtonSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSalirActionPerformed
      this.dispose();
    }//GEN-LAST:event_jButtonSalirActionPerformed

    private void TblConsultaExpedienteMouseClicked(MouseEvent evt) {//GEN-FIRST:event_TblConsultaExpedienteMouseClicked
      
      
    }//GEN-LAST:event_TblConsultaExpedienteMouseClicked

    /**
     * Fires for any press inside the table, even one below the last row, which is why the
     * selection handlers still check for -1.
     */
    private void TblConsultaExpedienteMousePressed(MouseEvent evt) {//GEN-FIRST:event_TblConsultaExpedienteMousePressed
        jButtonEditar.setEnabled(true);
    }//GEN-LAST:event_TblConsultaExpedienteMousePressed

    private void jTextFieldBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldBuscarActionPerformed
         // Enter only moves focus. The search itself runs from keyReleased and from the button.
         jTextFieldBuscar.transferFocus();
    }//GEN-LAST:event_jTextFieldBuscarActionPerformed

    /**
     * Uses the current search text plus the radio filter, and runs one query per key release.
     */
    private void jTextFieldBuscarKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldBuscarKeyReleased
           String valor = jTextFieldBuscar.getText();
           String valor2 = "";
           String valor5 = "";
        
            // Exactly one branch applies: a date prefix for Hoy, a state prefix for Abierta or
            // Cerrada, and neither for Todas, so the date and state filters are never combined
            // here.
            if (jRadioButtonTodas.isSelected()) {
            valor2 = "";
        } else if (jRadioButtonHoy.isSelected()) {
             // Unlike the Hoy radio handler, no state filter is added here, so typing with Hoy
             // selected lists today's consultations in every state.
             valor2 = hoy;
        } else if (jRadioButtonAbierta.isSelected()) {
            valor5 = "ABIERTA";
        } else if (jRadioButtonCerrada.isSelected()) {
            valor5 = "CERRADA";
        }
        // An empty search text still lists everything allowed by the other filters, since it
        // becomes a bare %.
        CargarTablaSolicitante(valor, valor2, valor5);
    }//GEN-LAST:event_jTextFieldBuscarKeyReleased

    /**
     * Same filter choice as the key handler, so the button reruns the current search on demand.
     */
    private void jButtonBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBuscarActionPerformed
        String valor = jTextFieldBuscar.getText();
        String valor2 = "";
        String valor5 = "";
        
         if (jRadioButtonTodas.isSelected()) {
            valor2 = "";
        } else if (jRadioButtonHoy.isSelected()) {
            valor2 = hoy;
        } else if (jRadioButtonAbierta.isSelected()) {
            valor5 = "ABIERTA";
        } else if (jRadioButtonCerrada.isSelected()) {
            valor5 = "CERRADA";
        }
        // The selected radio filter is applied together with the typed text.
        CargarTablaSolicitante(valor, valor2, valor5);
    }//GEN-LAST:event_jButtonBuscarActionPerformed

    /**
     * Runs on both selection and deselection of Hoy; whichever button is selected at that moment
     * decides the filters.
     */
    private void jRadioButtonHoyItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonHoyItemStateChanged
        // The search text is not used here: each radio handler loads with an empty text filter
        // even if the box still shows text.
        String valor = "";
        String valor2 = "";
        String valor5 = "";

        if (jRadioButtonTodas.isSelected()) {
            valor2 = "";
        } else if (jRadioButtonHoy.isSelected()) {
            valor2 = hoy;
            // Only this handler adds ABIERTA to the Hoy branch, so choosing Hoy lists just today's
            // open consultations, for example the first load when the window opens.
            valor5 = "ABIERTA";
        } else if (jRadioButtonAbierta.isSelected()) {
            valor5 = "ABIERTA";
        } else if (jRadioButtonCerrada.isSelected()) {
            valor5 = "CERRADA";
        }
        CargarTablaSolicitante(valor, valor2, valor5);
    }//GEN-LAST:event_jRadioButtonHoyItemStateChanged

    /**
     * Reloading for Hoy is done by its ItemListener, so this action hook has nothing to do.
     */
    private void jRadioButtonHoyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonHoyActionPerformed
       
    }//GEN-LAST:event_jRadioButtonHoyActionPerformed

    /**
     * Runs on both selection and deselection of Todas; with Todas selected both prefixes stay
     * empty and every consultation of the patient is listed.
     */
    private void jRadioButtonTodasItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonTodasItemStateChanged
        String valor = "";
        String valor2 = "";
        String valor5 = "";

        if (jRadioButtonTodas.isSelected()) {
            valor2 = "";
        } else if (jRadioButtonHoy.isSelected()) {
            valor2 = hoy;
        } else if (jRadioButtonAbierta.isSelected()) {
            valor5 = "ABIERTA";
        } else if (jRadioButtonCerrada.isSelected()) {
            valor5 = "CERRADA";
        }
        // Loads with no text filter, whatever the search box shows.
        CargarTablaSolicitante(valor, valor2, valor5);
    }//GEN-LAST:event_jRadioButtonTodasItemStateChanged

    private void jRadioButtonTodasStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jRadioButtonTodasStateChanged
              
    }//GEN-LAST:event_jRadioButtonTodasStateChanged

    private void jRadioButtonTodasFocusGained(FocusEvent evt) {//GEN-FIRST:event_jRadioButtonTodasFocusGained
    
    }//GEN-LAST:event_jRadioButtonTodasFocusGained

    private void jRadioButtonTodasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonTodasActionPerformed
 
    }//GEN-LAST:event_jRadioButtonTodasActionPerformed

    /**
     * With Abierta selected, only the state prefix ABIERTA is applied, with no date limit.
     */
    private void jRadioButtonAbiertaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonAbiertaItemStateChanged
        String valor = "";
        String valor2 = "";
        String valor5 = "";

        if (jRadioButtonTodas.isSelected()) {
            valor2 = "";
        } else if (jRadioButtonHoy.isSelected()) {
            valor2 = hoy;
        } else if (jRadioButtonAbierta.isSelected()) {
            valor5 = "ABIERTA";
        } else if (jRadioButtonCerrada.isSelected()) {
            valor5 = "CERRADA";
        }
        // Loads with no text filter, whatever the search box shows.
        CargarTablaSolicitante(valor, valor2, valor5);
    }//GEN-LAST:event_jRadioButtonAbiertaItemStateChanged

    private void jRadioButtonAbiertaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonAbiertaActionPerformed
    
    }//GEN-LAST:event_jRadioButtonAbiertaActionPerformed

    /**
     * With Cerrada selected, only the state prefix CERRADA is applied, with no date limit.
     */
    private void jRadioButtonCerradaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonCerradaItemStateChanged
        String valor = "";
        String valor2 = "";
        String valor5 = "";

        if (jRadioButtonTodas.isSelected()) {
            valor2 = "";
        } else if (jRadioButtonHoy.isSelected()) {
            valor2 = hoy;
        } else if (jRadioButtonAbierta.isSelected()) {
            valor5 = "ABIERTA";
        } else if (jRadioButtonCerrada.isSelected()) {
            valor5 = "CERRADA";
        }
        // Loads with no text filter, whatever the search box shows.
        CargarTablaSolicitante(valor, valor2, valor5);
    }//GEN-LAST:event_jRadioButtonCerradaItemStateChanged

    private void jRadioButtonCerradaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonCerradaActionPerformed
     
    }//GEN-LAST:event_jRadioButtonCerradaActionPerformed

    /**
     * Runs once, when the window is first displayed.
     */
    private void formWindowOpened(WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        
        // Selecting Hoy here causes the first load through the Hoy ItemListener.
        inicio();
    }//GEN-LAST:event_formWindowOpened

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus if installed; if not, the loop ends without a change and the default
            // look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Any failure to set the look and feel is only logged, and the window still opens.
            Logger.getLogger(TablaConsultasb.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(TablaConsultasb.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(TablaConsultasb.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(TablaConsultasb.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Runs on the Swing event thread and passes a new Informes as padre; the patient
                // shown depends on whatever Informes.cedulaBuscar holds.
                new TablaConsultasb(new Informes()).setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTable TblConsultaExpediente;
    /**
     * Holds the four radio buttons; they are added to it in the constructor, not in
     * initComponents.
     */
    private ButtonGroup buttonGroup2;
    private JButton jButtonBuscar;
    /**
     * Stays disabled until a press on the table enables it.
     */
    private JButton jButtonEditar;
    private JButton jButtonSalir;
    private JLabel jLabel5;
    private JMenu jMenu1;
    private JPanel jPanel2;
    private JPopupMenu jPopupMenu1;
    private JRadioButton jRadioButtonAbierta;
    private JRadioButton jRadioButtonCerrada;
    /**
     * Selected by inicio when the window opens, which triggers the first load.
     */
    private JRadioButton jRadioButtonHoy;
    private JRadioButton jRadioButtonTodas;
    private JScrollPane jScrollPane1;
    private JTextField jTextFieldBuscar;
    private JMenuItem mnEditar;
    // End of variables declaration//GEN-END:variables
}
