package unnamed;

import ro.ixsanix.restaurant.gui.OrdineServirePanel;

/**
 * Stores what the serving order tab adds, through the tab itself.
 */
public final class FoodLiteOrdineServireListener extends TabListener {

    public FoodLiteOrdineServireListener(OrdineServirePanel panel) {
        super(panel);
    }
}
