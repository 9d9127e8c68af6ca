/*
 * Starts the application. main calls DatabaseTransaction.current and validates the license, then
 * startProgram reads the command line and fills the main frame for the section chosen by -section.
 * For fo, that is a tab set of licensed modules listed by the module sources of ProgramArgs, each
 * created by reflection and built with doStuff; for bo, it is a single back-office panel. Once
 * setup finishes without an exception, a named background thread running NotifyUserTask starts.
 */
package ro.ixsanix.restaurant.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ro.deversoft.utils.noarch.Logger;

import unnamed.ModuleSource;
import unnamed.ModuleInfo;
import unnamed.LogLevel;
import unnamed.PanelProvider;
import unnamed.PanelException;
import unnamed.SettingsStore;
import unnamed.BasePanel;
import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.ApplicationBase;
import unnamed.DatabaseTransaction;
import unnamed.LicenseManager;
import unnamed.ApplicationExit;
import unnamed.PanelFactory;
import unnamed.ProgramArgs;
import unnamed.WindowState;
import unnamed.BackOfficeProvider;
import unnamed.NotifyUserTask;

public class Main extends ApplicationBase {

    public static void main(String[] args) {
        DatabaseTransaction.current();
        LicenseManager.getInstance().validateLicense();
        startProgram(args);
    }

    public static final void startProgram(String[] args) {
        try {
            // keeps the SQLException handler below reachable for the compiler
            if (false) {
                throw (SQLException) null;
            }
            // ProgramArgs is held through its LogLevel type, and only its moduleSources list is
            // read below.
            LogLevel moduleConfig = new ProgramArgs(args);
            // Name and version are copied from PanelFactory into AppInfo before any module loads.
            String applicationName = PanelFactory.getInstance().applicationName;
            String applicationVersion = PanelFactory.getInstance().applicationVersion;
            PanelProvider backOfficeProvider = new BackOfficeProvider();
            // The frame already stored in AppInfo is used: this method fills and shows it but does
            // not create it.
            JFrame mainFrame = AppInfo.mainFrame;
            try {
                Logger.logDebug("Main",
                        "============= application starting at : " + new Date() + " =============");
                AppInfo.applicationName = applicationName;
                AppInfo.applicationVersion = applicationVersion;
                // Only fo and bo, compared ignoring case, choose a UI. Any other value skips both
                // branches, so only the notification thread starts. The controller value matters
                // only for the full-screen choice.
                String section = AppConfig.getArgument("-section", args, "fo");
                String controller = AppConfig.getArgument("-controller", args, "true");
                if (section.equalsIgnoreCase("fo")) {
                    JTabbedPane pane = new JTabbedPane();
                    pane.setFocusable(false);
                    Iterator<ModuleSource> iterator = moduleConfig.moduleSources.iterator();
                    while (iterator.hasNext()) {
                        // A RuntimeException only skips the rest of its own source; a module
                        // class that cannot be found or instantiated is logged and skipped alone.
                        try {
                            Collection<ModuleInfo> modules = iterator.next().getModules();
                            if (modules != null) {
                                for (ModuleInfo module : modules) {
                                    String className = module.className;
                                    // Unlicensed modules are skipped without any log entry.
                                    if (LicenseManager.getInstance().isModuleLicensed(className)) {
                                        long startTime = System.currentTimeMillis();
                                        BasePanel modulePanel;
                                        try {
                                            // newInstance needs an accessible no-argument
                                            // constructor. A failed cast to BasePanel is a
                                            // RuntimeException, so it is caught just below and
                                            // skips only this module.
                                            modulePanel = (BasePanel) Class.forName(className).newInstance();
                                        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
                                            Logger.logException("Main", e);
                                            continue;
                                        }
                                        // doStuff runs outside the inner catch, so a
                                        // RuntimeException it throws drops the rest of the current
                                        // source at the outer handler.
                                        modulePanel.doStuff();
                                        long endTime = System.currentTimeMillis();
                                        // Whole seconds only: 2500 ms gives 2500 / 1000 = 2, and
                                        // any load under 1000 ms reports 0.
                                        Logger.logDebugVerbose("Main",
                                                "SPEED Class \"" + className + "\" Took "
                                                + AppConfig.formatNumber((endTime - startTime) / 1000L)
                                                + " seconds to load");
                                        // Tabs appear in source order, then in module order within
                                        // each source.
                                        pane.addTab(module.title, modulePanel);
                                    }
                                }
                            }
                        } catch (RuntimeException e) {
                            Logger.logException("Main", e);
                        }
                    }
                    JPanel container = new JPanel(new GridBagLayout());
                    GridBagConstraints gbc = new GridBagConstraints();
                    gbc.fill = GridBagConstraints.BOTH;
                    gbc.anchor = GridBagConstraints.CENTER;
                    gbc.insets = new Insets(3, 3, 3, 3);
                    gbc.weightx = 1.0D;
                    gbc.weighty = 1.0D;
                    gbc.gridx = 0;
                    gbc.gridy = 0;
                    // a single module is shown without the tabs around it
                    if (pane.getTabCount() == 1) {
                        // Adding the component to the content pane moves it out of the tabbed
                        // pane, since a Swing component has one parent. With zero tabs, the else
                        // branch shows an empty tab pane.
                        mainFrame.getContentPane().add(pane.getComponentAt(0));
                    } else {
                        // the chosen module reloads its lists each time its tab is shown
                        pane.addChangeListener(e -> ((BasePanel) pane.getSelectedComponent()).refresh());
                        container.add(pane, gbc);
                        mainFrame.getContentPane().add(container);
                    }
                    // Full screen needs both the fullscreenAtStartup setting and a controller
                    // value other than false in any case. For example, -controller FALSE gives a
                    // window.
                    if (SettingsStore.getInstance().getBoolean("fullscreenAtStartup")
                            && !controller.equalsIgnoreCase("false")) {
                        WindowState.showFullScreen();
                    } else {
                        WindowState.showWindowed();
                    }
                } else if (section.equalsIgnoreCase("bo")) {
                    boolean shown = false;
                    // Retries while createPanel returns null. A PanelException calls
                    // ApplicationExit.exit instead of retrying.
                    do {
                        try {
                            JPanel panel = backOfficeProvider.createPanel();
                            if (panel != null) {
                                mainFrame.getContentPane().add(panel);
                                shown = true;
                            }
                        } catch (PanelException e) {
                            ApplicationExit.exit();
                        }
                    } while (!shown);
                    // This branch uses showFrame(true) rather than the full-screen or windowed
                    // calls of the fo branch.
                    WindowState.showFrame(true);
                }
                // Starts after either branch, and also when the section matched neither.
                Thread thread = new Thread(new NotifyUserTask(section));
                thread.setName("Main_notifyUserThread");
                thread.start();
            } catch (HeadlessException e) {
                Logger.logException(ApplicationBase.class.getName(), e);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            System.out.println("Ma termin");
        } catch (SQLException e) {
            Logger.logException(Main.class, e);
            ApplicationExit.exit();
        }
    }
}
