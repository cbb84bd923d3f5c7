/*
 * A single static call sets collection enabled to true on the shared FirebaseCrashlytics instance,
 * keeping no state here.
 */
package app.res;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Turns on Firebase Crashlytics collection.
 */
public class CrashlyticsSetup {
    public static void enableCrashReporting(Context context) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
