/*
 * Lists and edits units of measure: the NUME column of UNITATI.
 */
package ro.ixsanix.utils.units.gui;

import ro.ixsanix.utils.gui.table.TableListPanel;

/**
 * The units of measure.
 */
public class UnitsPanel extends TableListPanel {

    public UnitsPanel() {
        super("UNITATI", "NUME", "Unitate");
    }
}
