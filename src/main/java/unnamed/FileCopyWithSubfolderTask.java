/*
 * Callable that copies the file at sourcePath into basePath plus subDirectory, keeping the name
 * resolveFileName takes from that path. It copies only when PathValidator accepts the driver's
 * basePath and returns null whether or not a copy happened.
 */
package unnamed;

import java.util.concurrent.Callable;

import ro.deversoft.utils.noarch.FileUtils;

final class FileCopyWithSubfolderTask implements Callable<Object> {

    FileCopyWithSubfolderTask(FiscalPrinterDriver driver, String sourcePath, String subDirectory) {
        this.owner = driver;
        this.sourcePath = sourcePath;
        this.subDirectory = subDirectory;
    }

    public final Object call() {
        String fileName = FiscalPrinterDriver.resolveFileName(sourcePath);
        if (PathValidator.isValid(owner.basePath)) {
            // The target directory is plain concatenation, so basePath must end with its own
            // separator for subDirectory to become a child folder.
            FileUtils.copyFileAtURI(sourcePath, owner.basePath + subDirectory + "/", fileName);
        }
        return null;
    }

    private String sourcePath;
    private String subDirectory;
    private FiscalPrinterDriver owner;
}
