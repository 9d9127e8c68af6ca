/*
 * Handles a period report reply by copying its tax-rate amounts and period amounts into the two
 * maps supplied at construction. The report is then handed to the driver's translator. Because the
 * maps belong to the caller and are filled in place, the caller reads the results from them after
 * the reply is handled.
 */
package unnamed;

import java.util.Map;

import ro.deversoft.drivers.datecs.gen3.noarch.commands.Command2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.Response2018;

final class PeriodReportCollector extends ResponseHandler {

    PeriodReportCollector(FiscalPrinterDriver driver, Map<Double, Double> taxRateAmounts,
            Map<Integer, Double> periodAmounts) {
        super(driver);
        owner = driver;
        this.taxRateAmounts = taxRateAmounts;
        this.periodAmounts = periodAmounts;
    }

    @Override
	public final void handle(Response2018 response, PrinterResponse printerResponse, Command2018 command) {
        PeriodReport periodReport = (PeriodReport) printerResponse;
        
        Map<Double, Double> auxTaxRateAmounts = periodReport.taxRateAmounts;
        // put replaces an existing key, so a tax rate reported again keeps the later amount, while
        // keys from earlier replies that are absent now stay in the map.
        for (Double taxRate : auxTaxRateAmounts.keySet()) {
            taxRateAmounts.put(taxRate, auxTaxRateAmounts.get(taxRate));
        }

        
        Map<Integer, Double> auxPeriodAmounts = periodReport.periodAmounts;
        for (Integer index : auxPeriodAmounts.keySet()) {
            periodAmounts.put(index, auxPeriodAmounts.get(index));
        }

        owner.translator.translateTaxRateDuringPeriod(periodReport);
    }

    private FiscalPrinterDriver owner;
	private Map<Double, Double> taxRateAmounts;
	private Map<Integer, Double> periodAmounts;
}
