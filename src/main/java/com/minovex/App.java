/*
 * Keeps one static reference to the running Application, set as the first step of onCreate, and
 * hands it out under several accessor names, so each of them returns null if called before
 * onCreate. onCreate then sets up the context holders, builds the DI component and registers
 * activity tracking before the superclass's startup runs. registerActivityLifecycleCallbacks is
 * overridden to remember the ActivityLifecycleTracker instance when it is registered.
 */
package com.minovex;

import android.app.Application;
import android.content.Context;

import com.minovex.adsdk.common.AppContextHolder;

import app.core.BaseApplication;
import app.di.ContextHolder;
import app.lifecycle.ActivityLifecycleTracker;
import app.res.ActivityTracker;
import app.startup.AnchorSetup;

import injection.AppComponent;
import injection.AppComponentImpl;

/**
 * The app's Application, and the process-wide static access to it that the code calls. Before
 * BaseApplication starts the SDKs it registers the services, builds the DI component and tracks
 * the activities, which nothing else does.
 */
public class App extends BaseApplication {
    private static App instance;

    private AppComponent appComponent;

    private ActivityLifecycleTracker lifecycleCallbacks;

    public static App getInstance() {
        return instance;
    }

    public static void setInstance(App app) {
        instance = app;
    }

    public static App getApp() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static AppComponent getComponent() {
        // Throws NullPointerException if called before onCreate has set the instance.
        return getInstance().getAppComponent();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The ActivityLifecycleTracker BaseApplication registers.
     */
    public ActivityLifecycleTracker getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Callbacks of other types pass through without being recorded; if more than one tracker
        // is registered, the last one is kept.
        if (callback instanceof ActivityLifecycleTracker) {
            lifecycleCallbacks = (ActivityLifecycleTracker) callback;
        }
        super.registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onCreate() {
        // Set before anything else, so code run by the steps below can already reach the static
        // accessors.
        setInstance(this);
        AppContextHolder.getInstance().init(this);
        AnchorSetup.initComponents(this);
        appComponent = AppComponentImpl.builder().appModule(new ContextHolder(this)).build();
        ActivityTracker.getInstance().registerCallbacks(this);
        // Called last, so the component and the activity tracking already exist when the
        // superclass's onCreate runs.
        super.onCreate();
    }
}
