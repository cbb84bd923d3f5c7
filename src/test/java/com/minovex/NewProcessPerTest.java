package com.minovex;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import app.res.AppInitializer;
import privacy.PrivacyManager;

/**
 * Robolectric keeps static state from one test to the next, while the app starts each test with a
 * new Application and empty storage. Before each Application is created, this clears what the app
 * keeps once per process: the config's init, the SDK start, the kit's first-session answer.
 */
public class NewProcessPerTest implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            set(AppConfig.class, AppConfig.INSTANCE, "isInit", false);
            set(AppInitializer.class, null, "initialized", false);
            set(PrivacyManager.class, null, "cachedFirstSession", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
