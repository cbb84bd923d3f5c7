/*
 * Holds an impression's monetary amount and currency; the amount starts at 0.0, and an unset or
 * empty currency is returned as "void".
 */
package data;

import android.text.TextUtils;

public class ImpressionValue {
    private String currency;
    private double amount;

    public ImpressionValue() { }

    public String getCurrency() {
        return valueOrVoid(currency);
    }

    String valueOrVoid(String str) {
        return TextUtils.isEmpty(str) ? "void" : str;
    }

    public double getAmount() {
        return amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
