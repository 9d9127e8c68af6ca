package unnamed;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

import com.google.gson.JsonObject;

/**
 * The checksum a licence carries is the MD5, in lower-case hex, of the licence object written
 * compactly (members in file order) without its checksum and signature members.
 */
public final class FileChecksum {

    /** The reasons the file fails its checksum; empty when it holds. */
    public static Vector<String> verify(File file) {
        Vector<String> errors = new Vector<>();
        LicenseBean bean = LicenseBeanHelper.parseLicenseBean(LicenseBeanHelper.readLicenseFile(file));
        if (bean == null) {
            errors.add("Fisierul " + file + " nu poate fi citit");
            return errors;
        }
        String carried = LicenseBeanHelper.text(bean.json.get(LicenseBean.CHECKSUM));
        String computed = checksumOf(bean.json);
        if (!computed.equals(carried))
            errors.add("Checksum " + carried + " diferit de cel calculat " + computed + " in " + file);
        return errors;
    }

    static String checksumOf(JsonObject json) {
        JsonObject content = json.deepCopy();
        content.remove(LicenseBean.CHECKSUM);
        content.remove(LicenseBean.SIGNATURE);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(content.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
