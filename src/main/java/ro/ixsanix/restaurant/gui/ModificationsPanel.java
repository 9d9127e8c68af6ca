/*
 * Builds the full settings module: eleven tabs, or twelve when PanelFactory's ordineServire flag
 * is set, in one tabbed pane that fills the panel. Every child panel runs its own doStuff before
 * being added. The TipPlataPanel, TvaPanel, UnitsPanel and TagsPanel get listeners holding this
 * module, and static getters expose exactly those four. ModPrepararePanel and OrdineServirePanel
 * get listeners holding themselves. doStuff must run before refresh or the getters, which rely on
 * the fields it sets.
 */
package ro.ixsanix.restaurant.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

import ro.ixsanix.nomenclatura.gui.CategoriesPanel;
import ro.ixsanix.nomenclatura.gui.SectiiPanel;
import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;
import ro.ixsanix.stocks.gui.MagaziiPanel;
import ro.ixsanix.utils.plati.TipPlataPanel;
import ro.ixsanix.utils.tags.gui.TagsPanel;
import ro.ixsanix.utils.tva.TvaPanel;
import ro.ixsanix.utils.units.gui.UnitsPanel;
import ro.ixsanix.utils.valute.ValutePanel;

import unnamed.AccountsRegistry;
import unnamed.ModuleInterface;
import unnamed.LayoutConstants;
import unnamed.BasePanel;
import unnamed.LicenseBase;
import unnamed.PanelFactory;
import unnamed.PromoRegistry;
import unnamed.ModificationsModPrepararePanelListener;
import unnamed.ModificationsOrdineServireListener;
import unnamed.ModificationsTipPlataListener;
import unnamed.ModificationsTvaListener;
import unnamed.ModificationsUnitsListener;
import unnamed.ModificationsTagsListener;

public class ModificationsPanel extends BasePanel implements ModuleInterface {

    private JTabbedPane _tabbedPane = null;
    private CategoriesPanel subcategoriesPanel = null;
    private SectiiPanel sectiiPanel;
    private SectiiMagaziiPanel sectiiMagazii;
    private MagaziiPanel magaziiPanel;
    private TipPlataPanel tipPlataPanel;
    private TvaPanel tvaPanel;
    private UnitsPanel unitsPanel;
    private ValutePanel valutePanel;
    private TagsPanel tagsPanel;

    @Override
    public void doStuff() {
        _tabbedPane = new JTabbedPane();

        // Here PricesReport gets its own doStuff call but is kept only as a local, so refresh
        // cannot reach it.
        PricesReport pricesPanel = new PricesReport();
        pricesPanel.doStuff();
        _tabbedPane.add("Preturi", pricesPanel);

        subcategoriesPanel = new CategoriesPanel();
        subcategoriesPanel.doStuff();
        _tabbedPane.add("Categorii", subcategoriesPanel);

        // SectiiPanel is built with true here, where the other two modification modules pass
        // false.
        sectiiPanel = new SectiiPanel(true);
        sectiiPanel.doStuff();
        _tabbedPane.add("Sectii", sectiiPanel);

        magaziiPanel = new MagaziiPanel();
        magaziiPanel.doStuff();
        _tabbedPane.add("Magazii", magaziiPanel);

        sectiiMagazii = new SectiiMagaziiPanel();
        sectiiMagazii.doStuff();
        _tabbedPane.add("Sectii - Magazii", sectiiMagazii);

        ModPrepararePanel modPrepararePanel = new ModPrepararePanel();
        // The listener is registered before doStuff and receives the child panel, so it is
        // attached while the panel builds.
        modPrepararePanel.addListener(new ModificationsModPrepararePanelListener(modPrepararePanel));
        modPrepararePanel.doStuff();
        _tabbedPane.add("Mod preparare", modPrepararePanel);

        // The OrdineServirePanel is always created, given its listener and built, even when its
        // tab is left out below.
        OrdineServirePanel ordineServirePanel = new OrdineServirePanel();
        ordineServirePanel.addListener(new ModificationsOrdineServireListener(ordineServirePanel));
        ordineServirePanel.doStuff();
        // When the flag is off, the panel never becomes a tab. The loop below then gives it
        // neither the user log nor the tab color, and every later tab sits one index lower.
        if (PanelFactory.getInstance().ordineServire) {
            _tabbedPane.add("Ordine servire", ordineServirePanel);
        }

        tipPlataPanel = new TipPlataPanel();
        tipPlataPanel.promoInterface = PromoRegistry.getInstance();
        tipPlataPanel.conturiInterface = AccountsRegistry.getAccounts();
        tipPlataPanel.doStuff();
        // Like the TvaPanel, UnitsPanel and TagsPanel listeners below, this one is added after
        // doStuff and holds this module panel.
        tipPlataPanel.addListener(new ModificationsTipPlataListener(this));
        _tabbedPane.add("Tipuri de plata", tipPlataPanel);

        tvaPanel = new TvaPanel();
        tvaPanel.doStuff();
        tvaPanel.addListener(new ModificationsTvaListener(this));
        _tabbedPane.add(LicenseBase.tva, tvaPanel);

        unitsPanel = new UnitsPanel();
        unitsPanel.doStuff();
        unitsPanel.addListener(new ModificationsUnitsListener(this));
        _tabbedPane.add(LicenseBase.unitati, unitsPanel);

        valutePanel = new ValutePanel();
        valutePanel.doStuff();
        // Of the last five tabs, only ValutePanel gets no listener.
        _tabbedPane.add("Valute", valutePanel);

        tagsPanel = new TagsPanel();
        tagsPanel.doStuff();
        tagsPanel.addListener(new ModificationsTagsListener(this));
        _tabbedPane.add("Taguri", tagsPanel);

        // set user log
        for (int i = 0, count = _tabbedPane.getTabCount(); i < count; i++) {
            // Each tab must be a BasePanel for this cast. Each one added above gets the same user
            // log reference and the LayoutConstants.tabBackground color.
            BasePanel bp = (BasePanel) _tabbedPane.getComponentAt(i);
            bp.setUserLogInterface(userLogInterface);
            _tabbedPane.setBackgroundAt(i, LayoutConstants.tabBackground);

        }

        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Weight 1 on both axes with fill BOTH makes the tabbed pane take the whole panel.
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
        // Only the categories tab reloads; the other tabs keep their current content.
        subcategoriesPanel.refresh();
    }

    /**
     * Returns the given instance's TipPlataPanel, or null before its doStuff has run.
     */
    public static TipPlataPanel getTipPlataPanel(ModificationsPanel modificationsPanel) {
        return modificationsPanel.tipPlataPanel;
    }

    /**
     * Returns the given instance's TvaPanel, or null before doStuff.
     */
    public static TvaPanel getTvaPanel(ModificationsPanel modificationsPanel) {
        return modificationsPanel.tvaPanel;
    }

    /**
     * Returns the given instance's UnitsPanel, or null before doStuff.
     */
    public static UnitsPanel getUnitsPanel(final ModificationsPanel modificationsPanel) {
        return modificationsPanel.unitsPanel;
    }

    /**
     * Returns the given instance's TagsPanel, or null before doStuff.
     */
    public static TagsPanel getTagsPanel(ModificationsPanel modificationsPanel) {
        return modificationsPanel.tagsPanel;
    }
}
