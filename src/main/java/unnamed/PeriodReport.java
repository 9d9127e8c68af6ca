package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The answer to the period report (72h): per tax group its rate and the sales over the Z closures asked for. */
final class PeriodReport extends PrinterResponse {

    /** Sales by tax rate. */
    final Map<Double, Double> taxRateAmounts = new LinkedHashMap<>();
    /** Sales by tax group number (1 = A). */
    final Map<Integer, Double> periodAmounts = new LinkedHashMap<>();

    PeriodReport(String[] fields) {
        super(fields);
        for (int i = 1; i + 1 < fields.length; i += 2) {
            double amount = Double.parseDouble(fields[i + 1]);
            taxRateAmounts.merge(Double.valueOf(fields[i]), amount, Double::sum);
            periodAmounts.put((i + 1) / 2, amount);
        }
    }
}
