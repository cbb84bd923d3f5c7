/*
 * Holds one shared MediaConfig built once at class initialization and returned by getConfig.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import org.jetbrains.annotations.NotNull;

public final class DefaultMediaConfig {
    @NotNull
    public static final MediaConfig config = new MediaConfig(500 * 1024, false, 1.0d, 200 * 1024 * 1024);

    @NotNull
    public static final MediaConfig getConfig() {
        return config;
    }
}
