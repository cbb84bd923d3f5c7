package com.google.android.ump;

/**
 * Stand-in for Google UMP's form error (com.google.android.ump is not on Maven Central and needs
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
