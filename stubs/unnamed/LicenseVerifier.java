package unnamed;

import ro.deversoft.utils.noarch.Logger;

/**
 * Stand-in for the maker's signature check. The maker signs each licence with a key of its own,
 * and the means to check that signature cannot be had here, so every licence is refused.
 */
public class LicenseVerifier {

    /** True when signature is the maker's over signedText. */
    public boolean verify(String signedText, String signature) {
        Logger.logError(this, "Licenta refuzata: " + (signature == null ? "nu este semnata de producator"
                : "semnatura producatorului nu poate fi verificata"));
        return false;
    }
}
