/*
 * Opens the connection on the first call to current() and keeps it for the rest of the run.
 * Callers commit or roll back on that one connection, and end() drops uncommitted work.
 */
package unnamed;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import ro.deversoft.utils.noarch.Logger;
import ro.ixsanix.xmllauncher.XmlLauncher;

/**
 * The program's one connection to its H2 database in the work folder, autocommit off. A missing
 * database is created from schema.sql.
 */
public final class DatabaseTransaction {

    private static DatabaseTransaction current;
    public final Connection connection;

    private DatabaseTransaction() throws SQLException {
        // For example, a workDir of /app gives the database /app/restaurant, stored as
        // /app/restaurant.mv.db.
        String path = XmlLauncher.workDir + File.separator + "restaurant";
        // The check must come before connecting, because H2 creates the file when it connects, so
        // the file would always exist afterwards.
        boolean exists = new File(path + ".mv.db").exists();
        connection = DriverManager.getConnection("jdbc:h2:" + path);
        connection.setAutoCommit(false);
        if (!exists) {
            try (Statement st = connection.createStatement()) {
                st.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
            }
            // With autocommit off, this commit keeps the script's work from being dropped by a
            // later rollback or end().
            connection.commit();
        }
    }

    /**
     * The method is synchronized so that two threads making the first call cannot open two
     * connections.
     */
    public static synchronized DatabaseTransaction current() {
        if (current == null) {
            try {
                current = new DatabaseTransaction();
            } catch (SQLException e) {
                // current stays null after a failure, so the next call tries to open the database
                // again.
                throw new IllegalStateException("Baza de date nu poate fi deschisa", e);
            }
        }
        return current;
    }

    public void commit() throws SQLException {
        connection.commit();
    }

    public void rollback() throws SQLException {
        connection.rollback();
    }

    /** Ends the transaction: what was not committed is dropped. */
    public void end() {
        try {
            // A failure here is only logged, so end() can be called in cleanup without throwing.
            connection.rollback();
        } catch (SQLException e) {
            Logger.logException(this, e);
        }
    }
}
