/*
 * Application base that sets up process-wide services at startup. onCreate initializes preferences
 * and the app holder in every process, then stops in any process other than the main one. In the
 * main process it records the create time, starts tracking, app config, activity tracking, logging
 * and crash reporting, and finally runs initSdks. initSdks sets up the theme, the Rx error handler
 * and Unikit. It then starts the database, alarms and auth right away if privacy consent was
 * given, or defers them to a callback that fires on consent.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.drarania.auth.result.AuthError;
import com.minovex.AppConfig;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.data.db.SudokuAlarmDataBase;
import com.minovex.library.base.AppHolder;

import app.res.BuildInfo;
import app.res.CrashlyticsSetup;
import app.res.ServiceLocator;

import app.settings.ThemeColors;
import app.settings.ThemeProvider;

import app.bootstrap.UnikitManager;

import auth2.AuthSdk;

import io.reactivex.exceptions.UndeliverableException;

import java.util.List;

import auth3.AuthCallback;
import auth3.AuthConfig;

import org.json.JSONException;

import app.theme.ThemeManager;

import app.crash.CrashReporter;

import app.log.LogUtils;

import app.tracking.Tracker;

import app.lifecycle.ActivityLifecycleTracker;

import notification.NotificationScheduler;

import io.reactivex.plugins.RxJavaPlugins;

public abstract class BaseApplication extends Application {

    /**
     * Matches the current pid against the running process list. It falls back to the package name
     * when the ActivityManager or the list is unavailable, and returns its initial value when no
     * entry matches.
     */
    private String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.
                getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return context.getPackageName();
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return context.getPackageName();
        }
        String processName = "";
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName;
            }
        }
        return processName;
    }

    private void initSdks() {
        ThemeManager.getInstance().init(this, new ThemeColors(), new ThemeProvider());
        initRxErrorHandler();
        UnikitManager.getInstance().init(this);

        AppConfig appConfig = AppConfig.INSTANCE;
        // Services and auth wait for privacy consent. onPrivacyAgreed later runs the same two
        // steps in the same order.
        if (!appConfig.isAgreedPrivacy(this)) {
            appConfig.addPrivacyAgreedCallback(this::onPrivacyAgreed);
        } else {
            initServices();
            initAuth();
        }
    }

    private void initAuth() {
        // Auth events are forwarded to SudokuAnalyze, and auth errors are ignored by this
        // callback.
        AuthSdk.init(new AuthConfig.AuthConfigBuilder()
                .setContext(getApplicationContext())
                .setDebug(BuildInfo.isDebug())
                .setAppId("")
                .setAppKey("")
                .build(), new AuthCallback() {
            @Override
            public void logEvent(String s, Bundle bundle) {
                SudokuAnalyze.getInstance().sendBundleEvent(s, bundle);
            }

            @Override
            public void onError(String s, AuthError authError) {

            }
        });
    }

    private void initServices() {
        // The database is initialized first, then the scheduler from ServiceLocator refreshes
        // alarms.
        SudokuAlarmDataBase.initialize(this);
        ServiceLocator.getService(NotificationScheduler.class).refreshAlarms(this);
    }

    private void initRxErrorHandler() {
        // The reporter is looked up once, when the handler is installed.
        CrashReporter reporter = ServiceLocator.getService(CrashReporter.class);
        // A global RxJava handler takes undeliverable errors that would otherwise reach the
        // thread's uncaught-exception handler. It unwraps UndeliverableException to its cause and
        // records only JSONException, so other errors are dropped.
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                e = e.getCause();
            }
            if (e instanceof JSONException) {
                reporter.recordException(new Throwable("UndeliverableException:" + e));
            }
        });
    }

    private void onPrivacyAgreed() {
        initServices();
        initAuth();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes from secondary dex files can
        // load.
        MultiDex.install(this);
    }

    public boolean isMainProcess() {
        String mainProcessName = getPackageName();
        String processName = getProcessName(this);
        // The main process is the one whose name equals the package name.
        return mainProcessName.equals(processName);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // These run before the main-process check, so every process gets them.
        MmkvPrefs.init(this);
        AppHolder.init(this);
        if (!isMainProcess()) {
            return;
        }
        SudokuAnalyze.getInstance().setAppCreateTime(System.currentTimeMillis());
        Tracker.getInstance().init(this, null);

        // Must run before initSdks, which asks AppConfig.INSTANCE about privacy consent.
        AppConfig.INSTANCE.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        LogUtils.setEnabled(BuildInfo.isBeta());
        CrashlyticsSetup.enableCrashReporting(this);
        initSdks();
    }
}
