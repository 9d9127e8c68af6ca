/*
 * Lists and adds ORDINE_SERVIRE names through one text field, titled by the
 * LicenseBase.ordineServire text.
 */
package ro.ixsanix.restaurant.gui;

import ro.ixsanix.utils.gui.table.TableListPanel;

import unnamed.LicenseBase;

/**
 * The serving order steps.
 */
public class OrdineServirePanel extends TableListPanel {

    public OrdineServirePanel() {
        super("ORDINE_SERVIRE", "NUME", LicenseBase.ordineServire);
    }
}
