/*
 * Routes interstitial ad work to the Adapter and picks its bidding or non-bidding entry point from
 * the unit's isNetworkBidding flag. Loading and showing check the same flag, so a unit loaded by
 * the bidding path is also shown by it. Cache clearing, cache destruction and validity checks go
 * to format-neutral adapter calls keyed by unit id and cache id.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;

public class InterstitialAdOperations extends BaseAdOperations {
    @Override
    protected void loadAd(Adapter adapter, RequestAd request, IAdLoadListener listener) {
        AdUnit adUnit = request.getAdUnit();
        // Bidding units load by ad unit id alone, while the normal path gets the whole request.
        if (adUnit.isNetworkBidding()) {
            adapter.loadInterBiddingAd(adUnit.getAdUnitId(), listener);
        } else {
            adapter.loadInterstitialAd(request, listener);
        }
    }

    @Override
    protected void showAd(Adapter adapter, Activity activity, AdUnit unit, ViewGroup container, int gravity, IAdShowListener listener) {
        if (unit.isNetworkBidding()) {
            adapter.showInterstitialBiddingAd(activity, unit.getAdUnitId(), listener);
        } else {
            adapter.showInterstitialAd(activity, unit.getAdUnitId(), listener);
        }
    }

    @Override
    protected void requestBiddingAd(Adapter adapter, RequestAd request, IBiddingListener listener) {
        // Bidding requests are always forwarded, unlike native ads, which refuse them straight
        // away.
        adapter.loadInterBiddingRequest(request, listener);
    }

    @Override
    public void clearData(Adapter adapter, AdUnit unit, boolean invalid) {
        adapter.clearData(unit.getAdUnitId(), unit.getCacheId(), invalid);
    }

    @Override
    protected void destroyCache(Adapter adapter, AdUnit unit, boolean firstInit) {
        adapter.destroyCacheAd(unit.getAdUnitId(), unit.getCacheId(), firstInit);
    }

    @Override
    protected boolean isAdValid(Adapter adapter, AdUnit unit) {
        return adapter.isValid(unit.getAdUnitId());
    }
}
