/*
 * Decides once per process whether the device's country code is in a fixed list and, when asked,
 * keeps the user on SanctionsBlockActivity. showBlockDialog starts that activity from the current
 * activity if it is alive. It also registers lifecycle callbacks so that every activity created
 * later, other than the block screen, starts it again.
 */
package app.sanctions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.drarania.unikit.compliance.SanctionsBlockActivity;
import com.minovex.adsdk.common.AppContextHolder;
import com.safedk.android.utils.Logger;

import privacy.UmpConsentManager;

import app.learnings.LearningsLogger;

import util.CollectionUtils;
import util.DeviceInfo2;

import java.util.Arrays;
import java.util.List;

public class SanctionsChecker {
    /**
     * Null until the first check; after that, the stored result is returned without reading the
     * country again.
     */
    private static Boolean blockedCache = null;

    public static boolean isBlockedCountry(@NonNull Context context) {
        if (blockedCache != null) {
            return blockedCache;
        }
        // The device code from DeviceInfo2 is matched against these two codes with
        // CollectionUtils.contains, and the outcome is logged as a warning.
        List<String> country = Arrays.asList("CU", "IR");
        String deviceCountry = DeviceInfo2.getCountryCode(context);
        blockedCache = CollectionUtils.contains(country, deviceCountry);
        LearningsLogger.logWarning("SanctionsChecker", "check blocked by country: " + deviceCountry + " , isBlocked = " + blockedCache);
        return blockedCache;
    }

    public static void showBlockDialog() {
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        // A finishing or destroyed current activity cannot start the block screen, so in that case
        // only the callback below brings it up.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // REORDER_TO_FRONT brings an existing block activity in the task to the front instead
            // of stacking a new one.
            startActivityLogged(activity, new Intent(activity, SanctionsBlockActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
        AppContextHolder.getInstance().registerActivityLifecycleCallbacks(new UmpConsentManager.EmptyActivityCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity) {
                // The block activity itself is skipped so it does not start another copy of
                // itself.
                if (activity instanceof SanctionsBlockActivity) {
                    return;
                }
                LearningsLogger.logWarning("SanctionsChecker", "check blocked onActivityCreated, show block dialog");
                startActivityLogged(activity, new Intent(activity, SanctionsBlockActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }
        });
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
