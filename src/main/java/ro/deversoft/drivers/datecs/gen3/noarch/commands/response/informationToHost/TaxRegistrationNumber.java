package ro.deversoft.drivers.datecs.gen3.noarch.commands.response.informationToHost;

import unnamed.PrinterResponse;

/** The answer to command 63h: the tax registration number (CIF) programmed in the printer. */
public final class TaxRegistrationNumber extends PrinterResponse {

    private final String registrationNumber;

    public TaxRegistrationNumber(String[] fields) {
        super(fields);
        registrationNumber = fields.length > 1 ? fields[1] : "";
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }
}
