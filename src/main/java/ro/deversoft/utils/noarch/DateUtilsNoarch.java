/*
 * Moves a date by whole calendar days in the default time zone, a negative count going back;
 * January 30 plus 3 days gives February 2.
 */
package ro.deversoft.utils.noarch;

import java.util.Calendar;
import java.util.Date;

public final class DateUtilsNoarch {

    public static Date addDaysToDate(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }
}
