package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A licence dropped into the work folder to be loaded: *_license.json, never license.json itself.
 */
public final class LicenseFileFilter implements FilenameFilter {

    public boolean accept(File dir, String name) {
        return name.endsWith("_license.json");
    }
}
