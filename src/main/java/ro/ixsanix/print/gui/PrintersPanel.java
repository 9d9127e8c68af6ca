package ro.ixsanix.print.gui;

import ro.ixsanix.utils.gui.table.TableListPanel;

/**
 * The printers, each with the port it is on; built by its constructor, as the admin module never
 * calls doStuff.
 */
public class PrintersPanel extends TableListPanel {

    public PrintersPanel() {
        super("IMPRIMANTE", "NUME, PORT", "Imprimanta", "Port");
        doStuff();
    }
}
