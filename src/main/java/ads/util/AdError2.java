/*
 * Errors are values. Each constant fixes a code, a default message and a retryable flag.
 * withMessage and withExtras return a new AdError2 that keeps the code and the flag and replaces
 * only the message or the extras, so the shared constants stay as defined. Codes group by
 * thousands: 1xxx init and config, 2xxx load, 3xxx show, 4xxx unreported. Only the 2xxx kinds are
 * retryable.
 */
package ads.util;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * An ad SDK error: a code, a message and optional details (network and mediation error codes).
 * The constants are the kinds; withMessage, withExtras and their other spellings give a new error
 * of the same kind. Load errors of a retryable kind may be loaded again.
 */
public class AdError2 {
    public static final AdError2 INIT = new AdError2(1000, "init error", false);
    public static final AdError2 INIT_FAILED = new AdError2(1001, "init failed", false);
    public static final AdError2 INIT_ERROR = new AdError2(1002, "adapter init error", false);
    public static final AdError2 CONFIG_ERROR = new AdError2(1003, "config error", false);
    public static final AdError2 SDK_NOT_INITIALIZED = new AdError2(1004, "sdk not initialized", false);
    public static final AdError2 LOAD = new AdError2(2000, "load error", true);
    public static final AdError2 LOAD_FAILED = new AdError2(2001, "load failed", true);
    public static final AdError2 LOAD_ERROR = new AdError2(2002, "load error", true);
    public static final AdError2 LOAD_EXCEPTION = new AdError2(2003, "load exception", true);
    public static final AdError2 NO_FILL = new AdError2(2004, "no fill", true);
    public static final AdError2 NETWORK_ERROR = new AdError2(2005, "network error", true);
    public static final AdError2 MEDIATION_ERROR = new AdError2(2006, "mediation error", true);
    public static final AdError2 AD_EXPIRED = new AdError2(2007, "ad expired", true);
    public static final AdError2 INTERNAL_ERROR = new AdError2(2008, "internal error", true);
    public static final AdError2 SHOW = new AdError2(3000, "show error", false);
    public static final AdError2 SHOW_FAILED = new AdError2(3001, "show failed", false);
    public static final AdError2 SHOW_ERROR = new AdError2(3002, "show error", false);
    public static final AdError2 FACTORY = new AdError2(3003, "ad factory error", false);
    public static final AdError2 UNREPORTED_ERROR = new AdError2(4000, "unreported error", false);
    public static final AdError2 UNREPORTED_CODE_ERROR = new AdError2(4001, "unreported error", false);

    private final int code;
    private final String message;
    private final boolean retryable;
    private final Bundle extras;

    /**
     * Constants start without extras.
     */
    private AdError2(int code, String message, boolean retryable) {
        this(code, message, retryable, null);
    }

    private AdError2(int code, String message, boolean retryable, Bundle extras) {
        this.code = code;
        this.message = message;
        this.retryable = retryable;
        this.extras = extras;
    }

    /**
     * Example: CONFIG_ERROR.withMessage("timeout") gives code 1003, retryable false and message
     * "timeout", with the original's extras. A null message stays null and prints as null in
     * toString.
     */
    public AdError2 withMessage(String message) {
        return new AdError2(code, message, retryable, extras);
    }

    public AdError2 create(String message) {
        return withMessage(message);
    }

    public AdError2 fromMessage(String message) {
        return withMessage(message);
    }

    /**
     * Replaces the extras wholesale while keeping the code, message and flag; the Bundle is stored
     * as given.
     */
    public AdError2 withExtras(Bundle extras) {
        return new AdError2(code, message, retryable, extras);
    }

    public AdError2 withDetails(Bundle details) {
        return withExtras(details);
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    /**
     * A detail by key, or null when there is none.
     */
    public String getExtra(String key) {
        return extras == null ? null : extras.getString(key);
    }

    public boolean isRetryable() {
        return retryable;
    }

    /**
     * shouldReload and canReload read the same flag as isRetryable.
     */
    public boolean shouldReload() {
        return retryable;
    }

    public boolean canReload() {
        return retryable;
    }

    @NonNull
    @Override
    public String toString() {
        // The extras are left out of the text.
        return "AdError2{code=" + code + ", message=" + message + "}";
    }
}
