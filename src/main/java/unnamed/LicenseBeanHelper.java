package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.Vector;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ro.deversoft.utils.noarch.Logger;

/**
 * Reads, changes and creates licence beans, and sends requests to the licence server.
 */
public final class LicenseBeanHelper {

    private static final LicenseBeanHelper instance = new LicenseBeanHelper();
    private final LicenseServer server = new LicenseServer();

    public static LicenseBeanHelper getInstance() {
        return instance;
    }

    /** The file's text, null when it is missing or cannot be read. */
    public static String readLicenseFile(File file) {
        if (!file.isFile()) return null;
        try {
            return Files.readString(file.toPath());
        } catch (IOException e) {
            Logger.logException(LicenseBeanHelper.class, e);
            return null;
        }
    }

    /** The bean, null when the text is no JSON object. */
    public static LicenseBean parseLicenseBean(String json) {
        if (json == null) return null;
        try {
            return new LicenseBean(JsonParser.parseString(json).getAsJsonObject());
        } catch (RuntimeException e) {
            Logger.logException(LicenseBeanHelper.class, e);
            return null;
        }
    }

    /** A plain value as text, else null. */
    static String text(JsonElement element) {
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    private static JsonObject section(LicenseBean bean, String section) {
        JsonElement element = bean.json.get(section);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** Null when the section or key is missing. */
    public static String getValue(LicenseBean bean, String section, String key) {
        JsonObject values = section(bean, section);
        return values == null ? null : text(values.get(key));
    }

    /** Adds the section when missing; false when the section is there but holds no keys. */
    public static boolean setValue(LicenseBean bean, String section, String key, String value) {
        if (!bean.json.has(section)) bean.json.add(section, new JsonObject());
        JsonObject values = section(bean, section);
        if (values == null) return false;
        values.addProperty(key, value);
        return true;
    }

    /** The section's keys and values in file order; empty when the section is missing. */
    public static Vector<LicenseEntry> getEntries(LicenseBean bean, LicenseSection section) {
        Vector<LicenseEntry> entries = new Vector<>();
        JsonObject values = section(bean, section.name());
        if (values != null) {
            for (Map.Entry<String, JsonElement> e : values.entrySet())
                entries.add(new LicenseEntry(e.getKey(), text(e.getValue())));
        }
        return entries;
    }

    /** The task's new bean; on failure the handler shows why and null is returned. */
    public static LicenseBean createLicenseBean(LicenseFetchTask task, LicenseErrorHandler handler) {
        try {
            return task.call();
        } catch (Exception e) {
            handler.handle(e);
            return null;
        }
    }

    /** Sends the request with the reseller key; the callback gets the request id or the refusal. */
    public static void saveLicense(LicenseBean bean, LicenseUpdateCallback callback, ResellerKey key,
                                   LicenseType type) {
        JsonObject request = bean.json.deepCopy();
        request.addProperty("tip_licenta", type.name());
        if (key != null) request.add("reseller_key", new Gson().toJsonTree(key));
        try {
            callback.onSuccess(instance.server.send(request.toString()));
        } catch (IOException e) {
            callback.onFailure(e.getMessage());
        }
    }

    public boolean isConnected() {
        return server.isConnected();
    }

    /** Writes the licence made for the request into outFile; false when there is none. */
    public boolean downloadLicense(String install, long requestId, File outFile) {
        return server.downloadLicense(install, requestId, outFile);
    }
}
