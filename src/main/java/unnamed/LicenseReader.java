/*
 * Loads a licence file, checks its signature and then answers value queries from the accepted
 * bean. load parses the text, removes the signature member from a copy, and asks the verifier to
 * check that copy's compact JSON against it; the bean is kept only when the check passes. Every
 * getter reads the kept bean, so the getters must follow a successful load.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import com.google.gson.JsonObject;

import ro.deversoft.utils.noarch.Validators;

/**
 * Reads a licence file whose signature the verifier accepts. The signature is over the licence
 * object written compactly without its signature member.
 */
public final class LicenseReader implements LicenseParser {

    private final LicenseVerifier verifier;
    private LicenseBean bean;

    public LicenseReader(LicenseVerifier verifier) {
        this.verifier = verifier;
    }

    public boolean load(String path) throws IOException {
        // Clearing first means a failed load leaves no earlier licence in place.
        bean = null;
        LicenseBean read = LicenseBeanHelper.parseLicenseBean(Files.readString(Path.of(path)));
        if (read == null) return false;
        // A copy is changed so the kept bean still holds its signature member.
        JsonObject signed = read.json.deepCopy();
        // A missing or non-text signature becomes null and is passed to the verifier as such.
        String signature = LicenseBeanHelper.text(signed.remove(LicenseBean.SIGNATURE));
        // The checksum member stays in the signed text, so the signature covers it too.
        if (!verifier.verify(signed.toString(), signature)) return false;
        bean = read;
        return true;
    }

    private String value(LicenseKey key) {
        return LicenseBeanHelper.getValue(bean, LicenseSection.Licenta_App.name(), key.name());
    }

    public String getName() {
        return value(LicenseKey.name);
    }

    public String getSequence() {
        return value(LicenseKey.sequence);
    }

    public String getChecksum() {
        return LicenseBeanHelper.text(bean.json.get(LicenseBean.CHECKSUM));
    }

    public String getGenerationDate() {
        return value(LicenseKey.data_generare);
    }

    /** Null when the licence has no numeric major version. */
    public Integer getMajorVersion() {
        String version = value(LicenseKey.major_version);
        // Validators.correctInteger decides whether to convert; e.g. a stored "3" gives 3.
        return Validators.correctInteger(version) ? Integer.valueOf(version) : null;
    }

    public Vector<LicenseEntry> getApps() {
        return LicenseBeanHelper.getEntries(bean, LicenseSection.Aplicatii);
    }

    public Vector<LicenseEntry> getModules() {
        return LicenseBeanHelper.getEntries(bean, LicenseSection.Module);
    }

    public Vector<LicenseEntry> getHddEntries() {
        return LicenseBeanHelper.getEntries(bean, LicenseSection.Hdd);
    }
}
