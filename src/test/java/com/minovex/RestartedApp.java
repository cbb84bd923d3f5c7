package com.minovex;

import java.lang.reflect.Field;

import app.di.NetworkModule;
import app.network2.LocalAppServer;

/**
 * The app for tests that start it more than once in one JVM: AppConfig's once-per-process init
 * runs again for each new app, as it does in each new process, and the app server is the one on
 * this machine.
 */
public class RestartedApp extends App {
    @Override
    public void onCreate() {
        try {
            Field isInit = AppConfig.class.getDeclaredField("isInit");
            isInit.setAccessible(true);
            isInit.set(AppConfig.INSTANCE, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        NetworkModule.setServerUrl(LocalAppServer.get().url(""));
        super.onCreate();
    }
}
