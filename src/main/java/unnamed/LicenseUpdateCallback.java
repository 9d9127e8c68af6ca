package unnamed;

import com.j256.ormlite.logger.LoggerFactory$1;

/**
 * The end of a sent licence request: its id is stored, or the refusal is shown.
 */
public final class LicenseUpdateCallback {

    public LicenseUpdateCallback(LicenseManager manager) {
    }

    public void onSuccess(long requestId) {
        LicenseManager.saveRequestId(requestId);
        LoggerFactory$1.okDialog(AppInfo.title, "Cererea de licenta a fost trimisa, id " + requestId, LicenseBase.succes);
    }

    public void onFailure(String refusal) {
        LoggerFactory$1.errorDialog(AppInfo.title, refusal, "Cerere de licenta refuzata");
    }
}
