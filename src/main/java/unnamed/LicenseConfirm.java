package unnamed;

import java.util.Vector;

/**
 * A yes or no question asked under the licence warnings.
 */
public interface LicenseConfirm {

    void setWarnings(Vector<String> warnings);

    boolean ask(String question);
}
