package unnamed;

/**
 * One entry of a licence list: an app, module or drive name and its value (an expiry date or a
 * drive id).
 */
public final class LicenseEntry {

    public final String name;
    public final String date;

    public LicenseEntry(String name, String date) {
        this.name = name;
        this.date = date;
    }
}
