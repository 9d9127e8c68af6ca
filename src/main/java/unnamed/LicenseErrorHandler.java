package unnamed;

import com.j256.ormlite.logger.LoggerFactory$1;

import ro.deversoft.utils.noarch.Logger;

/**
 * Shows why a licence request could not be built; without one the program cannot go on.
 */
public final class LicenseErrorHandler {

    public void handle(Exception e) {
        Logger.logException(this, e);
        LoggerFactory$1.errorDialog(AppInfo.title, "Cererea de licenta nu poate fi creata: " + e.getMessage()
                + ". Programul se va inchide", LicenseBase.eroare);
        ApplicationExit.exit();
    }
}
