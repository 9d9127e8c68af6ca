package unnamed;

import ro.ixsanix.restaurant.gui.ModificationsPanel;

/**
 * Stores what the module's VAT tab adds, through the tab the module's accessor gives.
 */
public final class ModificationsTvaListener extends TabListener {

    public ModificationsTvaListener(ModificationsPanel module) {
        super(ModificationsPanel.getTvaPanel(module));
    }
}
