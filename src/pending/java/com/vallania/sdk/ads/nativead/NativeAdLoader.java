package com.vallania.sdk.ads.nativead;

import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.MaticooIds;
import com.vallania.sdk.base.common.NativeAdController;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.callbacks.AdCompleteCallback;
import com.vallania.sdk.flow.model.ComponentError;

import java.util.Map;

/**
 * You should use {@link NativeAdLoader} to load {@link NativeAd} objects.
 */
public class NativeAdLoader {
    /**
     * Options and listener are cleared by destroy(); the controller is final and stays usable.
     */
    private NativeAdOptions nativeAdOptions;
    private NativeAdListener nativeAdListener;
    private final NativeAdController controller;
    /**
     * The {@link Builder} class is used to configure the creation of
     * a {@link NativeAdLoader}.
     *
     * <p>
     * You can create a simple {@link NativeAdLoader} by calling
     * {@link #Builder(String)} followed by {@link #build}. For more
     * advanced ad configurations you can use {@link #withAdListener} and
     * {@link #withNativeAdOptions} prior to {@link #build}.
     */
    public static class Builder {
        private final String adUnitId;
        private NativeAdListener nativeAdListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public NativeAdLoader build() {

            return new NativeAdLoader(this);
        }
        public Builder withAdListener(NativeAdListener adListener) {
            this.nativeAdListener = adListener;

            return this;
        }
        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;

            return this;
        }
    }
    private NativeAdLoader(final Builder builder) {
        // Builder values are copied into fields, so changing the builder after build() does not
        // affect this loader.
        this.nativeAdListener = builder.nativeAdListener;
        this.nativeAdOptions = builder.nativeAdOptions;

        controller = new NativeAdController(builder.adUnitId);
        if(nativeAdOptions != null){
            VideoOptions options = nativeAdOptions.videoOptions;
            // startMuted true maps to 0 and false to 1; e.g. default VideoOptions give muteState
            // 0. Without video options the controller's own default is kept.
            if(options != null)controller.muteState = options.startMuted?0:1;
        }
        // The listener field is read at each call, so once destroy() nulls it, events are dropped.
        controller.callback = new AdCompleteCallback() {
            @Override
            public void onAdShow(MaticooIds ids) {
                if (nativeAdListener != null) {
                    nativeAdListener.onAdDisplayed(ids);
                }
            }

            // Start, close, the one-argument complete and leave-app events are not forwarded to
            // the listener.
            public void onAdStart(MaticooIds ids) {

            }

            @Override
            public void onAdClose(MaticooIds ids) {

            }

            @Override
            public void onAdComplete(MaticooIds ids) {

            }

            @Override
            public void onAdComplete(MaticooIds ids, NativeAd nativeAd) {
                if (nativeAdListener != null) {
                    nativeAdListener.onAdLoaded(ids,nativeAd);
                }
            }

            @Override
            public void onAdError(MaticooIds ids, ComponentError componentError) {
                if (nativeAdListener != null) {
                    nativeAdListener.onAdFailedToLoad(ids,componentError);
                }
            }

            @Override
            public void onAdClick(MaticooIds ids) {
                if (nativeAdListener != null) {
                    nativeAdListener.onAdClicked(ids);
                }
            }

            public void onLeaveApp(MaticooIds ids) {

            }

            @Override
            public void onShowError(MaticooIds ids, ComponentError componentError) {
                if (nativeAdListener != null) {
                    nativeAdListener.onAdDisplayFailed(ids,componentError);
                }
            }
        };
    }

    /**
     * <p>
     * Loads a {@link NativeAd}; the loaded {@link NativeAd} is passed
     * back via the {@link NativeAdListener#onAdLoaded} callback. See the
     * {@link NativeAdListener} documentation for details.
     */
    public void loadAd() {
        // Null when no options were given; otherwise the same map instance the caller passed to
        // the options builder.
        Map<String, Object> extras = null;
        if (nativeAdOptions != null) {
            extras = nativeAdOptions.extras;
        }
        // Raised before the skip check and the try block, so it is set even if the load is skipped
        // or throws.
        controller.loadRequested = true;
        try{
            controller.setExtras(extras);
            if (!controller.shouldSkipLoad(null,false)){
                controller.requestAd(null, extras, false);
            }
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    AdLogFormatter.concat("    >> [NativeAdController] load Failed: ", e));
        }
    }

    /**
     * <p>
     * Loads a {@link NativeAd} for the given bid token; the loaded {@link NativeAd}
     * is passed back via the {@link NativeAdListener#onAdLoaded} callback. See the
     * {@link NativeAdListener} documentation for details.
     */
    public void loadAd(String bid) {
        Map<String, Object> extras = null;
        if (nativeAdOptions != null) {
            extras = nativeAdOptions.extras;
        }
        controller.loadRequested = true;
        try{
            controller.setExtras(extras);
            if (!controller.shouldSkipLoad(bid,true)) {
                // The bid token is stored only when the load is not skipped, and before the
                // request is sent.
                controller.bidToken = bid;
                MaticooIds maticooIds = controller.maticooIds;
                if (maticooIds != null) {
                    maticooIds.setBidToken(bid);
                }
                controller.requestAd(bid, extras, false);
            }
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    AdLogFormatter.concat("    >> [NativeAdController] loadByBid Failed: ", e));
        }
    }

    public void destroy(){
        // Drops the controller's reference to the extras; the caller's own map is left untouched,
        // since the options keep it by reference.
        if(nativeAdOptions != null && nativeAdOptions.extras != null){
            controller.setExtras(null);
        }
        nativeAdOptions = null;
        nativeAdListener = null;
        // The controller itself is kept, so loadAd still works afterwards with null extras and no
        // callback.
        controller.callback = null;
    }

}
