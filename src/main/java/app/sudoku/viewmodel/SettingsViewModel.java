/*
 * Reads and writes boolean settings through ConfigStore for a settings screen. Turning
 * notifications on or off also updates the push module, stores the preference and asks
 * NotificationScheduler to refresh alarms, in that order.
 */
package app.sudoku.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.res.ServiceLocator;
import app.res.StringIds;

import achievement.ConfigStore;
import module.PushModule;
import notification.NotificationScheduler;

public class SettingsViewModel extends BaseViewModel {

    private final Application app;
    private final ConfigStore prefs;

    public SettingsViewModel(@NonNull Application app, ConfigStore prefs) {
        super(app);
        this.app = app;
        this.prefs = prefs;
    }

    public boolean isNotificationOn(boolean defaultValue) {
        // The current value of the observed notification preference is read once; a null falls
        // back to defaultValue.
        Boolean value = prefs.observeBoolPref(app, app.getString(StringIds.key_notification), defaultValue).getValue();
        return value == null ? defaultValue : value;
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        Boolean value = prefs.readBoolPref(key, defaultValue).getValue();
        return value == null ? defaultValue : value;
    }
    /**
     * The preference is stored first, so the refresh reads the new state: it arms the alarms when
     * enabling and cancels them when disabling.
     */
    public void setNotificationOn(boolean b) {
        PushModule.setPushEnabled(b);
        prefs.setBoolPref(app, app.getString(StringIds.key_notification), b);
        ServiceLocator.getService(NotificationScheduler.class).refreshAlarms(app);
    }
    public void setPreferenceByRes(int res, boolean value) {
        // The string resource id is resolved to the preference key before saving.
        prefs.saveBoolPref(app.getString(res), value);
    }
}
