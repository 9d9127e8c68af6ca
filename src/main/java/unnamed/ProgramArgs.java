package unnamed;

import java.io.File;
import java.net.MalformedURLException;

/**
 * The program's arguments: each "-modules FILE" names a module list; without one the shipped
 * modules.txt is used.
 */
public final class ProgramArgs extends LogLevel {

    public ProgramArgs(String[] args) {
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equalsIgnoreCase("-modules")) {
                try {
                    moduleSources.add(new ModuleSource(new File(args[i + 1]).toURI().toURL()));
                } catch (MalformedURLException e) {
                    throw new IllegalArgumentException(args[i + 1], e);
                }
            }
        }
        if (moduleSources.isEmpty()) {
            moduleSources.add(new ModuleSource(ProgramArgs.class.getResource("/modules.txt")));
        }
    }
}
