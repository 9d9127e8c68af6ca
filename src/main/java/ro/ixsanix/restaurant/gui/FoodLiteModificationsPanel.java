/*
 * Builds a settings module of seven tabs in one tabbed pane that fills the panel, with every tab
 * title taken from a LicenseBase field. The ModPrepararePanel and OrdineServirePanel exist only as
 * locals, so only the TipPlataPanel and TvaPanel stay reachable afterwards, through the static
 * getters. Every tab also gets the shared user log reference and the LayoutConstants tab
 * background. doStuff must run before refresh or the getters, which depend on the fields it sets.
 */
package ro.ixsanix.restaurant.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

import ro.ixsanix.nomenclatura.gui.CategoriesPanel;
import ro.ixsanix.nomenclatura.gui.SectiiPanel;
import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;
import ro.ixsanix.utils.plati.TipPlataPanel;
import ro.ixsanix.utils.tva.TvaPanel;

import unnamed.AccountsRegistry;
import unnamed.ModuleInterface;
import unnamed.LayoutConstants;
import unnamed.BasePanel;
import unnamed.LicenseBase;
import unnamed.PromoRegistry;
import unnamed.FoodLiteModPrepararePanelListener;
import unnamed.FoodLiteOrdineServireListener;
import unnamed.FoodLiteTipPlataListener;
import unnamed.FoodLiteTvaListener;

public class FoodLiteModificationsPanel extends BasePanel implements ModuleInterface {

    private JTabbedPane _tabbedPane = null;
    private CategoriesPanel subcategoriesPanel = null;
    private PricesReport _pricesPanel = null;
    private SectiiPanel sectiiPanel;
    private TipPlataPanel tipPlataPanel;
    private TvaPanel tvaPanel;

    @Override
    public void doStuff() {
        _tabbedPane = new JTabbedPane();

        _pricesPanel = new PricesReport();
        _tabbedPane.add(LicenseBase.preturi, _pricesPanel);

        subcategoriesPanel = new CategoriesPanel();
        subcategoriesPanel.doStuff();
        _tabbedPane.add(LicenseBase.categorii, subcategoriesPanel);

        sectiiPanel = new SectiiPanel(false);
        sectiiPanel.doStuff();
        _tabbedPane.add(LicenseBase.sectii, sectiiPanel);

        // The listener is registered before doStuff, so it is already attached while the panel
        // builds. It is given the child panel itself, not this module.
        ModPrepararePanel modPrepararePanel = new ModPrepararePanel();
        modPrepararePanel.addListener(new FoodLiteModPrepararePanelListener(modPrepararePanel));
        modPrepararePanel.doStuff();
        _tabbedPane.add(LicenseBase.modPreparare, modPrepararePanel);

        // Same order as above: listener first, then doStuff, then the tab. After this method
        // returns, the tab and its listener hold the only references to the panel.
        OrdineServirePanel ordineServirePanel = new OrdineServirePanel();
        ordineServirePanel.addListener(new FoodLiteOrdineServireListener(ordineServirePanel));
        ordineServirePanel.doStuff();
        _tabbedPane.add(LicenseBase.ordineServire, ordineServirePanel);

        tipPlataPanel = new TipPlataPanel();
        tipPlataPanel.promoInterface = PromoRegistry.getInstance();
        tipPlataPanel.conturiInterface = AccountsRegistry.getAccounts();
        tipPlataPanel.doStuff();
        // Unlike the two listeners above, this one receives the module panel and is added after
        // doStuff.
        tipPlataPanel.addListener(new FoodLiteTipPlataListener(this));
        _tabbedPane.add(LicenseBase.tipuriPlata, tipPlataPanel);

        tvaPanel = new TvaPanel();
        tvaPanel.doStuff();
        tvaPanel.addListener(new FoodLiteTvaListener(this));
        _tabbedPane.add(LicenseBase.tva, tvaPanel);

        // set user log
        for (int i = 0, count = _tabbedPane.getTabCount(); i < count; i++) {
            // Besides the user log reference, each tab gets the LayoutConstants.tabBackground
            // color. A tab added after this loop would get neither.
            BasePanel bp = (BasePanel) _tabbedPane.getComponentAt(i);
            bp.setUserLogInterface(userLogInterface);
            _tabbedPane.setBackgroundAt(i, LayoutConstants.tabBackground);
        }

        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // A single cell with weight 1 on both axes and fill BOTH makes the tabbed pane fill the
        // panel.
        gbc.weightx = 1.0D;
        gbc.weighty = 1.0D;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(0, 0, 0, 0);

        add(_tabbedPane, gbc);
    }

    @Override
    public final void refresh() {
        // Only the prices and categories tabs reload; the other five tabs are left unchanged.
        _pricesPanel.refresh();
        subcategoriesPanel.refresh();
    }

    /**
     * Returns the given instance's TipPlataPanel, or null before its doStuff has run.
     */
    public static TipPlataPanel getTipPlataPanel(
            FoodLiteModificationsPanel foodLiteModificationsPanel) {
        return foodLiteModificationsPanel.tipPlataPanel;
    }

    /**
     * Returns the given instance's TvaPanel, or null before doStuff.
     */
    public static TvaPanel getTvaPanel(FoodLiteModificationsPanel foodLiteModificationsPanel) {
        return foodLiteModificationsPanel.tvaPanel;
    }
}
