package ro.ixsanix.xmllauncher;

/**
 * The folder the program works in: database, licence and log files.
 */
public final class XmlLauncher {

    public static String workDir = System.getProperty("user.dir");
}
