package unnamed;

import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;

public final class AppInfo {

    /** The program's window; null where there is no display. */
    public static JFrame mainFrame = GraphicsEnvironment.isHeadless() ? null : new JFrame();
    public static String applicationName;
    public static String applicationVersion;
    public static String title = "Restaurant";
}
