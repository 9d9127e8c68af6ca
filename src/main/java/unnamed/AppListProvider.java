package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * The names of the apps or modules that can be licensed, one a line at a URL.
 */
public final class AppListProvider {

    public Vector<String> getNames(String url) throws IOException {
        Vector<String> names = new Vector<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(URI.create(url).toURL().openStream(), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.isBlank()) names.add(line.trim());
            }
        }
        return names;
    }
}
