/*
 * Two preset errors, derived once from AdError2 kinds, so each keeps its kind's code and retry
 * flag with its own message.
 */
package adutil;

import ads.util.AdError2;

/**
 * The MAX adapter's own error kinds.
 */
public final class SdkAdError {
    public static final AdError2 HOME_ACTIVITY_NULL = AdError2.SHOW_FAILED.withMessage("home activity is null");
    public static final AdError2 NATIVE_AD_EXPIRED = AdError2.AD_EXPIRED.withMessage("native ad expired");

    private SdkAdError() {
    }
}
