package com.vallania.sdk.ads.nativead;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/***
 * A class to specify certain aspects of native ad requests. You can pass
 * instances of this class to {@link NativeAdLoader} using the
 * {@link NativeAdLoader.Builder#withNativeAdOptions(NativeAdOptions)} method.
 * Use an {@link NativeAdOptions.Builder} to create instances of this class.
 */
public class NativeAdOptions {
    /**
     * Place AdChoices in the top-left corner.
     */
    public static final int ADCHOICES_TOP_LEFT = 0;
    /**
     * Place AdChoices in the top-right corner.
     */
    public static final int ADCHOICES_TOP_RIGHT = 1;
    /**
     * Place AdChoices in the bottom-right corner.
     */
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    /**
     * Place AdChoices in the bottom-left corner.
     */
    public static final int ADCHOICES_BOTTOM_LEFT = 3;
    /**
     * SOURCE retention means the annotation is dropped at compile time and checks nothing at
     * runtime.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdChoicesPlacement {
    }

    /**
     * Kept by reference, not copied; NativeAdLoader.destroy() leaves this map untouched.
     */
    public final Map<String, Object> extras;

    /**
     * Gets the AdChoicesPlacement of the AdChoices icon.
     **/
    public final int adChoicesPlacement;
    public final VideoOptions videoOptions;
    /**
     * The {@link NativeAdOptions.Builder} class is used to create
     * {@link NativeAdOptions}.
     */
    public static class Builder {
        private Map<String, Object> extras;
        /**
         * No setter exists, so every built instance has placement 0, ADCHOICES_TOP_LEFT.
         */
        private int adChoicesPlacement;
        /**
         * Left null unless set; the loader then leaves the controller's mute state unchanged.
         */
        private VideoOptions videoOptions;
        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
        public Builder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }
        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }
    }


    private NativeAdOptions(final Builder builder) {
        extras = builder.extras;
        adChoicesPlacement = builder.adChoicesPlacement;
        videoOptions = builder.videoOptions;
    }

}
