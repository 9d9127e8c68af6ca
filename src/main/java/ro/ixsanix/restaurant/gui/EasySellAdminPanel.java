/*
 * Builds an admin module with two tabs, a PrintersPanel and a UsersPanel, inside one tabbed pane
 * that fills the whole panel. doStuff creates everything and must run before refresh, which
 * reloads only the users tab.
 */
package ro.ixsanix.restaurant.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

import ro.ixsanix.print.gui.PrintersPanel;
import ro.ixsanix.utils.users.gui.UsersPanel;

import unnamed.SessionHolder;
import unnamed.ModuleInterface;
import unnamed.BasePanel;

public class EasySellAdminPanel extends BasePanel implements ModuleInterface {

    private JTabbedPane _tabbedPane = null;
    private PrintersPanel _printersPanel = null;
    private UsersPanel usersPanel;

    @Override
    public void doStuff() {
        _tabbedPane = new JTabbedPane();

        _printersPanel = new PrintersPanel();
        _tabbedPane.add("Configurare imprimanta", _printersPanel);

        // The users panel receives whatever session SessionHolder returns at the moment doStuff
        // runs.
        usersPanel = new UsersPanel(SessionHolder.getSession());
        _tabbedPane.add("Utilizatori", usersPanel);

        // set user log
        for (int i = 0, count = _tabbedPane.getTabCount(); i < count; i++) {
            // Every tab must be a BasePanel or this cast throws ClassCastException. The
            // userLogInterface reference is read here, so a value set after doStuff never reaches
            // the tabs.
            BasePanel bp = (BasePanel) _tabbedPane.getComponentAt(i);
            bp.setUserLogInterface(userLogInterface);
        }

        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0D;
        gbc.weighty = 1.0D;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(0, 0, 0, 0);

        add(_tabbedPane, gbc);
    }

    @Override
    public final void refresh() {
        usersPanel.refresh();
    }
}
