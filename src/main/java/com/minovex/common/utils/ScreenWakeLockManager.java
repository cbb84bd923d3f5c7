/*
 * Keeps the screen on while the app is in the foreground and the screen time-out preference asks
 * for it; that preference is read from ConfigStore with a default of true. init wires everything
 * once. After that, ActivityTracker foreground changes acquire or release a single SCREEN_BRIGHT
 * wake lock, and the preference is checked only at init and when the app returns to the
 * foreground.
 */
package com.minovex.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

import androidx.lifecycle.LiveData;

import com.minovex.App;

import achievement.ConfigStore;
import app.res.ActivityTracker;
import app.res.StringIds;

public class ScreenWakeLockManager{

    /**
     * Set through ScreenWakeLockInjector by the DI component, which init asks for.
     */
    ConfigStore configStore;

    private LiveData<Boolean> liveScreenOn;

    private PowerManager.WakeLock wakeLock;

    /**
     * A missing LiveData or an unset value counts as false, so the lock is not taken before the
     * preference is known.
     */
    private boolean isScreenOnRequested(){
        if(liveScreenOn == null) return false;
        if(liveScreenOn.getValue()== null) return false;
        return liveScreenOn.getValue();
    }

    /**
     * Leaving the foreground releases the lock whatever the preference says, so the screen can
     * time out normally while the app is away.
     */
    private void onScreenStateChanged(Boolean isOn, Activity activity) {
        if(isOn){
            if(isScreenOnRequested()) {
                acquireWakeLock();
            }
        }else {
            releaseWakeLock();
        }
    }

    /**
     * A non-null wakeLock marks a finished init, so repeated calls do nothing. Injection must come
     * first because configStore is used below to observe the preference.
     */
    public void init(App app){
        if(wakeLock!=null)return;
        app.getAppComponent().inject(this);
        app.getLifecycleCallbacks().addListener(this);

        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "wake:sudoku");
        liveScreenOn = configStore.observeBoolPrefRes(StringIds.key_screen_time_out, true);

        ActivityTracker activityTracker = ActivityTracker.getInstance();
        // Covers an init that runs while an activity is already visible, before any foreground
        // change arrives.
        if(activityTracker.isForeground() && isScreenOnRequested()){
            acquireWakeLock();
        }

        activityTracker.addForegroundListener((isOn, activity)->{
            onScreenStateChanged(isOn, activity);
        });
    }

    /**
     * Acquires without a timeout, so the lock stays held until releaseWakeLock. The isHeld checks
     * keep acquire and release calls balanced.
     */
    @SuppressLint("WakelockTimeout")
    public void acquireWakeLock() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
