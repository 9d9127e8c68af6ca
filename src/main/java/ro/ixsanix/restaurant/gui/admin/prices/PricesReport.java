/*
 * Lists products with their category name and price, and adds one from a name field, a category
 * choice and a price field, storing the category's id.
 */
package ro.ixsanix.restaurant.gui.admin.prices;

import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.gui.table.TableListPanel;

/**
 * The products with their category and price; built by its constructor, as two of the modules
 * never call doStuff.
 */
public class PricesReport extends TableListPanel {

    public PricesReport() {
        super("PRODUSE", "NUME, ID_CATEGORIE, PRET", "Produs", "Categorie", "Pret");
        doStuff();
    }

    @Override
    public Vector getItems() {
        // The inner join leaves out products whose category row is missing.
        return RestLogic.getInstance().query("SELECT p.ID, p.NUME, c.NUME, p.PRET FROM PRODUSE p"
                + " JOIN CATEGORII c ON c.ID = p.ID_CATEGORIE ORDER BY p.ID");
    }

    @Override
    public JPanel createFormPanel() {
        return createForm(this, titles, new JTextField(10),
                createChoice(() -> RestLogic.getInstance().list("CATEGORII")), new JTextField(6));
    }

    @Override
    protected String check(Object[] values) {
        // values[2] is the price text; a value such as 12,50 is refused, since BigDecimal takes
        // only a dot.
        return checkNumber(values[2], "Pretul");
    }
}
