package unnamed;

/** What the fiscal printer's answer to a command carried; its first field is the error code, 0 when the command ran. */
public abstract class PrinterResponse {

    /** The printer's error; null when the command ran. */
    final String errorMessage;

    protected PrinterResponse(String[] fields) {
        errorMessage = "0".equals(fields[0]) ? null : "Imprimanta fiscala a raspuns cu eroarea " + fields[0];
    }
}
