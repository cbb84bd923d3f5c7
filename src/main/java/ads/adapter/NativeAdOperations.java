/*
 * Routes native ad work to the Adapter with no bidding branch: it always loads with the whole
 * request and draws the ad into a container the caller supplies. Bidding requests are refused at
 * once through the listener. Cache clearing, cache destruction and validity checks use the same
 * adapter calls as the other formats.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;

public class NativeAdOperations extends BaseAdOperations {
    @Override
    protected void loadAd(Adapter adapter, RequestAd request, IAdLoadListener listener) {
        adapter.loadNativeAd(request, listener);
    }

    @Override
    protected void showAd(Adapter adapter, Activity activity, AdUnit unit, ViewGroup container, int gravity, IAdShowListener listener) {
        // The Activity is ignored, and the ad is placed in container at the given gravity.
        adapter.showNativeAd(unit.getAdUnitId(), container, gravity, listener);
    }

    @Override
    protected void requestBiddingAd(Adapter adapter, RequestAd request, IBiddingListener listener) {
        AdUnit adUnit = request.getAdUnit();
        // With a null listener the refusal is dropped silently; otherwise onLoadBiddingFail
        // receives the unit id, the request id and a bidding-request error carrying the extra
        // message.
        if (listener != null) {
            listener.onLoadBiddingFail(adUnit.getAdUnitId(), request.getAdRequestId(),
                    AdError.AdLoadBiddingRequestFail.createExtraMsgError("not support"));
        }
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
