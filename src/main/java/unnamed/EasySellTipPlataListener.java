package unnamed;

import ro.ixsanix.restaurant.gui.EasySellModificationsPanel;

/**
 * Stores what the module's payment types tab adds, through the tab the module's accessor gives.
 */
public final class EasySellTipPlataListener extends TabListener {

    public EasySellTipPlataListener(EasySellModificationsPanel module) {
        super(EasySellModificationsPanel.getTipPlataPanel(module));
    }
}
