package unnamed;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import ro.deversoft.utils.noarch.DateUtilsNoarch;
import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Logger;

/**
 * Tells what the licence lets expire within ten days: shown to the user in the front and back
 * office, logged in the sections without a window.
 */
public final class NotifyUserTask implements Runnable {

    private final String section;

    public NotifyUserTask(String section) {
        this.section = section;
    }

    @Override
    public void run() {
        Date now = new Date();
        Date limit = DateUtilsNoarch.addDaysToDate(now, 10);
        StringBuilder expiring = new StringBuilder();
        for (Map.Entry<String, String> entry : LicenseManager.expiryDates.entrySet()) {
            try {
                // the same rule as the licence check's "expires soon"
                Date expiry = Formatters.DATE_FORMAT.parse(entry.getValue());
                if (!expiry.before(now) && expiry.before(limit)) {
                    expiring.append(entry.getKey()).append(" : ").append(entry.getValue()).append('\n');
                }
            } catch (ParseException e) {
                Logger.logException(this, e);
            }
        }
        if (expiring.length() == 0) return;
        String message = "Licenta expira curand pentru:\n" + expiring;
        if (section.equalsIgnoreCase("fo") || section.equalsIgnoreCase("bo")) {
            AppUtils.okDialog(AppInfo.title, message, LicenseBase.atentie);
        } else {
            Logger.logDebug(this, message);
        }
    }
}
