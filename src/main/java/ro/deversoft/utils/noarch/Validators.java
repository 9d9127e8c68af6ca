package ro.deversoft.utils.noarch;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class Validators {

    /** True for a string with at least one character that is not blank. */
    public static boolean correctString(String s) {
        return s != null && !s.trim().isEmpty();
    }

    public static boolean correctInteger(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean correctBigInteger(String s) {
        try {
            new BigInteger(s);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /** True when the whole string parses with the format, leniency off. */
    public static boolean correctDate(String s, SimpleDateFormat format) {
        if (s == null) return false;
        SimpleDateFormat f = (SimpleDateFormat) format.clone();
        f.setLenient(false);
        try {
            return f.format(f.parse(s)).equals(s);
        } catch (ParseException e) {
            return false;
        }
    }
}
