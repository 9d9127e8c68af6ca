/*
 * Shows one button per room row, labelled with the row's element at 1; pressing one passes the
 * whole row to main.selectLocation. The row vector is shared with the caller, and refresh refills
 * it in place from logic.getLocations(-1) before rebuilding the buttons.
 */
package unnamed;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import ro.ixsanix.restaurant.gui.touch2.TouchMain2;
import ro.ixsanix.restaurant.logic.RestLogic;

/**
 * A button per room; pressing one chooses it.
 */
public class LocationPanel extends JPanel {

    private final RestLogic logic;
    private final TouchMain2 main;
    private final Vector<Object[]> locationData;

    public LocationPanel(RestLogic logic, TouchMain2 main, Vector<Object[]> locationData) {
        super(new GridLayout(0, 1, 4, 4));
        this.logic = logic;
        this.main = main;
        this.locationData = locationData;
        showButtons();
    }

    /** Reads the rooms again. */
    public void refresh() {
        locationData.clear();
        locationData.addAll(logic.getLocations(-1));
        showButtons();
    }

    private void showButtons() {
        // Old buttons go first so a refresh does not stack duplicates; revalidate and repaint then
        // lay out the new set.
        removeAll();
        for (Object[] room : locationData) {
            JButton button = new JButton(String.valueOf(room[1]));
            button.addActionListener(e -> main.selectLocation(room));
            add(button);
        }
        revalidate();
        repaint();
    }
}
