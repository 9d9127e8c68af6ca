package unnamed;

import java.util.Iterator;
import java.util.Map;

import ro.deversoft.drivers.datecs.gen3.noarch.commands.Command2018;
import ro.deversoft.drivers.datecs.gen3.noarch.commands.Response2018;

final class PeriodReportCollector extends ResponseHandler {

    PeriodReportCollector(FiscalPrinterDriver driver, Map taxRateAmounts, Map periodAmounts) {
        super(driver);
        owner2 = driver;
        this.taxRateAmounts = taxRateAmounts;
        this.periodAmounts = periodAmounts;
    }

    @Override
    @SuppressWarnings("rawtypes")
	public final void handle(Response2018 response, PrinterResponse printerResponse, Command2018 command) {
        PeriodReport periodReport = (PeriodReport) printerResponse;
        
        Map auxTaxRateAmounts = periodReport.taxRateAmounts;
        Double taxRate;
        for (Iterator iterator = auxTaxRateAmounts.keySet().iterator(); iterator.hasNext(); taxRateAmounts.put(taxRate, auxTaxRateAmounts.get(taxRate))){
            taxRate = (Double) iterator.next();
        }

        
        Map auxPeriodAmounts = periodReport.periodAmounts;
        Integer index;
        for (Iterator iterator1 = auxPeriodAmounts.keySet().iterator(); iterator1.hasNext(); periodAmounts.put(index, auxPeriodAmounts.get(index))){
            index = (Integer) iterator1.next();
        }

        owner2.translator.translateTaxRateDruingPeriod(periodReport);
    }

    private FiscalPrinterDriver owner2;
    @SuppressWarnings("rawtypes")
	private Map taxRateAmounts;
    @SuppressWarnings("rawtypes")
	private Map periodAmounts;
}
