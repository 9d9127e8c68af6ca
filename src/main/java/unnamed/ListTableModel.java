/*
 * Adapts a Vector of rows to a Swing table: the column count and names come from titles, the rows
 * from items, and each cell is computed on demand by running the renderer over the whole row and
 * indexing its result.
 */
package unnamed;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * A list's rows as a table, each row turned into cells by the renderer.
 */
public final class ListTableModel extends AbstractTableModel {

    /** The cells of a database row after its id. */
    public static final ListRenderer COLUMNS = item -> {
        // COLUMNS expects an Object[] whose first element is the id; e.g. {7, "Soup", "Boiled",
        // 12} gives {"Soup", "Boiled", 12}.
        Object[] row = (Object[]) item;
        return Arrays.copyOfRange(row, 1, row.length);
    };

    private final String[] titles;
    /**
     * Held for callers; the model's own methods do not read the widths.
     */
    public final int[] widths;
    private final ListRenderer renderer;
    private Vector items = new Vector();

    public ListTableModel(String[] titles, int[] widths, ListRenderer renderer) {
        this.titles = titles;
        this.widths = widths;
        this.renderer = renderer;
    }

    public void setItems(Vector items) {
        // The vector is kept by reference; changes made to it reach the table only once an event
        // is fired, as here.
        this.items = items;
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return items.size();
    }

    @Override
    public int getColumnCount() {
        return titles.length;
    }

    @Override
    public String getColumnName(int column) {
        return titles[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Each call renders the whole row again just to pick one cell.
        return renderer.getCells(items.get(row))[column];
    }
}
