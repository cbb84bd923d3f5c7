/*
 * Wraps an ANR description in a checked exception and reports it to Crashlytics by calling
 * getInstance and recordException through reflection. Both lookups are cached in static fields
 * shared by every instance, so later reports skip them. Any failure is logged, not thrown.
 */
package com.minovex.anrcollect;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Method;

final class AnrException extends Exception {

    /**
     * Stays null until a lookup succeeds, so a failed first attempt is retried on the next call.
     */
    private static Method recordMethod;
    private static Object firebaseInstance;

    public AnrException(String detailMessage) {
        super(detailMessage);
    }

    // Reports this exception to Crashlytics through reflection, caching the instance and method.
    public void sendExceptionFirebase() {
        try {
            if (firebaseInstance == null) {
                Method m = FirebaseCrashlytics.class.getMethod("getInstance");
                firebaseInstance = m.invoke(null);
            }
            if (recordMethod == null) {
                Method method = firebaseInstance.getClass().getMethod("recordException", Throwable.class);
                recordMethod = method;
            }
            recordMethod.invoke(firebaseInstance, this);
            AnrLogger.log("exception send firebase success");
        } catch (Exception e) {
            // Also catches exceptions thrown inside recordException, because invoke wraps them.
            AnrLogger.log("exception send firebase fail:" + e.getMessage());
        }
    }

}
