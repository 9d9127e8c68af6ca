package ro.deversoft.cashkiosk.gui;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import ro.ixsanix.restaurant.logic.RestLogic;
import unnamed.AppUtils;
import unnamed.CashierSession;
import unnamed.FocusLogListener;
import unnamed.LicenseBase;
import unnamed.LogoutButtonListener;
import unnamed.LogoutTask;
import unnamed.MainFrameKeyListener;

/**
 * The cash kiosk's window. The cashier logs in by typing a PIN (a user's password) and Enter;
 * the logout button, the logout key (Escape) and the idle timeout return to the login.
 */
public final class MainFrame extends JFrame {

    public static final String TITLE = "Casa de marcat";
    /** The typed character that requests a logout. */
    public static final char LOGOUT_KEY = KeyEvent.VK_ESCAPE;

    private static MainFrame current;
    final JLabel status = new JLabel("", SwingConstants.CENTER);
    private final StringBuilder pin = new StringBuilder();

    public MainFrame() {
        super(TITLE);
        current = this;
        status.setFont(status.getFont().deriveFont(24f));
        JButton logout = new JButton("Deconectare");
        logout.setFocusable(false); // the keys go to the frame
        logout.addActionListener(new LogoutButtonListener(this));
        add(status, BorderLayout.CENTER);
        add(logout, BorderLayout.SOUTH);
        addKeyListener(new MainFrameKeyListener(this));
        addFocusListener(new FocusLogListener());
        new Timer(1000, e -> handleLogout(this)).start();
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(480, 240);
        setLocationRelativeTo(null);
        updateStatus();
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new MainFrame().setVisible(true));
    }

    /** Clears the typed PIN. */
    public static void resetLogin(MainFrame frame) {
        frame.pin.setLength(0);
    }

    /** Shows the logged-in cashier, else the typed PIN as stars. */
    public static void updateStatus() {
        String name = CashierSession.getCurrent().cashier.name;
        int typed = current.pin.length();
        current.status.setText(name != null ? "Casier: " + name
                : typed == 0 ? "Introduceti PIN-ul si apasati Enter" : "PIN: " + "*".repeat(typed));
    }

    /** Logs the cashier out when the last activity is older than the session's timeout. */
    public static void handleLogout(MainFrame frame) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> handleLogout(frame));
            return;
        }
        CashierSession cs = CashierSession.getCurrent();
        if (cs.cashier.name == null
                || System.currentTimeMillis() - cs.getLastActivity() <= cs.timeoutSeconds * 1000L) return;
        cs.cashier.logout();
        resetLogin(frame);
        updateStatus();
    }

    /**
     * A typed key (its code is VK_UNDEFINED in key-typed events, so the character decides): the
     * logout key starts LogoutTask, Enter logs in with the typed PIN, other characters add to it.
     */
    public static void handleKey(MainFrame frame, int code, char c) {
        CashierSession cs = CashierSession.getCurrent();
        cs.setLastActivity(System.currentTimeMillis());
        if (c == LOGOUT_KEY) {
            new Thread(new LogoutTask(frame)).start();
        } else if (cs.cashier.name == null && c == '\n') {
            login(frame);
        } else if (cs.cashier.name == null && !Character.isISOControl(c)) {
            frame.pin.append(c);
        }
        updateStatus();
    }

    /** Logs in the user whose password is the typed PIN; refuses a PIN that is nobody's. */
    private static void login(MainFrame frame) {
        Vector<Object[]> users = RestLogic.getInstance()
                .query("SELECT NUME FROM UTILIZATORI WHERE PAROLA = ? ORDER BY ID", frame.pin.toString());
        resetLogin(frame);
        if (users.isEmpty()) {
            AppUtils.errorDialog(TITLE, "PIN gresit", LicenseBase.eroare);
            frame.requestFocus(); // the dialog has no owner to hand the keys back to the frame
        } else {
            CashierSession.getCurrent().cashier.name = (String) users.get(0)[0];
        }
    }
}
