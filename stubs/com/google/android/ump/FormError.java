package com.google.android.ump;

/**
 * Stand-in for Google UMP's form error (a consent service: the real one, on Google's Maven, asks
 * Google's consent servers): a code and a message.
 */
public class FormError {
    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
