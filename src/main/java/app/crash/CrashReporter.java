/*
 * Thin wrapper over Firebase Crashlytics that records throwables and flushes unsent reports. Any
 * exception from Crashlytics is printed, not thrown to the caller. init does nothing.
 */
package app.crash;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * crash日志拾取
 */
public class CrashReporter {


    public void init(Context context) {
    }


    public void recordException(Throwable throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendUnsentReports() {
        try {
            FirebaseCrashlytics.getInstance().sendUnsentReports();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
