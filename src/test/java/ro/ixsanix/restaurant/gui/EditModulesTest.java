/*
 * Builds each of the three edit modules, checks its tab titles in order, and adds rows through
 * each tab's form with Forms.addTwo. It also checks that non-numeric prices, rates and VAT values
 * are refused. The last test switches serving order off on the shared PanelFactory and then puts
 * it back.
 */
package ro.ixsanix.restaurant.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.logic.RestLogic;
import unnamed.BasePanel;
import unnamed.PanelFactory;

/** The three edit modules, built as Main builds them, through their tabs' add forms. */
class EditModulesTest {

    @BeforeAll
    static void choices() {
        // Gives CATEGORII, SECTII and MAGAZII at least one row each, named X, before any module is
        // built.
        for (String table : new String[]{"CATEGORII", "SECTII", "MAGAZII"}) RestLogic.getInstance().add(table, "NUME", "X");
    }

    private static BasePanel built(BasePanel module) {
        module.doStuff();
        return module;
    }

    /** The tabs that EasySell and FoodLite share, Sectii shown without a form. */
    private static void sharedTabs(BasePanel m) throws Exception {
        // With four texts, addTwo types two per row: Apa 5, then Suc 7.5. It then expects Suc in
        // the new last row and expects empty fields to be refused with Completati.
        Forms.addTwo(Forms.tab(m, "Preturi"), "PRODUSE", "Apa", "5", "Suc", "7.5");
        Forms.refused(Forms.tab(m, "Preturi"), "numar", "Cafea", "ieftin");
        Forms.addTwo(Forms.tab(m, "Categorii"), "CATEGORII", "Ciorbe", "Deserturi");
        Forms.addTwo(Forms.tab(m, "Tipuri de plata"), "TIPURI_PLATA", "Numerar", "Card");
        Forms.addTwo(Forms.tab(m, "TVA"), "TVA", "Redusa", "9", "Zero", "0");
        Forms.refused(Forms.tab(m, "TVA"), "numar", "Standard", "noua");
    }

    @Test
    void easySell() throws Exception {
        BasePanel m = built(new EasySellModificationsPanel());
        // List equality checks the order of the tabs as well as their names.
        assertEquals(List.of("Preturi", "Categorii", "Sectii", "Tipuri de plata", "TVA"), Forms.titles(m));
        sharedTabs(m);
    }

    @Test
    void foodLite() throws Exception {
        BasePanel m = built(new FoodLiteModificationsPanel());
        assertEquals(List.of("Preturi", "Categorii", "Sectii", "Mod preparare", "Ordine servire",
                "Tipuri de plata", "TVA"), Forms.titles(m));
        sharedTabs(m);
        Forms.addTwo(Forms.tab(m, "Mod preparare"), "MODURI_PREPARARE", "Fiert", "Prajit");
        Forms.addTwo(Forms.tab(m, "Ordine servire"), "ORDINE_SERVIRE", "Intai", "Apoi");
    }

    @Test
    void modifications() throws Exception {
        BasePanel m = built(new ModificationsPanel());
        assertEquals(List.of("Preturi", "Categorii", "Sectii", "Magazii", "Sectii - Magazii", "Mod preparare",
                "Ordine servire", "Tipuri de plata", "TVA", "Unitati", "Valute", "Taguri"), Forms.titles(m));
        sharedTabs(m);
        Forms.addTwo(Forms.tab(m, "Sectii"), "SECTII", "Bar", "Terasa");
        Forms.addTwo(Forms.tab(m, "Magazii"), "MAGAZII", "Depozit", "Frigider");
        // With no texts, both adds press the button without typing anything; n is zero, so only
        // the row counts are checked.
        Forms.addTwo(Forms.tab(m, "Sectii - Magazii"), "SECTII_MAGAZII");
        Forms.addTwo(Forms.tab(m, "Mod preparare"), "MODURI_PREPARARE", "Copt", "Gratar");
        Forms.addTwo(Forms.tab(m, "Ordine servire"), "ORDINE_SERVIRE", "Supa", "Felul doi");
        Forms.addTwo(Forms.tab(m, "Unitati"), "UNITATI", "kg", "buc");
        Forms.addTwo(Forms.tab(m, "Valute"), "VALUTE", "EUR", "4.97", "USD", "4.6");
        Forms.refused(Forms.tab(m, "Valute"), "numar", "GBP", "x");
        Forms.addTwo(Forms.tab(m, "Taguri"), "TAGURI", "Vegan", "Picant");
    }

    @Test
    void servingOrderOff() throws Exception {
        // The flag lives on the shared singleton. The finally restores true so that the other
        // tests, run in any order, still get the Ordine servire tab.
        PanelFactory.getInstance().ordineServire = false;
        try {
            BasePanel m = built(new ModificationsPanel());
            assertFalse(Forms.titles(m).contains("Ordine servire"));
            // Forms.tab looks tabs up by title, so the missing tab does not shift Taguri out of
            // reach.
            Forms.addTwo(Forms.tab(m, "Taguri"), "TAGURI", "Nou", "Post");
        } finally {
            PanelFactory.getInstance().ordineServire = true;
        }
    }
}
