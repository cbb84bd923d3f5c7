package com.vallania.sdk.ads.nativead;

/**
 * A class to configure features of a {@link NativeAd}'s video assets. Use an
 * {@link VideoOptions.Builder} to create instances of
 * {@link VideoOptions}.
 */
public class VideoOptions {
    public final boolean startMuted;
    public static class Builder {
        /**
         * Defaults to muted, so a builder with no setter call makes the loader set muteState 0.
         */
        private boolean startMuted = true;
        public VideoOptions build() {
            return new VideoOptions(this);
        }
        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }
    }
    private VideoOptions(final Builder builder) {
        this.startMuted = builder.startMuted;
    }
}
