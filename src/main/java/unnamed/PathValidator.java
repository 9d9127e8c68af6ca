package unnamed;

import java.io.File;

/** Checks the folder the copy tasks write under. */
final class PathValidator {

    /** True for a folder path that is set and does not name a file. */
    static boolean isValid(String path) {
        return path != null && !path.isBlank() && !new File(path).isFile();
    }
}
