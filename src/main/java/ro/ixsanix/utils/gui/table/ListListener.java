package ro.ixsanix.utils.gui.table;

/**
 * Takes the values typed into a list tab's add form, stores them and refreshes the tab.
 */
public interface ListListener {

    void itemAdded(Object... values);
}
