/*
 * Tests FiscalPrinterDriver against FiscalPrinterStandIn, which reads the driver's frames on a
 * daemon thread over pipes and answers each one from its own fields. Each test gets a freshly
 * connected printer and a driver whose translator appends every translated response to the
 * translated list. The driver is given the temp folder as a string ending in "/" for the files it
 * writes. Tests change printer fields such as closures, noPaper and lastZ, send a command, then
 * check the driver's fields or the state it throws.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.StreamCorruptedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.deversoft.drivers.datecs.gen3.noarch.commands.Command2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.Response2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.request.dailyClosure.RaportX2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.request.dailyClosure.RaportZ2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.response.informationToHost.TaxRegistrationNumber;

class FiscalPrinterDriverTest {

    @TempDir
    Path base;
    /**
     * JUnit builds a new test instance for each test, so each test starts with an empty fiscal
     * memory, paper present and lastZ set to construction time.
     */
    private final FiscalPrinterStandIn printer = new FiscalPrinterStandIn();
    private final List<PrinterResponse> translated = new ArrayList<>();
    private FiscalPrinterDriver driver;

    @BeforeEach
    void connect() {
        printer.connect();
        // The copy test expects its copies directly under base.resolve(folder), which relies on
        // this trailing slash.
        driver = new FiscalPrinterDriver(printer, new FiscalPrinterDriver.Translator() {
            public void translateDiagnostic(DiagnosticInfo info) {
                translated.add(info);
            }

            public void translateTaxRegistrationNumber(TaxRegistrationNumber number) {
                translated.add(number);
            }

            public void translateTaxRateDuringPeriod(PeriodReport report) {
                translated.add(report);
            }
        }, base + "/");
    }

    @AfterEach
    void disconnect() {
        printer.disconnect();
    }

    private static Command2018 diagnostic() {
        return new Command2018(Command2018.DIAGNOSTIC, DiagnosticInfo::new, "1");
    }

    /**
     * Returns null when send completes without a PrinterStateException, and otherwise the state
     * that the exception carries.
     */
    private PrinterState stateAfter(Command2018 command) throws Exception {
        try {
            driver.send(command, null);
            return null;
        } catch (PrinterStateException e) {
            return e.newState;
        }
    }

    @Test
    void handlersKeepWhatThePrinterReported() throws Exception {
        // There are two Z closures, each holding sales per tax group. A period report from 2 to 2
        // sums only closures.get(1) = {50,0,10,0}. Against the rates {19,9,5,0} this gives byRate
        // {19:50, 9:0, 5:10, 0:0}.
        printer.closures.add(new double[] {100, 20, 0, 5});
        printer.closures.add(new double[] {50, 0, 10, 0});
        driver.send(new Command2018(Command2018.TAX_NUMBER, TaxRegistrationNumber::new), new TaxRegistrationHandler(driver));
        driver.send(diagnostic(), new FiscalModuleHandler(driver));
        Map<Double, Double> byRate = new HashMap<>();
        Map<Integer, Double> byGroup = new HashMap<>();
        driver.send(new Command2018(Command2018.PERIOD_REPORT, PeriodReport::new, "2", "2"),
                new PeriodReportCollector(driver, byRate, byGroup));
        // The printer reports "RO 18547290", and the driver is expected to keep only the digits.
        assertEquals("18547290", driver.registrationNumber);
        assertEquals("DT4400123", driver.fiscalModuleNumber);
        assertEquals(Map.of(19.0, 50.0, 9.0, 0.0, 5.0, 10.0, 0.0, 0.0), byRate);
        assertEquals(Map.of(1, 50.0, 2, 0.0, 3, 10.0, 4, 0.0), byGroup);
        // One translated response is expected per send: the tax number, the diagnostic and the
        // period report.
        assertEquals(3, translated.size());
    }

    @Test
    void statusBitsGiveTheNextState() throws Exception {
        // FiscalPrinterStandIn rejects any REPORT argument other than X or Z by setting the syntax
        // bit and the general error bit in status byte 0.
        Command2018 bad = new Command2018(Command2018.REPORT, null, "Q");
        assertEquals(PrinterState.SYNTAX_ERROR, stateAfter(bad));
        assertEquals(1, bad.getErrCount());
        printer.noPaper = true;
        assertEquals(PrinterState.NO_PAPER, stateAfter(new RaportX2018()));
        assertTrue(driver.noPaper);
        printer.noPaper = false;
        // Moving lastZ back 25 hours puts it past the 24-hour DAY, so every answer now sets bit 2
        // of status byte 1.
        printer.lastZ -= 25 * 3600 * 1000L;
        // The same status bit gives no new state while the driver is in INITIAL_TESTS, but it
        // gives Z_REPORT_REQUIRED in READY.
        driver.state = PrinterState.INITIAL_TESTS;
        assertNull(stateAfter(diagnostic()));
        driver.state = PrinterState.READY;
        assertEquals(PrinterState.Z_REPORT_REQUIRED, stateAfter(diagnostic()));
        assertTrue(driver.over24Hours);
        assertNull(stateAfter(new RaportX2018()));
        // The Z report resets lastZ on the printer, so the following diagnostic clears
        // over24Hours.
        assertNull(stateAfter(new RaportZ2018()));
        assertNull(stateAfter(diagnostic()));
        assertFalse(driver.over24Hours);
    }

    @Test
    void frameIsCheckedAndStatusRead() throws Exception {
        // Status byte 5 lacks bits 3 and 4, which FiscalPrinterStandIn sets in every answer it
        // builds. The expected result is INVALID_FISCAL_MODE.
        byte[] status = {(byte) 0x80, (byte) 0x82, (byte) 0x88, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80};
        byte[] frame = Response2018.frame(0x21, Command2018.REPORT, "0\t", status);
        Response2018 response = Response2018.read(new ByteArrayInputStream(frame));
        PrinterStateException e = assertThrows(PrinterStateException.class,
                () -> new FiscalModuleHandler(driver).checkResponse(response, new RaportX2018()));
        assertEquals(PrinterState.INVALID_FISCAL_MODE, e.newState);
        assertTrue(driver.receiptOpen);
        // Changing the byte before the last one makes Response2018.read refuse the frame.
        frame[frame.length - 2]++;
        assertThrows(StreamCorruptedException.class, () -> Response2018.read(new ByteArrayInputStream(frame)));
    }

    @Test
    void copyTasksCopyUnderTheBaseFolderWithTheFilesOwnName() throws Exception {
        Path source = Files.writeString(base.resolve("raport z.txt"), "raport");
        new FileCopyTask(driver, source.toString(), "arhiva").call();
        new FileCopyWithSubfolderTask(driver, source.toUri().toString(), "uri").call();
        for (String folder : new String[]{"arhiva", "uri"}) {
            try (Stream<Path> copies = Files.list(base.resolve(folder))) {
                Path copy = copies.findFirst().orElseThrow();
                // The expected copy name is the original name plus "_yyyy-MM-dd_HH-mm-ss" before
                // the extension.
                assertTrue(copy.getFileName().toString().matches("raport z_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.txt"), copy.toString());
                assertEquals("raport", Files.readString(copy));
            }
        }
    }

    @Test
    void missingPortStaysDisconnected() {
        // This is a shared singleton, so setting logger and portName here changes them for any
        // later user.
        SerialPortConnection port = SerialPortConnection.getInstance();
        List<String> logged = new ArrayList<>();
        port.logger = logged::add;
        port.portName = "/dev/ttyLIPSA";
        port.connect();
        assertFalse(port.isConnected());
        assertEquals(List.of("PORT INEXISTENT : /dev/ttyLIPSA"), logged);
    }

    @Test
    @SuppressWarnings("unchecked")
    void receiptItemsSortBySortKey() {
        // The keys are compared as strings. With two digits each, that order matches the numeric
        // one.
        List<ReceiptItem> items = new ArrayList<>(List.of(new ReceiptItem("02"), new ReceiptItem("10"), new ReceiptItem("01")));
        items.sort(new ReceiptItemComparator());
        assertEquals(List.of("01", "02", "10"), items.stream().map(i -> i.sortKey).toList());
    }

    @Test
    void codesFindTheirValues() {
        assertEquals(ReportType.RAPORT_XML_DUPA_LUNA, ReportType.fromCode("8"));
        // fromCode returns null for a code with no matching value, not an exception.
        assertNull(ReportType.fromCode("3"));
        assertEquals(DisplayLine.LINE2, DisplayLine.fromCode("2"));
        assertNull(DisplayLine.fromCode("x"));
        assertEquals(DeviceFailureCode.OPTIC_CANAL_FAILURE, DeviceFailureCode.fromCode(85));
        assertNull(DeviceFailureCode.fromCode(90));
    }
}
