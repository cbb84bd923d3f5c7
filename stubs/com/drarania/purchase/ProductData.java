package com.drarania.purchase;

/**
 * Stand-in for the maker's billing SDK product (com.drarania.purchase and Google Play Billing are
 * not served): a product's id and price.
 */
public class ProductData {
    private final String productId;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    public ProductData(String productId, long priceAmountMicros, String priceCurrencyCode) {
        this.productId = productId;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /**
     * The price as the store shows it, in its currency, e.g. "$4.99".
     */
    public String getDisplayPrice() {
        java.text.NumberFormat format = java.text.NumberFormat.getCurrencyInstance();
        format.setCurrency(java.util.Currency.getInstance(priceCurrencyCode));
        return format.format(priceAmountMicros / 1_000_000.0);
    }
}
