package unnamed;

import java.sql.SQLException;

import ro.deversoft.utils.noarch.Logger;

/**
 * The program's name and version and whether serving order is used, read from the settings.
 */
public final class PanelFactory {

    private static PanelFactory instance;

    public String applicationName = AppInfo.title;
    public String applicationVersion = "";
    public boolean ordineServire;

    private PanelFactory() {
        SettingsStore settings = SettingsStore.getInstance();
        try {
            applicationName = settings.getValue("applicationName", applicationName);
            applicationVersion = settings.getValue("applicationVersion", applicationVersion);
        } catch (SQLException e) {
            Logger.logException(this, e);
        }
        ordineServire = settings.getBoolean("ordineServire");
    }

    /** A factory of its own, read afresh from the settings (the defaults where one is missing). */
    public static PanelFactory createDefault() {
        return new PanelFactory();
    }

    public static synchronized PanelFactory getInstance() {
        if (instance == null) instance = new PanelFactory();
        return instance;
    }
}
