package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * A licence file's values, read once load has accepted it.
 */
public interface LicenseParser {

    /** False when the file is no licence or the maker's signature does not hold. */
    boolean load(String path) throws IOException;

    String getName();

    String getSequence();

    String getChecksum();

    String getGenerationDate();

    Integer getMajorVersion();

    Vector<LicenseEntry> getApps();

    Vector<LicenseEntry> getModules();

    Vector<LicenseEntry> getHddEntries();
}
