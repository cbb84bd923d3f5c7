/*
 * Writes a ConfigStore into a ScreenWakeLockManager's package-private field from the same package.
 */
package com.minovex.common.utils;

import achievement.ConfigStore;

public final class ScreenWakeLockInjector {
    public static void setConfigStore(ScreenWakeLockManager instance, ConfigStore dependency) {
        instance.configStore = dependency;
    }
}
