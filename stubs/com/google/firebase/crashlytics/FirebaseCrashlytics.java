package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Crashlytics (served only on Google's Maven, and it needs a Firebase
 * project and its servers). Recorded exceptions are kept as unsent reports while collection is
 * off; sending logs them, as there is no crash server here.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    /**
     * Memory only: a restart drops unsent reports, which Crashlytics keeps on disk.
     */
    private final List<Throwable> unsent = new ArrayList<>();
    private boolean collectionEnabled;
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        if (enabled) {
            sendUnsentReports();
        }
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void recordException(Throwable throwable) {
        unsent.add(throwable);
        if (collectionEnabled) {
            sendUnsentReports();
        }
    }

    public synchronized void sendUnsentReports() {
        for (Throwable throwable : unsent) {
            Log.e("Crashlytics", "non-fatal for user " + userId, throwable);
        }
        unsent.clear();
    }
}
