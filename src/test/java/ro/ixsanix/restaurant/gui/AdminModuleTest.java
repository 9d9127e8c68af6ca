package ro.ixsanix.restaurant.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.logic.RestLogic;
import unnamed.SessionHolder;

/** The admin module, built as Main builds it: printers and users added through its forms. */
class AdminModuleTest {

    @Test
    void printersAndUsers() throws Exception {
        SessionHolder.setSession(new Object[]{1, "admin"});
        EasySellAdminPanel m = new EasySellAdminPanel();
        m.doStuff();
        assertEquals(List.of("Configurare imprimanta", "Utilizatori"), Forms.titles(m));
        Forms.addTwo(Forms.tab(m, "Configurare imprimanta"), "IMPRIMANTE", "Bucatarie", "/dev/ttyS0", "Bar", "/dev/ttyUSB0");
        String ana = "ana" + System.nanoTime();
        Forms.addTwo(Forms.tab(m, "Utilizatori"), "UTILIZATORI", ana, "11", "ion" + System.nanoTime(), "22");
        // the pair the back office's login looks up
        assertEquals(1, RestLogic.getInstance().query("SELECT ID FROM UTILIZATORI WHERE NUME = ? AND PAROLA = ?",
                ana, "11").size());
    }
}
