package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for Facebook's AppEventsLogger. facebook-core is served on Maven Central, but it needs a
 * Facebook app id and its servers to do anything; as an outside analytics service it gets this
 * stand-in. activateApp records the app's activation, which is logged.
 */
public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.d("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
