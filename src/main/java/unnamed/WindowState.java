/*
 * Shows the shared main frame either maximized without decorations or at 1024 by 768, always
 * centred, titled and ending the program when closed.
 */
package unnamed;

import javax.swing.JFrame;

/**
 * Shows the main window full screen, windowed or as it is.
 */
public final class WindowState {

    public static void showFullScreen() {
        // Swing refuses to undecorate a frame that is already displayable, so this must run before
        // the frame is first shown.
        AppInfo.mainFrame.setUndecorated(true);
        AppInfo.mainFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        showFrame(true);
    }

    public static void showWindowed() {
        AppInfo.mainFrame.setSize(1024, 768);
        showFrame(true);
    }

    public static void showFrame(boolean visible) {
        JFrame frame = AppInfo.mainFrame;
        frame.setTitle(AppInfo.title);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        if (frame.getWidth() == 0) frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(visible);
    }
}
