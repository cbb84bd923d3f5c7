/*
 * Maps the generic ad operations onto the adapter's banner calls. On load and show it picks the
 * bidding or non-bidding variant from the unit's isNetworkBidding flag. Clear and destroy are
 * keyed by both unit id and cache id, while the validity check uses the unit id alone.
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

public class BannerAdApi extends BaseAdOperations {
	@Override
	protected void loadAd(Adapter adapter, RequestAd request, IAdLoadListener loadListener) {
		// Only the non-bidding path passes the request's banner size as a separate argument; the
		// bidding load receives just the request.
		if (request.getAdUnit().isNetworkBidding()) {
			adapter.loadBannerBiddingAd(request, loadListener);
		} else {
			adapter.loadBannerAd(request, request.getBannerSize(), loadListener);
		}
	}

	@Override
	protected void showAd(Adapter adapter, Activity activity, AdUnit adUnit, ViewGroup container, int layoutId, IAdShowListener showListener) {
		if (adUnit.isNetworkBidding()) {
			adapter.showBannerBiddingAd(adUnit.getAdUnitId(), container, showListener);
		} else {
			adapter.showBannerAd(adUnit.getAdUnitId(), container, showListener);
		}
	}

	@Override
	protected void requestBiddingAd(Adapter adapter, RequestAd request, IBiddingListener biddingListener) {
		// Unlike loadAd, this ignores isNetworkBidding and always uses the bidding request call,
		// passing the banner size explicitly.
		adapter.loadBannerBiddingRequest(request, request.getBannerSize(), biddingListener);
	}

	@Override
	public void clearData(Adapter adapter, AdUnit adUnit, boolean isFromAppJump) {
		// BaseAdOperations.destroyAd calls this on the caller's thread before it dispatches
		// destroyCache.
		adapter.clearData(adUnit.getAdUnitId(), adUnit.getCacheId(), isFromAppJump);
	}

	@Override
	protected void destroyCache(Adapter adapter, AdUnit adUnit, boolean isFromAppJump) {
		adapter.destroyCacheAd(adUnit.getAdUnitId(), adUnit.getCacheId(), isFromAppJump);
	}

	@Override
	protected boolean isAdValid(Adapter adapter, AdUnit adUnit) {
		return adapter.isValid(adUnit.getAdUnitId());
	}
}
