package ro.ixsanix.utils.gui.table;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ro.ixsanix.restaurant.logic.RestLogic;
import unnamed.AppConfig;
import unnamed.ListTableModel;

/**
 * A list tab over one table: it shows a column a title (the row's columns after its id) and stores
 * what its form adds into the named columns. The form is a text field a title unless overridden.
 */
public abstract class TableListPanel extends AbstractListPanel implements ListListener {

    private final String table;
    private final String columns;
    protected final String[] titles;

    protected TableListPanel(String table, String columns, String... titles) {
        this.table = table;
        this.columns = columns;
        this.titles = titles;
    }

    @Override
    public Vector getItems() {
        return RestLogic.getInstance().list(table);
    }

    @Override
    public ListTableModel createTableModel() {
        return new ListTableModel(titles, AppConfig.getColumnWidths(titles.length), ListTableModel.COLUMNS);
    }

    @Override
    public JPanel createFormPanel() {
        JComponent[] fields = new JComponent[titles.length];
        for (int i = 0; i < fields.length; i++) fields[i] = new JTextField(10);
        return createForm(this, titles, fields);
    }

    /** Builds the tab once; a tab built by its constructor ignores a later call. */
    @Override
    public void doStuff() {
        if (tableModel == null) buildPanel();
    }

    @Override
    public void itemAdded(Object... values) {
        RestLogic.getInstance().add(table, columns, values);
        refresh();
    }
}
