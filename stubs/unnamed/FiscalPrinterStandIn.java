package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.StreamCorruptedException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import ro.deversoft.drivers.datecs.gen3.noarch.commands.Command2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.Response2018;

/**
 * Stands in for the fiscal printer device (a Datecs printer on the 2018 protocol): a serial
 * connection whose far end reads the driver's frames (a damaged one gets NAK) and answers each
 * from the printer's own state: module, serial and tax numbers, tax rates, the day's sales, the
 * Z closures in its fiscal memory, the paper, and the time of the last Z report.
 */
public final class FiscalPrinterStandIn extends SerialConnection {

    private static final long DAY = 24 * 3600 * 1000L;

    public String fiscalModuleNumber = "DT4400123", serialNumber = "DT700815", taxNumber = "RO 18547290";
    public double[] taxRates = {19, 9, 5, 0};
    /** The day's sales per tax group, not yet closed by a Z report. */
    public double[] daySales = new double[4];
    /** The fiscal memory: the sales per tax group of each Z report. */
    public final List<double[]> closures = new Vector<>();
    public volatile boolean noPaper;
    public volatile long lastZ = System.currentTimeMillis();

    /** Lays the line: pipes to a thread that plays the printer. */
    @Override
    public void connect() {
        try {
            PipedOutputStream toDriver = new PipedOutputStream();
            PipedInputStream fromDriver = new PipedInputStream();
            inputStream = new PipedInputStream(toDriver);
            outputStream = new PipedOutputStream(fromDriver);
            Thread printer = new Thread(() -> serve(fromDriver, toDriver), "imprimanta fiscala");
            printer.setDaemon(true);
            printer.start();
            setConnected(true);
        } catch (IOException e) {
            logger.log("Linie imprimanta: " + e);
        }
    }

    @Override
    public void disconnect() {
        setConnected(false);
        try {
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            // the line is down anyway
        }
    }

    /** Answers the frames read from in, until the line closes. */
    void serve(InputStream in, OutputStream out) {
        try {
            while (true) {
                try {
                    Response2018 command = Response2018.read(in);
                    byte[] status = new byte[8];
                    Arrays.fill(status, (byte) 0x80);
                    String answer = answer(command.code, command.fields(), status);
                    out.write(Response2018.frame(command.seq, command.code, answer, status));
                } catch (StreamCorruptedException e) {
                    out.write(0x15);
                }
                out.flush();
            }
        } catch (IOException e) {
            // the driver closed the line
        }
    }

    /** Runs a command on the printer's state; sets the status bits and returns the answer's data. */
    private synchronized String answer(int code, String[] f, byte[] status) {
        if (System.currentTimeMillis() - lastZ > DAY) status[1] |= 1 << 2;
        if (noPaper) status[2] |= 1;
        status[5] |= 1 << 3 | 1 << 4; // fiscal mode, tax rates set
        String answer = "-1\t";
        try {
            if (code == Command2018.DIAGNOSTIC) {
                answer = Command2018.params("0", "FP-700", "1.00", "15Mar18", "1200", "A1C3", "0000", serialNumber, fiscalModuleNumber);
            } else if (code == Command2018.TAX_NUMBER) {
                answer = Command2018.params("0", taxNumber);
            } else if (code == Command2018.PERIOD_REPORT) {
                answer = periodSums(Integer.parseInt(f[0]), Integer.parseInt(f[1]));
            } else if (code == Command2018.REPORT && (f[0].equals("X") || f[0].equals("Z"))) {
                if (!noPaper) answer = report(f[0].equals("Z"));
            } else if (code == Command2018.REPORT) {
                status[0] |= 1; // syntax error
            } else {
                status[0] |= 2; // no such command
                answer = "";
            }
        } catch (RuntimeException e) {
            status[0] |= 1; // missing or bad parameter
        }
        if ((status[0] & 0x7F) != 0 || noPaper) status[0] |= 1 << 5; // general error
        return answer;
    }

    /** Per tax group: its rate and the sales of the Z closures from..to (numbered from 1). */
    private String periodSums(int from, int to) {
        StringBuilder sb = new StringBuilder("0\t");
        for (int g = 0; g < taxRates.length; g++) {
            double sum = 0;
            for (int z = Math.max(from, 1); z <= Math.min(to, closures.size()); z++) sum += closures.get(z - 1)[g];
            sb.append(Command2018.params(String.valueOf(taxRates[g]), String.format(Locale.ROOT, "%.2f", sum)));
        }
        return sb.toString();
    }

    /** Prints an X report, or a Z report that closes the day into the fiscal memory. */
    private String report(boolean z) {
        if (z) {
            closures.add(daySales.clone());
            Arrays.fill(daySales, 0);
            lastZ = System.currentTimeMillis();
        }
        return Command2018.params("0", String.valueOf(closures.size() + (z ? 0 : 1)));
    }
}
