/*
 * Callbacks over database-loaded parameters: a tax-rate map and string maps to validate and check.
 */
package unnamed;

import java.util.Map;

public interface ParamsProcessor {

	boolean handleObjects(Map<String, TaxRateInfo> dbTaxRates);

	boolean validate(Map<String, String> dbParams);

	boolean check(Map<String, String> dbParams);
	
}
