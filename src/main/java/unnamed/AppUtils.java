package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ro.deversoft.utils.noarch.Logger;
import ro.ixsanix.xmllauncher.XmlLauncher;

/**
 * The program's own helpers for SQL columns, dialogs and the reseller key file. Without a display
 * a dialog's text goes to the log and a question is answered no.
 */
public final class AppUtils {

    /** The plain column expression alias.FIELD, named asName when one is given. */
    public static String getNoCryptField(String field, String alias, String asName, String cryptKey) {
        String column = alias + "." + field;
        return asName == null ? column : column + " as " + asName;
    }

    private static int show(String title, String message, String header, int type, boolean ask) {
        if (GraphicsEnvironment.isHeadless()) {
            Logger.logError(title, header + " : " + message);
            return JOptionPane.NO_OPTION;
        }
        String text = header + "\n" + message;
        if (ask) return JOptionPane.showConfirmDialog(null, text, title, JOptionPane.YES_NO_OPTION, type);
        JOptionPane.showMessageDialog(null, text, title, type);
        return JOptionPane.OK_OPTION;
    }

    public static void errorDialog(String title, String message, String header) {
        show(title, message, header, JOptionPane.ERROR_MESSAGE, false);
    }

    public static void okDialog(String title, String message, String header) {
        show(title, message, header, JOptionPane.INFORMATION_MESSAGE, false);
    }

    public static boolean confirmDialog(String title, String message, String header) {
        return show(title, message, header, JOptionPane.QUESTION_MESSAGE, true) == JOptionPane.YES_OPTION;
    }

    /** A modal dialog around the panel, its packed size scaled. */
    public static JDialog getJDialog(JPanel panel, Component parent, String title, double scale) {
        JDialog dialog = new JDialog(parent == null ? null : SwingUtilities.getWindowAncestor(parent), title);
        dialog.setModal(true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.getContentPane().add(panel);
        dialog.pack();
        Dimension size = dialog.getSize();
        dialog.setSize((int) (size.width * scale), (int) (size.height * scale));
        return dialog;
    }

    /** The path of the file the user picks, null when none is picked. */
    public static String getLoadDialogLocation(Component parent, String title, String extension) {
        JFileChooser chooser = new JFileChooser(XmlLauncher.workDir);
        chooser.setDialogTitle(title);
        chooser.setFileFilter(new FileNameExtensionFilter(extension, extension));
        if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) return null;
        return chooser.getSelectedFile().getAbsolutePath();
    }

    /** The reseller key in the work folder's file, null when there is none. */
    public static ResellerKey getResellerKeyFromFile(String fileName, String datePattern) {
        File file = new File(XmlLauncher.workDir, fileName);
        if (!file.isFile()) return null;
        Gson gson = new GsonBuilder().setDateFormat(datePattern).create();
        try (FileReader reader = new FileReader(file)) {
            return gson.fromJson(reader, ResellerKey.class);
        } catch (IOException | RuntimeException e) {
            Logger.logException(AppUtils.class, e);
            return null;
        }
    }
}
