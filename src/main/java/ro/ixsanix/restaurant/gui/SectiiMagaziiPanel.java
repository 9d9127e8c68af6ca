/*
 * Links sections to stores: the table joins SECTII_MAGAZII to both tables to show their names, and
 * the form's two choices submit the chosen rows' ids into ID_SECTIE and ID_MAGAZIE.
 */
package ro.ixsanix.restaurant.gui;

import java.util.Vector;

import javax.swing.JPanel;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.gui.table.TableListPanel;

/**
 * Which store each section takes its goods from: a section and a store, chosen from their rows.
 */
public class SectiiMagaziiPanel extends TableListPanel {

    public SectiiMagaziiPanel() {
        super("SECTII_MAGAZII", "ID_SECTIE, ID_MAGAZIE", "Sectie", "Magazie");
    }

    @Override
    public Vector getItems() {
        return RestLogic.getInstance().query("SELECT sm.ID, s.NUME, m.NUME FROM SECTII_MAGAZII sm"
                + " JOIN SECTII s ON s.ID = sm.ID_SECTIE JOIN MAGAZII m ON m.ID = sm.ID_MAGAZIE ORDER BY sm.ID");
    }

    @Override
    public JPanel createFormPanel() {
        // Each choice reads its rows again when opened, so sections or stores added in other tabs
        // show up.
        return createForm(this, titles, createChoice(() -> RestLogic.getInstance().list("SECTII")),
                createChoice(() -> RestLogic.getInstance().list("MAGAZII")));
    }
}
