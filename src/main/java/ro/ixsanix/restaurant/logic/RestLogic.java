package ro.ixsanix.restaurant.logic;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.deversoft.utils.noarch.Logger;
import unnamed.DatabaseTransaction;

/**
 * Reads and writes the restaurant's rows. A row is an Object[] of its columns, the id first.
 */
public final class RestLogic {

    private static final RestLogic instance = new RestLogic();

    public static RestLogic getInstance() {
        return instance;
    }

    /** The rows the query gives; none after an error, which is logged. */
    public Vector<Object[]> query(String sql, Object... params) {
        Vector<Object[]> rows = new Vector<>();
        try (PreparedStatement ps = DatabaseTransaction.current().connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            ResultSet rs = ps.executeQuery();
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++) row[i] = rs.getObject(i + 1);
                rows.add(row);
            }
        } catch (SQLException e) {
            Logger.logException(this, e);
        }
        return rows;
    }

    /** All of a table's rows, in the order they were added. */
    public Vector<Object[]> list(String table) {
        return query("SELECT * FROM " + table + " ORDER BY ID");
    }

    /** Adds a row with the values of the named columns and commits it. */
    public void add(String table, String columns, Object... values) {
        String marks = "?" + ", ?".repeat(values.length - 1);
        try (PreparedStatement ps = DatabaseTransaction.current().connection
                .prepareStatement("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")")) {
            for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
            DatabaseTransaction.current().commit();
        } catch (SQLException e) {
            Logger.logException(this, e);
            DatabaseTransaction.current().end();
        }
    }

    /** The locations of a section, or all of them for -1. */
    public Vector<Object[]> getLocations(int sectionId) {
        if (sectionId == -1) return list("LOCATII");
        return query("SELECT * FROM LOCATII WHERE ID_SECTIE = ? ORDER BY ID", sectionId);
    }

    public Vector<Object[]> getPreparationModes() {
        return list("MODURI_PREPARARE");
    }

    /** A room's order lines: id, product, preparation mode, price. */
    public Vector<Object[]> getOrder(int locationId) {
        return query("SELECT C.ID, P.NUME, M.NUME, C.PRET FROM COMENZI C JOIN PRODUSE P ON P.ID = C.ID_PRODUS"
                + " LEFT JOIN MODURI_PREPARARE M ON M.ID = C.ID_MOD_PREPARARE WHERE C.ID_LOCATIE = ? ORDER BY C.ID",
                locationId);
    }
}
