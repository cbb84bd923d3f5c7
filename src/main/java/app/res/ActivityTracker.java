/*
 * Tracks the app's live activities and whether any of them is started, and uses that count to
 * detect the app moving between foreground and background. registerCallbacks installs one
 * lifecycle listener that shares state with the rest of the class: the activity list, the started
 * counter, the last background time and a minute counter. On each move to the foreground it
 * notifies listeners, runs session-reset work after a long absence and starts a one-minute ticker
 * on the main looper. On each move to the background it saves the ticker count, adds the session
 * to the stored play time and may start a daily sync. getTopActivity, finishAll and the counters
 * only hold data after registerCallbacks has run.
 */
package app.res;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.AdUtil;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.common.utils.ScreenWakeLockManager;
import com.minovex.common.utils.SystemUiUtils;
import com.minovex.common.utils.TimeUtils;
import com.minovex.ui.activity.SplashActivity;

import app.achievement2.KeyValueStore;
import com.minovex.module.common.BaseActivity;
import app.callback3.ActionCallback;
import app.callback3.SingleParamCallback;
import app.callback3.TwoParamCallback;
import app.sync.UserSyncStore;
import app.sync2.SyncManager;
import app.theme.ThemeManager;
import kit.entry.LearningsKit;
import app.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 此类是保存最顶层Activity的单例类
 */
public class ActivityTracker {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }
    /**
     * Activities in creation order, with the newest last; entries leave only through
     * onActivityDestroyed, and the list is null until registerCallbacks runs.
     */
    private List<Activity> activities;
    /**
     * Read only in onActivityResumed; while it is null, resumes notify no one.
     */
    private List<SingleParamCallback<Activity>> resumedListeners;
    /**
     * Created lazily by addForegroundListener; each entry gets true when the app enters the
     * foreground and false when it leaves.
     */
    private List<TwoParamCallback<Boolean, Activity>> foregroundListeners;
    /**
     * Values run only when the app returns to the foreground after 30 minutes or more in the
     * background, or on its first foreground in the process; removeKeyedTask drops entries by key.
     */
    private Map<String, ActionCallback> keyedTasks;
    // 是否在前台的个数
    private int startedCount;

    /**
     * Returns the most recently created activity that has not been destroyed, or null when nothing
     * is tracked or registerCallbacks has not run.
     */
    @Nullable
    public Activity getTopActivity() {
        if (activities == null) {
            return null;
        }
        if (activities.size() == 0) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * Replaces the activity list with an empty one, so activities created before this call are
     * never tracked or finished by finishAll.
     */
    public void registerCallbacks(App app) {
        // Captured once and put into every logged change, so events from different processes can
        // be told apart.
        int pid = android.os.Process.myPid();
        activities = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Set when the app enters the foreground; onActivityStopped subtracts it to get the
            // session length.
            long startTime;
            // Sends nothing until privacy is agreed; otherwise the message reads pid, class name
            // and state joined by underscores, for example "1234_app.Foo_created".
            private void logChange(Activity activity, String msg) {
                if (!AppConfig.INSTANCE.isAgreedPrivacy(activity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("msg", String.format("%s_%s_%s", pid, activity.getClass().getCanonicalName(), msg));
                SudokuAnalyze.getInstance().sendBundleEvent("activity_change", bundle);
            }

            @Override
            public void onActivityCreated(@NotNull final Activity activity, Bundle savedInstanceState) {
                // Only BaseActivity subclasses get SDK setup, the wake-lock manager, the theme and
                // hidden system bars; other activities are only logged and tracked.
                if (activity instanceof BaseActivity) {
                    // Fills the App singleton from the activity's application when it is unset, so
                    // the calls below that use App.getInstance() have a value.
                    if (App.getInstance() == null) {
                        App.setInstance((App) activity.getApplication());
                    }
                    // Runs on every BaseActivity creation, not once per process.
                    AppInitializer.initializeSdk(App.getInstance());
                    ScreenWakeLockManager screenManager = ServiceLocator.getService(ScreenWakeLockManager.class);
                    screenManager.init(App.getInstance());
                    //设置主题颜色
                    ThemeManager.getInstance().applyTheme(activity);
                    //隐藏底部导航
                    SystemUiUtils.hideSystemUi(activity.getWindow().getDecorView());
                    // Hides the system bars now, then asks for them to stay hidden.
                    SystemUiUtils.keepSystemUiHidden(activity.getWindow().getDecorView());
                }
                logChange(activity, "created");
                // Added after logging, so the new activity becomes the one getTopActivity returns.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(@NotNull Activity activity) {
                logChange(activity, "destroyed");
                activities.remove(activity);
            }

            @Override
            public void onActivityPaused(@NotNull Activity activity) {
                logChange(activity, "paused");
            }

            @Override
            public void onActivityResumed(@NotNull Activity activity) {
                logChange(activity, "resumed");
                // Runs on every resume except the splash screen's.
                if (!(activity instanceof SplashActivity)) {
                    LearningsKit.initDefault();
                }
                // Listeners are called in the order they are stored, each with the resumed
                // activity.
                if (resumedListeners != null) {
                    for (SingleParamCallback<Activity> resumedListener : resumedListeners) {
                        resumedListener.accept(activity);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {

            }

            @Override
            public void onActivityStarted(@NotNull Activity activity) {
                logChange(activity, "started");
                // A stop without a matching start, such as for an activity started before
                // registerCallbacks, could drive the counter below zero; resetting it keeps the
                // 0-to-1 check below working.
                if (startedCount < 0) {
                    startedCount = 0;
                }
                // Zero started activities before this one means the app is just entering the
                // foreground.
                if (startedCount == 0) {
                    startTime = System.currentTimeMillis();
                    if (foregroundListeners != null) {
                        for (TwoParamCallback<Boolean, Activity> foregroundListener : foregroundListeners) {
                            foregroundListener.accept(true, activity);

                        }
                    }
                    // 30 * 60 * 1000 = 1,800,000 ms. If the app went to the background at t and
                    // returns at t+29 min, this block is skipped; at t+31 min the ad session
                    // resets, the event reports true and every keyed task runs. A zero
                    // lastBackgroundTime means the first foreground in this process.
                    if (lastBackgroundTime <= 0 || System.currentTimeMillis() - lastBackgroundTime >= 30 * 60 * 1000) {
                        AdUtil.resetFirstAdSession();
                        SudokuAnalyze.getInstance().sendBackgroundEvent(lastBackgroundTime > 0);
                        if (keyedTasks != null) {
                            for (ActionCallback task : keyedTasks.values()) {
                                task.run();
                            }
                        }
                    }
                    SudokuAnalyze.getInstance().sendPushOpenEvent(activity, lastBackgroundTime > 0);
                    SudokuAnalyze.getInstance().countActiveTimes(activity);
                    AppConfig.INSTANCE.setAppOpenTime(System.currentTimeMillis());
                    // Restores the minute count saved at the last background, so the
                    // 20/40/120-minute cadence carries on across sessions instead of restarting.
                    elapsedMinutes = MmkvPrefs.getInt(remainderTimeKey, 0);
                    scheduleTick();
                }
                // Incremented after the zero check, so the block above runs only on the 0-to-1
                // transition.
                startedCount++;
            }

            @Override
            public void onActivityStopped(@NotNull Activity activity) {
                logChange(activity, "stopped");
                startedCount--;
                // Zero or fewer started activities means the last visible one has stopped and the
                // app is in the background.
                if (startedCount <= 0) {
                    // Read by the next onActivityStarted to decide whether 30 minutes have passed.
                    lastBackgroundTime = System.currentTimeMillis();
                    if (foregroundListeners != null) {
                        for (TwoParamCallback<Boolean, Activity> foregroundListener : foregroundListeners) {
                            foregroundListener.accept(false, activity);
                        }
                    }
                    // Stores the minute count and cancels the pending tick, so no minutes are
                    // counted while in the background.
                    saveTimeAndCancel();
                    // 只有已经同意过隐私协议
                    AppConfig config = AppConfig.INSTANCE;
                    if (config.isAgreedPrivacy(activity)) {
                        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
                        // Adds this session to the stored total. For example, with 600,000 ms
                        // saved and a 120,000 ms session, 720,000 is stored and passed to the
                        // milestone check.
                        if (config.isInInstall24H()) {
                            long saveTime = MmkvPrefs.getLong("useGameTime", 0L);
                            long countTime = System.currentTimeMillis() - startTime + saveTime;
                            MmkvPrefs.putLong("useGameTime", countTime);
                            SudokuAnalyze.getInstance().sendPlayTimeMilestones(activity.getApplicationContext(), countTime);
                        }

                        //备份检查
                        UserSyncStore userSyncStore = ServiceLocator.getService(UserSyncStore.class);
                        SyncManager syncManager = ServiceLocator.getService(SyncManager.class);

                        // The sync needs the store initialised, both services present and the user
                        // already synced; otherwise nothing happens.
                        if (keyValueStore != null && keyValueStore.isInitialized()
                                && userSyncStore != null && syncManager != null && userSyncStore.isSynced()) {

                            long lastSyncTime = keyValueStore.getLong(lastExitSyncKey, 0L);

                            // Allows at most one exit sync per calendar day; the default of 0 is
                            // never today, so the first exit always syncs. The timestamp is
                            // written only after the sync is started.
                            if (!TimeUtils.isToday(lastSyncTime)) {
                                syncManager.startSync(false);
                                keyValueStore.putLong(lastExitSyncKey, System.currentTimeMillis());
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * True while at least one tracked activity is between onActivityStarted and onActivityStopped.
     */
    public boolean isForeground() {
        return startedCount > 0;
    }

    /**
     * Duplicates are allowed, and each added copy is called on every transition.
     */
    public void addForegroundListener(TwoParamCallback<Boolean, Activity> foregroundListener) {
        if (foregroundListeners == null) {
            foregroundListeners = new ArrayList<>();
        }
        foregroundListeners.add(foregroundListener);
    }

    /**
     * finish() only asks the activity to close; its removal from the list comes later through
     * onActivityDestroyed, not inside this loop.
     */
    public void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }


    //发送GrtTime 的代码
    int elapsedMinutes;

    /**
     * MmkvPrefs key that holds elapsedMinutes between background and foreground.
     */
    private final String remainderTimeKey="remainder_time_to_send_grt";
    /**
     * Posts message 999 to run one minute (60,000 ms) from now; each tick posts the next one,
     * forming a chain.
     */
    private void scheduleTick() {
        timerHandler.sendEmptyMessageDelayed(999, 60000);
    }

    /**
     * Runs on the main looper, so ticks share a thread with the lifecycle callbacks that change
     * elapsedMinutes. Trace: minutes 20 and 60 send the 20-minute event; 40 and 80 also send the
     * 40-minute one. Minute 120 sends the 20, 40 and 120-each events, then resets to 0 and sends
     * the 120-every event.
     */
    Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 999) {
                elapsedMinutes++;
                if (elapsedMinutes % 20 == 0) {
                    SudokuAnalyze.getInstance().sendGrt20min();
                }
                if (elapsedMinutes % 40 == 0) {
                    SudokuAnalyze.getInstance().sendGrt40minEvery();
                }
                if (elapsedMinutes == 120) {
                    SudokuAnalyze.getInstance().sendGrt120minEach();
                }
                if (elapsedMinutes % 120 == 0) {
                    elapsedMinutes = 0;
                    SudokuAnalyze.getInstance().sendGrt120minEvery();
                }
                // Keeps the chain going until saveTimeAndCancel removes the pending message.
                scheduleTick();
            }
        }
    };

    /**
     * The pending tick is dropped, so seconds since the last tick are lost. For example, going to
     * the background 50 s after a tick counts none of those 50 s.
     */
    private void saveTimeAndCancel() {
        MmkvPrefs.putInt(remainderTimeKey, elapsedMinutes);
        timerHandler.removeMessages(999);
    }

    /**
     * Queues m immediate ticks on the main looper; if called from the main thread, the logged
     * value comes before any of them runs.
     */
    public void fastForward(int m) {
        for (int i = 0; i < m; i++) {
            timerHandler.sendEmptyMessage(999);
        }
        LogUtils.logDebug("debug_grt_cur_time:" + elapsedMinutes);
    }

    /**
     * Zero means the app has not gone to the background in this process; onActivityStarted treats
     * that as a fresh session.
     */
    private long lastBackgroundTime=0;

    /**
     * Key in KeyValueStore holding the time of the last sync started on exit.
     */
    private final String lastExitSyncKey="key_last_exit_sync_time";

    /**
     * Does nothing when no keyed tasks exist.
     */
    public void removeKeyedTask(String key) {
        if (keyedTasks == null) {
            return;
        }
        keyedTasks.remove(key);
    }

    /**
     * List.remove drops only the first equal entry, so a listener added twice is still called once
     * more.
     */
    public void removeForegroundListener(TwoParamCallback<Boolean, Activity> foregroundListener) {
        if (foregroundListeners == null) {
            return;
        }
        foregroundListeners.remove(foregroundListener);
    }
}
