/*
 * Asks a yes/no question in a confirm dialog whose message lists the set warnings, one per line,
 * above the question.
 */
package unnamed;

import java.util.Vector;

public final class YesNoDialog implements LicenseConfirm {

    private Vector<String> warnings = new Vector<>();

    public void setWarnings(Vector<String> warnings) {
        this.warnings = warnings;
    }

    public boolean ask(String question) {
        return AppUtils.confirmDialog(AppInfo.title, String.join("\n", warnings) + "\n" + question,
                LicenseBase.confirmare);
    }
}
