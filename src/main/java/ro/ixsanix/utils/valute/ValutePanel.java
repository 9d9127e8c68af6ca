package ro.ixsanix.utils.valute;

import ro.ixsanix.utils.gui.table.TableListPanel;

/**
 * The currencies: a code and its rate.
 */
public class ValutePanel extends TableListPanel {

    public ValutePanel() {
        super("VALUTE", "COD, CURS", "Cod", "Curs");
    }

    @Override
    protected String check(Object[] values) {
        return checkNumber(values[1], "Cursul");
    }
}
