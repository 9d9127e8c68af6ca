/*
 * Builds each list panel on its own and adds two single-field rows, Unu then Doi. It checks that
 * both show and are committed, and that an empty field is refused.
 */
package ro.ixsanix.restaurant.gui;

import org.junit.jupiter.api.Test;

import ro.ixsanix.utils.gui.table.AbstractListPanel;

/** The three list tabs on their own, storing through their own add listeners. */
class ListTabsTest {

    private static void check(AbstractListPanel tab, String table) throws Exception {
        tab.doStuff();
        Forms.addTwo(tab, table, "Unu", "Doi");
    }

    @Test
    void locations() throws Exception {
        check(new LocationsPanel(), "LOCATII");
    }

    @Test
    void preparationModes() throws Exception {
        check(new ModPrepararePanel(), "MODURI_PREPARARE");
    }

    @Test
    void servingOrder() throws Exception {
        check(new OrdineServirePanel(), "ORDINE_SERVIRE");
    }
}
