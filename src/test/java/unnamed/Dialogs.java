package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/**
 * Test helper: answers the program's option dialogs as a user would. Each shown message is kept;
 * an answer queued with answer() fills the dialog's text fields in order and presses OK, a null
 * answer cancels, and a dialog with no answer queued is closed with OK.
 */
public final class Dialogs {

    public static final List<String> shown = new Vector<>();
    private static final Queue<Object> answers = new ConcurrentLinkedQueue<>();
    private static final Object CANCEL = new Object();
    /** Panes seen showing at an earlier tick: a pane is answered only once its dialog is shown. */
    private static final List<JOptionPane> seen = new Vector<>();

    static {
        SwingUtilities.invokeLater(() -> new Timer(50, e -> answerShowing()).start());
    }

    /** The next dialog gets these texts; none given cancels it. */
    public static void answer(String... texts) {
        answers.add(texts.length == 0 ? CANCEL : texts);
    }

    public static String last() {
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private static void answerShowing() {
        for (Window w : Window.getWindows()) {
            if (!(w instanceof JDialog) || !w.isShowing()) continue;
            JOptionPane pane = find((Container) w, JOptionPane.class);
            if (pane == null || pane.getValue() != JOptionPane.UNINITIALIZED_VALUE) continue;
            if (!seen.contains(pane)) {
                seen.add(pane);
                continue;
            }
            shown.add(String.valueOf(pane.getMessage()));
            Object answer = answers.poll();
            if (answer == CANCEL) {
                pane.setValue(JOptionPane.CANCEL_OPTION);
                continue;
            }
            if (answer != null) {
                String[] texts = (String[]) answer;
                if (pane.getWantsInput()) pane.setInputValue(texts[0]);
                fill(pane, texts, new int[1]);
            }
            pane.setValue(JOptionPane.OK_OPTION);
        }
    }

    private static void fill(Container c, String[] texts, int[] next) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextComponent && ((JTextComponent) child).isEditable() && next[0] < texts.length) {
                ((JTextComponent) child).setText(texts[next[0]++]);
            } else if (child instanceof Container) {
                fill((Container) child, texts, next);
            }
        }
    }

    private static <T> T find(Container c, Class<T> type) {
        if (type.isInstance(c)) return type.cast(c);
        for (Component child : c.getComponents()) {
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
