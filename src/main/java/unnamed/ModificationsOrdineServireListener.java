package unnamed;

import ro.ixsanix.restaurant.gui.OrdineServirePanel;

/**
 * Stores what the serving order tab adds, through the tab itself.
 */
public final class ModificationsOrdineServireListener extends TabListener {

    public ModificationsOrdineServireListener(OrdineServirePanel panel) {
        super(panel);
    }
}
