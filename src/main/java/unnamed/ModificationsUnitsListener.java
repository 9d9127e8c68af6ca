package unnamed;

import ro.ixsanix.restaurant.gui.ModificationsPanel;

/**
 * Stores what the module's units tab adds, through the tab the module's accessor gives.
 */
public final class ModificationsUnitsListener extends TabListener {

    public ModificationsUnitsListener(ModificationsPanel module) {
        super(ModificationsPanel.getUnitsPanel(module));
    }
}
