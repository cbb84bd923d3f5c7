package util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * Device facts the kit reports.
 */
public class DeviceInfo2 {
    /**
     * Made once at class load, so a new process start gives a new id.
     */
    private static final String FALLBACK_ID = UUID.randomUUID().toString();

    /** The SIM's country, else the network's, else the locale's; upper case ISO code. */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        // The SIM's code may be empty, e.g. with no SIM; the network's is tried next.
        if (TextUtils.isEmpty(country) && tm != null) {
            country = tm.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            // The locale's country can be empty too, so the result may be "".
            country = Locale.getDefault().getCountry();
        }
        // "us" becomes "US".
        return country.toUpperCase(Locale.ROOT);
    }

    /** The device's Android id, or "" when it cannot be read. */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /** A random id made once per process, for when no device id can be read. */
    public static String getFallbackId() {
        return FALLBACK_ID;
    }
}
