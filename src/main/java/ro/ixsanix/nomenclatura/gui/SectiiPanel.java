package ro.ixsanix.nomenclatura.gui;

import javax.swing.JPanel;

import ro.ixsanix.utils.gui.table.TableListPanel;

/**
 * The sections; the add form is shown only when the flag is true.
 */
public class SectiiPanel extends TableListPanel {

    private final boolean editable;

    public SectiiPanel(boolean editable) {
        super("SECTII", "NUME", "Sectie");
        this.editable = editable;
    }

    @Override
    public JPanel createFormPanel() {
        return editable ? super.createFormPanel() : new JPanel();
    }
}
