/*
 * Reads the schema's major version from VERSIUNE over the shared connection and returns null when
 * the table is empty or the query fails.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import ro.deversoft.utils.noarch.Logger;

public final class DatabaseInfo {

    private static final DatabaseInfo instance = new DatabaseInfo();

    public static DatabaseInfo getInstance() {
        return instance;
    }

    /** The major version in VERSIUNE, null when it cannot be read. */
    public Integer getMajorVersion() {
        try (Statement st = DatabaseTransaction.current().connection.createStatement()) {
            ResultSet rs = st.executeQuery("SELECT MAJOR FROM VERSIUNE");
            // Only the first row is read.
            return rs.next() ? rs.getInt(1) : null;
        } catch (SQLException e) {
            Logger.logException(this, e);
            return null;
        }
    }
}
