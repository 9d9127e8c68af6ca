package unnamed;

import java.text.NumberFormat;

public final class AppConfig {

    /** The name this install is licensed under; the property "install" sets it. */
    public static final String APP_INSTALL_NAME = System.getProperty("install", "restaurant");

    /** The value after the argument name, or the default when the name is absent. */
    public static String getArgument(String name, String[] args, String defaultValue) {
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equalsIgnoreCase(name)) return args[i + 1];
        }
        return defaultValue;
    }

    public static String formatNumber(long number) {
        return NumberFormat.getIntegerInstance().format(number);
    }

    /** Equal widths for a table's columns. */
    public static int[] getColumnWidths(int columns) {
        int[] widths = new int[columns];
        java.util.Arrays.fill(widths, 600 / columns);
        return widths;
    }

    /** The program speaks Romanian only, so a text is its own translation. */
    public static String translate(String text) {
        return text;
    }
}
