package unnamed;

import java.io.File;
import java.io.IOException;

import ro.deversoft.utils.noarch.Logger;

/**
 * Stand-in for the maker's licence server, which takes licence requests and hands out the
 * licences made for them. It cannot be reached from here: nothing goes over the network, every
 * request is refused and no licence is ever downloaded.
 */
public class LicenseServer {

    /** The id the server gives the request. */
    public long send(String request) throws IOException {
        Logger.logDebug(this, "cerere de licenta: " + request);
        throw new IOException("Serverul de licente nu poate fi contactat. Cererea nu a fost inregistrata.");
    }

    public boolean isConnected() {
        return false;
    }

    /** Writes the licence made for the request into outFile; false when none was made. */
    public boolean downloadLicense(String install, long requestId, File outFile) {
        return false;
    }
}
