/*
 * Starts the program through Main.startProgram with different arguments and checks what lands in
 * the shared main frame. It covers a tab per licensed module, a module reloaded when its tab is
 * chosen, a lone module shown directly, a back office login asked until it is right, and which
 * licence expiries are announced.
 */
package ro.ixsanix.restaurant.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ro.deversoft.utils.noarch.DateUtilsNoarch;
import ro.deversoft.utils.noarch.Formatters;
import unnamed.AppInfo;
import unnamed.Dialogs;
import unnamed.LicenseManager;
import unnamed.NotifyUserTask;
import unnamed.SessionHolder;

class MainTest {

    private final Container content = AppInfo.mainFrame.getContentPane();

    /**
     * startProgram adds to the content pane and modules are licensed through the static
     * moduleNames. Each test therefore starts from an empty pane and exactly two licensed modules.
     */
    @BeforeEach
    void clear() {
        content.removeAll();
        LicenseManager.moduleNames.clear();
        LicenseManager.moduleNames.add(LocationsPanel.class.getName());
        LicenseManager.moduleNames.add(EasySellAdminPanel.class.getName());
    }

    @Test
    void frontOfficeShowsATabForEachLicensedModule() {
        Main.startProgram(new String[]{"-section", "fo"});
        JTabbedPane tabs = (JTabbedPane) ((Container) content.getComponent(0)).getComponent(0);
        assertEquals(2, tabs.getTabCount());
        // Tabs do not follow moduleNames order: the admin module, licensed second, has the first
        // tab.
        assertEquals("Administrare", tabs.getTitleAt(0));
        assertInstanceOf(LocationsPanel.class, tabs.getComponentAt(1));
    }

    @Test
    void frontOfficeReloadsAModuleWhenItsTabIsChosen() {
        LicenseManager.moduleNames.add(EasySellModificationsPanel.class.getName());
        LicenseManager.moduleNames.add(ModificationsPanel.class.getName());
        Main.startProgram(new String[]{"-section", "fo"});
        JTabbedPane tabs = (JTabbedPane) ((Container) content.getComponent(0)).getComponent(0);
        String name = "Gustari " + System.nanoTime();
        tabs.setSelectedIndex(tabs.indexOfTab("Modificari"));
        Forms.add(Forms.tab((Container) tabs.getSelectedComponent(), "Categorii"), name);
        tabs.setSelectedIndex(tabs.indexOfTab("Modificari EasySell"));
        JTable list = Forms.find(Forms.tab((Container) tabs.getSelectedComponent(), "Categorii"), JTable.class).get(0);
        // The category added in Modificari is the last row here, so Modificari EasySell read its
        // list again when its tab was chosen.
        assertEquals(name, list.getValueAt(list.getRowCount() - 1, 0));
    }

    @Test
    void frontOfficeShowsASingleModuleWithoutTabsAndSkipsAMissingOne() throws Exception {
        LicenseManager.moduleNames.add("ro.ixsanix.restaurant.gui.Lipsa");
        File modules = File.createTempFile("modules", ".txt");
        // Each line is a class name and a title separated by a semicolon; the first line names a
        // class that does not exist.
        Files.writeString(modules.toPath(), "ro.ixsanix.restaurant.gui.Lipsa;Lipsa\n" + LocationsPanel.class.getName() + ";Locatii\n");
        Main.startProgram(new String[]{"-modules", modules.getPath()});
        // The missing class is skipped, and the admin module, licensed but not in this file, is
        // not shown. That leaves one module, placed straight in the pane with no tabs.
        assertInstanceOf(LocationsPanel.class, content.getComponent(0));
    }

    @Test
    void backOfficeAsksAgainUntilTheRightPassword() {
        // The first login dialog gets a wrong password and is asked again; the second gets 1234.
        Dialogs.answer("admin", "gresit");
        Dialogs.answer("admin", "1234");
        Main.startProgram(new String[]{"-section", "bo"});
        assertInstanceOf(ModificationsPanel.class, content.getComponent(0));
        assertEquals("admin", SessionHolder.getSession()[1]);
    }

    private static String inDays(int days) {
        return Formatters.DATE_FORMAT.format(DateUtilsNoarch.addDaysToDate(new Date(), days));
    }

    @Test
    void notifiesOnlyWhatExpiresWithinTenDays() {
        Dialogs.shown.clear();
        LicenseManager.expiryDates.put("Soon", inDays(5));
        LicenseManager.expiryDates.put("Later", inDays(30));
        LicenseManager.expiryDates.put("Gone", inDays(-2));
        new NotifyUserTask("fo").run();
        // Cleared before the asserts so that a failing assert does not leave these dates for other
        // tests.
        LicenseManager.expiryDates.clear();
        String message = Dialogs.last();
        assertTrue(message.contains("Soon"));
        assertFalse(message.contains("Later") || message.contains("Gone"));
    }
}
