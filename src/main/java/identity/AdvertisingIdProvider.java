package identity;

import android.content.Context;

/**
 * The device's advertising id. It comes from Google Play services, which this build does not
 * include, so there is none and it reads as "".
 */
public class AdvertisingIdProvider {
    private static final AdvertisingIdProvider INSTANCE = new AdvertisingIdProvider();

    private AdvertisingIdProvider() {
    }

    public static AdvertisingIdProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Always "" whatever the context; static, so getInstance isn't needed to call it.
     */
    public static String getAdvertisingId(Context context) {
        return "";
    }
}
