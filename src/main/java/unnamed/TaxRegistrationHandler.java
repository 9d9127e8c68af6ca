/*
 * Handles a tax registration reply. It keeps only the digits of the registration number, stores
 * them on the driver and passes the unchanged reply to the translator.
 */
package unnamed;

import ro.deversoft.drivers.datecs.gen3.noarch.commands.Command2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.Response2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.response.informationToHost.TaxRegistrationNumber;

final class TaxRegistrationHandler extends ResponseHandler {

    TaxRegistrationHandler(FiscalPrinterDriver driver) {
        super(driver);
        owner = driver;
    }

    @Override
    final void handle(Response2018 response, PrinterResponse printerResponse, Command2018 command) {
        TaxRegistrationNumber trn = (TaxRegistrationNumber) printerResponse;
        String registrationNumber = trn.getRegistrationNumber();
        // Removes every non-digit, e.g. "RO 123-45" becomes "12345"; a null number throws
        // NullPointerException here.
        registrationNumber = registrationNumber.replaceAll("[^\\d]", "");
        owner.registrationNumber = registrationNumber;
        // trn still holds the unstripped number, since the cleaned value is a new string.
        owner.translator.translateTaxRegistrationNumber(trn);
    }

    private FiscalPrinterDriver owner;
}
