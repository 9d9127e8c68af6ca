package unnamed;

import java.awt.Component;

import javax.swing.JTextField;

import ro.ixsanix.utils.gui.table.AbstractListPanel;

/**
 * Adds a preparation mode (a row of MODURI_PREPARARE) from its form. The program's dialogs are
 * centred on the screen, so the parent is not needed.
 */
public final class ModPrepararieAddListener extends NameAddListener {

    public ModPrepararieAddListener(AbstractListPanel panel, JTextField field, Component parent) {
        super(panel, field, "MODURI_PREPARARE");
    }
}
