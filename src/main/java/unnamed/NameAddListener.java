package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.gui.table.AbstractListPanel;
import ro.ixsanix.utils.gui.table.ListListener;

/**
 * The add button of a one-field list form: submits the field's text to the tab and clears the
 * field when it is taken. As the tab's own store it adds the text as a row's NUME.
 */
public class NameAddListener implements ActionListener, ListListener {

    private final AbstractListPanel panel;
    private final JTextField field;
    private final String table;

    public NameAddListener(AbstractListPanel panel, JTextField field, String table) {
        this.panel = panel;
        this.field = field;
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (panel.submit(this, field.getText().trim())) field.setText("");
    }

    @Override
    public void itemAdded(Object... values) {
        RestLogic.getInstance().add(table, "NUME", values);
        panel.refresh();
    }
}
