/*
 * Base for printer reply handlers. Subclasses implement handle, and checkResponse reads a reply's
 * infos, warnings and errors. It refreshes the driver's receiptOpen, noPaper and over24Hours
 * flags. When the errors call for a state change, it throws PrinterStateException with the chosen
 * state.
 */
package unnamed;

import java.util.Vector;

import ro.deversoft.drivers.datecs.gen3.noarch.commands.Command2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.Response2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.request.dailyClosure.RaportX2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.request.dailyClosure.RaportZ2018;

abstract class ResponseHandler {

    ResponseHandler(FiscalPrinterDriver driver) {
        owner = driver;
    }

    abstract void handle(Response2018 response2018, PrinterResponse printerresponse, Command2018 command2018)
            throws PrinterStateException;

    /**
     * Only logs; no state or flag changes on a NACK.
     */
    final void onNack() {
        owner.log("NACK !!");
    }

    /**
     * Logs the response's infos, warnings and errors, updates the driver's
     * flags and throws a PrinterStateException carrying the next state when
     * the errors require one.
     */
    final void checkResponse(Response2018 response, Command2018 command)
            throws PrinterStateException {
        Vector<PrinterMessage> errors = response.getErrors();
        Vector<PrinterMessage> infos = response.getInfos();
        Vector<PrinterMessage> warns = response.getWarnings();

        PrinterState nextState = null;
        boolean invalidFiscalMode = false;
        // Cleared on every reply, so noPaper reflects only the current reply's errors.
        owner.noPaper = false;
        boolean requestStateSyntaxError = false;

        boolean receiptOpen = false;
        if (infos.size() > 0) {
            for (PrinterMessage pmsg : infos) {
                owner.log("INFO : " + pmsg);
                receiptOpen = receiptOpen || pmsg == PrinterMessage.msg23_FISCAL_RECEIPT_OPEN;
            }

        }
        // Set on every call, so it becomes false when a later reply omits msg23.
        owner.receiptOpen = receiptOpen;
        if (warns.size() > 0) {
            for (PrinterMessage pmsg : warns) {
                owner.log("WARNING : " + pmsg);
            }
        }

        // over24Hours and noPaper are recomputed under owner.lock, starting from false, so an
        // error from an earlier reply does not persist.
        synchronized (owner.lock) {
            owner.over24Hours = false;
            if (errors.size() > 0) {
                for (PrinterMessage pmsg : errors) {
                    owner.log("ERROR : " + pmsg);
                    invalidFiscalMode = invalidFiscalMode
                            || (pmsg == PrinterMessage.msg11_COMMAND_NOT_ALLOWED_IN_CURRENT_FISCAL_MODE);
                    owner.noPaper = owner.noPaper || (pmsg == PrinterMessage.msg20_NO_PAPER);
                    owner.over24Hours = owner.over24Hours || (pmsg == PrinterMessage.msg12_24_hours_since_last_report);
                    requestStateSyntaxError = requestStateSyntaxError
                            || (pmsg == PrinterMessage.msg00_SYNTAX_ERROR);
                }

            }
        }
        
		// Later assignments win: syntax error overrides invalid fiscal mode, which overrides Z
		// report required. E.g. errors msg12 and msg00 on an ordinary command outside
		// INITIAL_TESTS set Z_REPORT_REQUIRED, then SYNTAX_ERROR, which is thrown.
		if (errors.size() > 0) {
			if (owner.over24Hours) {
				// A Z or X command in progress is not blocked by the 24-hour error it raised.
				if (command instanceof RaportZ2018) {
					owner.log("Z command already in process, ignoring 24h error !");
				} else if (command instanceof RaportX2018) {
					owner.log("X command already processed, ignoring 24h error !");
				} else {
					if (owner.state == PrinterState.INITIAL_TESTS) {
						owner.log("Ignoring Z Report required in state INITIAL_TESTS");
					} else {
						nextState = PrinterState.Z_REPORT_REQUIRED;
					}
				}
			} else {
				// Runs for any error set without the 24-hour error, including invalid mode or
				// syntax errors that still throw below.
				FiscalPrinterDriver.resetAfterError(owner);
			}

			if (invalidFiscalMode) {
				nextState = PrinterState.INVALID_FISCAL_MODE;
			}

			if (requestStateSyntaxError) {
				// The failing command's own error count is raised before the state change.
				command.increaseErrCount();
				nextState = PrinterState.SYNTAX_ERROR;
			}
		}

        // With no errors, or errors other than the three checked ones, e.g. only msg04, the method
        // returns normally.
        if (nextState != null) {
            throw new PrinterStateException(nextState);
        }
    }

    private FiscalPrinterDriver owner;
}
