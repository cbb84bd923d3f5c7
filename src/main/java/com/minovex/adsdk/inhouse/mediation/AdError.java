package com.minovex.adsdk.inhouse.mediation;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * An error of a network adapter or of the in-house load and show paths. The shared constants are
 * compared by identity (AdError.Timeout) and by code (AdError.NoFill.getCode()); the create*
 * methods derive a new error with the same code and more detail.
 */
public class AdError {

    public static final AdError AdLoadFail = new AdError(20001, "ad load fail");
    public static final AdError NoFill = new AdError(20006, "no fill");
    /**
     * Derived errors are new objects, so only the shared constants themselves match by identity.
     * Compare a derived error by code.
     */
    public static final AdError Timeout = new AdError(20007, "timeout");
    public static final AdError AdLoadBiddingRequestFail = new AdError(20008, "bidding request fail");
    public static final AdError AdShowFail = new AdError(30002, "ad show fail");
    public static final AdError NotSupport = new AdError(40001, "not support");

    private final int code;
    private final String msg;
    private String extraMsg;
    private Bundle extraBundle;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public AdError createExtraMsgError(String extraMsg) {
        // Copies only code and msg, so deriving from a derived error drops its earlier extra
        // detail.
        AdError error = new AdError(code, msg);
        error.extraMsg = extraMsg;
        return error;
    }

    public AdError createExtraBundleError(Bundle extraBundle) {
        AdError error = new AdError(code, msg);
        error.extraBundle = extraBundle;
        return error;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The message with the extra detail, if any: "ad show fail: ad is null".
     */
    public String getErrorMessage() {
        // A null or empty extraMsg gives the bare msg.
        return TextUtils.isEmpty(extraMsg) ? msg : msg + ": " + extraMsg;
    }

    /**
     * A value of the network's detail bundle, e.g. "network_error_code"; null without one.
     */
    public String getExtraBundleValue(String key) {
        // Bundle.getString also gives null for a key whose value is not a string.
        return extraBundle == null ? null : extraBundle.getString(key);
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + getErrorMessage() + "'}";
    }
}
