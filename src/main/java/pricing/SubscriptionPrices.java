/*
 * Holds subscription prices as strings in two sets: numeric weekly, monthly and yearly values for
 * discount and per-period math, and display texts for the 7-day, month and year plans that fall
 * back to fixed defaults when empty. getPriceLabel picks a display text by product id and appends
 * a localized period word. getEquivalentPrice and getDiscount parse the numeric values with
 * Float.parseFloat, so these must hold parseable numbers once set, or NumberFormatException is
 * thrown.
 */
package pricing;

import android.text.TextUtils;

import com.drarania.purchase.ProductData;
import com.drarania.purchase.PurchaseData;
import com.minovex.App;
import com.minovex.iap.SubscribeType;

import app.res.StringIds;

import java.math.BigDecimal;

import module.PurchaseModule;

public class SubscriptionPrices {
    private String weeklyPrice;
    private String monthlyPrice;
    private String yearlyPrice;
    private String sevenDaysPrice;
    private String monthPrice;
    private String yearPrice;
    private String currency;
    private boolean enabled = false;

    public String getCurrency() {
        if (TextUtils.isEmpty(currency)) {
            return "$";
        }
        return currency;
    }

    /**
     * Compares the weekly price scaled to the plan against the plan price, rounding half up to a
     * whole percent. Weekly 1.29 and monthly 2.99 give (5.16 - 2.99) / 5.16 ≈ 42.05%, shown as
     * "-42%". Against yearly 12.99 the 52-week 67.08 gives about 80.6%, shown as "-81%". A missing
     * price or the exact text "0.0" gives "".
     */
    public String getDiscount(SubscribeType type) {
        if (weeklyPrice == null || weeklyPrice.equals("0.0")) {
            return "";
        }
        if (type == SubscribeType.MONTH_PRICE) {
            if (monthlyPrice == null || monthlyPrice.equals("0.0")) {
                return "";
            }
            float month = Float.parseFloat(weeklyPrice) * 4;
            float ex = month - Float.parseFloat(monthlyPrice);

            float discount = (ex / month) * 100;

            float f = new BigDecimal(discount).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();

            String s = String.valueOf(f);
            // String.valueOf on the rounded float yields text such as "42.0"; only the part before
            // the dot is kept.
            String[] split = s.split("\\.");
            return "-" + split[0] + "%";
        } else if (type == SubscribeType.YEAR_PRICE) {
            if (yearlyPrice == null || yearlyPrice.equals("0.0")) {
                return "";
            }
            float year = Float.parseFloat(weeklyPrice) * 52;
            float ex = year - Float.parseFloat(yearlyPrice);
            float discount = (ex / year) * 100;

            float f = new BigDecimal(discount).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();

            String s = String.valueOf(f);
            String[] split = s.split("\\.");

            return "-" + split[0] + "%";
        }

        return "";
    }

    /**
     * Prefixes the plan's currency code from PurchaseModule ("$" when the product is unknown). It
     * then divides monthly by 4 per week or yearly by 12 per month, rounded half up to two places,
     * so yearly 12.99 gives the code followed by "1.08/month". Other types give an empty string.
     */
    public String getEquivalentPrice(SubscribeType type) {
        StringBuilder sb = new StringBuilder();
        if (type == SubscribeType.MONTH_PRICE) {
            if (monthlyPrice == null) {
                return "";
            }
            sb.append(getCurrencyCode("sub_1_month"));
            float v = Float.parseFloat(monthlyPrice) / 4;
            float f = new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            sb.append(f).append("/").append("week");
        } else if (type == SubscribeType.YEAR_PRICE) {
            if (yearlyPrice == null) {
                return "";
            }
            sb.append(getCurrencyCode("sub_1_year"));
            float v = Float.parseFloat(yearlyPrice) / 12;
            float f = new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            sb.append(f).append("/").append("month");
        }
        return sb.toString();

    }

    public String getMonthlyPrice() {
        return monthlyPrice;
    }

    public String getMonthPrice() {
        return TextUtils.isEmpty(monthPrice) ? "$2.99" : monthPrice;
    }


    /**
     * Maps the three known product ids to their display price plus a localized week, month or year
     * word. With no month text set, the month plan gives "$2.99/" followed by the month string;
     * other ids and null data give "".
     */
    public String getPriceLabel(PurchaseData purchaseData) {
        if (purchaseData == null) {
            return "";
        }
        String sku = purchaseData.getProductData().getProductId();
        switch (sku) {
            case "sub_7_days":
                {
                    String value = App.getInstance().getResources().getString(StringIds.week);
                    return getSevenDaysPrice() + "/" + value;
                }

            case "sub_1_month":
                {
                    String value = App.getInstance().getResources().getString(StringIds.month);
                    return getMonthPrice() + "/" + value;
                }
            case "sub_1_year":
                {
                    String value = App.getInstance().getResources().getString(StringIds.year);
                    return getYearPrice() + "/" + value;
                }
            default:
                return "";
        }
    }

    /**
     * Returns "$" when no product data exists for the sku, else the product's currency code.
     */
    public String getCurrencyCode(String sku) {
        ProductData productData = PurchaseModule.getProductData(sku);
        if (productData == null) {
            return "$";
        }

        return productData.getPriceCurrencyCode();
    }

    public String getWeeklyPrice() {
        return weeklyPrice;
    }

    public void setWeeklyPrice(String weeklyPrice) {
        this.weeklyPrice = weeklyPrice;
    }

    public String getSevenDaysPrice() {
        return TextUtils.isEmpty(sevenDaysPrice) ? "$1.29" : sevenDaysPrice;
    }

    public String getYearlyPrice() {
        return yearlyPrice;
    }

    public String getYearPrice() {
        return TextUtils.isEmpty(yearPrice) ? "$12.99" : yearPrice;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMonthlyPrice(String monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSevenDaysPrice(String sevenDaysPrice) {
        this.sevenDaysPrice = sevenDaysPrice;
    }

    public void setYearlyPrice(String yearlyPrice) {
        this.yearlyPrice = yearlyPrice;
    }

    public void setYearPrice(String yearPrice) {
        this.yearPrice = yearPrice;
    }
}
