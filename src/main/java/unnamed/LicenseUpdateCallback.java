package unnamed;

/**
 * The end of a sent licence request: its id is stored, or the refusal is shown.
 */
public final class LicenseUpdateCallback {

    public LicenseUpdateCallback(LicenseManager manager) {
    }

    public void onSuccess(long requestId) {
        LicenseManager.saveRequestId(requestId);
        AppUtils.okDialog(AppInfo.title, "Cererea de licenta a fost trimisa, id " + requestId, LicenseBase.succes);
    }

    public void onFailure(String refusal) {
        AppUtils.errorDialog(AppInfo.title, refusal, "Cerere de licenta refuzata");
    }
}
