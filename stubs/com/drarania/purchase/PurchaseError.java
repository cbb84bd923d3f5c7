package com.drarania.purchase;

/**
 * Stand-in for the maker's billing SDK error (com.drarania.purchase and Google Play Billing are not
 * served): a code (1 = the user cancelled) and a message.
 */
public class PurchaseError {
    /** Billing is not available on this device: there is no store here. */
    public static final int BILLING_UNAVAILABLE = 3;

    private final int code;
    private final String message;

    public PurchaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
