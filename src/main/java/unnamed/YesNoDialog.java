package unnamed;

import java.util.Vector;

import com.j256.ormlite.logger.LoggerFactory$1;

public final class YesNoDialog implements LicenseConfirm {

    private Vector<String> warnings = new Vector<>();

    public void setWarnings(Vector<String> warnings) {
        this.warnings = warnings;
    }

    public boolean ask(String question) {
        return LoggerFactory$1.confirmDialog(AppInfo.title, String.join("\n", warnings) + "\n" + question,
                LicenseBase.confirmare);
    }
}
