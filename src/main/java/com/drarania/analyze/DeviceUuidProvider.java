/*
 * Supplies one process-wide device id. The first call with a context loads it from shared
 * preferences, or generates and stores a random UUID there. Later calls return the cached value.
 */
package com.drarania.analyze;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUuidProvider {

    /**
     * Volatile so the unlocked read in getLocalUuid sees a value written under the lock by another
     * thread.
     */
    private volatile String uuid;

    public static DeviceUuidProvider getInstance() {
        return InstanceHolder.get();
    }

    public String getLocalUuid(Context context) {
        // A null context returns "" without filling the cache, so a later call with a context
        // still loads or creates the id.
        if (context == null) {
            return "";
        }

        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        synchronized (this) {
            // Rechecked under the lock so two threads that both passed the first check create and
            // save only one id.
            if (TextUtils.isEmpty(uuid)) {
                String spUID = "sp_lxuid";
                SharedPreferences preferences = context.getSharedPreferences(spUID, Context.MODE_PRIVATE);
                uuid = preferences.getString("local_uuid", "");
                if (TextUtils.isEmpty(uuid)) {
                    uuid = UUID.randomUUID().toString();
                    // Removing the four dashes turns the 36-character UUID string into 32 hex
                    // characters.
                    uuid = uuid.replaceAll("-", "");
                    preferences.edit().putString("local_uuid", uuid).apply();
                }
            }

            return uuid;
        }
    }

    private DeviceUuidProvider() {}

    private static class InstanceHolder {
        private static final DeviceUuidProvider INSTANCE = new DeviceUuidProvider();

        static DeviceUuidProvider get() {
            return INSTANCE;
        }
    }
}
