/*
 * Tests LicenseManager's private methods by calling them through reflection on its singleton. A
 * second part starts the whole program in a child JVM. Licence files come from
 * LicenseReaderTest.write, which gives them a correct checksum and the signature "c2ln". Here the
 * default LicenseVerifier is in use, and it refuses every signature.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.deversoft.utils.noarch.DateUtilsNoarch;
import ro.deversoft.utils.noarch.Formatters;
import ro.ixsanix.restaurant.gui.Main;

class LicenseManagerTest {

    /**
     * Invokes the first declared method with this name, so overloads are not told apart by their
     * parameters.
     */
    private static Object call(String name, Object... args) throws Exception {
        for (Method m : LicenseManager.class.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m.invoke(LicenseManager.getInstance(), args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Returns the date that lies days from today, formatted by Formatters.DATE_FORMAT.
     */
    private static String inDays(int days) {
        return Formatters.DATE_FORMAT.format(DateUtilsNoarch.addDaysToDate(new Date(), days));
    }

    @Test
    void droppedLicenceNeedsItsChecksumAndTheMakersSignature(@TempDir Path dir) throws Exception {
        // This file's checksum is correct, but LicenseVerifier refuses its signature. The next
        // file has a changed date, so its checksum no longer matches.
        Path unsigned = LicenseReaderTest.write(dir.resolve("a_license.json"), "1", "disk");
        Path changed = Files.writeString(dir.resolve("b_license.json"),
                Files.readString(unsigned).replace("2030-01-01", "2099-01-01"));
        assertFalse((Boolean) call("loadLicenseFile", unsigned.toString(), true, "shop"));
        assertFalse((Boolean) call("loadLicenseFile", changed.toString(), true, "shop"));
        // Refused licence files are left in place.
        assertTrue(Files.exists(unsigned) && Files.exists(changed));
    }

    @Test
    void checkExpiryGivesFourOutcomes() throws Exception {
        Hashtable<String, String> dates = new Hashtable<>();
        Vector<String> warnings = new Vector<>();
        // The expected results are 0 for 20 days ahead, 3 for 5 ahead, 2 for 3 past and 1 for 10
        // past. Each of the last three adds a warning, and dates keeps the last date passed for
        // "A".
        assertEquals(0, call("checkExpiry", "A", dates, inDays(20), warnings));
        assertEquals(3, call("checkExpiry", "A", dates, inDays(5), warnings));
        assertEquals(2, call("checkExpiry", "A", dates, inDays(-3), warnings));
        assertEquals(1, call("checkExpiry", "A", dates, inDays(-10), warnings));
        assertEquals(3, warnings.size());
        assertEquals(inDays(-10), dates.get("A"));
    }

    @Test
    void storeSequenceTakesOnlyAHigherSequence(@TempDir Path dir) throws Exception {
        // A new install name on each run keeps these keys apart from values already in
        // SettingsStore.
        String install = "t" + System.nanoTime();
        LicenseReader first = LicenseReaderTest.read(LicenseReaderTest.write(dir.resolve("1.json"), "2", "disk1"));
        LicenseReader same = LicenseReaderTest.read(LicenseReaderTest.write(dir.resolve("2.json"), "2", "disk2"));
        assertTrue((Boolean) call("storeSequence", true, install, first));
        // After the refused store, the checksum key is expected to hold the first licence's
        // checksum again, not this marker. The HDD value is expected to stay unchanged.
        SettingsStore.getInstance().putValue("licensingjson_checksum_" + install, "pending");
        assertFalse((Boolean) call("storeSequence", true, install, same));
        assertEquals(2, LicenseManager.getStoredSequence(install));
        assertEquals(first.getChecksum(), SettingsStore.getInstance().getValue("licensingjson_checksum_" + install, null));
        assertEquals("disk1", SettingsStore.getInstance().getValue("licensingjson_hdd_" + install, null));
    }

    /** Run in its own JVM by the test below: the program as started, exit code 3 if Main.main returns. */
    public static void main(String[] args) {
        // The child JVM needs a cui value before Main.main starts.
        SettingsStore.getInstance().put(RequiredField.cui.name(), "RO1");
        Main.main(args);
        System.exit(3);
    }

    @Test
    void corruptLicenceEndsTheProgram(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("license.json"), "nu este o licenta");
        Path out = dir.resolve("out.txt");
        // The child runs this class's main headless, on the same class path, with dir as its
        // working directory, so it finds license.json there.
        Process run = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
                LicenseManagerTest.class.getName(), "-section", "bo")
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(out.toFile()).start();
        assertTrue(run.waitFor(60, TimeUnit.SECONDS));
        // An exit code of 0 shows that the program ended itself, since a return from Main.main
        // would exit with 3. The child's output is the failure message.
        assertEquals(0, run.exitValue(), Files.readString(out));
        assertTrue(Files.readString(dir.resolve("info.log")).contains("Fisier licenta corupt"));
    }

    @Test
    void filterTakesDroppedLicencesOnly() {
        LicenseFileFilter filter = new LicenseFileFilter();
        // Only names that end in "_license.json" with a prefix are expected to pass.
        assertTrue(filter.accept(null, "autoload_license.json"));
        assertFalse(filter.accept(null, "license.json"));
        assertFalse(filter.accept(null, "a_license.json.bak"));
    }
}
