package unnamed;

import ro.ixsanix.restaurant.gui.EasySellModificationsPanel;

/**
 * Stores what the module's VAT tab adds, through the tab the module's accessor gives.
 */
public final class EasySellTvaListener extends TabListener {

    public EasySellTvaListener(EasySellModificationsPanel module) {
        super(EasySellModificationsPanel.getTvaPanel(module));
    }
}
