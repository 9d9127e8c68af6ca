package unnamed;

import ro.ixsanix.restaurant.gui.FoodLiteModificationsPanel;

/**
 * Stores what the module's VAT tab adds, through the tab the module's accessor gives.
 */
public final class FoodLiteTvaListener extends TabListener {

    public FoodLiteTvaListener(FoodLiteModificationsPanel module) {
        super(FoodLiteModificationsPanel.getTvaPanel(module));
    }
}
