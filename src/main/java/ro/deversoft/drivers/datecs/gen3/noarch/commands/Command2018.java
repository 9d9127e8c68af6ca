package ro.deversoft.drivers.datecs.gen3.noarch.commands;

import java.util.function.Function;

import unnamed.PrinterResponse;

/**
 * A command to a Datecs fiscal printer, 2018 protocol (gen3). The codes used: 5Ah diagnostic
 * information, 63h the programmed tax registration number, 45h X or Z report (as the maker's
 * protocol has them) and 72h the sums per tax group over a range of Z closures (chosen here).
 */
public class Command2018 {

    public static final int DIAGNOSTIC = 0x5A, TAX_NUMBER = 0x63, REPORT = 0x45, PERIOD_REPORT = 0x72;

    public final int code;
    /** The parameters, each followed by a TAB. */
    public final String data;
    /** Reads the answer's fields into a PrinterResponse; null when there is nothing to read. */
    public final Function<String[], ? extends PrinterResponse> reader;
    private int errCount;

    public Command2018(int code, Function<String[], ? extends PrinterResponse> reader, String... params) {
        this.code = code;
        this.reader = reader;
        this.data = params(params);
    }

    /** Parameters as the protocol sends them: each one followed by a TAB. */
    public static String params(String... params) {
        StringBuilder sb = new StringBuilder();
        for (String p : params) {
            sb.append(p).append('\t');
        }
        return sb.toString();
    }

    /** Counts a syntax error the printer reported for this command. */
    public void increaseErrCount() {
        errCount++;
    }

    public int getErrCount() {
        return errCount;
    }

    /** The frame that sends this command with sequence number seq (20h-FFh). */
    public byte[] toFrame(int seq) {
        return Response2018.frame(seq, code, data, null);
    }
}
