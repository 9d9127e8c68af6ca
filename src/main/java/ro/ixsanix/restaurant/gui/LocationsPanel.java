/*
 * Shows a one-column list of locations with a form row for adding one, built on AbstractListPanel
 * by overriding its item source, table model and form hooks. doStuff simply calls the inherited
 * buildPanel.
 */
package ro.ixsanix.restaurant.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.AppConfig;
import unnamed.ListTableModel;
import unnamed.LicenseBase;
import unnamed.LocationsRenderer;
import unnamed.LocationsAddListener;

public class LocationsPanel extends AbstractListPanel {

    /**
     * Returns a new one-element array on each call. Its length, 1, is the column count passed to
     * getColumnWidths.
     */
    private static String[] getTitles() {
        return new String[]{LicenseBase.locatie};
    }

    @Override
    public final Vector getItems() {
        // Items come from RestLogic.getLocations, which is always called with -1.
        return RestLogic.getInstance().getLocations(-1);
    }

    @Override
    public final ListTableModel createTableModel() {
        // Titles, their widths and a LocationsRenderer go into one ListTableModel. getTitles is
        // called twice here and returns two equal arrays.
        return new ListTableModel(getTitles(), AppConfig.getColumnWidths(getTitles().length),
                new LocationsRenderer());
    }

    @Override
    public final JPanel createFormPanel() {
        JPanel p = new JPanel(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        // With weightx 1 each control keeps its preferred size and extra width
        // is spread evenly over the three cells.
        gbc.weightx = 1.0D;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(2, 0, 2, 0);

        // 1st line
        gbc.gridx = 0;
        gbc.gridy = 0;
        p.add(new JLabel(LicenseBase.locatie), gbc);
        gbc.gridx++;
        // Ten columns set the field's preferred width, which it keeps because fill is NONE.
        JTextField locationTxt = new JTextField(10);
        p.add(locationTxt, gbc);
        gbc.gridx++;
        JButton addButton = new JButton(LicenseBase.adauga);
        // The listener is given this panel twice and the text field that holds the typed location.
        addButton.addActionListener(new LocationsAddListener(this, locationTxt, this));
        p.add(addButton, gbc);

        // Only the border title passes through AppConfig.translate; the label and button texts are
        // used as they are.
        p.setBorder(new TitledBorder(AppConfig.translate(LicenseBase.actiuni)));

        return p;
    }

    @Override
    public void doStuff() {
        buildPanel();
    }
}
