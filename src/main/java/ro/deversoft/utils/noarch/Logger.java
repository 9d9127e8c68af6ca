/*
 * Prints tagged lines: debug lines to standard output, errors to standard error, and exceptions
 * also with their stack trace.
 */
package ro.deversoft.utils.noarch;

/**
 * Console log; the tag is a name, a class or the object that logs.
 */
public final class Logger {

    /**
     * On only when -Dverbose=true, in any letter case, is given at startup.
     */
    public static boolean verbose = Boolean.getBoolean("verbose");

    /**
     * A class tags by its simple name, any other object by its class's, and null by nothing.
     */
    private static String tag(Object tag) {
        if (tag instanceof String) return (String) tag;
        if (tag instanceof Class) return ((Class<?>) tag).getSimpleName();
        return tag == null ? "" : tag.getClass().getSimpleName();
    }

    public static void logDebug(Object tag, String message) {
        System.out.println(tag(tag) + " : " + message);
    }

    public static void logDebugVerbose(Object tag, String message) {
        if (verbose) logDebug(tag, message);
    }

    public static void logError(Object tag, String message) {
        System.err.println(tag(tag) + " ERROR : " + message);
    }

    public static void logException(Object tag, Throwable e) {
        logError(tag, String.valueOf(e));
        e.printStackTrace();
    }
}
