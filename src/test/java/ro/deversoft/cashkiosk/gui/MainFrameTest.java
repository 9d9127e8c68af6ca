/*
 * Drives the kiosk's main frame with key-typed events on the event thread. A wrong PIN shows one
 * error dialog and leaves no cashier, and PIN 1234 logs in admin. The logout button listener and
 * LogoutTask each bring back the PIN prompt.
 */
package ro.deversoft.cashkiosk.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import unnamed.CashierSession;
import unnamed.Dialogs;
import unnamed.LogoutButtonListener;
import unnamed.LogoutTask;
import unnamed.MainFrameKeyListener;

/** The kiosk's login by PIN and its logouts, through the key and logout listeners. */
class MainFrameTest {

    private MainFrame frame;

    /** Types the keys as key-typed events, whose key code is VK_UNDEFINED. */
    private void type(String keys) throws Exception {
        MainFrameKeyListener listener = new MainFrameKeyListener(frame);
        // invokeAndWait runs the typing on the event thread and returns only after it, so the
        // asserts read the frame's state after the keys.
        SwingUtilities.invokeAndWait(() -> {
            for (char c : keys.toCharArray()) {
                listener.keyTyped(new KeyEvent(frame, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    @Test
    void logsInByPinAndOutByButtonAndKey() throws Exception {
        // Dialogs.shown keeps growing across tests, so the check counts from this starting size.
        int shown = Dialogs.shown.size();
        SwingUtilities.invokeAndWait(() -> frame = new MainFrame());
        type("nu-exista\n");
        assertEquals(shown + 1, Dialogs.shown.size());
        assertEquals("Eroare\nPIN gresit", Dialogs.last());
        assertNull(CashierSession.getCurrent().cashier.name);

        type("1234\n");
        assertEquals("Casier: admin", frame.status.getText());
        new LogoutButtonListener(frame).actionPerformed(null);
        assertNull(CashierSession.getCurrent().cashier.name);
        assertEquals("Introduceti PIN-ul si apasati Enter", frame.status.getText());

        type("1234\n");
        assertEquals("Casier: admin", frame.status.getText());
        new LogoutTask(frame).run();
        // An empty task queued after the logout waits until the event thread has run whatever
        // LogoutTask put on it before.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("Introduceti PIN-ul si apasati Enter", frame.status.getText());
    }
}
