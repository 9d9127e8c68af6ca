/*
 * Checks against the database that committed settings survive a rollback while uncommitted ones do
 * not. It also checks that the client balance query sums a client's account and gives zero when
 * there is none.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.logic.RestLogic;

class DatabaseTest {

    private final RestLogic logic = RestLogic.getInstance();

    @Test
    void committedSettingStaysAndRolledBackOneIsGone() throws Exception {
        SettingsStore.getInstance().put("test_committed", "1");
        SettingsStore.getInstance().putValue("test_rolled_back", "2");
        // Only put committed; the rollback drops the putValue write that is still open in the
        // current transaction.
        DatabaseTransaction.current().rollback();
        assertEquals("1", SettingsStore.getInstance().getValue("test_committed", null));
        assertNull(SettingsStore.getInstance().getValue("test_rolled_back", null));
    }

    private Object[] balance(String card) {
        // The query is a template whose %%schema%% and %%card%% markers are filled by plain text
        // replacement.
        String sql = ClientBalanceSql.clientBalanceQuery.replace("%%schema%%", "PUBLIC").replace("%%card%%", card);
        return logic.query(sql).get(0);
    }

    private Object client(String name, String card) {
        logic.add("PERSOANE_FIZICE", "NUME, PRENUME", name, card);
        // MAX(ID) is taken as the row just added.
        Object person = logic.query("SELECT MAX(ID) FROM PERSOANE_FIZICE").get(0)[0];
        logic.add("CLIENTI", "IDPERSFIZICA", person);
        Object client = logic.query("SELECT MAX(ID) FROM CLIENTI").get(0)[0];
        logic.add("PROMOTII_CLIENTI", "ID_CLIENT, CARD", client, card);
        return client;
    }

    @Test
    void clientBalanceSumsTheAccountAndIsZeroWithoutOne() {
        String card = "C" + System.nanoTime();
        Object rich = client("Pop", card + "a");
        Object poor = client("Ion", card + "b");
        logic.add("CONT_CLIENT", "ID_CLIENT, VALOARE", rich, 10.5);
        logic.add("CONT_CLIENT", "ID_CLIENT, VALOARE", rich, 2);
        Object[] row = balance(card + "a");
        assertArrayEquals(new Object[]{rich, "Pop", card + "a"}, new Object[]{row[0], row[1], row[3]});
        // compareTo ignores scale, so 10.5 + 2 = 12.5 matches 12.50 or any other scale.
        assertEquals(0, new BigDecimal("12.5").compareTo((BigDecimal) row[4]));
        row = balance(card + "b");
        assertEquals(poor, row[0]);
        // Read through toString so that the zero compares whatever numeric type the column
        // returns.
        assertEquals(0, BigDecimal.ZERO.compareTo(new BigDecimal(row[4].toString())));
    }
}
