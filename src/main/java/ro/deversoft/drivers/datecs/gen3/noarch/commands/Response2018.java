package ro.deversoft.drivers.datecs.gen3.noarch.commands;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamCorruptedException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import unnamed.PrinterMessage;

/**
 * A frame of the Datecs 2018 protocol read from the line: the printer's answer
 * {@code <01><LEN><SEQ><CMD><DATA><04><STATUS><05><BCC><03>}, or, on the printer's side, the
 * host's command (the same without {@code <04><STATUS>}). LEN, CMD and BCC are 4 bytes, one
 * nibble each plus 30h; LEN counts the bytes after {@code <01>} up to {@code <05>} plus 20h and
 * BCC is their sum. The 8 status bytes are read into PrinterMessage values: msgXY is byte X bit Y.
 */
public final class Response2018 {

    static final int PRE = 0x01, EOT = 0x03, SEP = 0x04, PST = 0x05, NAK = 0x15;
    private static final Charset CHARSET = Charset.forName("windows-1250");
    private static final Set<PrinterMessage> INFOS = EnumSet.of(PrinterMessage.msg23_FISCAL_RECEIPT_OPEN,
            PrinterMessage.msg25, PrinterMessage.msg41, PrinterMessage.msg42, PrinterMessage.msg51,
            PrinterMessage.msg53, PrinterMessage.msg54);
    private static final Set<PrinterMessage> WARNINGS = EnumSet.of(PrinterMessage.msg21_PAPER_SOON_FINISHED,
            PrinterMessage.msg24_ELECTRONIC_JOURNAL_NEARLY_FULL, PrinterMessage.msg43_FISCAL_MEMORY_NEAR_FULL);

    public final int seq, code;
    public final String data;
    /** The status bytes; null in a host's command. */
    public final byte[] status;

    private Response2018(int seq, int code, String data, byte[] status) {
        this.seq = seq;
        this.code = code;
        this.data = data;
        this.status = status;
    }

    /** The frame of a message; status is null for the host's commands. */
    public static byte[] frame(int seq, int code, String data, byte[] status) {
        byte[] d = data.getBytes(CHARSET);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        word(b, 0x20 + 10 + d.length + (status == null ? 0 : 1 + status.length));
        b.write(seq);
        word(b, code);
        b.writeBytes(d);
        if (status != null) {
            b.write(SEP);
            b.writeBytes(status);
        }
        b.write(PST);
        byte[] body = b.toByteArray();
        b.reset();
        b.write(PRE);
        b.writeBytes(body);
        word(b, sum(body, body.length));
        b.write(EOT);
        return b.toByteArray();
    }

    /**
     * Reads one frame, passing over the SYN bytes a busy printer sends; null when the other side
     * answered NAK (it got a damaged frame). A damaged frame throws StreamCorruptedException.
     */
    public static Response2018 read(InputStream in) throws IOException {
        int c;
        while ((c = next(in)) != PRE) {
            if (c == NAK) return null;
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        while ((c = next(in)) != EOT) {
            b.write(c);
        }
        byte[] m = b.toByteArray();
        int n = m.length - 4; // LEN .. <05>
        if (n < 10 || m[n - 1] != PST || word(m, n) != sum(m, n) || word(m, 0) - 0x20 != n) {
            throw new StreamCorruptedException("Cadru invalid de la imprimanta fiscala");
        }
        int sep = 9;
        while (sep < n - 1 && m[sep] != SEP) sep++;
        return new Response2018(m[4] & 0xFF, word(m, 5), new String(m, 9, sep - 9, CHARSET),
                sep < n - 1 ? Arrays.copyOfRange(m, sep + 1, n - 1) : null);
    }

    /** The data's fields (TAB separated); the printer's answers start with an error code. */
    public String[] fields() {
        return data.split("\t");
    }

    public Vector<PrinterMessage> getErrors() {
        return messages(0);
    }

    public Vector<PrinterMessage> getInfos() {
        return messages(1);
    }

    public Vector<PrinterMessage> getWarnings() {
        return messages(2);
    }

    /**
     * The messages of one kind (0 errors, 1 infos, 2 warnings) whose status bit is set. A later
     * message named for the same bit is another reading of it and is not read from the bits.
     */
    private Vector<PrinterMessage> messages(int kind) {
        Vector<PrinterMessage> found = new Vector<>();
        Set<String> bits = new HashSet<>();
        for (PrinterMessage m : PrinterMessage.values()) {
            String xy = m.name().substring(3, 5);
            int x = xy.charAt(0) - '0', y = xy.charAt(1) - '0';
            int mKind = INFOS.contains(m) ? 1 : WARNINGS.contains(m) ? 2 : 0;
            if (bits.add(xy) && status != null && (status[x] >> y & 1) == 1 && mKind == kind) {
                found.add(m);
            }
        }
        return found;
    }

    private static int next(InputStream in) throws IOException {
        int c = in.read();
        if (c < 0) throw new EOFException();
        return c;
    }

    private static int sum(byte[] m, int n) {
        int s = 0;
        for (int i = 0; i < n; i++) s += m[i] & 0xFF;
        return s & 0xFFFF;
    }

    private static int word(byte[] m, int i) {
        int w = 0;
        for (int k = 0; k < 4; k++) w = w << 4 | (m[i + k] - 0x30);
        return w;
    }

    private static void word(ByteArrayOutputStream b, int w) {
        for (int k = 12; k >= 0; k -= 4) b.write(0x30 + (w >> k & 0xF));
    }
}
