/*
 * Lists and edits payment types. The table shows each type with its promotion and account names,
 * and the form offers choices filled from two suppliers.
 */
package ro.ixsanix.utils.plati;

import java.util.Vector;
import java.util.function.Supplier;

import javax.swing.JPanel;
import javax.swing.JTextField;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.gui.table.TableListPanel;

/**
 * The payment types, each with its promotion and account; both sources are set before doStuff.
 */
public class TipPlataPanel extends TableListPanel {

    public Supplier<Vector<Object[]>> promoInterface;
    public Supplier<Vector<Object[]>> conturiInterface;

    public TipPlataPanel() {
        super("TIPURI_PLATA", "NUME, ID_PROMOTIE, ID_CONT", "Tip plata", "Promotie", "Cont");
    }

    @Override
    public Vector getItems() {
        // LEFT JOIN keeps types that have no promotion or account, with null in those columns.
        return RestLogic.getInstance().query("SELECT t.ID, t.NUME, p.NUME, c.NUME FROM TIPURI_PLATA t"
                + " LEFT JOIN PROMOTII p ON p.ID = t.ID_PROMOTIE LEFT JOIN CONTURI c ON c.ID = t.ID_CONT ORDER BY t.ID");
    }

    @Override
    public JPanel createFormPanel() {
        // Both suppliers must be set before the form is built, and the three inputs follow the
        // column order NUME, ID_PROMOTIE, ID_CONT.
        return createForm(this, titles, new JTextField(10), createChoice(promoInterface), createChoice(conturiInterface));
    }
}
