/*
 * Builds display placement requests for header bidding and turns bid responses back into AdParams.
 * buildRequest creates a DisplayPlacement sized for the device, declares MRAID 2.0, OMID 1.0 and
 * image MIME types, marks it fullscreen for interstitials, and then attaches a header bidding
 * extension. createAdParams accepts only ads with a display part. It prefers params already found
 * for the ad and otherwise creates an ad from the markup.
 */
package app.bidding2;

import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.adcom.Ad;
import com.explorestack.protobuf.adcom.ApiFramework;
import com.explorestack.protobuf.adcom.Placement;
import com.explorestack.protobuf.adcom.PlacementPosition;
import com.explorestack.protobuf.adcom.SizeUnit;

import io.bidmachine.AdContentType;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdsType;
import io.bidmachine.Constants;
import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkConfig;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingPlacement;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.adrequest.AdRequestParams;

import app.adparams.AdParams;

public class HeaderBiddingDisplayRequestBuilder<UnifiedAdRequestParamsType extends AdRequestParams>
        extends BaseAdBuilder<UnifiedAdRequestParamsType> {

    /**
     * Set once in the constructor. When true, each request is flagged as interstitial with a
     * fullscreen position.
     */
    private final boolean interstitial;

    public HeaderBiddingDisplayRequestBuilder(boolean interstitial) {
        super(AdContentType.Static);
        this.interstitial = interstitial;
    }

    @Nullable
    @Override
    public AdParams createAdParams(@NonNull Ad ad) {
        if (!ad.hasDisplay()) {
            return null;
        }
        Ad.Display display = ad.getDisplay();
        // findAdParams comes from BaseAdBuilder. When it finds nothing, a new ad is built only if
        // markup exists, so a display with empty adm yields null.
        AdParams adParams = findAdParams(ad);
        if (adParams == null) {
            if (TextUtils.isEmpty(display.getAdm())) {
                return null;
            }
            HeaderBiddingDisplayAd headerBiddingAd = new HeaderBiddingDisplayAd(ad);
            adParams = headerBiddingAd;
            headerBiddingAd.setAdm(display.getAdm());
        }
        // The width and height from the response overwrite whatever the params held, on both
        // paths.
        adParams.setWidth(display.getW());
        adParams.setHeight(display.getH());
        return adParams;
    }

    @NonNull
    @Override
    public Message.Builder buildRequest(@NonNull ContextProvider contextProvider,
                                 @NonNull UnifiedAdRequestParamsType adRequestParams,
                                 @NonNull AdsType adsType,
                                 @NonNull Collection<NetworkConfig> networkConfigs,
                                 @NonNull List<NetworkAdUnit> networkAdUnits,
                                 @Nullable AdPlacementConfig placementConfig,
                                 int extendAccountSize
    ) throws Exception {
        Size placementSize = getPlacementSize(contextProvider, adRequestParams);
        // Width and height are given in density-independent pixels, as the SIZE_UNIT_DIPS unit
        // declares.
        Placement.DisplayPlacement.Builder displayBuilder = Placement.DisplayPlacement.newBuilder()
                .addApi(ApiFramework.API_FRAMEWORK_MRAID_2_0)
                .addApi(ApiFramework.API_FRAMEWORK_OMID_1_0)
                .setUnit(SizeUnit.SIZE_UNIT_DIPS)
                .addAllMime(Arrays.asList(Constants.IMAGE_MIME_TYPES))
                .setW(placementSize.getWidth())
                .setH(placementSize.getHeight());
        if (interstitial) {
            displayBuilder.setInstl(true);
            displayBuilder.setPos(PlacementPosition.PLACEMENT_POSITION_FULLSCREEN);
        }
        HeaderBiddingPlacement.Builder headerBuilder = buildHeaderBiddingPlacement(contextProvider,
                adRequestParams,
                adsType,
                networkConfigs,
                networkAdUnits,
                extendAccountSize
        );
        // There are three cases. With no config but a header placement, the placement is packed on
        // its own. With a config, an extension is built from the config and the header builder,
        // which may be null. With neither, no extension is added.
        if (placementConfig == null && headerBuilder != null) {
            // Without a placement config the header bidding placement is attached as is
            displayBuilder.addExtProto(Any.pack(headerBuilder.build()));
        } else if (placementConfig != null) {
            displayBuilder.addExtProto(Any.pack(buildPlacementExt(placementConfig, headerBuilder)));
        }
        return displayBuilder;
    }

    public Size getPlacementSize(@NonNull ContextProvider contextProvider,
                                 @NonNull UnifiedAdRequestParamsType adRequestParams) {
        return io.bidmachine.core.g.B(contextProvider.getContext());
    }

}
