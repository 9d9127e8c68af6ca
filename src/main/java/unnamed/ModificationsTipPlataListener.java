package unnamed;

import ro.ixsanix.restaurant.gui.ModificationsPanel;

/**
 * Stores what the module's payment types tab adds, through the tab the module's accessor gives.
 */
public final class ModificationsTipPlataListener extends TabListener {

    public ModificationsTipPlataListener(ModificationsPanel module) {
        super(ModificationsPanel.getTipPlataPanel(module));
    }
}
