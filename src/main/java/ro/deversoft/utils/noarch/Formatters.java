/*
 * Shared date patterns: a date alone, a date with time, and a timestamp that uses only dashes and
 * underscores for file names.
 */
package ro.deversoft.utils.noarch;

import java.text.SimpleDateFormat;

public final class Formatters {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat DATE_AND_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat currentDateAndTimeForFileSystem = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
}
