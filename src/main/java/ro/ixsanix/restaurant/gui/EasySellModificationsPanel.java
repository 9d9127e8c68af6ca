/*
 * Builds a settings module with five tabs (PricesReport, CategoriesPanel, SectiiPanel,
 * TipPlataPanel and TvaPanel) in one tabbed pane that fills the panel. The TipPlataPanel and
 * TvaPanel get listeners built around this module panel, and static getters expose those two child
 * panels. doStuff must run first, because refresh and the getters read the fields it sets.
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
import unnamed.BasePanel;
import unnamed.LicenseBase;
import unnamed.PromoRegistry;
import unnamed.EasySellTipPlataListener;
import unnamed.EasySellTvaListener;

public class EasySellModificationsPanel extends BasePanel implements ModuleInterface {

    private JTabbedPane _tabbedPane = null;
    private CategoriesPanel subcategoriesPanel = null;
    private PricesReport _pricesPanel = null;
    private TipPlataPanel tipPlataPanel;
    private SectiiPanel sectiiPanel;
    private TvaPanel tvaPanel;

    @Override
    public void doStuff() {
        _tabbedPane = new JTabbedPane();

        _pricesPanel = new PricesReport();
        _tabbedPane.add("Preturi", _pricesPanel);

        subcategoriesPanel = new CategoriesPanel();
        subcategoriesPanel.doStuff();
        _tabbedPane.add("Categorii", subcategoriesPanel);

        sectiiPanel = new SectiiPanel(false);
        sectiiPanel.doStuff();
        _tabbedPane.add("Sectii", sectiiPanel);

        tipPlataPanel = new TipPlataPanel();
        // Both collaborators are assigned as fields before doStuff, so they are already in place
        // while the panel builds itself.
        tipPlataPanel.promoInterface = PromoRegistry.getInstance();
        tipPlataPanel.conturiInterface = AccountsRegistry.getAccounts();
        tipPlataPanel.doStuff();
        // The listener is attached after doStuff and is given this module panel, not the child
        // panel.
        tipPlataPanel.addListener(new EasySellTipPlataListener(this));
        _tabbedPane.add("Tipuri de plata", tipPlataPanel);

        tvaPanel = new TvaPanel();
        tvaPanel.doStuff();
        tvaPanel.addListener(new EasySellTvaListener(this));
        // Unlike the literal titles above, this tab title comes from the LicenseBase.tva field.
        _tabbedPane.add(LicenseBase.tva, tvaPanel);

        // set user log
        for (int i = 0, count = _tabbedPane.getTabCount(); i < count; i++) {
            // Each tab must be a BasePanel for this cast. Every tab gets the same userLogInterface
            // reference, read at this moment.
            BasePanel bp = (BasePanel) _tabbedPane.getComponentAt(i);
            bp.setUserLogInterface(userLogInterface);
        }

        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // A single cell with weight 1 on both axes and fill BOTH lets the tabbed pane take all of
        // the panel's space.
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
        // Only the prices and categories tabs reload here; the payment type, TvaPanel and
        // SectiiPanel tabs keep what they already show.
        _pricesPanel.refresh();
        subcategoriesPanel.refresh();
    }

    /**
     * Static accessor for the given instance's TipPlataPanel. It returns null until that
     * instance's doStuff has run.
     */
    public static TipPlataPanel getTipPlataPanel(
            EasySellModificationsPanel easySellModificationsPanel) {
        return easySellModificationsPanel.tipPlataPanel;
    }

    /**
     * Same as above for the TvaPanel; it is null before doStuff.
     */
    public static TvaPanel getTvaPanel(EasySellModificationsPanel easySellModificationsPanel) {
        return easySellModificationsPanel.tvaPanel;
    }
}
