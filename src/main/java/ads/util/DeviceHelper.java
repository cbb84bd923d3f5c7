package ads.util;

import android.content.Context;

/**
 * Screen facts the ad views size themselves by.
 */
public final class DeviceHelper {
    private DeviceHelper() {
    }

    /**
     * A tablet's shorter side is at least 600 dp.
     */
    public static boolean isTablet(Context context) {
        // Uses the smallest width, so the answer does not change when the screen rotates.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getScreenWidthDp(Context context) {
        // In dp for the current orientation, so it changes on rotation.
        return context.getResources().getConfiguration().screenWidthDp;
    }

    public static int getScreenWidth(Context context) {
        // In pixels from the display metrics, unlike getScreenWidthDp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
