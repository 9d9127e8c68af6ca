/*
 * Reads and writes SETARI rows through the current DatabaseTransaction's connection, one value per
 * key. A write either stays in the open transaction until something commits it or is committed at
 * once. The getters fall back to a default when a key has no value.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ro.deversoft.utils.noarch.Logger;

/**
 * The settings table SETARI: one value a key.
 */
public final class SettingsStore {

    private static final SettingsStore instance = new SettingsStore();

    public static SettingsStore getInstance() {
        return instance;
    }

    public String getValue(String key, String defaultValue) throws SQLException {
        try (PreparedStatement ps = DatabaseTransaction.current().connection
                .prepareStatement("SELECT VALOARE FROM SETARI WHERE CHEIE = ?")) {
            ps.setString(1, key);
            ResultSet rs = ps.executeQuery();
            // A missing row and a stored SQL NULL both give null here, so both end in the default.
            String value = rs.next() ? rs.getString(1) : null;
            return value == null ? defaultValue : value;
        }
    }

    /** Writes the value inside the open transaction, which is committed when asked. */
    public void setValue(String key, String value, boolean commit) throws SQLException {
        // An upsert keyed on CHEIE: an existing key gets its value replaced and a new key gets a
        // row, so a key never repeats.
        try (PreparedStatement ps = DatabaseTransaction.current().connection
                .prepareStatement("MERGE INTO SETARI (CHEIE, VALOARE) KEY (CHEIE) VALUES (?, ?)")) {
            ps.setString(1, key);
            ps.setString(2, value);
            ps.executeUpdate();
        }
        // The commit runs after the statement is closed; with commit false, a later rollback drops
        // the write.
        if (commit) DatabaseTransaction.current().commit();
    }

    public void putValue(String key, String value) throws SQLException {
        setValue(key, value, false);
    }

    public void put(String key, String value) {
        try {
            setValue(key, value, true);
        } catch (SQLException e) {
            Logger.logException(this, e);
        }
    }

    public void insertValue(String key, String value) {
        try {
            setValue(key, value, false);
        } catch (SQLException e) {
            Logger.logException(this, e);
        }
    }

    public boolean getBoolean(String key) {
        try {
            // Boolean.parseBoolean is true only for true in any letter case, so a missing key, yes
            // or 1 all read false.
            return Boolean.parseBoolean(getValue(key, "false"));
        } catch (SQLException e) {
            Logger.logException(this, e);
            return false;
        }
    }
}
