package unnamed;

/**
 * The back office's logged-in user: the user's row (ID, NUME), null before a login.
 */
public final class SessionHolder {

    private static Object[] session;

    public static Object[] getSession() {
        return session;
    }

    public static void setSession(Object[] user) {
        session = user;
    }
}
