package core;

/**
 * The user's US privacy (CCPA) choice as the app hands it to AdManager.init: agreed means the sale
 * of personal data is not opted out of. The IAB US privacy string is "1YNN" then, else "1YYN".
 */
public final class ConsentInfo {
    /**
     * Volatile so a choice set on one thread is seen on others. It starts false, so until set the
     * string is "1YYN".
     */
    private static volatile boolean usPrivacyAgreed;

    private ConsentInfo() {
    }

    public static void setUsPrivacyAgreed(boolean agreed) {
        usPrivacyAgreed = agreed;
    }

    public static boolean isUsPrivacyAgreed() {
        return usPrivacyAgreed;
    }

    public static boolean isUSPrivacyAgreed() {
        return usPrivacyAgreed;
    }

    /**
     * All three getters read the same flag.
     */
    public static boolean isSaleAllowed() {
        return usPrivacyAgreed;
    }

    public static String getUsPrivacyString() {
        return usPrivacyAgreed ? "1YNN" : "1YYN";
    }
}
