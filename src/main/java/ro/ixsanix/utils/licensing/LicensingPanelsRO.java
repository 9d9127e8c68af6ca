/*
 * Maps a licensed name to the panel class names it unlocks. An app name from APPS is also recorded
 * in appNames, a name found only in MODULES just unlocks its classes, and an unknown name is
 * logged and changes nothing.
 */
package ro.ixsanix.utils.licensing;

import java.util.Map;
import java.util.Vector;

import ro.deversoft.utils.noarch.Logger;

/**
 * Which module classes each licensed app or module name unlocks.
 */
public final class LicensingPanelsRO {

    private static final String GUI = "ro.ixsanix.restaurant.gui.";
    private static final Map<String, String[]> APPS = Map.of(
            "EasySell", new String[]{GUI + "EasySellAdminPanel", GUI + "EasySellModificationsPanel"},
            "FoodLite", new String[]{GUI + "FoodLiteModificationsPanel"},
            "Restaurant", new String[]{GUI + "ModificationsPanel"},
            "Hotel", new String[]{GUI + "hotel.HotelCamerePanel"});
    private static final Map<String, String[]> MODULES = Map.of(
            "Locatii", new String[]{GUI + "LocationsPanel"});

    /** An app's name goes into appNames; the classes it or a module unlocks into moduleNames. */
    public static void loadAllForApp(String name, Vector<String> appNames, Vector<String> moduleNames,
                                     Vector<String> restrictedNames, Vector<String> panelNames) {
        // APPS is looked up first, so a name listed in both maps would count as an app.
        String[] classes = APPS.get(name);
        // appNames is not checked for duplicates, so loading the same app twice records it twice.
        if (classes != null) appNames.add(name);
        else classes = MODULES.get(name);
        if (classes == null) {
            Logger.logError(LicensingPanelsRO.class, "Nume necunoscut in licenta: " + name);
            return;
        }
        for (String className : classes) {
            // Duplicates are skipped, so apps sharing a panel class list it once.
            if (!moduleNames.contains(className)) moduleNames.add(className);
        }
    }
}
