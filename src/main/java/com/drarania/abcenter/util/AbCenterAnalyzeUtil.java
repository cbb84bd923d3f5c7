package com.drarania.abcenter.util;

import android.os.Bundle;

import app.analytics.event.BaseEvent;

/**
 * The A/B center's way to the analytics library: events, event properties and user properties.
 */
public class AbCenterAnalyzeUtil {
    private AbCenterAnalyzeUtil() {
    }

    public static void sendEvent(String eventName, Bundle bundle) {
        // The log line is written only while logging is on; the event is sent either way.
        AbCenterLogUtil.log(getEventLog(eventName, bundle));
        new BaseEvent.Builder(eventName).setParams(bundle).build().send();
    }

    /**
     * The analytics library here takes no event properties, so the value is only logged.
     */
    public static void setEventProperty(String key, String value) {
        AbCenterLogUtil.log("setEventProperty " + key + " = " + value);
    }

    public static void setUserProperty(String key, String value) {
        com.drarania.analyze.c_2.z(key, value);
    }

    /**
     * "name {key=value, ...}", in the bundle's key order.
     */
    public static String getEventLog(String eventName, Bundle bundle) {
        StringBuilder sb = new StringBuilder(eventName).append(" {");
        // A null bundle gives "name {}".
        if (bundle != null) {
            String separator = "";
            for (String key : bundle.keySet()) {
                // The separator starts empty so no comma comes before the first pair; e.g.
                // "abtest_strategy {tag=a, key=b}".
                sb.append(separator).append(key).append('=').append(bundle.get(key));
                separator = ", ";
            }
        }
        return sb.append('}').toString();
    }
}
