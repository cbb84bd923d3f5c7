/*
 * Supplies settings both directly and as a Play services Task.
 */
package settings;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.settings.c_2;

public interface SettingsProvider {
  c_2 getSettings();

  Task<c_2> getSettingsTask();
}
