/*
 * Appends one timestamped line per call to logName.log in the work folder, opening and closing the
 * file each time.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Logger;
import ro.ixsanix.xmllauncher.XmlLauncher;

/**
 * Appends "key = value" lines to the log file named after the log, in the work folder.
 */
public final class DiagnosticLogger {

    private static final DiagnosticLogger instance = new DiagnosticLogger();

    public static DiagnosticLogger getInstance() {
        return instance;
    }

    /**
     * The method is synchronized, so lines from concurrent callers are not mixed within one file.
     */
    public synchronized void log(String key, String value, String logName) {
        // workDir is read on every call, so changing it sends the next lines to the new folder.
        File file = new File(XmlLauncher.workDir, logName + ".log");
        try (FileWriter w = new FileWriter(file, true)) {
            w.write(Formatters.DATE_AND_TIME_FORMAT.format(new Date()) + " " + key + " = " + value
                    + System.lineSeparator());
        } catch (IOException e) {
            // A write failure is logged and the line is lost; the caller gets no error.
            Logger.logException(this, e);
        }
    }
}
