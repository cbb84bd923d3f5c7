package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Messaging's message (see FirebaseMessagingService): the pushed payload,
 * its string values keyed by name, and the sender under "from".
 */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (bundle.get(key) instanceof String && !key.equals("from")) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Intent toIntent() {
        return new Intent().putExtras(bundle);
    }
}
