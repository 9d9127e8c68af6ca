/*
 * Gates the edit module behind a login dialog. The entered pair is looked up in UTILIZATORI, and a
 * matching row becomes the session before the module is built and returned.
 */
package unnamed;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import ro.ixsanix.restaurant.gui.ModificationsPanel;
import ro.ixsanix.restaurant.logic.RestLogic;

/**
 * The back office: asks for a user and password; the right pair opens the full edit module.
 */
public final class BackOfficeProvider implements PanelProvider {

    @Override
    public JPanel createPanel() throws PanelException {
        JTextField user = new JTextField(15);
        JPasswordField password = new JPasswordField(15);
        JPanel form = new JPanel(new GridLayout(2, 2, 4, 4));
        form.add(new JLabel("Utilizator"));
        form.add(user);
        form.add(new JLabel("Parola"));
        form.add(password);
        if (JOptionPane.showConfirmDialog(null, form, AppInfo.title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            // Cancelling throws, while a wrong pair returns null below, so callers can tell the
            // two apart.
            throw new PanelException();
        }
        // The name is trimmed but the password is compared exactly as typed.
        Vector<Object[]> users = RestLogic.getInstance().query(
                "SELECT ID, NUME FROM UTILIZATORI WHERE NUME = ? AND PAROLA = ?",
                user.getText().trim(), new String(password.getPassword()));
        if (users.isEmpty()) return null;
        // The first matching row (ID, NUME) is stored before the module is built.
        SessionHolder.setSession(users.get(0));
        ModificationsPanel panel = new ModificationsPanel();
        // The module is built here, so the caller receives a filled panel.
        panel.doStuff();
        return panel;
    }
}
