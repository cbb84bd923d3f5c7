/*
 * Builds a BIGO banner view for a placement, starts its load and hands the view back at once, with
 * load results routed to the given callback. getAdSize maps the requested BannerSize to the ad
 * size sent in the request, while the adaptive branch only changes the view's layout parameters.
 */
package com.minovex.adsdk.inhouse.mediation.bigo.loader;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.bigo.LoaderCallBack;
import com.minovex.adsdk.inhouse.mediation.utils.AdaptiveBannerUtil;

import sg.bigo.ads.ad.banner.BigoAdView;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAdRequest;

public class BigoBannerLoader extends BigoBaseLoader {

    /**
     * Only HEIGHT_LARGE selects MEDIUM_RECTANGLE; every other value, null included, falls back to
     * BANNER.
     */
    private AdSize getAdSize(BannerSize size) {
        if (size == BannerSize.HEIGHT_LARGE) {
            return AdSize.MEDIUM_RECTANGLE;
        } else {
            return AdSize.BANNER;
        }
    }

    @Override
    public BigoAdView bannerLoad(Context context, String mPlacementId, BannerSize bannerSize, LoaderCallBack.ILoadCallback callback) {
        BigoAdView bigoAdView = new BigoAdView(context);

        // With adaptive banners enabled and no medium rectangle requested, the view is laid out
        // full width, centered, at the adaptive height converted from dp to pixels. The requested
        // ad size still comes from getAdSize.
        if (!AdaptiveBannerUtil.isDisableAdaptiveBanner() && bannerSize != BannerSize.HEIGHT_LARGE) {
            AdSize adSize;
            adSize = AdSize.getAdaptiveAdSize(context, -1);
            int bHeight = AdSize.dp2px(context, adSize.getHeight());
            FrameLayout.LayoutParams bParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bHeight);
            bParam.gravity = Gravity.CENTER;
            bigoAdView.setLayoutParams(bParam);
        }
        // The slot id is the placement id passed in; for example a HEIGHT_LARGE request skips the
        // adaptive layout and asks for MEDIUM_RECTANGLE.
        BannerAdRequest adRequest = new BannerAdRequest.Builder()
                .withSlotId(mPlacementId)
                .withAdSizes(getAdSize(bannerSize)).build();
        // Attached before loadAd, so the callback is in place when the load reports back; an error
        // goes to onLoadError and the loaded view to onLoadSuccess.
        bigoAdView.setAdLoadListener(new AdLoadListener<BigoAdView>() {
            @Override
            public void onError(@NonNull AdError adError) {
                callback.onLoadError(adError);
            }

            @Override
            public void onAdLoaded(@NonNull BigoAdView bigoAdView) {
                callback.onLoadSuccess(bigoAdView);
            }

        });
        bigoAdView.loadAd(adRequest);
        // The view is returned right after loadAd is called, whether or not the load has finished;
        // the outcome arrives only through the callback.
        return bigoAdView;
    }

}
