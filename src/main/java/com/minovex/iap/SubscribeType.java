package com.minovex.iap;

/**
 * Lists the three subscription billing periods: weekly, monthly and yearly.
 */
public enum SubscribeType {
    WEEK_PRICE, MONTH_PRICE, YEAR_PRICE
}
