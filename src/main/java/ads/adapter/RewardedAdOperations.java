/*
 * Routes rewarded video ad work to the Adapter and picks its bidding or non-bidding entry point
 * from the unit's isNetworkBidding flag. Loading and showing check the same flag, so a unit loaded
 * by the bidding path is also shown by it. Cache clearing, cache destruction and validity checks
 * go to format-neutral adapter calls keyed by unit id and cache id.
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

public class RewardedAdOperations extends BaseAdOperations {
    @Override
    protected void loadAd(Adapter adapter, RequestAd request, IAdLoadListener listener) {
        AdUnit adUnit = request.getAdUnit();
        // Bidding units load by unit id only, while the normal path hands the adapter the full
        // request.
        if (adUnit.isNetworkBidding()) {
            adapter.loadRewardBiddingAd(adUnit.getAdUnitId(), listener);
        } else {
            adapter.loadRewardedVideoAd(request, listener);
        }
    }

    @Override
    protected void showAd(Adapter adapter, Activity activity, AdUnit unit, ViewGroup container, int gravity, IAdShowListener listener) {
        if (unit.isNetworkBidding()) {
            adapter.showRewardedVideoBiddingAd(activity, unit.getAdUnitId(), listener);
        } else {
            adapter.showRewardedVideoAd(activity, unit.getAdUnitId(), listener);
        }
    }

    @Override
    protected void requestBiddingAd(Adapter adapter, RequestAd request, IBiddingListener listener) {
        // Rewarded bidding requests go through the adapter's reward-specific request call with the
        // full request.
        adapter.loadRewardBiddingRequest(request, listener);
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
