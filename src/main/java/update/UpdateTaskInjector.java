/*
 * Writes UpdateTask's package-private ConfigStore field from outside the class; UpdateTask itself
 * never assigns it.
 */
package update;

import achievement.ConfigStore;

public final class UpdateTaskInjector {

    /**
     * Sets UpdateTask's package-private ConfigStore.
     */
    public static void setConfigStore(UpdateTask task, ConfigStore configStore) {
        task.configStore = configStore;
    }
}
