package com.minovex;

import java.lang.reflect.Field;

import app.di.NetworkModule;
import app.res.ServiceLocator;
import battle.BattleManager;
import app.network2.LocalAppServer;

/**
 * The app for tests that start it more than once in one JVM: AppConfig's once-per-process init
 * runs again for each new app, as it does in each new process, and the app server is the one on
 * this machine. The start-up tasks (AppInitializer) run once per JVM, so BattleManager, which they
 * make on the main thread before anything asks for a battle season on an io thread, is made here.
 */
public class RestartedApp extends App {
    @Override
    public void onCreate() {
        try {
            // Cleared before super.onCreate so AppConfig runs its init again; if the field is
            // renamed, the start fails here.
            Field isInit = AppConfig.class.getDeclaredField("isInit");
            isInit.setAccessible(true);
            isInit.set(AppConfig.INSTANCE, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Set before super.onCreate so the start-up already talks to the local server.
        NetworkModule.setServerUrl(LocalAppServer.get().url(""));
        super.onCreate();
        ServiceLocator.getService(BattleManager.class);
    }
}
