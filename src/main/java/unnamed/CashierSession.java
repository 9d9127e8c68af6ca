package unnamed;

import ro.deversoft.utils.noarch.Logger;

/**
 * The cash kiosk's session: its cashier and the time of the last activity, after which the idle
 * timeout counts.
 */
public final class CashierSession {

    private static final CashierSession current = new CashierSession();

    /** The cashier at the till; its name is null while nobody is logged in. */
    public final Cashier cashier = new Cashier();
    public int timeoutSeconds = 60;
    private volatile long lastActivity = System.currentTimeMillis();

    public static CashierSession getCurrent() {
        return current;
    }

    public long getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(long ms) {
        lastActivity = ms;
    }

    public static final class Cashier {

        public volatile String name;

        public void logout() {
            if (name != null) Logger.logDebug(this, "Logout " + name);
            name = null;
        }
    }
}
