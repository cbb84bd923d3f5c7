/*
 * Lazily created singleton holding the last AdSettings2 passed to setConfig, which replaces any
 * earlier value.
 */
package app.config2;

import androidx.annotation.NonNull;

import settings.AdSettings2;

public class ConfigStore {


    private static class InstanceHolder {
        private static final ConfigStore instance = new ConfigStore();

        static ConfigStore getInstance() {
            return instance;
        }
    }

    public static ConfigStore getInstance() {
        return InstanceHolder.getInstance();
    }

    private AdSettings2 config;

    public void setConfig(@NonNull AdSettings2 config) {
        this.config = config;
    }

    private ConfigStore() {
    }
}
