/*
 * Lists the MAGAZII names and adds a store from a one-field form.
 */
package ro.ixsanix.stocks.gui;

import ro.ixsanix.utils.gui.table.TableListPanel;

/**
 * The stores.
 */
public class MagaziiPanel extends TableListPanel {

    public MagaziiPanel() {
        super("MAGAZII", "NUME", "Magazie");
    }
}
