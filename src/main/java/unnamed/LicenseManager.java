/*
 * Checks the installed license at startup and gets a new one when the check fails. validateLicense
 * parses license.json from the working directory. It compares the file's checksum, sequence and
 * disk id with the values kept in SettingsStore under install-specific keys. It then checks the
 * generation date, the database major version, the disk binding and each app and module expiry
 * date, and finally loads the panels for the licensed names into shared vectors. Most failures go
 * to handleMissingLicense, which tries a license file dropped into the working directory, then a
 * download for a pending request, then a file picker, and otherwise opens the request dialog.
 * loadLicenseFile checks a candidate file, and storeSequence records its sequence, checksum and
 * disk id in one database transaction before the file is moved into place as license.json.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import ro.ixsanix.utils.licensing.LicensingPanelsRO;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.deversoft.utils.noarch.DateUtilsNoarch;
import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Logger;
import ro.deversoft.utils.noarch.Validators;

/**
 * Singleton holding the licensed app, module, restricted and panel names that validateLicense
 * fills and the query methods read.
 */
public final class LicenseManager extends LicenseBase
{
    /**
     * Created lazily by getInstance; synchronized there so that concurrent first calls share one
     * object.
     */
    private static LicenseManager instance = null;

    private LicenseManager()
    {

    }

    public static synchronized LicenseManager getInstance()
    {
        if (instance == null)
            instance = new LicenseManager();
        return instance;
    }

    /**
     * Filled by loadPanels through LicensingPanelsRO.loadAllForApp and read by isModuleLicensed;
     * it is static, so every caller sees the same contents.
     */
    public static Vector<String> moduleNames = new Vector<>();
    /**
     * Filled alongside moduleNames by loadPanels and read only through isRestrictedName.
     */
    private static Vector<String> restrictedNames = new Vector<>();
    /**
     * checkExpiry writes each entry's date string here under its name before parsing it, so a
     * later entry with the same name replaces the earlier date.
     */
    public static Hashtable<String, String> expiryDates = new Hashtable<>();
    /**
     * Per-instance list filled by loadPanels and read by containsAppName; it is filled only on the
     * instance that ran validateLicense.
     */
    private Vector<String> appNames = new Vector<>();
    private Vector<String> panelNames = new Vector<>();


    /**
     * Computed once at class load from XmlLauncher.workDir, so workDir must already be set when
     * this class is first used.
     */
    private static String licenseFilePath = XmlLauncher.workDir + File.separator + "license.json";

    /**
     * The install name is appended only when it passes correctString; otherwise the shared base
     * key is used. Example: install "abc" gives "licensingjson_sequence_abc", while an empty
     * install gives "licensingjson_sequence".
     */
    private static String sequenceKey(String install)
    {
        String key = "licensingjson_sequence";
        if (!Validators.correctString(install)) return key;
        return key + "_" + install;
    }

    private static String hddKey(String install)
    {
        String key = "licensingjson_hdd";
        if (!Validators.correctString(install)) return key;
        return key + "_" + install;
    }

    private static String checksumKey(String install)
    {
        String key = "licensingjson_checksum";
        if (!Validators.correctString(install)) return key;
        return key + "_" + install;
    }

    /**
     * Unlike the other key builders, this one appends AppConfig.APP_INSTALL_NAME without checking
     * it.
     */
    static String requestKey()
    {
        return "licensingjson_request_" + AppConfig.APP_INSTALL_NAME;
    }


    /**
     * A missing or non-integer stored value is replaced with "0" and 0 is returned. This way
     * storeSequence accepts the first license whose sequence is at least 1.
     */
    static int getStoredSequence(String install) throws SQLException
    {
        String key = sequenceKey(install);
        String s = SettingsStore.getInstance().getValue(key, null);
        if (!Validators.correctInteger(s))
        {
            SettingsStore.getInstance().setValue(key, "0", false);
            return 0;
        }
        return Integer.parseInt(s);
    }

    /**
     * Seeds an empty string when nothing is stored, so later equals comparisons in validateLicense
     * never see null from this method.
     */
    private static String getStoredChecksum(String install) throws SQLException
    {
        String key = checksumKey(install);
        String sc = SettingsStore.getInstance().getValue(key, null);
        if (sc != null) return sc;
        SettingsStore.getInstance().setValue(key, "", false);
        return "";
    }

    /**
     * Same seeding as getStoredChecksum, for the disk id recorded when a license was accepted.
     */
    private static String getStoredHdd(String install) throws SQLException
    {
        String key = hddKey(install);
        String securiCodes = SettingsStore.getInstance().getValue(key, null);
        if (securiCodes != null) return securiCodes;
        SettingsStore.getInstance().setValue(key, "", false);
        return "";
    }

    /**
     * Set by validateLicense from the license's generation date.
     */
    private static Date generationDate;

    /**
     * Builds the LicenseBean handed to the request dialog. The current disk id is read first, and
     * a read failure ends the program. If license.json holds text, it is parsed and its
     * Licenta_App hdd_id is updated to the current id when they differ. If there is no file, or
     * parsing gives null, a new bean is created through LicenseFetchTask with the disk id list.
     */
    private LicenseBean loadLicenseBean()
    {
        Vector<String> securiCodes = new Vector<>();
        try
        {
            securiCodes.add(HddIdProvider.getHddId());
        }
        catch (IOException e)
        {
            AppUtils.errorDialog(AppInfo.title, "Dispozitiv fara hdd id! Programul se va inchide", eroare);
            ApplicationExit.exit();
        }

        File licenseFile = new File(licenseFilePath);
        LicenseBean licenseBean = null;
        String licenseJson = LicenseBeanHelper.readLicenseFile(licenseFile);
        if (Validators.correctString(licenseJson))
        {
            licenseBean = LicenseBeanHelper.parseLicenseBean(licenseJson);
            String oldHddId = LicenseBeanHelper.getValue(licenseBean, LicenseSection.Licenta_App.name(), LicenseKey.hdd_id.name());
            // Index 0 is the id added above; the list is reached only when getHddId succeeded or
            // the exit call did not return.
            String hddId = securiCodes.get(0);
            if (!hddId.equals(
                    oldHddId))
            {
                if (!(LicenseBeanHelper.setValue(licenseBean, LicenseSection.Licenta_App.name(), LicenseKey.hdd_id.name(), hddId)))
                {
                    AppUtils.errorDialog(AppInfo.title, "Nu pot actualiza LicenseBean. Consultati suportul tehnic!", eroare);
                    ApplicationExit.exit();
                }
            }
        }

        if (licenseBean == null)
        {
            licenseBean = LicenseBeanHelper.createLicenseBean(
                    new LicenseFetchTask(this, securiCodes),
                    new LicenseErrorHandler());
        }
        return licenseBean;
    }

    /**
     * Each entry whose value parses as DATE_AND_TIME_FORMAT is logged as "name date" under
     * argLine. Other entries go to the "errors" key. validateLicense passes the level as logname
     * and the log key as argLine.
     */
    private static void logExpiries(Vector<LicenseEntry> expiries, String logname, String argLine)
    {
        for (LicenseEntry le :
                expiries)
        {
            String name = le.name;
            String date = le.date;
            if (!Validators.correctDate(date, Formatters.DATE_AND_TIME_FORMAT))
            {
                DiagnosticLogger.getInstance().log("errors", name + " : " + date + " not a date", logname);
                continue;
            }
            String line =
                    name + " " + date;
            DiagnosticLogger.getInstance().log(argLine, line, logname);
        }
    }

    /**
     * For each RequiredField with an empty stored value, the user is asked until the answer has no
     * spaces. The seed value " " forces at least one prompt. SQL errors are only printed.
     */
    @Deprecated
    static void promptRequiredFields()
    {
        try
        {
            String value;
            String errmsg = "Textul introdus nu trebuie sa contina spatii!";
            for (RequiredField requiredField :
                    RequiredField.values())
            {
                value = SettingsStore.getInstance().getValue(requiredField.name(), "");
                if (value.isEmpty())
                {
                    // ask again until the value contains no spaces
                    value = " ";
                    while (value.contains(" "))
                    {
                        value = JOptionPane.showInputDialog(AppInfo.mainFrame, requiredField.message, "");
                        if (value.contains(" "))
                            AppUtils.errorDialog(AppInfo.title, errmsg, "Atentie!");
                    }
                    SettingsStore.getInstance().put(requiredField.name(), value);
                }
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens the license request dialog for the bean from loadLicenseBean and marks the current
     * session as having requested a license. After setVisible returns, it reads the dialog's
     * resultLicense; null means nothing is saved. Otherwise the bean is saved with the reseller
     * key read from reseller_key.json and a LicenseUpdateCallback bound to this manager.
     */
    public final void requestLicense()
    {
        ResellerKey key;
        LicenseUpdateCallback handle = new LicenseUpdateCallback(this);
        LicenseBean licenseBean = loadLicenseBean();
        LicenseType licenseType = LicenseType.newLicense;
        LicenseRequestDialog licenseRequestDialog = new LicenseRequestDialog(licenseBean,
                "http://arhiva.example/apps_ro.txt",
                "http://arhiva.example/modules_ro.txt",
                new AppListProvider());
        LicenseSession session = LicenseSession.getInstance();
        if (session != null)
            session.licenseRequested = true;
        JDialog jDialog = AppUtils.getJDialog(licenseRequestDialog, null, "Cerere licenta", 1.2);
        licenseRequestDialog.dialog = jDialog;
        jDialog.setLocationRelativeTo(null);
        jDialog.setVisible(true);
        // The second argument is the date pattern used to parse dates inside the reseller key
        // file.
        key = AppUtils.getResellerKeyFromFile("reseller_key.json", "MMM d, yyyy hh:mm:ss aaa");
        if ((licenseBean = licenseRequestDialog.resultLicense) != null)
        {
            // For a trial, the sequence is reset to "0" and the expiry is set 30 days after the
            // current date in DATE_FORMAT. For other types the bean is saved unchanged.
            switch (licenseType)
            {
                case trial:
                    LicenseBeanHelper.setValue(licenseBean, LicenseSection.Licenta_App.name(),
                            LicenseKey.sequence.name(), "0");
                    Date date = DateUtilsNoarch.addDaysToDate(new Date(), 30);
                    String dateStr = Formatters.DATE_FORMAT.format(date);
                    LicenseBeanHelper.setValue(licenseBean, LicenseSection.Licenta_App.name(),
                            LicenseKey.data_expirare.name(), dateStr);
                    break;
                default:
                    break;
            }
            LicenseBeanHelper.getInstance();
            String installName = AppConfig.APP_INSTALL_NAME;
            LicenseBeanHelper.saveLicense(licenseBean, handle, key, licenseType);
        }
    }


    /**
     * Returns the stored pending request id, or -1 when the stored text is not a valid big integer
     * or the read fails. handleMissingLicense treats only ids above 0 as a pending request.
     */
    private static long getRequestId()
    {
        String key = LicenseManager.requestKey();
        String pin;
        try
        {
            pin = SettingsStore.getInstance().getValue(key, "");
            if (!Validators.correctBigInteger(pin)) return -1;
            else
            {
                return Long.parseLong(pin);
            }
        }
        catch (SQLException e)
        {
            AppUtils.errorDialog(AppInfo.title, e.getMessage(), eroare);
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A null database version ends the program. A version different from the license's only shows
     * a warning and does not stop the load.
     */
    private boolean checkDbMajorVersion(int json)
    {
        Integer db = DatabaseInfo.getInstance().getMajorVersion();

        if (db == null)
        {
            DiagnosticLogger.getInstance().log("major_version", "db=null", LogLevel.info);
            String err = "DB Major Version is null!! Contactati suportul tehnic!!";
            Logger.logError(this, err);
            System.out.println(err);
            AppUtils.errorDialog(null, err, nuPotContinua);
            ApplicationExit.exit();
        }

        if (json != db)
        {
            String err2 = "DB Major Version differs from JSON FILE Major Version!!";
            Logger.logError(this, err2);
            System.out.println(err2);
            AppUtils.errorDialog(null, err2, atentie);
        }
        return true;
    }

    /**
     * Checks a candidate license file and installs it as license.json. With throwEx true, messages
     * go to the console; otherwise they appear as dialogs. Every failure returns false. The steps
     * run in this order: the file exists, the checksum check passes, the file parses, its name
     * matches install, the major version is compared, the disk binding matches, and the sequence
     * is stored. Then the request id is cleared, the old license.json is deleted and the candidate
     * is renamed into its place.
     */
    private boolean loadLicenseFile(String path, boolean throwEx, String install)
    {
        File f = new File(path);
        if (!f.exists() || !f.isFile())
        {
            if (throwEx)
            {
                System.out.println("FISIER INCORECT !!");
                return false;
            }
            AppUtils.errorDialog(AppInfo.title, "Fisier incorect", "Eroare fatala!");
            return false;
        }

        // FileChecksum.verify returns a list of error messages; an empty list means the file
        // passed.
        Vector<String> chkErr = FileChecksum.verify(f);
        if (chkErr.size() > 0)
        {
            for (String err : chkErr)
            {
                Logger.logError(this, err);
            }
            String msg = "Checksum incorect. Contactati distribuitorul!";
            if (throwEx)
            {
                System.out.println(msg);
                return false;
            }
            AppUtils.errorDialog(AppInfo.title,
                    msg,
                    "Eroare fatala!"
            );
            return false;
        }

        LicenseParser parser = new LicenseReader(new LicenseVerifier());
        try
        {
            // A parse failure returns false without any message.
            if (!parser.load(path)) return false;
            // Both the console mode and the dialog mode return false on a name mismatch; only the
            // way the message is shown differs.
            if (!parser.getName().equals(install))
            {
                String msg = "Licenta data nu corespunde sistemului ( name diferit ) !! Eroare fatala!";
                if (throwEx)
                {
                    System.err.println(msg);
                }
                else
                {
                    AppUtils.errorDialog(AppInfo.title,
                            msg,
                            "Contactati distribuitorul!"
                    );
                    return false;
                }
                return false;
            }

            int majorVersion = parser.getMajorVersion();
            checkDbMajorVersion(majorVersion);

            Vector<LicenseEntry> hdd = parser.getHddEntries();
            if (!checkHddBound(hdd))
            {
                String msg = "Licenta data nu corespunde sistemului ( cod hdd diferit ) !! Eroare fatala!";
                if (throwEx)
                {
                    System.err.println(msg);
                }
                else
                {
                    AppUtils.errorDialog(AppInfo.title,
                            msg,
                            "Contactati distribuitorul!"
                    );
                }
                return false;
            }

            // This stores and commits the new sequence, so any failure after this point leaves the
            // sequence already used.
            boolean ok = storeSequence(throwEx, install, parser);
            if (!ok) return false;

            // Clearing the request id makes getRequestId return -1, so handleMissingLicense stops
            // treating the old request as pending.
            String clears = requestKey();
            SettingsStore.getInstance().put(clears, "");

            try
            {
                // The old file is removed first because renameTo may refuse to replace an existing
                // target. delete() reports failure by returning false, so the catch only sees
                // runtime exceptions.
                File del = new File(licenseFilePath);
                del.delete();
            }
            catch (Exception e)
            {
                if (throwEx) e.printStackTrace();
                else Logger.logException(this, e);
            }

            // The sequence is already committed, so loading the same file again would be refused
            // as already used. This is why the message asks the user to move the file by hand.
            boolean move = new File(path).renameTo(new File(licenseFilePath));
            if (!move)
            {
                String msg = "Nu am putut muta fisierul \"" + path + "\" in fisierul " + licenseFilePath + " . Trebuie sa faceti asta manual.";
                if (throwEx)
                {
                    System.out.println(msg);
                    return false;
                }
                else
                {
                    AppUtils.errorDialog(AppInfo.title,
                            msg,
                            atentie
                    );
                    return false;
                }
            }
        }
        catch (IOException e)
        {
            Logger.logException(this, e);
            return false;
        }
        return true;
    }

    /**
     * Accepts the file only when its sequence is strictly greater than the stored one. Example:
     * stored 3 and file 4 stores 4 together with the file's checksum and hdd1SerNumber value, then
     * commits. A file with sequence 3 shows "already used" and rolls back. A non-numeric sequence
     * or a SQL error is logged, rolled back and returns false. The transaction is ended in every
     * case.
     */
    private boolean storeSequence(boolean throwEx, String install, LicenseParser parser)
    {
        boolean confirm = false;
        try
        {
            int sequence = Integer.parseInt(parser.getSequence());
            if (getStoredSequence(install) < sequence)
            {
                String seqKey = sequenceKey(install);
                SettingsStore.getInstance().putValue(seqKey, String.valueOf(sequence));
                String chk_md5 = checksumKey(install);
                // Reading the old values also seeds empty defaults for keys that do not exist yet.
                String oldChk_md5 = getStoredChecksum(install);
                String chksum = parser.getChecksum();
                SettingsStore.getInstance().putValue(chk_md5, chksum);
                String hdd = hddKey(install);
                String oldHdd = getStoredHdd(install);
                // findValue returns null when the file has no hdd1SerNumber entry.
                String hddid = findValue(parser.getHddEntries(), "hdd1SerNumber");
                SettingsStore.getInstance().putValue(hdd, hddid);
                confirm = true;
            }
            else
            {
                String msg = "Secventa deja folosita. Contactati distribuitorul!";
                if (throwEx)
                    System.out.println(msg);
                else AppUtils.errorDialog(AppInfo.title, msg, "Eroare fatala!");
            }
            if (confirm)
            {
                DatabaseTransaction.current().commit();
                Logger.logDebug(this, "COMMIT");
                if (throwEx) System.out.println("COMMIT");

            }
            else
            {
                DatabaseTransaction.current().rollback();
                Logger.logDebug(this, "ROLLBACK");
                if (throwEx) System.out.println("ROLLBACK");
            }

        }
        catch (Exception e)
        {
            Logger.logException(this, e);
            try
            {
                DatabaseTransaction.current().rollback();
                return false;
            }
            catch (SQLException e1)
            {
                Logger.logException(this, e1);
                return false;
            }
        }
        finally
        {
            DatabaseTransaction.current().end();
        }

        return confirm;
    }

    /**
     * Main startup check. Each failure either ends the program or goes to handleMissingLicense.
     * When it is called with stop true, it ends the program or returns, and the method then
     * returns. When nothing fails, the panels of the licensed apps and modules are loaded.
     * Anything thrown inside the main try is reported as a corrupt license file and ends the
     * program.
     */
    public final void validateLicense()
    {
        String path = licenseFilePath;
        LicenseParser parser = new LicenseReader(new LicenseVerifier());
        LicenseConfirm confirm = new YesNoDialog();
        String err;
        // Required fields are filled before any license work, so they are set even when the
        // license is later rejected.
        promptRequiredFields();
        String hddId = null;
        try
        {
            hddId = HddIdProvider.getHddId();
        }
        catch (IOException e)
        {
            Logger.logException(this, e);
            ApplicationExit.exit();
        }
        DiagnosticLogger.getInstance().log("hddid", hddId, LogLevel.info);

        // If handleMissingLicense returns here, parsing still goes on below and fails again on the
        // missing file.
        if (!new File(licenseFilePath).exists())
        {
            handleMissingLicense(hddId, true);
        }

        try
        {
            if (!parser.load(path))
            {
                handleMissingLicense(hddId, true);
                return;
            }
            DiagnosticLogger.getInstance().log("license_name", parser.getName(), LogLevel.info);
            DiagnosticLogger.getInstance().log("license_sequence", parser.getSequence(), LogLevel.info);
            DiagnosticLogger.getInstance().log("license_checksum", parser.getChecksum(), LogLevel.info);
            Vector<LicenseEntry> apps = parser.getApps();
            Vector<LicenseEntry> modules = parser.getModules();
            Vector<LicenseEntry> hddEntries = parser.getHddEntries();
            boolean valid;
            // Five comparisons must all hold: stored and file checksums are equal, the stored
            // sequence as a decimal string equals the file's sequence text, and the stored disk
            // id, the file's hdd1SerNumber and the current disk id are all equal. Because the
            // comparison is on strings, stored 5 against file text "05" fails.
            String chkMd5 = getStoredChecksum(AppConfig.APP_INSTALL_NAME);
            String chkMd52 = parser.getChecksum();
            String seq = getStoredSequence(AppConfig.APP_INSTALL_NAME) + "";
            String seq2 = parser.getSequence();
            String hdd = getStoredHdd(AppConfig.APP_INSTALL_NAME);
            String hdd2 = findValue(parser.getHddEntries(), "hdd1SerNumber");
            valid = chkMd5.equals(chkMd52)
                    && seq.equals(seq2)
                    && hdd.equals(hdd2)
                    && hdd.equals(hddId)
                    && hdd2.equals(hddId);
            if (!valid)
            {
                DiagnosticLogger.getInstance().log("db_sequence", seq, LogLevel.info);
                DiagnosticLogger.getInstance().log("db_checksum", chkMd5, LogLevel.info);
                DiagnosticLogger.getInstance().log("db_hddid", hdd, LogLevel.info);
                handleMissingLicense(hddId, true);
                return;
            }

            //generationDate
            try
            {
                // The generation date must be earlier than the current time. A clock set earlier
                // than that date is logged under "theft" and ends the program. A missing
                // generation date is treated as a missing license, and one that does not parse
                // ends the program.
                String generate = parser.getGenerationDate();
                if (generate != null)
                {
                    generationDate = Formatters.DATE_AND_TIME_FORMAT.parse(generate);
                    Date now = new Date();
                    if (generationDate.before(now))
                    {

                    }
                    else
                    {
                        String nowstr = Formatters.DATE_AND_TIME_FORMAT.format(now);
                        String str = "Data curenta [" + nowstr + "] < data generare [" + generate + "]";
                        System.out.println(str);
                        Logger.logError(this, str);
                        DiagnosticLogger.getInstance().log("theft", str, LogLevel.info);
                        ApplicationExit.exit();
                    }
                }
                else
                {
                    handleMissingLicense(hddId, true);
                    return;
                }
            }
            catch (ParseException e)
            {
                Logger.logException(this, e);
                err = "Data generare incorecta, Actualizati LICENTA ( Licenta veche ) !!";
                System.out.println(err);
                Logger.logError(this, err);
                DiagnosticLogger.getInstance().log("errors", err, LogLevel.info);
                ApplicationExit.exit();
            }

            // The database version must be present and equal to a fixed constant, or the program
            // ends. After that, the license version must be present and equal to the database
            // version, or the license is treated as missing.
            Integer db = DatabaseInfo.getInstance().getMajorVersion();
            if (db == null)
            {
                DiagnosticLogger.getInstance().log("major_version", "db=null", LogLevel.info);
                err = "DB Major Version is null !! Contactati suportul tehnic !!";
                Logger.logError(this, err);
                System.out.println(err);
                AppUtils.errorDialog(null, err, nuPotContinua);
                ApplicationExit.exit();
            }
            DiagnosticLogger.getInstance().log("major_version", "db=" + db, LogLevel.info);

            //verifica daca db este versiunea 2016

            if (!db.equals(2016))
            {
                String err2 = "DB Major Version differs from LIBRARIES Major Version !! Contactati suportul tehnic !!";
                Logger.logError(this, err2);
                System.out.println(err2);
                AppUtils.errorDialog(null, err2, atentie);
                ApplicationExit.exit();
            }
            Integer json = parser.getMajorVersion();
            if (json == null)
            {
                DiagnosticLogger.getInstance().log("major_version", "json=null", LogLevel.info);
                err = "License Major Version is null !! ";
                Logger.logError(this, err);
                System.out.println(err);
                AppUtils.errorDialog(null, err, atentie);
                handleMissingLicense(hddId, true);
                return;
            }
            DiagnosticLogger.getInstance().log("major_version", "json=" + json, LogLevel.info);

            if (!db.equals(json))
            {
                String err2 = "DB Major Version differs from License Major Version !!";
                Logger.logError(this, err2);
                System.out.println(err2);
                AppUtils.errorDialog(null, err2, atentie);
                handleMissingLicense(hddId, true);
                return;
            }
            // Only logging; entries whose dates are not in DATE_AND_TIME_FORMAT are logged under
            // "errors" and do not affect the result.
            logExpiries(apps, LogLevel.info, "license_expiry_app");
            logExpiries(modules, LogLevel.info, "license_expiry_module");

            // Checks again that the license's hdd1SerNumber entry matches the disk id read now.
            if (!checkHddBound(hddEntries))
            {
                String err2 = "Licenta nu corespunde sistemului !! Eroare fatala!";
                DiagnosticLogger.getInstance().log("theft", err2, LogLevel.info);
                AppUtils.errorDialog(AppInfo.title,
                        err2,
                        "Contactati distribuitorul!"
                );
                handleMissingLicense(hddId, true);
                return;
            }
            // The flags collect results over all apps and modules. Below, the checks run in this
            // order: invalid, then expired, both stopping; then in grace, which offers a new
            // license and goes on; then expiring soon, which asks the user.
            boolean expired = false,
                    inGrace = false,
                    expiresSoon = false;
            Vector<String> warnings = new Vector<>();
            String date;
            Vector<String> apps2 = new Vector<>();
            Vector<String> modules2 = new Vector<>();
            LicenseEntry le;
            boolean invalid = false;
            // An entry counts as licensed when checkExpiry returns 0, 2 or 3. A return of 1 or 4
            // leaves it out and sets a flag, and -1 matches no case, so that entry is simply not
            // added.
            for (int i = 0; i < apps.size(); i++)
            {
                le = apps.elementAt(i);
                date = le.date;
                if (!Validators.correctDate(date, Formatters.DATE_FORMAT))
                {
                    AppUtils.errorDialog(AppInfo.title,
                            "Licenta invalida !! Eroare fatala!",
                            "Contactati distribuitorul!"
                    );
                    invalid = true;
                    continue;
                }
                boolean ok = false;
                switch (checkExpiry(le.name, expiryDates, date, warnings))
                {
                    case 0:
                        ok = true;
                        break;
                    case 1:
                        expired = true;
                        break;
                    case 2:
                        inGrace = true;
                        ok = true;
                        break;
                    case 3:
                        expiresSoon = true;
                        ok = true;
                        break;
                    case 4:
                        invalid = true;
                        break;
                }
                if (ok) apps2.add(le.name);
            }
            // Same rules as the app loop, collecting licensed module names.
            for (int i = 0; i < modules.size(); i++)
            {
                le = modules.elementAt(i);
                date = le.date;
                if (!Validators.correctDate(date, Formatters.DATE_FORMAT))
                {
                    AppUtils.errorDialog(AppInfo.title,
                            "Licenta invalida !! Eroare fatala!",
                            "Contactati distribuitorul!"
                    );
                    invalid = true;
                    continue;
                }
                boolean ok = false;
                switch (checkExpiry(le.name, expiryDates, date, warnings))
                {
                    case 0:
                        ok = true;
                        break;
                    case 1:
                        expired = true;
                        break;
                    case 2:
                        inGrace = true;
                        ok = true;
                        break;
                    case 3:
                        expiresSoon = true;
                        ok = true;
                        break;
                    case 4:
                        invalid = true;
                        break;
                }
                if (ok) modules2.add(le.name);
            }


            // Invalid or fully expired entries stop the program; a grace period only offers a new
            // license and then continues to load panels.
            if (invalid)
            {
                handleMissingLicense(hddId, true);
                return;
            }
            else if (expired)
            {
                handleMissingLicense(hddId, true);
                return;
            }
            else if (inGrace) handleMissingLicense(hddId, false);
            else if (expiresSoon)
            {
                // The dialog shows the warnings collected by checkExpiry; answering yes starts the
                // license update without stopping.
                confirm.setWarnings(warnings);
                if (confirm.ask("APASATI DA/YES pt a incarca ACUM o alta licenta , sau NU/NO pt amanare "))
                {
                    handleMissingLicense(hddId, false);
                }
            }

            // At least one licensed app is required; licensed modules alone end the program.
            if (apps2.size() > 0)
                loadPanels(apps2, modules2);
            else
            {
                AppUtils.errorDialog(AppInfo.title,
                        "Nici o aplicatie licentiata !! ",
                        "Contactati distribuitorul!"
                );
                ApplicationExit.exit();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.logException(this, e);
            err = "Fisier licenta corupt. Eroare fatala!";
            AppUtils.errorDialog(AppInfo.title,
                    err,
                    "Contactati distribuitorul!"
            );
            DiagnosticLogger.getInstance().log("errors", err, LogLevel.info);
            ApplicationExit.exit();
        }
    }

    /**
     * The method returns true only when s is in the static restricted list filled by loadPanels.
     */
    public static boolean isRestrictedName(String s)
    {
        if (restrictedNames != null && restrictedNames.contains(s))
            return true;
        return false;
    }

    public final boolean containsAppName(String test)
    {
        return appNames.contains(test);
    }

    public final boolean isModuleLicensed(String className)
    {
        return moduleNames.contains(className);
    }

    // 0 = valid, 1 = grace period expired, 2 = in grace period, 3 = expires soon, 4 = invalid date
    private int checkExpiry(String name,
                            Hashtable<String, String> expiryDates,
                            String date,
                            Vector<String> warnings)
    {
        // Works out the status from the expiry date parsed with DATE_FORMAT, a point 10 days
        // before it, and a grace limit 7 days after it. Examples relative to today: expiry in 15
        // days gives 0; expiry in 5 days has its 10-day point 5 days past, giving 3 and a warning;
        // expiry 3 days ago has its grace limit 4 days ahead, giving 2; expiry 10 days ago has its
        // grace limit 3 days past, giving 1. A date that does not parse gives 4.
        boolean allOk = false;

        Date today = new Date();
        if (!Validators.correctDate(date, Formatters.DATE_FORMAT))
        {
            AppUtils.errorDialog(AppInfo.title,
                    name + " : Format data incorect. Contactati distribuitorul!",
                    "Eroare fatala!"
            );
            return 4;
        }
        try
        {
            expiryDates.put(name, date);
            Date expiry = Formatters.DATE_FORMAT.parse(date);
            Date before10days = DateUtilsNoarch.addDaysToDate(expiry, -10);
            Date grace = DateUtilsNoarch.addDaysToDate(expiry, 7);
            if (!expiry.before(today))
            {
                if (!before10days.before(today))
                {
                    allOk = true;
                }
                else
                {
                    warnings.add(name + " : licenta va expira curand!" + date + ") !");
                    return 3;
                }
            }
            else if (grace.before(today))
            {
                warnings.add(name + " : perioada de gratie expirata!");
                return 1;
            }
            else
            {
                warnings.add(name + " : sunteti in perioada de gratie!");
                return 2;
            }
        }
        catch (ParseException e)
        {
            Logger.logException(this, e);
            AppUtils.errorDialog(AppInfo.title,
                    name + " : Format data incorect. Contactati distribuitorul!",
                    "Eroare fatala!"
            );
            return 4;
        }
        if (allOk) return 0;
        return -1;
    }

    /**
     * Tries in this order: a license file in the working directory, then a pending request, then a
     * new request. A file matching LicenseFileFilter is loaded in console mode, and the program
     * ends whether or not loading succeeded. If a request id above 0 exists, the license is
     * downloaded or picked by hand. Otherwise the request dialog opens. stop decides whether the
     * program ends after a request or a failed pick; with stop false the method can return, and
     * validateLicense continues.
     */
    private void handleMissingLicense(String hddId, boolean stop)
    {
        // a license file dropped into the working directory is loaded first
        File f = new File(XmlLauncher.workDir);
        String[] list = f.list(new LicenseFileFilter());
        boolean exit = false;
        if (list != null && list.length > 0)
        {
            // Only the first name returned by File.list is tried; the order of that list is not
            // defined.
            String path = XmlLauncher.workDir + File.separator + list[0];
            boolean ok = loadLicenseFile(path, true, AppConfig.APP_INSTALL_NAME);
            if (ok)
            {
                File toDel;
                System.out.println("LICENTA INCARCATA : " + path + ". Reporniti programul !!");
                toDel = new File(path);
                // A successful load has already renamed the file away, so this usually finds
                // nothing. A leftover copy is scheduled for deletion when the JVM exits.
                if (toDel.exists() && !toDel.delete())
                {
                    toDel.deleteOnExit();
                    String msg = "Stergeti manual fisierul " + toDel.getAbsolutePath() + " !!!";
                    System.out.println(msg);
                }
            }
            exit = true;
        }
        if (exit) ApplicationExit.exit();
        long id = getRequestId();
        if (id > 0)
        {
            // a request was already sent: try to download its license, else let the user pick a file
            String install = AppConfig.APP_INSTALL_NAME;
            File outFile = new File(XmlLauncher.workDir + File.separator + "autoload_license.json");

            boolean exitOption;
            // With no connection the program ends. A failed download asks whether to make a new
            // request; declining ends the program, and accepting continues to the file picker
            // below. A successful download ends the program so the next start can pick up
            // autoload_license.json.
            if (!(
                    LicenseBeanHelper.getInstance().isConnected()
            )
                    )
            {
                AppUtils.errorDialog(AppInfo.title,
                        "Nu ma pot conecta la Memshare pentru a descarca licenta ! Verificati conexiunea la Internet sau contactati adminul. Apoi reporniti programul ",
                        eroare);
                exitOption = true;
            }
            else if (!LicenseBeanHelper.getInstance().
                    downloadLicense(install, id, outFile))
            {

                if (
                        !AppUtils.confirmDialog(AppInfo.title, "Exista deja o cerere de licenta cu id-ul " + id +
                                ". Nu am putut descarca automat fisierul de licenta pentru aceasta cerere. Vrei sa creezi o cerere noua ", confirmare)
                        )
                {
                    AppUtils.okDialog(AppInfo.title, "Incercati mai tarziu dupa generarea licentei. Programul se va inchide", atentie);
                    exitOption = true;
                }
                else exitOption = false;
            }
            else
            {
                AppUtils.okDialog(AppInfo.title, "Fisier de licenta descarcat. Reporniti programul ", succes);
                exitOption = true;
            }
            if (exitOption)
            {
                ApplicationExit.exit();
            }
            // exit starts as stop and becomes true after a successful pick. With stop false, a
            // failed or cancelled pick lets the method return.
            exit = stop;
            String explanation = "Alegeti fisierul de licenta. Cod HDD \"" + hddId + "\" , InstallName=\"" + AppConfig.APP_INSTALL_NAME + "\"";
            AppUtils.okDialog(AppInfo.title, explanation, "Incarcare licenta !");
            String filename = AppUtils.getLoadDialogLocation(null, "Selectati fisierul licenta", "json");
            if (filename != null)
            {

                boolean ok = loadLicenseFile(filename, false, AppConfig.APP_INSTALL_NAME);
                if (ok)
                {
                    AppUtils.okDialog(AppInfo.title, "Licenta va fi folosita la urmatoarea pornire", "Reporniti programul");
                    exit = true;
                }
                else
                {
                    AppUtils.errorDialog(AppInfo.title, "Licenta invalida", "Programul se va inchide");
                }
            }
            else
            {
                AppUtils.errorDialog(AppInfo.title, "Fisier incorect", "Eroare fatala!");
            }
            if (exit) ApplicationExit.exit();
            return;
        }
        // No pending request: a new request is made; with stop true, the user is told to restart
        // and the program ends.
        getInstance().requestLicense();
        if (stop)
        {
            AppUtils.okDialog(AppInfo.title, "Programul se va inchide, trebuie repornit manual !!", atentie);
            ApplicationExit.exit();
        }
        return;
    }


    /**
     * Each licensed app and module name is passed to LicensingPanelsRO.loadAllForApp together with
     * the four name vectors it fills. Its reflection exceptions reach validateLicense's catch,
     * which ends the program.
     */
    private void loadPanels(Vector<String> finalApps, Vector<String> modules) throws IllegalAccessException, InvocationTargetException
    {
        for (int i = 0; i < finalApps.size(); i++)
        {
            LicensingPanelsRO.loadAllForApp(finalApps.elementAt(i), appNames, moduleNames, restrictedNames, panelNames);
        }
        for (int i = 0; i < modules.size(); i++)
        {
            LicensingPanelsRO.loadAllForApp(modules.elementAt(i), appNames, moduleNames, restrictedNames, panelNames);
        }

    }

    /**
     * Returns true when some entry named hdd1SerNumber, compared without case, holds the current
     * disk id in its date field. The loop stops at the first match, and an empty list gives false.
     * A null id is swapped for a fixed text so the equals call cannot fail. A read error ends the
     * program.
     */
    private boolean checkHddBound(Vector<LicenseEntry> entries)
    {
        String value,
                name;
        LicenseEntry entry;
        boolean ok = false;
        try
        {
            value = HddIdProvider.getHddId();
            if (value == null) value = "bloody sdcard drive";
            for (int i = 0; i < entries.size() && !ok; i++)
            {
                entry = entries.elementAt(i);
                name = entry.name;
                if (!name.equalsIgnoreCase("hdd1SerNumber")) continue;
                ok = value.equals(entry.date);
            }
        }
        catch (IOException e)
        {
            Logger.logException(this, e);
            AppUtils.errorDialog(AppInfo.title,
                    "Configuratie sistem incorecta! Eroare fatala!",
                    "Contactati distribuitorul!");
            ApplicationExit.exit();
        }

        return ok;
    }

    /**
     * Returns the date field of the first entry whose name matches key without case, or null when
     * none matches.
     */
    private static String findValue(Vector<LicenseEntry> list, String key)
    {
        for (int i = 0; i < list.size(); i++)
        {
            LicenseEntry le = list.elementAt(i);
            if (le.name.equalsIgnoreCase(key))
                return le.date;
        }
        return null;
    }

    /**
     * A read error leaves current null. When the stored value is null or not a valid string, an
     * empty row is inserted first. Then the id is written as a decimal string, which getRequestId
     * later reads back.
     */
    static void saveRequestId(long id)
    {
        String key = requestKey();
        String current = null;
        try
        {
            current = SettingsStore.getInstance().getValue(key, "");
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        if (!Validators.correctString(current))
        {
            SettingsStore.getInstance().insertValue(key, "");
        }
        SettingsStore.getInstance().put(key, String.valueOf(id));
    }


}
