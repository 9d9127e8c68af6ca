package ro.ixsanix.utils.tva;

import ro.ixsanix.utils.gui.table.TableListPanel;

/**
 * The VAT rates: a name and a percent.
 */
public class TvaPanel extends TableListPanel {

    public TvaPanel() {
        super("TVA", "NUME, PROCENT", "Nume", "Procent");
    }

    @Override
    protected String check(Object[] values) {
        return checkNumber(values[1], "Procentul");
    }
}
