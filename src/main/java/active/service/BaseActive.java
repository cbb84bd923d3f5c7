/*
 * Models one event with a timed countdown. bindData works out the state from the current time and
 * the stored state. Before the start, the countdown runs from the preload time to the start time,
 * and when it ends finishActive moves the event to its main window and sets the timer again;
 * otherwise finishActive marks the event ended. The timer is created by a post to the main thread,
 * but it only runs while listeners are present: adding the first listener starts it and removing
 * the last one cancels it. Each tick formats the remaining time and pushes it to every listener,
 * and subclasses supply launch.
 */
package active.service;

import android.content.Context;
import android.os.CountDownTimer;

import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.active.manager.ActiveState;
import com.minovex.active.manager.ActiveType;
import com.minovex.common.utils.TimeUtils;
import com.minovex.common.utils.MainThreadUtils;

import app.achievement2.KeyValueStore;
import app.callback3.ActionCallback;
import app.res.ServiceLocator;

import active.model.ActiveInfo;

import notification.NotificationScheduler;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public abstract class BaseActive
{
    /**
     * Saved under "activeState_<id>" only through setState. bindData and finishActive change it in
     * memory only.
     */
    private ActiveState state;
    /**
     * True while counting down to the start rather than the end. finishActive uses it to choose
     * between starting and ending.
     */
    private boolean notYetStarted = false;
    private ActiveInfo data;
    private Set<CountdownListener> listeners;
    private ActiveType type;
    /**
     * Before the start, startTime and endTime hold the preload and start times, not the ActiveInfo
     * start and end.
     */
    private long startTime;
    private long endTime;
    private CountDownTimer timer;
    protected int activeId;
    private ActionCallback endCallback;
    private ActionCallback startCallback;
    /**
     * Set when listeners want ticks. createTimer only starts the new timer if this is already
     * true, so a listener added before the posted creation runs still gets ticks.
     */
    private boolean timerRunning = false;

    /**
     * No timer is made once the window has passed.
     */
    private void scheduleTimer()
    {
        long timerTime = endTime - System.currentTimeMillis();
        if (timerTime <= 0) {
            return;
        }
        MainThreadUtils.post(this::createTimer);
    }

    /**
     * Negative values are clamped to zero. When the day part is not "0" the text is "<d>d <h>h",
     * otherwise "<h>h <m>m".
     */
    private String formatRemaining(long time)
    {
        if (time < 0) {
            time = 0;
        }
        if (!TimeUtils.formatDays(time).equals("0")) {
            return TimeUtils.formatDays(time) + "d " + TimeUtils.formatHours(time) + "h";
        } else {
            return TimeUtils.formatHours(time) + "h " + TimeUtils.formatMinutes(time, false) + "m";
        }
    }

    /**
     * The remaining time is worked out again because time has passed since the post. The tick
     * interval is 60,000 ms, so the text updates once a minute.
     */
    private void createTimer()
    {
        long timerTime = endTime - System.currentTimeMillis();
        if (timerTime > 0) {
            timer = new StateTimer(this, timerTime, 60 * 1000);
            if (timerRunning) {
                timer.start();
            }
        }
    }

    /**
     * Called by StateTimer.onFinish and by tickCountdown. After the pre-start countdown it
     * switches to the main window, sets the timer again and fires startCallback. Otherwise it sets
     * END, without saving it, and fires endCallback.
     */
    void finishActive() {
        if (notYetStarted) {
            notYetStarted = false;
            state = ActiveState.START;
            startTime = data.getStartTime();
            endTime = data.getEndTime();
            scheduleTimer();
            if (startCallback != null) {
                startCallback.call();
            }
        } else {
            state = ActiveState.END;
            if (endCallback != null) {
                endCallback.call();
            }
        }
    }

    /**
     * Cancels the alarm with the same id that ActiveService scheduled, which is the sort order.
     */
    private void removeNotification()
    {
        NotificationScheduler scheduler = ServiceLocator.getService(NotificationScheduler.class);
        scheduler.cancelAlarm(App.getInstance().getApplicationContext(), activeId);
    }

    /**
     * The immediate tick gives listeners a value without waiting a minute. If the timer is not
     * created yet, only the flag is set and createTimer starts it later.
     */
    private void startTimer()
    {
        if (!timerRunning) {
            timerRunning = true;
            if (timer != null) {
                timer.start();
                tickCountdown();
            }
        }
    }

    /**
     * At zero or below, the phase ends and the timer is cancelled. Callers reach this only through
     * StateTimer or when a timer exists.
     */
    void tickCountdown()
    {
        long time = endTime - System.currentTimeMillis();
        if (state != ActiveState.END && time > 0) {
            notifyListeners(formatRemaining(time));
        }
        if (time <= 0) {
            finishActive();
            timer.cancel();
        }
    }

    private void notifyListeners(String remaining)
    {
        for (CountdownListener listener : listeners) {
            if (listener != null)
            listener.onCountdownChanged(remaining);
        }
    }

    public ActiveInfo getData()
    {
        return this.data;
    }

    public int getActiveId()
    {
        return activeId;
    }

    public ActiveState getState()
    {
        return state;
    }

    public ActiveType getType()
    {
        return type;
    }

    /**
     * Time since the window start, capped at the window length. Before the start, it is measured
     * from the preload time.
     */
    public long getElapsedTime()
    {
        long time = System.currentTimeMillis();
        if (time >= endTime) {
            return endTime - startTime;
        }
        return time - startTime;
    }

    public String getRemainingText()
    {
        return formatRemaining(endTime - System.currentTimeMillis());
    }

    public abstract void launch(Context context, ActiveArgs args);

    /**
     * For example, with preload 100, start 200, end 300 and time 150, the state is NOCREATE and
     * the countdown runs from 100 to 200. Inside the window, a stored state other than START gives
     * COMPLETE only if it is COMPLETE. The listener set is replaced here, so binding again drops
     * existing listeners.
     */
    public void bindData(ActiveInfo data)
    {
        this.data = data;
        this.startTime = data.getStartTime();
        this.endTime = data.getEndTime();
        this.activeId = data.getSortOrder();
        this.type = ActiveType.stringToType(data.getActiveId());
        this.listeners = new HashSet<>();
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        String currentState = store.getString(String.format("activeState_%s", activeId), ActiveState.START.getName());
        if (System.currentTimeMillis() < startTime) {
            this.state = ActiveState.NOCREATE;
            // 未开始时，倒计时区间为预热时间到开始时间
            this.startTime = data.getPreloadTime();
            this.endTime = data.getStartTime();
            this.notYetStarted = true;
        } else if (System.currentTimeMillis() > endTime) {
            this.state = ActiveState.END;
        } else if (!ActiveState.START.getName().equals(currentState) && isCompletable()) {
            if (ActiveState.COMPLETE.getName().equals(currentState)) {
                this.state = ActiveState.COMPLETE;
            } else {
                this.state = ActiveState.START;
            }
        } else {
            this.state = ActiveState.START;
        }
        scheduleTimer();
        // 升级到2.3.0的老用户，需要取消通知
        String removeKey = String.format(Locale.US, "is_remove_notification_%d", activeId);
        if (AppConfig.INSTANCE.isUpgradeBelow2_3_0() && store.getBoolean(removeKey, true)) {
            removeNotification();
            store.putBoolean(removeKey, false);
    }
    }

    protected boolean isCompletable()
    {
        return true;
    }

    /**
     * Ignored before bindData because there is no set yet. A duplicate add has no effect. While
     * running, the tick sends the current text to every listener.
     */
    public void addListener(CountdownListener listener)
    {
        if (listeners != null) {
            listeners.add(listener);
            if (!timerRunning) {
                startTimer();
            } else if (timer != null) {
                tickCountdown();
            }
        }
    }

    public void setEndCallback(ActionCallback endCallback)
    {
        this.endCallback = endCallback;
    }

    /**
     * Saves the state name. COMPLETE also cancels the close notification.
     */
    public void setState(ActiveState state)
    {
        this.state = state;
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        store.putString(String.format("activeState_%s", activeId), state.getName());
        if (state == ActiveState.COMPLETE) {
            removeNotification();
        }
    }

    public void setStartCallback(ActionCallback startCallback)
    {
        this.startCallback = startCallback;
    }

    /**
     * The timer is cancelled and the running flag cleared only when the set becomes empty, so the
     * next addListener starts the timer again.
     */
    public void removeListener(CountdownListener listener)
    {
        if (listeners != null) {
            listeners.remove(listener);
            if (timer != null && listeners.size() == 0) {
                timer.cancel();
                timerRunning = false;
            }
        }
    }

    /**
     * The shorter constructors leave count at 0 and enabled at false. For example, ActiveArgs(id,
     * name) gives count 0 and enabled false.
     */
    public static class ActiveArgs {
        private final int activeId;
        private final String name;
        private int count;
        private boolean enabled;

        public ActiveArgs(int activeId, int count, String name, boolean enabled) {
            this.activeId = activeId;
            this.name = name;
            this.count = count;
            this.enabled = enabled;
        }

        public int getActiveId() {
            return activeId;
        }

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public ActiveArgs(int activeId, String name, boolean enabled) {
            this.activeId = activeId;
            this.name = name;
            this.enabled = enabled;
        }

        public ActiveArgs(int activeId, String name) {
            this.activeId = activeId;
            this.name = name;
        }
    }
}
