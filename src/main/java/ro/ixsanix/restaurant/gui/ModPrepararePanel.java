/*
 * Shows a one-column list of preparation modes from RestLogic with a form row for adding one,
 * supplying AbstractListPanel's item source, table model and form hooks. doStuff just calls the
 * inherited buildPanel.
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
import unnamed.ModPrepararieRenderer;
import unnamed.ModPrepararieAddListener;

public class ModPrepararePanel extends AbstractListPanel {

    private static String[] getTitles() {
        // Returns a new one-element array per call. Its length, 1, sets the column count for
        // getColumnWidths.
        return new String[]{LicenseBase.modPreparare};
    }

    @Override
    public final Vector getItems() {
        // getPreparationModes takes no argument, unlike the location query of LocationsPanel.
        return RestLogic.getInstance().getPreparationModes();
    }

    @Override
    public final ListTableModel createTableModel() {
        // Titles, widths from AppConfig and a ModPrepararieRenderer are combined into one
        // ListTableModel. The two getTitles calls return equal arrays.
        return new ListTableModel(getTitles(), AppConfig.getColumnWidths(getTitles().length),
                new ModPrepararieRenderer());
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
        p.add(new JLabel(LicenseBase.modPreparare), gbc);
        gbc.gridx++;
        // Ten columns fix the field's preferred width.
        JTextField txt = new JTextField(10);
        p.add(txt, gbc);
        gbc.gridx++;
        JButton addButton = new JButton(LicenseBase.adauga);
        // The listener is given this panel twice and the text field holding the typed mode.
        addButton.addActionListener(new ModPrepararieAddListener(this, txt, this));
        p.add(addButton, gbc);

        // Unlike LocationsPanel, the border title is used as is, without AppConfig.translate.
        p.setBorder(new TitledBorder(LicenseBase.modPreparareAdaugare));
        return p;
    }

    @Override
    public void doStuff() {
        buildPanel();
    }
}
