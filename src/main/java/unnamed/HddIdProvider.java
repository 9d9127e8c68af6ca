package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * This machine's id, which a licence is bound to: on Linux the id in /etc/machine-id.
 */
public final class HddIdProvider {

    public static String getHddId() throws IOException {
        String id = Files.readString(Path.of("/etc/machine-id")).trim();
        if (id.isEmpty()) throw new IOException("/etc/machine-id este gol");
        return id;
    }
}
