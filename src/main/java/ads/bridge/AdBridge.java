/*
 * Static entry points that hand a listener and an activity straight to GrtModule for callback
 * registration and for showing its dialog.
 */
package ads.bridge;

import android.app.Activity;

import module.GrtModule;

import grt.GrtCallbacks;

/**
 * 广告桥梁
 */
public class AdBridge {
    public static void registerListener(GrtCallbacks.GrtListener grtListener) {
        GrtModule.registerCallback(grtListener);
    }

    public static void attachActivity(Activity activity) {
        GrtModule.showDialog(activity);
    }
}
