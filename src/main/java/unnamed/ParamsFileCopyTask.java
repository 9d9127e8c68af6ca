/*
 * Copies the file at sourcePath into the driver's basePath plus subDirectory when PathValidator
 * accepts basePath. The target name is derived from the fixed "params.json", not from the source,
 * so any source file lands under that name.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Callable;

import ro.deversoft.utils.noarch.FileUtils;

final class ParamsFileCopyTask implements Callable<Object> {

    ParamsFileCopyTask(FiscalPrinterDriver driver, String sourcePath, String subDirectory) {
        this.owner = driver;
        this.sourcePath = sourcePath;
        this.subDirectory = subDirectory;
    }

    public final Object call() {
        String fileName = FiscalPrinterDriver.resolveFileName("params.json");
        if (PathValidator.isValid(owner.basePath)) {
            // getAbsolutePath resolves a relative sourcePath against the JVM working directory,
            // e.g. "cfg/p.json" becomes that directory plus "/cfg/p.json".
            FileUtils.copyFileAtURI((new File(sourcePath)).getAbsolutePath(), owner.basePath + subDirectory + "/", fileName);
        }
        return null;
    }

    private String sourcePath;
    private String subDirectory;
    private FiscalPrinterDriver owner;
}
