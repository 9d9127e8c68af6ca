package unnamed;

import java.awt.Component;

import javax.swing.JTextField;

import ro.ixsanix.utils.gui.table.AbstractListPanel;

/**
 * Adds a location (a row of LOCATII) from the locations form. The program's dialogs are
 * centred on the screen, so the parent is not needed.
 */
public final class LocationsAddListener extends NameAddListener {

    public LocationsAddListener(AbstractListPanel panel, JTextField field, Component parent) {
        super(panel, field, "LOCATII");
    }
}
