/*
 * Wraps the ad plugin's two static calls so that any Throwable, including errors, is swallowed and
 * never reaches the caller.
 */
package app.uid2;

import android.content.Context;

import com.minovex.adsdk.uid2plugin.MinovexAdPlugin;

import ads.util.CosmosLog;

public class Uid2Manager {

    private final static String TAG = "ADSDK_Uid2Manager";

    public static void init(Context context) {
        try {
            MinovexAdPlugin.init(context);
            // This log line is reached only when the plugin's init returns normally.
            CosmosLog.logInfo(TAG, "init");
        } catch (Throwable throwable) {
            // plugin errors are ignored
        }
    }

    public static void registerUid(Context context, String uid) {
        try {
            MinovexAdPlugin.registerUid2(context, uid);
        } catch (Throwable throwable) {
            // plugin errors are ignored
        }
    }
}
