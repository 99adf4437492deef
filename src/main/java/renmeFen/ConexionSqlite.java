/*
 * Opens the program's SQLite database. Each call to Conectar returns a new connection that the
 * caller closes. The file comes from the system property renmeFen.db (default renmeFen.db in the
 * working directory); on first use the schema shipped in /renmeFen/schema.sql is created.
 */
package renmeFen;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ConexionSqlite {

    public Connection Conectar() {
        try {
            Connection cn = DriverManager.getConnection("jdbc:sqlite:" + System.getProperty("renmeFen.db", "renmeFen.db"));
            ResultSet rs = cn.getMetaData().getTables(null, null, "tab_imagenes", null);
            if (!rs.next()) {
                try (InputStream in = ConexionSqlite.class.getResourceAsStream("/renmeFen/schema.sql");
                        Statement st = cn.createStatement()) {
                    for (String sentencia : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                        if (!sentencia.isBlank()) {
                            st.execute(sentencia);
                        }
                    }
                }
            }
            rs.close();
            return cn;
        } catch (Exception ex) {
            throw new IllegalStateException("No se pudo abrir la base de datos", ex);
        }
    }
}
