package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import ro.deversoft.drivers.datecs.gen3.noarch.commands.Command2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.request.dailyClosure.RaportX2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.response.informationToHost.TaxRegistrationNumber;
import ro.ixsanix.xmllauncher.XmlLauncher;

/**
 * Example: drives the fiscal printer stand-in (FiscalPrinterStandIn) with tax number,
 * diagnostic, period report and X report commands, prints what the handlers found, then runs the
 * copy tasks into a folder (first argument, default target/fiscal-example/).
 */
public final class FiscalPrinterExample {

    public static void main(String[] args) throws Exception {
        // The trailing slash is needed because the driver's basePath must end with '/'; for
        // example, "out" becomes "out/".
        String base = (args.length > 0 ? args[0] : "target/fiscal-example") + "/";
        Files.createDirectories(Path.of(base));
        // This must be set before any command runs, since DiagnosticLogger reads workDir each time
        // it writes.
        XmlLauncher.workDir = base; // the diagnostic log goes there
        FiscalPrinterStandIn printer = new FiscalPrinterStandIn();
        printer.closures.add(new double[] {1190.50, 218, 105, 40});
        printer.closures.add(new double[] {980.25, 109, 0, 12});
        printer.connect();
        FiscalPrinterDriver driver = new FiscalPrinterDriver(printer, new FiscalPrinterDriver.Translator() {
            public void translateDiagnostic(DiagnosticInfo info) {
                System.out.println("Modul fiscal: " + info.fiscalModuleNumber);
            }

            public void translateTaxRegistrationNumber(TaxRegistrationNumber number) {
                System.out.println("Cod fiscal: " + number.getRegistrationNumber());
            }

            public void translateTaxRateDuringPeriod(PeriodReport report) {
                System.out.println("Perioada, pe cote TVA: " + report.taxRateAmounts);
            }
        }, base);
        // The three setup commands run in INITIAL_TESTS; the X report at 872 runs in READY.
        driver.state = PrinterState.INITIAL_TESTS;
        driver.send(new Command2018(Command2018.TAX_NUMBER, TaxRegistrationNumber::new), new TaxRegistrationHandler(driver));
        driver.send(new Command2018(Command2018.DIAGNOSTIC, DiagnosticInfo::new, "1"), new FiscalModuleHandler(driver));
        // TreeMaps keep the printed totals sorted by rate and by group.
        Map<Double, Double> byRate = new TreeMap<>();
        Map<Integer, Double> byGroup = new TreeMap<>();
        driver.send(new Command2018(Command2018.PERIOD_REPORT, PeriodReport::new, "1", "2"),
                new PeriodReportCollector(driver, byRate, byGroup));
        driver.state = PrinterState.READY;
        // With a null handler, send only checks the answer's status.
        driver.send(new RaportX2018(), null);
        System.out.println("Driver: modul fiscal " + driver.fiscalModuleNumber + ", CIF " + driver.registrationNumber);
        System.out.println("Sume pe perioada: pe cote " + byRate + ", pe grupe " + byGroup);

        File params = new File(base, "params.json");
        // The file is built by concatenation, so a number the driver never learned is written as
        // the text null.
        Files.writeString(params.toPath(), "{\"modulFiscal\": \"" + driver.fiscalModuleNumber + "\", \"cif\": \""
                + driver.registrationNumber + "\"}");
        // This is the file DiagnosticLogger appends to for LogLevel.info in base.
        String log = new File(base, LogLevel.info + ".log").getAbsolutePath();
        // One task gets a plain path, one a file: URI (the form resolveFileName turns back into a
        // name), and one gets the params file.
        for (Callable<Object> task : List.of(new FileCopyTask(driver, log, "jurnal"),
                new FileCopyWithSubfolderTask(driver, new File(log).toURI().toString(), "arhiva/jurnal"),
                new ParamsFileCopyTask(driver, params.getPath(), "parametri"))) {
            task.call();
        }
        try (Stream<Path> files = Files.walk(Path.of(base))) {
            // Only files two or more levels below base are printed. With base
            // target/fiscal-example (2 names), target/fiscal-example/jurnal/x.log has 4 names and
            // is printed, while params.json has 3 and is not.
            files.filter(p -> Files.isRegularFile(p) && p.getNameCount() > Path.of(base).getNameCount() + 1)
                    .forEach(p -> System.out.println("Copiat: " + p));
        }
        printer.disconnect();
    }
}
