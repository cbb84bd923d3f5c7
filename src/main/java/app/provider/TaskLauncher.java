/*
 * Lazily creates and caches one ScreenWakeLockManager; its constructor takes no arguments and no
 * init call follows.
 */
package app.provider;

import com.minovex.common.utils.ScreenWakeLockManager;

public class TaskLauncher extends Provider<ScreenWakeLockManager> {

    @Override
    protected ScreenWakeLockManager create() {
        return new ScreenWakeLockManager();
    }
}
