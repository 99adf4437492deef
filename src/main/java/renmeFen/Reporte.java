/*
 * Fills the report designs shipped in /renmeFen/*.jrxml with the caller's values as parameters and
 * the rows read from the database, and shows the result in JasperViewer (closing the viewer leaves
 * the program running).
 */
package renmeFen;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JOptionPane;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Each public method only assembles a parameter map and names a design; run does the compiling,
 * filling and showing for all of them.
 */
public class Reporte {

    /** The last report filled, also kept when no viewer can be shown. */
    JasperPrint impreso;

    public void runEstudio(String cedula, String edad, String nombres, String id, String fecha, String nacimiento, String ano,
            String nombres_doctor, String npro, String ced_usuario, String genero, String nombre_personalizado, String pie_pagina, String tipoced) {
        // Uses the same fourteen values as runEstudiob; only the design named differs.
        run("estudio", estudio(cedula, edad, nombres, id, fecha, nacimiento, ano, nombres_doctor, npro, ced_usuario, genero, nombre_personalizado, pie_pagina, tipoced));
    }

    /** Requests with more than twelve studies: the same values, the studies in two columns. */
    public void runEstudiob(String cedula, String edad, String nombres, String id, String fecha, String nacimiento, String ano,
            String nombres_doctor, String npro, String ced_usuario, String genero, String nombre_personalizado, String pie_pagina, String tipoced) {
        run("estudiob", estudio(cedula, edad, nombres, id, fecha, nacimiento, ano, nombres_doctor, npro, ced_usuario, genero, nombre_personalizado, pie_pagina, tipoced));
    }

    public void runRecipe(String cedula, String edad, String nombres, String id, String fecha, String nacimiento, String ano,
            String nombres_doctor, String npro, String ced_usuario, String pie_pagina) {
        // Recipes carry only the eleven common values, with no genero, nombre_personalizado or
        // tipoced.
        run("recipe", comunes(cedula, edad, nombres, id, fecha, nacimiento, ano, nombres_doctor, npro, ced_usuario, pie_pagina));
    }

    /** The patient's record: every consultation with its vital signs for the cedula. */
    public void runExpediente(String cedula, String nombres) {
        // Only cedula and nombres carry values; the other common keys are passed as empty strings
        // rather than left out.
        run("expediente", comunes(cedula, "", nombres, "", "", "", "", "", "", "", ""));
    }

    private Map<String, Object> estudio(String cedula, String edad, String nombres, String id, String fecha, String nacimiento, String ano,
            String nombres_doctor, String npro, String ced_usuario, String genero, String nombre_personalizado, String pie_pagina, String tipoced) {
        // Builds on the common map and adds the three keys that only the study designs receive.
        Map<String, Object> parametros = comunes(cedula, edad, nombres, id, fecha, nacimiento, ano, nombres_doctor, npro, ced_usuario, pie_pagina);
        parametros.put("genero", genero);
        parametros.put("nombre_personalizado", nombre_personalizado);
        parametros.put("tipoced", tipoced);
        return parametros;
    }

    private Map<String, Object> comunes(String cedula, String edad, String nombres, String id, String fecha, String nacimiento, String ano,
            String nombres_doctor, String npro, String ced_usuario, String pie_pagina) {
        // A new map on each call, so one report's values never leak into the next; the keys are
        // the names the designs look up as parameters.
        Map<String, Object> parametros = new HashMap<>();
        parametros.put("cedula", cedula);
        parametros.put("edad", edad);
        parametros.put("nombres", nombres);
        parametros.put("id", id);
        parametros.put("fecha", fecha);
        parametros.put("nacimiento", nacimiento);
        parametros.put("ano", ano);
        parametros.put("nombres_doctor", nombres_doctor);
        parametros.put("npro", npro);
        parametros.put("ced_usuario", ced_usuario);
        parametros.put("pie_pagina", pie_pagina);
        return parametros;
    }

    /**
     * diseno is the file name without its extension, as in "recipe" for /renmeFen/recipe.jrxml.
     */
    private void run(String diseno, Map<String, Object> parametros) {
        // The connection stays open only while the report is filled, because the rows are read
        // during fillReport; it closes when this block ends, including when the viewer fails.
        try (Connection cn = new ConexionSqlite().Conectar()) {
            // The design is compiled from its source on every call. A failure here or in filling
            // ends in the catch below before impreso is reassigned, so impreso keeps the previous
            // report.
            JasperReport reporte = JasperCompileManager.compileReport(Reporte.class.getResourceAsStream("/renmeFen/" + diseno + ".jrxml"));
            // impreso is assigned before the viewer is built, and that order is why it survives
            // when the viewer cannot be shown.
            impreso = JasperFillManager.fillReport(reporte, parametros, cn);
            JasperViewer visor = new JasperViewer(impreso, false);
            // The viewer title is the design name, for example "expediente".
            visor.setTitle(diseno);
            visor.setVisible(true);
        } catch (Exception ex) {
            // Every failure, from compiling through to showing, ends here as a single message, and
            // the caller carries on.
            JOptionPane.showMessageDialog(null, "Error al mostrar el reporte: " + ex.getMessage());
        }
    }
}
