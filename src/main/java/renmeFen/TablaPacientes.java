/*
 * Shows a Swing window that lists medical consultations joined with their patient data from a
 * SQLite database, and lets the user pick one patient. CargarTablaSolicitante runs a filtered
 * query and rebuilds the table model. It is called at construction, on every key release in the
 * search field, from the Buscar button and whenever either date radio button changes state.
 * Confirming a selection, by the Seleccionar Paciente button or the Modificar popup item, reads
 * the patient columns from the selected row. Depending on the text in jTextFieldTipo, it copies
 * them into fields of the Principal held in padre and closes the window. The helpers ape, nom and
 * genero each open their own connection to look up one attribute of a patient by cedula.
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
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

public class TablaPacientes extends javax.swing.JFrame {
    /**
     * Receives the chosen patient: for tipo "1" or "2" its cedn, nombn, apen and genn fields are
     * assigned, so it must reference a Principal before such a selection is confirmed, or the
     * assignment throws and the catch shows the exception in a dialog.
     */
    private Principal padre;
    
    /**
     * Replaced with a fresh model on every call to CargarTablaSolicitante, and re-read from the
     * table in both selection handlers, so it always ends up as the model the table is currently
     * showing.
     */
    DefaultTableModel modelo;
    private Reporte jasper;
    public String cedulaUsuario = "";
    /**
     * Static, so a single set of these values is shared by every instance of the window and can be
     * reached without one.
     */
    public static String cedx = "", nombx = "", apex = "", genx = "";
    /**
     * Fixed once in the constructor, so the Hoy filter keeps using the day the window was created
     * for as long as the window stays open.
     */
    public String hoy;

    /**
     * The order matters: the components must exist before the first load, and the radio buttons
     * are grouped before Hoy is selected so the group can keep exactly one of them selected.
     */
    public TablaPacientes() {
       
        // Creates TblConsultaExpediente and the other components that CargarTablaSolicitante and
        // the setup below use.
        initComponents();
        
        this.getContentPane().setBackground( Color.white );
        Date fechaActual = new Date();
        // The yyyy-MM-dd text is used as a prefix pattern on fecha_consultas, so it only matches
        // stored dates that begin with the same year-month-day text.
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        hoy = formato.format(fechaActual);
        // Loads every consultation with no text or date filter; this content is replaced almost at
        // once when Hoy is selected below.
        CargarTablaSolicitante("","");
        buttonGroup2.add(jRadioButtonTodas);
        buttonGroup2.add(jRadioButtonHoy);
        // setSelected fires an ItemEvent on Hoy, whose handler clears the search field and reloads
        // the table filtered to hoy, so the window opens showing only that day's consultations.
        jRadioButtonHoy.setSelected(true);
        // Stays disabled until a row of the table is pressed, and is disabled again after a
        // confirmed selection reads a row.
        jButtonEditar.setEnabled(false);
    }
 
  
    /**
     * Rebuilds the table from a fresh query: valor is matched anywhere in the joined text of
     * cedula, tipo, fecha, nombre and apellido, and valor2 is matched as a prefix of the
     * consultation date. Each call opens its own connection and closes it before returning.
     */
    void CargarTablaSolicitante(String valor, String valor2) {

        // The column order here fixes the model indexes that the selection handlers read: 1
        // cedula, 2 nombres, 3 apellidos, 4 género.
        String[] titulos = {"ID", "Cedula", "Nombres", "Apellidos", "Género", "Tipo", "Fecha" };
        // Only slots 0 to 6 are filled. The same array is refilled for each result row before it
        // is handed to addRow.
        String[] registro = new String[8];
        String sSQL = "";
        Connection cn = null;
        // A new model replaces the previous one on every call, so rows never pile up between
        // searches.
        modelo = new DefaultTableModel(null, titulos) {
            @Override
            public boolean isCellEditable(int fila, int columna) {
                // The model has only seven columns, indexed 0 to 6, so no column passes this test
                // and every cell is read-only; a double-click on a row does not start editing.
                if (columna > 9) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        
        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            // Joins the two tables through the WHERE equality on cedula. The first placeholder
            // searches the space-separated concatenation of five columns (género is not part of
            // it), and the second filters fecha_consultas by prefix.
            sSQL = "SELECT tab_consultas.id_consultas, "
                    + "tab_consultas.cedula_solicitante_consultas, "
                    + "tab_consultas.nombre_tipo_consultas, "
                    + "tab_consultas.fecha_consultas, "
                    + "tab_solicitante.nombre_solicitante, "
                    + "tab_solicitante.apellido_solicitante, "
                    + "tab_solicitante.nombre_genero_solicitante "
                    + "FROM tab_consultas, "
                    + "tab_solicitante "
                    + "WHERE CONCAT(tab_consultas.cedula_solicitante_consultas, ' ',tab_consultas.nombre_tipo_consultas, ' ',tab_consultas.fecha_consultas, ' ',tab_solicitante.nombre_solicitante, ' ',tab_solicitante.apellido_solicitante) "
                    + "LIKE ? "
                    + "AND  fecha_consultas LIKE ? "
                    + "AND tab_consultas.cedula_solicitante_consultas = tab_solicitante.cedula_solicitante";
            try {
                PreparedStatement st = cn.prepareStatement(sSQL);
                // Wraps the search text for a substring match: typing ana gives the pattern %ana%,
                // which matches that text anywhere in the concatenated string.
                st.setString(1, "%" + valor + "%");
                // An empty valor2 gives the pattern %, which matches any non-null date, so all
                // dates are kept; with hoy it becomes hoy followed by %, keeping only rows whose
                // date starts with that day.
                st.setString(2, valor2 + "%");
                ResultSet rs = st.executeQuery();

                // Each result row becomes one table row, with the columns taken by name into the
                // title order above.
                while (rs.next()) {
                    registro[0] = rs.getString("id_consultas");
                    registro[1] = rs.getString("cedula_solicitante_consultas");
                    registro[2] = rs.getString("nombre_solicitante");
                    registro[3] = rs.getString("apellido_solicitante");
                    registro[4] = rs.getString("nombre_genero_solicitante");
                    registro[5] = rs.getString("nombre_tipo_consultas");
                    registro[6] = rs.getString("fecha_consultas");
                    modelo.addRow(registro);
                }

                // The model is installed only after every row has been added. If the query fails,
                // the exception skips this line and the table keeps showing its previous model.
                TblConsultaExpediente.setModel(modelo);

                // A new sorter is attached for each new model, so clicking a header sorts only the
                // view. The selection handlers must therefore convert view indexes to model
                // indexes.
                TableRowSorter sorter = new TableRowSorter(modelo);
                TblConsultaExpediente.setRowSorter(sorter);

            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        } catch (SQLException ex) {
            Logger.getLogger(TablaPacientes.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // The connection is closed in finally so it is released whether the query succeeded,
            // failed or threw.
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
     * Looks up one patient by cedula and returns the apellido; nombre is read too but not
     * returned. It returns an empty string when no row matches or the query fails.
     */
    public String ape(String valor) {

        String registro2 = "";
        String registro3 = "";
        String sSQL = "";
        Connection cn = null;
        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            sSQL = "SELECT "
                    + "nombre_solicitante, "
                    + "apellido_solicitante, "
                    + "cedula_solicitante  "
                    + "FROM tab_solicitante WHERE cedula_solicitante = ?";
            try {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, valor);
                ResultSet rs = st.executeQuery();
                // If more than one row has this cedula, each pass overwrites the values, so the
                // last row read wins.
                while (rs.next()) {
                    registro2 = rs.getString("nombre_solicitante");
                    registro3 = rs.getString("apellido_solicitante");
                }
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        } catch (SQLException ex) {
            Logger.getLogger(TablaPacientes.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (cn != null) {
                try {
                    cn.close();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e);
                }
            }
        }
        return registro3;
    }

    /**
     * Runs the same lookup as ape but returns the nombre instead. It gives an empty string when no
     * row matches or an error occurs.
     */
    public String nom(String valor) {

        String registro2 = "";
        String registro3 = "";
        String sSQL = "";
        Connection cn = null;
        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            sSQL = "SELECT "
                    + "nombre_solicitante, "
                    + "apellido_solicitante, "
                    + "cedula_solicitante  "
                    + "FROM tab_solicitante WHERE cedula_solicitante = ?";
            try {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, valor);
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    registro2 = rs.getString("nombre_solicitante");
                    registro3 = rs.getString("apellido_solicitante");
                }
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        } catch (SQLException ex) {
            Logger.getLogger(TablaPacientes.class.getName()).log(Level.SEVERE, null, ex);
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
    
    public String genero(String valor) {
        String registro2 = "";
        String sSQL = "";
        Connection cn = null;
        try {
            ConexionSqlite sqlite = new ConexionSqlite();
            cn = sqlite.Conectar();
            cn.createStatement().execute("PRAGMA foreign_keys = ON");
            sSQL = "SELECT "
                    + "nombre_genero_solicitante, "
                    + "cedula_solicitante  "
                    + "FROM tab_solicitante WHERE cedula_solicitante = ?";
            try {
                PreparedStatement st = cn.prepareStatement(sSQL);
                st.setString(1, valor);
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    registro2 = rs.getString("nombre_genero_solicitante");
                }
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        } catch (SQLException ex) {
            Logger.getLogger(TablaPacientes.class.getName()).log(Level.SEVERE, null, ex);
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
     * Builds and lays out every component and wires each listener to its handler method. It runs
     * once, from the constructor, before any data is loaded.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup2 = new ButtonGroup();
        jPopupMenu1 = new JPopupMenu();
        mnEditar = new JMenuItem();
        jMenu1 = new JMenu();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        TblConsultaExpediente = new JTable();
        jLabel5 = new JLabel();
        jTextFieldBuscar = new JTextField();
        jButtonBuscar = new JButton();
        jRadioButtonHoy = new JRadioButton();
        jRadioButtonTodas = new JRadioButton();
        jButtonNuevo = new JButton();
        jButtonSalir = new JButton();
        jButtonEditar = new JButton();
        jTextFieldTipo = new JTextField();

        // The popup item labelled Modificar runs the same selection flow as the Seleccionar
        // Paciente button.
        mnEditar.setText("Modificar");
        mnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mnEditarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(mnEditar);

        jMenu1.setText("jMenu1");

        // Closing this window disposes only this frame and does not end the application.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Consultas médicas");
        setMaximumSize(new Dimension(950, 474));
        setMinimumSize(new Dimension(950, 474));
        setResizable(false);

        jPanel2.setBorder(BorderFactory.createTitledBorder("SELECCIONE EL PACIENTE A CONSULTAR"));

        // A placeholder with four empty rows and no columns, replaced at construction by the model
        // from CargarTablaSolicitante.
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
        // Attaches the popup so that a right-click on the table offers the Modificar item.
        TblConsultaExpediente.setComponentPopupMenu(jPopupMenu1);
        // Only the press handler does any work: it enables the selection button as soon as the
        // table is pressed.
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

        // Pressing Enter only moves focus on, since the search already ran on each key release.
        jTextFieldBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldBuscarActionPerformed(evt);
            }
        });
        // Every released key reruns the database query, including keys that do not change the
        // text, such as arrows or Shift.
        jTextFieldBuscar.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextFieldBuscarKeyReleased(evt);
            }
        });

        // Each icon is loaded from the classpath under /renmeFen/. A resource that can't be found
        // yields a null URL, which makes the ImageIcon constructor fail while the window is being
        // built.
        jButtonBuscar.setIcon(new ImageIcon(getClass().getResource("/renmeFen/buscar.png"))); // NOI18N
        jButtonBuscar.setText("Buscar");
        jButtonBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBuscarActionPerformed(evt);
            }
        });

        jRadioButtonHoy.setText("Hoy");
        // An ItemListener fires both when the button becomes selected and when it becomes
        // deselected, so the Hoy handler also runs when the user switches to Todas.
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
        // Of the four listeners on Todas, only the item listener does any work; the change, focus
        // and action handlers are empty.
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
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jRadioButtonTodas)
                        .addGap(0, 402, Short.MAX_VALUE))))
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
                        .addComponent(jTextFieldBuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonBuscar, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)
                .addGap(28, 28, 28))
        );

        jButtonNuevo.setIcon(new ImageIcon(getClass().getResource("/renmeFen/agregar2b.png"))); // NOI18N
        jButtonNuevo.setText("Nuevo Paciente");
        jButtonNuevo.setMaximumSize(new Dimension(195, 40));
        jButtonNuevo.setMinimumSize(new Dimension(195, 40));
        jButtonNuevo.setPreferredSize(new Dimension(195, 40));
        jButtonNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNuevoActionPerformed(evt);
            }
        });

        jButtonSalir.setIcon(new ImageIcon(getClass().getResource("/renmeFen/salirb.png"))); // NOI18N
        jButtonSalir.setText("Salir");
        jButtonSalir.setMaximumSize(new Dimension(195, 40));
        jButtonSalir.setMinimumSize(new Dimension(195, 40));
        jButtonSalir.setPreferredSize(new Dimension(195, 40));
        jButtonSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSalirActionPerformed(evt);
            }
        });

        jButtonEditar.setIcon(new ImageIcon(getClass().getResource("/renmeFen/modificarb.png"))); // NOI18N
        jButtonEditar.setText("Seleccionar Paciente");
        jButtonEditar.setMaximumSize(new Dimension(195, 40));
        jButtonEditar.setMinimumSize(new Dimension(195, 40));
        jButtonEditar.setPreferredSize(new Dimension(195, 40));
        // The press handler is empty; the selection itself happens in the action listener, which
        // fires when the click completes.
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

        // Not editable and not focusable on request, so the user can't type here. Its text can
        // only be set through code, which the public field allows, and the selection handlers
        // branch on it.
        jTextFieldTipo.setEditable(false);
        jTextFieldTipo.setRequestFocusEnabled(false);
        jTextFieldTipo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldTipoActionPerformed(evt);
            }
        });

        // Puts the patient panel on top and, below it, the three action buttons side by side, with
        // the small tipo field pushed to the right edge.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(145, 145, 145)
                .addComponent(jButtonNuevo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jButtonEditar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jTextFieldTipo, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 44, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButtonEditar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonSalir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonNuevo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jTextFieldTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        setSize(new Dimension(966, 513));
        // Centres the window on the screen.
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void TblConsultaExpedienteMouseClicked(MouseEvent evt) {//GEN-FIRST:event_TblConsultaExpedienteMouseClicked
    }//GEN-LAST:event_TblConsultaExpedienteMouseClicked

    /**
     * Enables selection as soon as any mouse button is pressed on the table, before the click
     * completes.
     */
    private void TblConsultaExpedienteMousePressed(MouseEvent evt) {//GEN-FIRST:event_TblConsultaExpedienteMousePressed
        jButtonEditar.setEnabled(true);
    }//GEN-LAST:event_TblConsultaExpedienteMousePressed

    private void jTextFieldBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldBuscarActionPerformed
        // Moves keyboard focus to the next component in the focus order.
        jTextFieldBuscar.transferFocus();
    }//GEN-LAST:event_jTextFieldBuscarActionPerformed

    /**
     * Searches on key release, when the typed character is already in the field's text.
     */
    private void jTextFieldBuscarKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldBuscarKeyReleased
        // The current text goes into the substring filter of CargarTablaSolicitante.
        String valor = jTextFieldBuscar.getText();
        String valor2 = "";
        // The radio buttons choose the date filter: Todas sends an empty prefix and Hoy sends hoy.
        // If neither were selected, the empty default would also keep all dates.
        if (jRadioButtonTodas.isSelected()) {
            valor2 = "";
        } else if (jRadioButtonHoy.isSelected()) {
            valor2 = hoy;
        }
        CargarTablaSolicitante(valor,valor2);
    }//GEN-LAST:event_jTextFieldBuscarKeyReleased

    /**
     * Runs the same search as a key release, triggered by the Buscar button instead.
     */
    private void jButtonBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBuscarActionPerformed
        String valor = jTextFieldBuscar.getText();
        String valor2 = "";
        if (jRadioButtonTodas.isSelected()) {
            valor2 = "";
        } else if (jRadioButtonHoy.isSelected()) {
            valor2 = hoy;
        }
        CargarTablaSolicitante(valor,valor2);    }//GEN-LAST:event_jButtonBuscarActionPerformed

    /**
     * Both branches filter by hoy, so this handler always loads the given day, whether Hoy is
     * being selected or deselected. When the user switches to Todas, Swing deselects Hoy before
     * selecting Todas, so the Todas handler's load runs last and stays on screen.
     */
    private void jRadioButtonHoyItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonHoyItemStateChanged
        String valor = "";
        String valor2 = "";
        // Clearing the field by code fires no key event, so it triggers no extra search; the
        // reload below uses an empty search text.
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

    private void jRadioButtonTodasStateChanged(ChangeEvent evt) {//GEN-FIRST:event_jRadioButtonTodasStateChanged
    }//GEN-LAST:event_jRadioButtonTodasStateChanged

    /**
     * Runs on both selection and deselection of Todas. Selected loads every date, and deselected
     * (because Hoy was chosen) loads hoy, which the Hoy handler then loads again.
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

    private void jRadioButtonTodasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonTodasActionPerformed
}//GEN-LAST:event_jRadioButtonTodasActionPerformed

    private void jRadioButtonTodasFocusGained(FocusEvent evt) {//GEN-FIRST:event_jRadioButtonTodasFocusGained
        
    }//GEN-LAST:event_jRadioButtonTodasFocusGained

    /**
     * Opens the ExpedientesEventuales form and disposes this window, so this list is not refreshed
     * afterwards; seeing it again means opening a new instance.
     */
    private void jButtonNuevoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonNuevoActionPerformed
        ExpedientesEventuales form = new ExpedientesEventuales();
        form.setVisible(true);
        this.dispose();
    }//GEN-LAST:event_jButtonNuevoActionPerformed

    private void jButtonSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSalirActionPerformed
        // Disposes only this window, as the default close operation does.
        this.dispose();
    }//GEN-LAST:event_jButtonSalirActionPerformed

    private void jButtonEditarMousePressed(MouseEvent evt) {//GEN-FIRST:event_jButtonEditarMousePressed
        
    }//GEN-LAST:event_jButtonEditarMousePressed

    /**
     * Asks for confirmation, then reads the selected row's patient columns and, depending on the
     * tipo text, passes them to padre and closes the window.
     */
    private void jButtonEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonEditarActionPerformed

        int i = JOptionPane.showConfirmDialog(this, "¿Deseas seleccionar éste registro?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        // Any answer but yes, including closing the dialog, shows the "not selected" message.
        if (i == JOptionPane.YES_OPTION) {
            try {               
                // This is a view index, affected by any sorting done through the table header.
                int filasel = TblConsultaExpediente.getSelectedRow();
                if (filasel == -1) {
                    JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
                } else {
                    modelo = (DefaultTableModel) TblConsultaExpediente.getModel();
                    // Converting is needed because the sorter can reorder the view: after sorting,
                    // view row 0 may be model row 5, and reading the model at the view index would
                    // return the wrong patient.
                    filasel = TblConsultaExpediente.convertRowIndexToModel(filasel);
                    // The indexes follow the column titles set in CargarTablaSolicitante. The
                    // casts hold because every cell was filled from ResultSet.getString.
                    String cedula = (String) modelo.getValueAt(filasel, 1);
                    String nombres = (String) modelo.getValueAt(filasel, 2);
                    String apellidos = (String) modelo.getValueAt(filasel, 3);
                    String genero = (String) modelo.getValueAt(filasel, 4);
                    // Disabled before the tipo check, so even when tipo matches no branch and the
                    // window stays open, the user must press a row again to re-enable the button.
                    jButtonEditar.setEnabled(false);
                    // The tipo text picks what happens: "1" and "2" both copy the four values into
                    // padre and close, "3" closes without passing anything, and any other text
                    // leaves the window open.
                    String tipo = jTextFieldTipo.getText();
                    
                    
                    if ("1".equals(tipo)) {

                        padre.cedn = cedula;
                        padre.nombn = nombres;
                        padre.apen = apellidos;
                        padre.genn = genero;
                        this.dispose();
                        
                    }else if("2".equals(tipo)){
                        
                        padre.cedn = cedula;
                        padre.nombn = nombres;
                        padre.apen = apellidos;
                        padre.genn = genero;
                        this.dispose();
                    }
                    else if("3".equals(tipo)){
                        
                        // Closes the window without handing the selected patient to padre.
                        this.dispose();
                    }
                }
                
            } catch (Exception e) {
                // Any runtime failure in the block, such as a padre that was never set, is shown
                // in a dialog instead of propagating to the event thread.
                JOptionPane.showMessageDialog(null, e);
            }
        } else {
            JOptionPane.showMessageDialog(null, "No se seleccionó el registro");
        }
        
    }//GEN-LAST:event_jButtonEditarActionPerformed

    private void jTextFieldTipoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldTipoActionPerformed
        
    }//GEN-LAST:event_jTextFieldTipoActionPerformed

    /**
     * Repeats the button's selection flow step by step, reached from the table's popup menu
     * instead of the button.
     */
    private void mnEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnEditarActionPerformed
        
        int i = JOptionPane.showConfirmDialog(this, "¿Deseas seleccionar éste registro?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (i == JOptionPane.YES_OPTION) {
            try {               
                int filasel = TblConsultaExpediente.getSelectedRow();
                if (filasel == -1) {
                    JOptionPane.showMessageDialog(null, "No se ha seleccionado ninguna fila");
                } else {
                    modelo = (DefaultTableModel) TblConsultaExpediente.getModel();
                    // Converts the view row to a model row for the same reason as in the button
                    // handler: header sorting reorders only the view.
                    filasel = TblConsultaExpediente.convertRowIndexToModel(filasel);
                    String cedula = (String) modelo.getValueAt(filasel, 1);
                    String nombres = (String) modelo.getValueAt(filasel, 2);
                    String apellidos = (String) modelo.getValueAt(filasel, 3);
                    String genero = (String) modelo.getValueAt(filasel, 4);
                    // Disables the main selection button even though this flow was started from
                    // the popup menu.
                    jButtonEditar.setEnabled(false);
                    String tipo = jTextFieldTipo.getText();
                    
                    
                    if ("1".equals(tipo)) {

                        padre.cedn = cedula;
                        padre.nombn = nombres;
                        padre.apen = apellidos;
                        padre.genn = genero;
                        this.dispose();
                        
                    }else if("2".equals(tipo)){
                        
                        padre.cedn = cedula;
                        padre.nombn = nombres;
                        padre.apen = apellidos;
                        padre.genn = genero;
                        this.dispose();
                    }
                    else if("3".equals(tipo)){
                        
                        this.dispose();
                    }
                }
                
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, e);
            }
        } else {
            JOptionPane.showMessageDialog(null, "No se seleccionó el registro");
        }
    }//GEN-LAST:event_mnEditarActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Uses Nimbus only if it is installed; otherwise the loop ends without a change and
            // the default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are only logged, and the window is still created with
            // whatever look and feel is active.
            java.util.logging.Logger.getLogger(TablaPacientes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(TablaPacientes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(TablaPacientes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(TablaPacientes.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Builds the window on the event dispatch thread, as Swing requires for creating
                // components. The constructor's first database load runs on that thread too.
                new TablaPacientes().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTable TblConsultaExpediente;
    private ButtonGroup buttonGroup2;
    private JButton jButtonBuscar;
    private JButton jButtonEditar;
    private JButton jButtonNuevo;
    private JButton jButtonSalir;
    private JLabel jLabel5;
    private JMenu jMenu1;
    private JPanel jPanel2;
    private JPopupMenu jPopupMenu1;
    private JRadioButton jRadioButtonHoy;
    private JRadioButton jRadioButtonTodas;
    private JScrollPane jScrollPane1;
    private JTextField jTextFieldBuscar;
    /**
     * Public so that outside code can set the tipo value that the selection handlers read.
     */
    public JTextField jTextFieldTipo;
    private JMenuItem mnEditar;
    // End of variables declaration//GEN-END:variables
}
