/*
 * Builds a fresh licence request bean for LicenseBeanHelper.createLicenseBean, which calls it and
 * passes any exception to the error handler; every value lands in the Licenta_App section, which
 * the first setValue call creates on the empty object.
 */
package unnamed;

import java.sql.SQLException;
import java.util.Vector;
import java.util.concurrent.Callable;

import com.google.gson.JsonObject;

/**
 * Builds a new licence request from this install's name, the drive id and the RequiredField
 * settings.
 */
public final class LicenseFetchTask implements Callable<LicenseBean> {

    private final Vector<String> hddIds;

    public LicenseFetchTask(LicenseManager manager, Vector<String> hddIds) {
        this.hddIds = hddIds;
    }

    public LicenseBean call() throws SQLException {
        LicenseBean bean = new LicenseBean(new JsonObject());
        String app = LicenseSection.Licenta_App.name();
        LicenseBeanHelper.setValue(bean, app, LicenseKey.name.name(), AppConfig.APP_INSTALL_NAME);
        // Only the first drive id goes into the request; an empty list makes get(0) throw out of
        // call.
        LicenseBeanHelper.setValue(bean, app, LicenseKey.hdd_id.name(), hddIds.get(0));
        // Each RequiredField is written under its own name with the stored setting, given an empty
        // default.
        for (RequiredField field : RequiredField.values())
            LicenseBeanHelper.setValue(bean, app, field.name(), SettingsStore.getInstance().getValue(field.name(), ""));
        return bean;
    }
}
