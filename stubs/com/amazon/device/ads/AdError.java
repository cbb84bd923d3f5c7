package com.amazon.device.ads;

/**
 * Stand-in for an Amazon APS bid error.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The code is a plain int in this stub, while Amazon's AdError returns an AdError.ErrorCode
     * enum value.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
