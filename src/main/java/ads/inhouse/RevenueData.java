/*
 * Carries an ad's revenue as a currency code, an amount and a precision type behind AdRevenue;
 * with no setters, the values are fixed once constructed.
 */
package ads.inhouse;

import com.minovex.adsdk.inhouse.ads.AdRevenue;

public class RevenueData implements AdRevenue {

    private String currencyCode = "";
    private double value = 0;
    private int precisionType = 0;

    /**
     * Leaves the defaults in place: an empty currency code, a value of 0 and a precision type of
     * 0.
     */
    public RevenueData() {
    }

    public RevenueData(String currencyCode, double value, int precisionType) {
        // A null currency code is stored as given and replaces the empty-string default.
        this.currencyCode = currencyCode;
        this.value = value;
        this.precisionType = precisionType;
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public int getPrecisionType() {
        return precisionType;
    }

    @Override
    public double getValue() {
        return value;
    }
}
