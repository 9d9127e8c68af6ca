package unnamed;

import com.google.gson.JsonObject;

/**
 * A licence or licence request: a JSON object of sections (LicenseSection) mapping keys to
 * values, with the checksum and the maker's signature beside them.
 */
public final class LicenseBean {

    public static final String CHECKSUM = "checksum";
    public static final String SIGNATURE = "signature";

    public final JsonObject json;

    public LicenseBean(JsonObject json) {
        this.json = json;
    }
}
