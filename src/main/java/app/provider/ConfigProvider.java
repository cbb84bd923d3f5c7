/*
 * Lazily creates and caches one NotificationScheduler, built with no arguments.
 */
package app.provider;

import notification.NotificationScheduler;

public class ConfigProvider extends Provider<NotificationScheduler> {

    @Override
    protected NotificationScheduler create() {
        return new NotificationScheduler();
    }

}
