package com.minovex.common.utils;

import android.text.TextUtils;

/**
 * The push topic this device follows, kept across starts; the push service subscribes to it.
 */
public class FcmTopicUtils {
    private static final String KEY_TOPIC = "key_fcm_topic";

    public static String getSavedTopic() {
        return MmkvPrefs.getString(KEY_TOPIC, "");
    }

    /** Leaves the old topic and follows the new one; an empty new topic only leaves the old. */
    public static void subscribeTopic(String oldTopic, String newTopic) {
        // The saved topic is dropped only when it is the one being left, so a stale oldTopic does
        // not erase a newer one.
        if (!TextUtils.isEmpty(oldTopic) && oldTopic.equals(getSavedTopic())) {
            MmkvPrefs.remove(KEY_TOPIC);
        }
        // An empty newTopic keeps whatever is still saved.
        if (!TextUtils.isEmpty(newTopic)) {
            MmkvPrefs.putString(KEY_TOPIC, newTopic);
        }
    }
}
