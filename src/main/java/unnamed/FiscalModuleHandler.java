/*
 * Handles a diagnostic reply: it records the fiscal module number on the driver, passes the
 * diagnostic to the translator and, when the driver asks for it, sends module info. When the
 * number is null, only a log line is written. In both cases the diagnostic's error message is then
 * handed to handleError.
 */
package unnamed;

import ro.deversoft.drivers.datecs.gen3.noarch.commands.Command2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.Response2018;

final class FiscalModuleHandler extends ResponseHandler {

    FiscalModuleHandler(FiscalPrinterDriver driver) {
        super(driver);
        owner = driver;
    }

    @Override
    public final void handle(Response2018 response, PrinterResponse printerResponse, Command2018 command) {
        // The cast assumes this handler only receives DiagnosticInfo replies; any other type
        // throws ClassCastException.
        DiagnosticInfo diagnosticInfo = (DiagnosticInfo) printerResponse;
        String nrModulFiscal = diagnosticInfo.fiscalModuleNumber;
        owner.log("FISCAL MODULE NUMBER : " + nrModulFiscal + " !!");
        if (nrModulFiscal != null) {
            owner.fiscalModuleNumber = nrModulFiscal;
            owner.translator.translateDiagnostic(diagnosticInfo);
            if (owner.shouldSendModuleInfo()) {
                FiscalPrinterDriver.sendModuleInfo();
            }
        } else {
            owner.log("FISCAL MODULE IS NULL !!");
        }
        // Runs whether or not a module number arrived, so errors are reported even when the number
        // is null.
        owner.handleError(diagnosticInfo.errorMessage);
    }

    private FiscalPrinterDriver owner;
}
