package ro.ixsanix.restaurant.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import ro.ixsanix.xmllauncher.XmlLauncher;
import unnamed.Dialogs;
import unnamed.LicenseBase;

/** Test helper: drives the list tabs' add forms as a user would. */
final class Forms {

    static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(find((Container) child, type));
        }
        return found;
    }

    static List<String> titles(Container module) {
        JTabbedPane pane = find(module, JTabbedPane.class).get(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pane.getTabCount(); i++) titles.add(pane.getTitleAt(i));
        return titles;
    }

    static Container tab(Container module, String title) {
        return (Container) find(module, JTabbedPane.class).get(0).getComponentAt(titles(module).indexOf(title));
    }

    /** Types the texts into the tab's text fields in order and presses its add button. */
    static void add(Container tab, String... texts) {
        List<JTextField> fields = find(tab, JTextField.class);
        for (int i = 0; i < texts.length; i++) fields.get(i).setText(texts[i]);
        find(tab, JButton.class).stream().filter(b -> LicenseBase.adauga.equals(b.getText())).findFirst().get().doClick();
    }

    /** Rows committed to the table, as a restarted program (another connection) sees them. */
    static long stored(String table) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:h2:" + XmlLauncher.workDir + "/restaurant");
                ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM " + table)) {
            rs.next();
            return rs.getLong(1);
        }
    }

    /**
     * Adds two rows (the texts of both, one after the other) through the tab's form: both show at
     * once and are committed; then empty fields are refused with a message and add nothing.
     */
    static void addTwo(Container tab, String table, String... texts) throws Exception {
        JTable view = find(tab, JTable.class).get(0);
        int shown = view.getRowCount();
        long stored = stored(table);
        int n = texts.length / 2;
        add(tab, Arrays.copyOfRange(texts, 0, n));
        add(tab, Arrays.copyOfRange(texts, n, 2 * n));
        assertEquals(shown + 2, view.getRowCount());
        assertEquals(stored + 2, stored(table));
        if (n > 0) {
            assertEquals(texts[n], String.valueOf(view.getValueAt(shown + 1, 0)));
            String[] empty = new String[n];
            Arrays.fill(empty, "");
            refused(tab, "Completati", empty);
        }
    }

    /** The texts are refused with a message holding the words, and no row is added. */
    static void refused(Container tab, String words, String... texts) {
        int shown = find(tab, JTable.class).get(0).getRowCount();
        int messages = Dialogs.shown.size();
        add(tab, texts);
        assertEquals(messages + 1, Dialogs.shown.size());
        assertTrue(Dialogs.last().contains(words), Dialogs.last());
        assertEquals(shown, find(tab, JTable.class).get(0).getRowCount());
    }
}
