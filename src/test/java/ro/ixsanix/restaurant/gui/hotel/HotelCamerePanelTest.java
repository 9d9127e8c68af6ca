/*
 * Creates a new category with two products and two locations, then drives the hotel rooms panel by
 * clicking its buttons. A product needs a room chosen first, products join the chosen room's order
 * with a running total, and a rebuilt panel shows each room's own saved order.
 */
package ro.ixsanix.restaurant.gui.hotel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.logic.RestLogic;
import unnamed.Dialogs;

class HotelCamerePanelTest {

    @Test
    void roomsKeepTheirOwnOrders() {
        RestLogic logic = RestLogic.getInstance();
        String n = "H" + System.nanoTime();
        logic.add("CATEGORII", "NUME", n);
        // The ID of the category just added, taken from the first column of the only row.
        Object category = logic.query("SELECT ID FROM CATEGORII WHERE NUME = ?", n).get(0)[0];
        logic.add("PRODUSE", "NUME, ID_CATEGORIE, PRET", n + "a", category, "10.50");
        logic.add("PRODUSE", "NUME, ID_CATEGORIE, PRET", n + "b", category, "4.25");
        logic.add("LOCATII", "NUME", n + "1");
        logic.add("LOCATII", "NUME", n + "2");

        HotelCamerePanel panel = module();
        int shown = Dialogs.shown.size();
        // Product buttons read name, a space and the price as stored, so 10.50 keeps its two
        // decimals.
        click(panel, n + "a 10.50");
        // Without a chosen room, the click only brings a message containing camera and adds no
        // row.
        assertTrue(Dialogs.shown.size() > shown && Dialogs.last().contains("camera"));
        assertEquals(0, all(panel, JTable.class).get(0).getRowCount());

        click(panel, n + "1");
        click(panel, n + "a 10.50");
        click(panel, n + "b 4.25");
        JTable table = all(panel, JTable.class).get(0);
        assertEquals(2, table.getRowCount());
        assertEquals(n + "b", table.getValueAt(1, 0));
        // 10.50 + 4.25 = 14.75.
        assertTrue(labels(panel).contains("Total: 14.75"));

        panel = module(); // a restart reads the orders from the database
        click(panel, n + "1");
        assertEquals(2, all(panel, JTable.class).get(0).getRowCount());
        click(panel, n + "2");
        assertEquals(0, all(panel, JTable.class).get(0).getRowCount());
        // An empty order's total shows as 0, without decimals.
        assertTrue(labels(panel).contains("Total: 0"));
    }

    private static HotelCamerePanel module() {
        HotelCamerePanel panel = new HotelCamerePanel();
        panel.doStuff();
        return panel;
    }

    private static void click(Container c, String text) {
        // Clicks the first button with exactly this text; get fails the test when no such button
        // exists.
        all(c, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get().doClick();
    }

    private static List<String> labels(Container c) {
        return all(c, JLabel.class).stream().map(JLabel::getText).toList();
    }

    private static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }
}
