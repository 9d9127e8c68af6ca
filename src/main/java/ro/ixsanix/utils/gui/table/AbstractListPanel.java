package ro.ixsanix.utils.gui.table;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;
import java.util.function.Supplier;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import unnamed.AppInfo;
import unnamed.AppUtils;
import unnamed.BasePanel;
import unnamed.LicenseBase;
import unnamed.ListTableModel;

/**
 * A tab that lists rows in a table above a form that adds one. What the form adds goes to the
 * listeners the module attached, or, when none is attached, to the form's own add listener.
 */
public abstract class AbstractListPanel extends BasePanel {

    protected ListTableModel tableModel;
    private final Vector<ListListener> listeners = new Vector<>();

    public abstract Vector getItems();

    public abstract ListTableModel createTableModel();

    public abstract JPanel createFormPanel();

    public void buildPanel() {
        tableModel = createTableModel();
        JTable table = new JTable(tableModel);
        for (int i = 0; i < tableModel.widths.length; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(tableModel.widths[i]);
        }
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(createFormPanel(), BorderLayout.SOUTH);
        refresh();
    }

    @Override
    public void refresh() {
        tableModel.setItems(getItems());
    }

    public void addListener(ListListener listener) {
        listeners.add(listener);
    }

    /** The message for values the tab refuses, null when it takes them. */
    protected String check(Object[] values) {
        return null;
    }

    /** A message when the value is not a number. */
    protected static String checkNumber(Object value, String name) {
        try {
            new BigDecimal(value.toString());
            return null;
        } catch (NumberFormatException e) {
            return name + " trebuie sa fie un numar!";
        }
    }

    /**
     * Hands the form's values on, refusing an empty one or one that check refuses; true when they
     * were taken.
     */
    public final boolean submit(ListListener own, Object... values) {
        String error = null;
        for (Object value : values) {
            if (value == null || value.toString().trim().isEmpty()) error = "Completati toate campurile!";
        }
        if (error == null) error = check(values);
        if (error != null) {
            AppUtils.errorDialog(AppInfo.title, error, LicenseBase.eroare);
            return false;
        }
        for (ListListener listener : listeners.isEmpty() ? List.of(own) : listeners) {
            listener.itemAdded(values);
        }
        return true;
    }

    /**
     * A choice among the rows the source gives, read again each time its list opens; it shows each
     * row's name (its second column) and its value is the row's id.
     */
    public static JComboBox<Object[]> createChoice(Supplier<Vector<Object[]>> rows) {
        JComboBox<Object[]> choice = new JComboBox<>(rows.get());
        choice.setRenderer(new DefaultListCellRenderer() {
            @Override
            public java.awt.Component getListCellRendererComponent(JList<?> list, Object value, int index,
                    boolean selected, boolean focus) {
                return super.getListCellRendererComponent(list, value == null ? "" : ((Object[]) value)[1],
                        index, selected, focus);
            }
        });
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

    /**
     * A one-line form: each field after its label, then the add button, which submits the fields'
     * values (a text field's trimmed text, a choice's row id) to own and clears the text fields.
     */
    protected final JPanel createForm(ListListener own, String[] labels, JComponent... fields) {
        JPanel p = new JPanel(new FlowLayout());
        for (int i = 0; i < fields.length; i++) {
            p.add(new JLabel(labels[i]));
            p.add(fields[i]);
        }
        JButton addButton = new JButton(LicenseBase.adauga);
        addButton.addActionListener(e -> {
            Object[] values = new Object[fields.length];
            for (int i = 0; i < fields.length; i++) {
                if (fields[i] instanceof JTextField) {
                    values[i] = ((JTextField) fields[i]).getText().trim();
                } else {
                    Object[] row = (Object[]) ((JComboBox<?>) fields[i]).getSelectedItem();
                    values[i] = row == null ? null : row[0];
                }
            }
            if (submit(own, values)) {
                for (JComponent field : fields) {
                    if (field instanceof JTextField) ((JTextField) field).setText("");
                }
            }
        });
        p.add(addButton);
        p.setBorder(new TitledBorder(LicenseBase.actiuni));
        return p;
    }
}
