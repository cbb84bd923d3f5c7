package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;

/**
 * Interstitial ads, which have a bidding path and a plain path chosen by the unit's q().
 */
public class InterstitialAdOperations extends BaseAdOperations {
    @Override
    protected void load(Adapter adapter, RequestAd request, IAdLoadListener listener) {
        AdUnit adUnit = request.getAdUnit();
        // The same q() test picks the show path, so an ad loaded by bidding is also shown by
        // bidding.
        if (adUnit.q()) {
            // The bidding loader gets only c(), not the whole request.
            adapter.loadInterBiddingAd(adUnit.c(), listener);
        } else {
            adapter.loadInterstitialAd(request, listener);
        }
    }

    @Override
    protected void show(Adapter adapter, Activity activity, AdUnit unit, ViewGroup container, int gravity, IAdShowListener listener) {
        // This must match the branch in load, or the ad is shown from a different path than it was
        // loaded on.
        if (unit.q()) {
            adapter.showInterstitialBiddingAd(activity, unit.c(), listener);
        } else {
            adapter.showInterstitialAd(activity, unit.c(), listener);
        }
    }

    @Override
    protected void requestBidding(Adapter adapter, RequestAd request, IBiddingListener listener) {
        adapter.loadInterBiddingRequest(request, listener);
    }

    @Override
    protected void clearData(Adapter adapter, AdUnit unit, boolean invalid) {
        adapter.clearData(unit.c(), unit.f(), invalid);
    }

    @Override
    protected void destroyCache(Adapter adapter, AdUnit unit, boolean firstInit) {
        adapter.destroyCacheAd(unit.c(), unit.f(), firstInit);
    }

    @Override
    protected boolean isValid(Adapter adapter, AdUnit unit) {
        return adapter.isValid(unit.c());
    }
}
