package unnamed;

import ro.ixsanix.restaurant.gui.ModPrepararePanel;

/**
 * Stores what the preparation modes tab adds, as its own add listener does, and refreshes the tab.
 */
public final class ModificationsModPrepararePanelListener extends TabListener {

    public ModificationsModPrepararePanelListener(ModPrepararePanel panel) {
        super(new ModPrepararieAddListener(panel, null, panel));
    }
}
