package unnamed;

import ro.ixsanix.restaurant.gui.FoodLiteModificationsPanel;

/**
 * Stores what the module's payment types tab adds, through the tab the module's accessor gives.
 */
public final class FoodLiteTipPlataListener extends TabListener {

    public FoodLiteTipPlataListener(FoodLiteModificationsPanel module) {
        super(FoodLiteModificationsPanel.getTipPlataPanel(module));
    }
}
