package com.minovex;

import java.lang.reflect.Field;

/**
 * The app for tests that start it more than once in one JVM: AppConfig's once-per-process init
 * runs again for each new app, as it does in each new process.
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
        super.onCreate();
    }
}
