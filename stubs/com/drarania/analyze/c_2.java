package com.drarania.analyze;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.drarania.analytics.common.LogLevel;

import java.util.HashMap;
import java.util.Map;

import app.analytics.event.BaseEvent;
import util.DeviceInfo2;

/**
 * Stand-in for the maker's analytics SDK facade (com.drarania.analyze, which no registry serves),
 * under the obfuscated names the app calls. Events go to {@link EventReporter}, the same sink as
 * BaseEvent.send, where they can be read back. There is no attribution service (AppsFlyer) here,
 * so init answers the attribution callback with a failure, and no server assigns a group id.
 */
public final class c_2 {
    private static d_2 config;
    private static boolean consentGiven;
    private static String userId;
    private static final Map<String, String> userProperties = new HashMap<>();

    private c_2() {
    }

    /** init(config). */
    public static void i(d_2 d2) {
        config = d2;
        if (d2.callback != null) {
            d2.callback.onAnalyzeAfCallbackFail(TextUtils.isEmpty(d2.afDevKey)
                    ? "af dev key is empty" : "attribution service not available");
        }
    }

    /** Privacy agreed: uploading may start. */
    public static void f(Context context) {
        consentGiven = true;
        log("consent given");
    }

    /** sendEvent(event). */
    public static void n(BaseEvent event) {
        EventReporter.report(event);
    }

    /** setUserProperty(key, value). */
    public static void z(String key, String value) {
        synchronized (userProperties) {
            userProperties.put(key, value);
        }
        log("user property " + key + "=" + value);
    }

    /** handleIntent(intent): a deep link carries attribution data, which nothing here reads. */
    public static void q(Intent intent) {
        log("intent " + (intent == null ? null : intent.getData()));
    }

    /** setUserId(id). */
    public static void x(String id) {
        userId = id;
        log("user id " + id);
    }

    /** getCountry(context): the device's country code. */
    public static String g(Context context) {
        return DeviceInfo2.getCountryCode(context);
    }

    /** getGroupId(context): the backend assigns it; with no backend none is assigned, "". */
    public static String h(Context context) {
        return "";
    }

    private static void log(String message) {
        if (config != null && config.logLevel == LogLevel.DEBUG) {
            Log.d("Analyze", message);
        }
    }
}
