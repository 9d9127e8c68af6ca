package unnamed;

import ro.ixsanix.restaurant.gui.ModificationsPanel;

/**
 * Stores what the module's tags tab adds, through the tab the module's accessor gives.
 */
public final class ModificationsTagsListener extends TabListener {

    public ModificationsTagsListener(ModificationsPanel module) {
        super(ModificationsPanel.getTagsPanel(module));
    }
}
