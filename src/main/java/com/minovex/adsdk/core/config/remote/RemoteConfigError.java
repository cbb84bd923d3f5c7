/*
 * Turns a failure thrown while loading remote config into a string error code and message, and
 * defines the two checked exceptions the loader throws for "no update" and "in background". The
 * codes are "0" for I/O, "1" for JSON or argument errors, "2" for anything else, "3" for no update
 * and "4" for background. The boolean helpers compare against those codes.
 */
package com.minovex.adsdk.core.config.remote;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;

public class RemoteConfigError {

    private String errorCode;
    private String errorMessage;

    public static RemoteConfigError fromThrowable(Throwable tr) {
        RemoteConfigError error = new RemoteConfigError();
        // Both custom exceptions extend Exception directly, so they never match the IOException
        // branch; anything unmatched, including a null throwable, gets "2".
        if (tr instanceof ConfigNotUpdateException) {
            error.setErrorCode("3");
        } else if (tr instanceof IOException) {
            error.setErrorCode("0");
        } else if (tr instanceof JSONException || tr instanceof IllegalArgumentException) {
            error.setErrorCode("1");
        } else if (tr instanceof BackGroundException) {
            error.setErrorCode("4");
        } else {
            error.setErrorCode("2");
        }
        // The message may be null, since it is copied from the throwable as is.
        error.setErrorMessage(tr.getMessage());

        return error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Compared with TextUtils.equals, so an error whose code was never set returns false here.
     */
    public boolean isBackground() {
        return TextUtils.equals(errorCode, "4");
    }

    public boolean isNotUpdate() {
        return TextUtils.equals(errorCode, "3");
    }

    public boolean isParamError() {
        return TextUtils.equals(errorCode, "1");
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public static class ConfigNotUpdateException extends Exception {
        public ConfigNotUpdateException(String message) {
            super(message);
        }
    }

    public static class BackGroundException extends Exception {
        public BackGroundException(String message) {
            super(message);
        }
    }
}
