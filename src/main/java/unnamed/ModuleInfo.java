package unnamed;

/**
 * A front office module: its class and its tab's title.
 */
public final class ModuleInfo {

    public final String className;
    public final String title;

    public ModuleInfo(String className, String title) {
        this.className = className;
        this.title = title;
    }
}
