/*
 * Immutable value type for four media settings: chunk size, a streaming switch, a minimum playable
 * duration in seconds used on timeout, and a disk cache cleanup limit. The constructor stores each
 * argument in a public final field, and each getter returns its field unchanged. equals, hashCode
 * and toString all read the same four fields. As a result, two configs built from the same
 * arguments compare equal, hash alike and print alike.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class MediaConfig {
    public final int chunkSize;
    public final boolean isStreamingEnabled;
    public final double minStreamingPlayableDurationOnTimeoutSecs;
    /**
     * This is an int, so no limit above 2147483647 can be stored; the default of 209715200 fits.
     */
    public final int mediaCacheDiskCleanUpLimit;

    /**
     * Arguments are stored as given with no range or sign checks, so zero or negative values are
     * kept as they are.
     */
    public MediaConfig(int chunkSize, boolean streamingEnabled, double minPlayableDurationSecs, int cleanUpLimit) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = streamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minPlayableDurationSecs;
        this.mediaCacheDiskCleanUpLimit = cleanUpLimit;
    }

    public final int getChunkSize() {
        return this.chunkSize;
    }

    public final int getMediaCacheDiskCleanUpLimit() {
        return this.mediaCacheDiskCleanUpLimit;
    }

    public final double getMinStreamingPlayableDurationOnTimeoutSecs() {
        return this.minStreamingPlayableDurationOnTimeoutSecs;
    }

    public final boolean isStreamingEnabled() {
        return this.isStreamingEnabled;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(obj instanceof MediaConfig)) {
            return false;
        }
        MediaConfig mediaConfig = (MediaConfig) obj;
        if (this.chunkSize != mediaConfig.chunkSize) {
            return false;
        }
        if (this.isStreamingEnabled != mediaConfig.isStreamingEnabled) {
            return false;
        }
        // Double.compare is used instead of != so that NaN equals NaN and 0.0 differs from -0.0,
        // which matches Double.hashCode below.
        if (Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, mediaConfig.minStreamingPlayableDurationOnTimeoutSecs) != 0) {
            return false;
        }
        return this.mediaCacheDiskCleanUpLimit == mediaConfig.mediaCacheDiskCleanUpLimit;
    }

    @Override
    public int hashCode() {
        // Folds the same four fields that equals checks, multiplying by 31 at each step, so equal
        // configs get equal hashes; int overflow wraps silently.
        return (((((Integer.hashCode(this.chunkSize) * 31) + Boolean.hashCode(this.isStreamingEnabled)) * 31) + Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs)) * 31) + Integer.hashCode(this.mediaCacheDiskCleanUpLimit);
    }

    @Override
    @NotNull
    public String toString() {
        int size = this.chunkSize;
        boolean streamingEnabled = this.isStreamingEnabled;
        double minPlayableDurationSecs = this.minStreamingPlayableDurationOnTimeoutSecs;
        // For the default config this gives MediaConfig(chunkSize=512000,
        // isStreamingEnabled=false, minStreamingPlayableDurationOnTimeoutSecs=1.0,
        // mediaCacheDiskCleanUpLimit=209715200).
        return "MediaConfig(chunkSize=" + size + ", isStreamingEnabled=" + streamingEnabled + ", minStreamingPlayableDurationOnTimeoutSecs=" + minPlayableDurationSecs + ", mediaCacheDiskCleanUpLimit=" + this.mediaCacheDiskCleanUpLimit + ")";
    }
}
