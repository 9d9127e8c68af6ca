package unnamed;

import java.util.Vector;

public class LogLevel {

    /** The diagnostic log's name. */
    public static String info = "info";

    /** Where the front office's modules are listed. */
    public Vector<ModuleSource> moduleSources = new Vector<>();
}
