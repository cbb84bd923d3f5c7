package com.applovin.mediation;

/**
 * Stand-in for an AppLovin MAX load or display error.
 */
public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This stub always returns 0 here and an empty message below, while AppLovin MAX gives the
     * mediated network's own error code and message.
     */
    public int getMediatedNetworkErrorCode() {
        return 0;
    }

    public String getMediatedNetworkErrorMessage() {
        return "";
    }
}
