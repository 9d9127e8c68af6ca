package unnamed;

import ro.deversoft.utils.noarch.Logger;

/**
 * Shows why a licence request could not be built; without one the program cannot go on.
 */
public final class LicenseErrorHandler {

    public void handle(Exception e) {
        Logger.logException(this, e);
        AppUtils.errorDialog(AppInfo.title, "Cererea de licenta nu poate fi creata: " + e.getMessage()
                + ". Programul se va inchide", LicenseBase.eroare);
        ApplicationExit.exit();
    }
}
