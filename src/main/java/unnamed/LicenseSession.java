package unnamed;

/**
 * The licence state of this run.
 */
public final class LicenseSession {

    private static final LicenseSession instance = new LicenseSession();

    public boolean licenseRequested;

    public static LicenseSession getInstance() {
        return instance;
    }
}
