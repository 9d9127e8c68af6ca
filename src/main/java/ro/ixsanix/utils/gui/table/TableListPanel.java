package ro.ixsanix.utils.gui.table;

import java.util.Vector;
import java.util.function.Supplier;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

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

    /** A choice among the rows the source gives, read again each time its list opens. */
    protected static JComboBox<Object[]> choice(Supplier<Vector<Object[]>> rows) {
        JComboBox<Object[]> choice = createChoice(rows.get());
        choice.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                choice.setModel(new DefaultComboBoxModel<>(rows.get()));
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        return choice;
    }
}
