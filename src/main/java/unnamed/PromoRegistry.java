package unnamed;

import java.util.Vector;
import java.util.function.Supplier;

import ro.ixsanix.restaurant.logic.RestLogic;

/**
 * The promotions a payment type may give: the rows of PROMOTII.
 */
public final class PromoRegistry {

    public static Supplier<Vector<Object[]>> getInstance() {
        return () -> RestLogic.getInstance().list("PROMOTII");
    }
}
