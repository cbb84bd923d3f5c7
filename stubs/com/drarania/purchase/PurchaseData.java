package com.drarania.purchase;

/**
 * Stand-in for the maker's billing SDK purchase (com.drarania.purchase and Google Play Billing are
 * not served): an order of a product.
 */
public class PurchaseData {
    private final String orderId;
    private final ProductData productData;

    public PurchaseData(String orderId, ProductData productData) {
        this.orderId = orderId;
        this.productData = productData;
    }

    public String getOrderId() {
        return orderId;
    }

    public ProductData getProductData() {
        return productData;
    }

    @Override
    public String toString() {
        return orderId + " " + productData.getProductId();
    }
}
