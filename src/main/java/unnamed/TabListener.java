package unnamed;

import ro.ixsanix.utils.gui.table.ListListener;

/**
 * A module's listener on one of its tabs: hands what the tab's form adds to the tab's store, which
 * saves it and refreshes the tab.
 */
public class TabListener implements ListListener {

    private final ListListener store;

    public TabListener(ListListener store) {
        this.store = store;
    }

    @Override
    public void itemAdded(Object... values) {
        store.itemAdded(values);
    }
}
