package com.minovex;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application, and the process-wide static access to it that the code calls.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static void setInstance(App app) {
        instance = app;
    }

    public static App o() {
        return instance;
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

    @Override
    public void onCreate() {
        setInstance(this);
        super.onCreate();
    }
}
