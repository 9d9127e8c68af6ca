package ro.deversoft.utils.noarch;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class FileUtils {

    /**
     * Copies the file at source (a path or a file: URI) into targetDir as fileName, making the
     * folder when missing; false, logged, when the copy fails.
     */
    public static boolean copyFileAtURI(String source, String targetDir, String fileName) {
        try {
            Path from = source.startsWith("file:") ? Paths.get(URI.create(source)) : Paths.get(source);
            Path dir = Files.createDirectories(Paths.get(targetDir));
            Files.copy(from, dir.resolve(fileName), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            Logger.logException(FileUtils.class, e);
            return false;
        }
    }
}
