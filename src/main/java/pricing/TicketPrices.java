/*
 * Holds ticket pack prices as doubles and as display texts, and derives discount labels for the
 * 100 and 200 ticket packs against the 30 pack's per-ticket price. Zero numeric prices and empty
 * texts fall back to fixed defaults.
 */
package pricing;

import android.text.TextUtils;

import com.minovex.iap.TicketPurchaseType;

public class TicketPrices {
    private double weeklyPrice;
    private double monthlyPrice;
    private double yearlyPrice;

    private String weekPriceText;
    private String monthPriceText;
    private String yearPriceText;

    private String currency;

    public String getCurrency() {
        if (TextUtils.isEmpty(currency)) {
            return "$";
        }
        return currency;
    }

    /**
     * Scales the weekly price, taken as the 30-ticket price, to 100 or 200 tickets and compares it
     * with the monthly or yearly price, truncating to a whole percent. With defaults, 0.99 / 30 ×
     * 100 = 3.30 against 1.99 gives 39.7, shown as "-39%". Likewise 0.99 / 30 × 200 = 6.60 against
     * 2.99 gives 54.7, shown as "-54%". Other types give "".
     */
    public String getDiscount(TicketPurchaseType type) {
        if (type == TicketPurchaseType.TICKET_100) {
            double daily = getWeeklyPrice() / getTicketCount(TicketPurchaseType.TICKET_30) * getTicketCount(TicketPurchaseType.TICKET_100);
            return "-" + ((int) ((daily - getMonthlyPrice()) / daily * 100)) + "%";
        } else if (type == TicketPurchaseType.TICKET_200) {
            double daily = getWeeklyPrice() / getTicketCount(TicketPurchaseType.TICKET_30) * getTicketCount(TicketPurchaseType.TICKET_200);
            return "-" + ((int) ((daily - getYearlyPrice()) / daily * 100)) + "%";
        }
        return "";
    }

    /**
     * Unlisted types count as 0 tickets.
     */
    public int getTicketCount(TicketPurchaseType ticketType) {
        switch (ticketType) {
            case TICKET_30:
                return 30;
            case TICKET_100:
                return 100;
            case TICKET_200:
                return 200;
            default:
                return 0;
        }
    }

    public double getMonthlyPrice() {
        // A stored 0 means unset and yields the default; the float literal is widened to double.
        return monthlyPrice == 0d ? 1.99f : monthlyPrice;
    }

    public double getYearlyPrice() {
        return yearlyPrice == 0d ? 2.99f : yearlyPrice;
    }

    public double getWeeklyPrice() {
        return weeklyPrice == 0d ? 0.99f : weeklyPrice;
    }

    public String getMonthPriceText() {
        return TextUtils.isEmpty(monthPriceText) ? "$1.99" : monthPriceText;
    }

    public String getYearPriceText() {
        return TextUtils.isEmpty(yearPriceText) ? "$2.99" : yearPriceText;
    }

    public String getWeekPriceText() {
        return TextUtils.isEmpty(weekPriceText) ? "$0.99" : weekPriceText;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMonthlyPrice(double monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public void setYearlyPrice(double yearlyPrice) {
        this.yearlyPrice = yearlyPrice;
    }

    public void setWeeklyPrice(double weeklyPrice) {
        this.weeklyPrice = weeklyPrice;
    }

    public void setMonthPriceText(String monthPriceText) {
        this.monthPriceText = monthPriceText;
    }

    public void setYearPriceText(String yearPriceText) {
        this.yearPriceText = yearPriceText;
    }

    public void setWeekPriceText(String weekPriceText) {
        this.weekPriceText = weekPriceText;
    }
}
