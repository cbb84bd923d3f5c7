/*
 * Rejects every operation for the ad types mapped to it. Load, bid and show each report an AdError
 * built from AdError.NotSupport with the message "ad type not support". Clear and destroy do
 * nothing, and validity is always false.
 */
package ads.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;

public class UnsupportedAdApi extends BaseAdOperations {
	@Override
	protected void loadAd(Adapter adapter, RequestAd request, IAdLoadListener loadListener) {
		// A null listener turns the call into a silent no-op. When reached through
		// BaseAdOperations.load, the listener is the non-null wrapper.
		if (loadListener != null) {
			loadListener.onLoadError(request.getAdUnit().getAdUnitId(), request.getAdRequestId(), new AdError(AdError.NotSupport.getCode(), "ad type not support"));
		}
	}

	@Override
	protected void showAd(Adapter adapter, Activity activity, AdUnit adUnit, ViewGroup container, int layoutId, IAdShowListener showListener) {
		if (showListener != null) {
			// A new empty Bundle is passed as info, so the listener never receives null there.
			showListener.onShowError(adUnit.getAdUnitId(), "", new AdError(AdError.NotSupport.getCode(), "ad type not support"), new Bundle());
		}
	}

	@Override
	protected void requestBiddingAd(Adapter adapter, RequestAd request, IBiddingListener biddingListener) {
		if (biddingListener != null) {
			biddingListener.onLoadBiddingFail(request.getAdUnit().getAdUnitId(), request.getAdRequestId(), new AdError(AdError.NotSupport.getCode(), "ad type not support"));
		}
	}

	@Override
	public void clearData(Adapter adapter, AdUnit adUnit, boolean isFromAppJump) {
	}

	@Override
	protected void destroyCache(Adapter adapter, AdUnit adUnit, boolean isFromAppJump) {
	}

	@Override
	protected boolean isAdValid(Adapter adapter, AdUnit adUnit) {
		// Always false, whatever the adapter or unit holds.
		return false;
	}
}
