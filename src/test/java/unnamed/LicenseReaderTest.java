/*
 * Builds licence JSON files through LicenseBean and reads them back with LicenseReader. The reader
 * is given Accepting, which passes every signature and records what it was handed. write and read
 * are also used by LicenseManagerTest.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonObject;

class LicenseReaderTest {

    /** The test's own verifier: accepts and keeps what it was handed. */
    static final class Accepting extends LicenseVerifier {
        /**
         * Hold the arguments of the most recent verify call.
         */
        String signedText, signature;

        @Override
        public boolean verify(String signedText, String signature) {
            this.signedText = signedText;
            this.signature = signature;
            return true;
        }
    }

    /** A licence file for install "shop" with the right checksum and a signature. */
    static Path write(Path file, String sequence, String hdd) throws Exception {
        LicenseBean bean = new LicenseBean(new JsonObject());
        String[][] values = {{"Licenta_App", "name", "shop"}, {"Licenta_App", "sequence", sequence},
                {"Licenta_App", "data_generare", "2026-01-02 03:04:05"}, {"Licenta_App", "major_version", "2016"},
                {"Aplicatii", "Hotel", "2030-01-01"}, {"Aplicatii", "EasySell", "2029-05-06"},
                {"Module", "Locatii", "2028-07-08"}, {"Hdd", "hdd1SerNumber", hdd}};
        for (String[] v : values) LicenseBeanHelper.setValue(bean, v[0], v[1], v[2]);
        // The checksum is computed before the signature property is added, so it does not cover
        // the signature.
        bean.json.addProperty(LicenseBean.CHECKSUM, FileChecksum.checksumOf(bean.json));
        bean.json.addProperty(LicenseBean.SIGNATURE, "c2ln");
        return Files.writeString(file, bean.json.toString());
    }

    static LicenseReader read(Path file) throws Exception {
        LicenseReader reader = new LicenseReader(new Accepting());
        // Fails the calling test at once if the file does not load.
        assertTrue(reader.load(file.toString()));
        return reader;
    }

    private static String text(Vector<LicenseEntry> entries) {
        StringBuilder s = new StringBuilder();
        // Joins entries as "name=date;" in their order, so the assertions also check that order.
        for (LicenseEntry e : entries) s.append(e.name).append('=').append(e.date).append(';');
        return s.toString();
    }

    @Test
    void readsEveryValueOfASignedLicence(@TempDir Path dir) throws Exception {
        Path file = write(dir.resolve("a_license.json"), "7", "disk1");
        Accepting verifier = new Accepting();
        LicenseReader reader = new LicenseReader(verifier);
        assertTrue(reader.load(file.toString()));
        assertEquals("c2ln", verifier.signature);
        // The signed text leaves out the signature but includes the checksum.
        assertFalse(verifier.signedText.contains("c2ln"));
        assertTrue(verifier.signedText.contains(reader.getChecksum()));
        // verify returns a list of problems, so an empty list means the file matches its checksum.
        assertEquals(0, FileChecksum.verify(file.toFile()).size());
        assertEquals("shop", reader.getName());
        assertEquals("7", reader.getSequence());
        assertEquals("2026-01-02 03:04:05", reader.getGenerationDate());
        assertEquals(2016, reader.getMajorVersion());
        assertEquals("Hotel=2030-01-01;EasySell=2029-05-06;", text(reader.getApps()));
        assertEquals("Locatii=2028-07-08;", text(reader.getModules()));
        assertEquals("hdd1SerNumber=disk1;", text(reader.getHddEntries()));
    }

    @Test
    void changedOrUnreadableFileFailsItsChecksum(@TempDir Path dir) throws Exception {
        Path file = write(dir.resolve("a_license.json"), "7", "disk1");
        // Changing a date without recomputing the checksum gives a problem that mentions
        // "diferit". A missing file gives one that mentions "nu poate fi citit".
        Files.writeString(file, Files.readString(file).replace("2030-01-01", "2039-01-01"));
        assertTrue(FileChecksum.verify(file.toFile()).get(0).contains("diferit"));
        assertTrue(FileChecksum.verify(dir.resolve("none.json").toFile()).get(0).contains("nu poate fi citit"));
        // A JSON array in place of an object makes load return false.
        assertFalse(new LicenseReader(new Accepting()).load(Files.writeString(file, "[1]").toString()));
    }
}
