package unnamed;

import java.util.Vector;
import java.util.function.Supplier;

import ro.ixsanix.restaurant.logic.RestLogic;

/**
 * The accounts a payment type is booked to: the rows of CONTURI.
 */
public final class AccountsRegistry {

    public static Supplier<Vector<Object[]>> getAccounts() {
        return () -> RestLogic.getInstance().list("CONTURI");
    }
}
