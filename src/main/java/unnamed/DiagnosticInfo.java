package unnamed;

/** The answer to the diagnostic command (5Ah): name, firmware, checksum, switches, serial number, fiscal module number. */
final class DiagnosticInfo extends PrinterResponse {

    /** The fiscal module's number; null when the printer returned an error. */
    final String fiscalModuleNumber;

    DiagnosticInfo(String[] fields) {
        super(fields);
        fiscalModuleNumber = fields.length > 8 ? fields[8] : null;
    }
}
