/*
 * Defines the interstitial ad request and its builder. The builder holds an AdPlacementConfig and
 * supplies InterstitialRequestParameters for it, and the base builder calls back into build to
 * create the request.
 */
package ads.interstitial;

import androidx.annotation.NonNull;

import io.bidmachine.AdContentType;
import io.bidmachine.AdFormat;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.FullScreenAdRequest;
import io.bidmachine.FullScreenAdRequestParameters;

public final class InterstitialRequest extends FullScreenAdRequest<InterstitialRequest> {
    /**
     * Private, so requests are created only through InterstitialRequestBuilder.
     */
    private InterstitialRequest(@NonNull FullScreenAdRequestParameters fullScreenAdRequestParameters) {
        super(fullScreenAdRequestParameters);
    }

    public static final class InterstitialRequestBuilder extends FullScreenRequestBuilder<InterstitialRequestBuilder, InterstitialRequest> {


        @Deprecated(since = "3.5.0")
        public InterstitialRequestBuilder() {
            // With no config given, the builder uses a default interstitial placement config.
            this(AdPlacementConfig.interstitialBuilder().build());
        }

        public InterstitialRequestBuilder(@NonNull AdPlacementConfig adPlacementConfig) {
            super(adPlacementConfig);
        }

        @Override
        @NonNull
        protected InterstitialRequest build(@NonNull FullScreenAdRequestParameters fullScreenAdRequestParameters) {
            return new InterstitialRequest(fullScreenAdRequestParameters);
        }

        @Override
        @NonNull
        protected FullScreenAdRequestParameters createAdRequestParameters() {
            // Wraps the builder's current adPlacementConfig in parameters that validate placements
            // through PlacementUtils.
            return new InterstitialRequestParameters(adPlacementConfig);
        }

        @Override
        @Deprecated(since = "3.5.0")
        public InterstitialRequestBuilder setAdContentType(@NonNull AdContentType adContentType) {
            // Replaces the placement config with a copy whose format is an interstitial of the
            // given content type, then returns this for chaining.
            this.adPlacementConfig = adPlacementConfig
                    .newBuilder(AdFormat.createInterstitial(adContentType))
                    .build();
            return this;
        }

    }
}
