package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Date;

import ro.deversoft.drivers.datecs.gen3.noarch.commands.Command2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.Response2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.response.informationToHost.TaxRegistrationNumber;
import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Logger;

/**
 * Driver of a Datecs fiscal printer (2018 protocol): sends commands over a serial connection,
 * checks each answer's status and hands the answer to a ResponseHandler; keeps what the printer
 * reported (module and tax numbers, paper, open receipt and 24-hour flags, the state).
 */
final class FiscalPrinterDriver {

    /** Turns what the printer reported into the caller's terms; handed in by the caller. */
    interface Translator {
        void translateDiagnostic(DiagnosticInfo info);

        void translateTaxRegistrationNumber(TaxRegistrationNumber number);

        void translateTaxRateDuringPeriod(PeriodReport report);
    }

    final SerialConnection connection;
    final Translator translator;
    /** The folder, ending with '/', under which the copy tasks keep their copies. */
    final String basePath;
    final Object lock = new Object();
    volatile PrinterState state = PrinterState.MUST_CONNECT;
    volatile boolean noPaper, receiptOpen, over24Hours;
    String fiscalModuleNumber, registrationNumber;
    private int seq = 0x20;

    /** The module info last written to the diagnostic log, and the one waiting to be. */
    private static String sentModuleInfo, pendingModuleInfo;

    /** Checks the status of answers that have nothing else to handle. */
    private final ResponseHandler statusOnly = new ResponseHandler(this) {
        @Override
        void handle(Response2018 response, PrinterResponse printerResponse, Command2018 command) {
        }
    };

    FiscalPrinterDriver(SerialConnection connection, Translator translator, String basePath) {
        this.connection = connection;
        this.translator = translator;
        this.basePath = basePath;
        connection.logger = this::log;
    }

    /**
     * Sends the command and reads the printer's answer; checks its status (which may throw the
     * next state) and hands it to the handler (with none, only the status is checked). Returns
     * what the answer carried, or null when the printer refused the frame (NACK).
     */
    PrinterResponse send(Command2018 command, ResponseHandler handler) throws IOException, PrinterStateException {
        ResponseHandler h = handler == null ? statusOnly : handler;
        connection.outputStream.write(command.toFrame(seq));
        connection.outputStream.flush();
        seq = seq == 0xFF ? 0x20 : seq + 1;
        Response2018 response = Response2018.read(connection.inputStream);
        if (response == null) {
            h.onNack();
            return null;
        }
        h.checkResponse(response, command);
        PrinterResponse answer = command.reader == null ? null : command.reader.apply(response.fields());
        h.handle(response, answer, command);
        return answer;
    }

    void log(String message) {
        Logger.logDebug(this, message);
    }

    /** Logs an error code the printer returned in an answer. */
    void handleError(String err) {
        if (err != null) {
            log("EROARE : " + err);
        }
    }

    /** True when both numbers are known and are not the ones last sent; keeps them for sendModuleInfo. */
    boolean shouldSendModuleInfo() {
        String info = fiscalModuleNumber + " / " + registrationNumber;
        if (registrationNumber == null || info.equals(sentModuleInfo)) {
            return false;
        }
        pendingModuleInfo = info;
        return true;
    }

    /** Writes the module info waiting to be sent to the diagnostic log. */
    static synchronized void sendModuleInfo() {
        DiagnosticLogger.getInstance().log("modul fiscal / CIF", pendingModuleInfo, LogLevel.info);
        sentModuleInfo = pendingModuleInfo;
    }

    /** After a printer error other than the 24-hour one: with the paper out the next state is NO_PAPER. */
    static void resetAfterError(FiscalPrinterDriver driver) throws PrinterStateException {
        if (driver.noPaper) {
            throw new PrinterStateException(PrinterState.NO_PAPER);
        }
    }

    /** The file name of a path or URI with the current date and time before its extension. */
    static String resolveFileName(String path) {
        if (path.startsWith("file:")) path = new File(URI.create(path)).getName();
        String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            dot = name.length();
        }
        String stamp;
        synchronized (Formatters.currentDateAndTimeForFileSystem) {
            stamp = Formatters.currentDateAndTimeForFileSystem.format(new Date());
        }
        return name.substring(0, dot) + "_" + stamp + name.substring(dot);
    }
}
