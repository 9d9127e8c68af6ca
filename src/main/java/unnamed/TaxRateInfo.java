package unnamed;

/** A VAT group of the fiscal printer: its letter and rate (percent). */
public final class TaxRateInfo {

    public final String group;
    public final double rate;

    public TaxRateInfo(String group, double rate) {
        this.group = group;
        this.rate = rate;
    }
}
