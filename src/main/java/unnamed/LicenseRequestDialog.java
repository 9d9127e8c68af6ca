/*
 * Builds the request form from the bean. A top grid shows the install name and drive id, the
 * centre holds two scrolling checkbox lists that the provider fills from the two URLs, and the
 * buttons sit at the bottom. The caller must set dialog before either button is pressed, since
 * both dispose it. Send rewrites the Aplicatii and Module sections from the ticks and points
 * resultLicense at the same bean the caller passed, changed in place.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.google.gson.JsonObject;

import ro.deversoft.utils.noarch.Logger;

/**
 * A licence request: this install's name and drive id, and the apps and modules to ask for, read
 * from the two URLs (those the bean already names are ticked). Send puts the choice into the bean
 * and sets resultLicense; Cancel leaves it null.
 */
public final class LicenseRequestDialog extends JPanel {

    public JDialog dialog;
    /**
     * Stays null until Send, so after the dialog closes a null here means Cancel or a closed
     * window.
     */
    public LicenseBean resultLicense;

    public LicenseRequestDialog(LicenseBean bean, String appsUrl, String modulesUrl, AppListProvider provider) {
        super(new BorderLayout(5, 5));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        String app = LicenseSection.Licenta_App.name();
        JPanel info = new JPanel(new GridLayout(2, 2, 5, 5));
        info.add(new JLabel("Nume instalare:"));
        info.add(new JLabel(LicenseBeanHelper.getValue(bean, app, LicenseKey.name.name())));
        info.add(new JLabel("Cod HDD:"));
        info.add(new JLabel(LicenseBeanHelper.getValue(bean, app, LicenseKey.hdd_id.name())));
        add(info, BorderLayout.NORTH);

        JPanel lists = new JPanel(new GridLayout(1, 2, 5, 5));
        Vector<JCheckBox> apps = addList(lists, bean, LicenseSection.Aplicatii, provider, appsUrl);
        Vector<JCheckBox> modules = addList(lists, bean, LicenseSection.Module, provider, modulesUrl);
        add(lists, BorderLayout.CENTER);

        JButton send = new JButton("Trimite");
        send.addActionListener(e -> {
            // Sending changes the bean passed in, so the caller's own reference also sees the
            // chosen names.
            choose(bean, LicenseSection.Aplicatii, apps);
            choose(bean, LicenseSection.Module, modules);
            resultLicense = bean;
            dialog.dispose();
        });
        JButton cancel = new JButton("Renunta");
        // Cancel leaves both the bean and resultLicense untouched.
        cancel.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(send);
        buttons.add(cancel);
        add(buttons, BorderLayout.SOUTH);
    }

    private Vector<JCheckBox> addList(JPanel lists, LicenseBean bean, LicenseSection section,
                                      AppListProvider provider, String url) {
        Vector<JCheckBox> boxes = new Vector<>();
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        try {
            for (String name : provider.getNames(url)) {
                // A name is ticked when the bean's section already has that key, whatever its
                // value; e.g. an app already listed with an expiry date shows ticked.
                JCheckBox box = new JCheckBox(name, LicenseBeanHelper.getValue(bean, section.name(), name) != null);
                boxes.add(box);
                panel.add(box);
            }
        } catch (IOException e) {
            Logger.logException(this, e);
            AppUtils.errorDialog(AppInfo.title, "Lista de la " + url + " nu poate fi citita: " + e,
                    LicenseBase.eroare);
        }
        JScrollPane scroll = new JScrollPane(panel);
        // The section's enum name is the list's title.
        scroll.setBorder(BorderFactory.createTitledBorder(section.name()));
        lists.add(scroll);
        return boxes;
    }

    /** The section then holds just the ticked names. */
    private static void choose(LicenseBean bean, LicenseSection section, Vector<JCheckBox> boxes) {
        // Replacing the section drops every earlier key, including values such as expiry dates,
        // before the ticked names go in.
        bean.json.add(section.name(), new JsonObject());
        for (JCheckBox box : boxes) {
            // Each ticked name is stored with an empty value, marking it as asked for.
            if (box.isSelected()) LicenseBeanHelper.setValue(bean, section.name(), box.getText(), "");
        }
    }
}
