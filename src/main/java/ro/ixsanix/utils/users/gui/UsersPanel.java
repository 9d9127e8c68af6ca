package ro.ixsanix.utils.users.gui;

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import ro.ixsanix.utils.gui.table.TableListPanel;

/**
 * The users who may enter the back office, added with their password (only the names are listed);
 * built by its constructor, as the admin module never calls doStuff. The border names the
 * logged-in user, the session's row (ID, NUME), when there is one.
 */
public class UsersPanel extends TableListPanel {

    public UsersPanel(Object[] session) {
        super("UTILIZATORI", "NUME, PAROLA", "Utilizator");
        doStuff();
        if (session != null) setBorder(new TitledBorder("Utilizator conectat: " + session[1]));
    }

    @Override
    public JPanel createFormPanel() {
        return createForm(this, new String[]{"Utilizator", "Parola"}, new JTextField(10), new JPasswordField(10));
    }
}
