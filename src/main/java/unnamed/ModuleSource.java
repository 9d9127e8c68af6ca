/*
 * Reads a module list from a URL as UTF-8 and turns each line holding a semicolon into a
 * ModuleInfo of trimmed class name and title.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Vector;

/**
 * A list of modules, one "className;title" a line.
 */
public final class ModuleSource {

    private final URL url;

    public ModuleSource(URL url) {
        this.url = url;
    }

    public Collection<ModuleInfo> getModules() {
        Vector<ModuleInfo> modules = new Vector<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null;) {
                // A limit of two keeps later semicolons in the title; e.g. "a.B; Tab; x" gives
                // class "a.B" and title "Tab; x". Lines without a semicolon are skipped.
                String[] parts = line.split(";", 2);
                if (parts.length == 2) modules.add(new ModuleInfo(parts[0].trim(), parts[1].trim()));
            }
        } catch (IOException e) {
            // A read failure becomes unchecked, so callers get no partial list.
            throw new UncheckedIOException(e);
        }
        return modules;
    }
}
