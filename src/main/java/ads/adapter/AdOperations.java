/*
 * Declares what a caller needs to drive one ad format through an Adapter: bidding requests,
 * loading, validity checks, showing, and cache cleanup keyed by an AdUnit or a RequestAd.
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

public interface AdOperations {
    void requestBidding(Adapter adapter, RequestAd request, IBiddingListener listener);

    /**
     * In the implementations shown here, container and gravity matter only for native ads, while
     * interstitial and rewarded ads use the Activity instead.
     */
    void show(Adapter adapter, Activity activity, AdUnit unit, ViewGroup container, int gravity, IAdShowListener listener);

    boolean isValid(Adapter adapter, AdUnit unit);

    void load(Adapter adapter, RequestAd request, IAdLoadListener listener);

    void destroyAd(Adapter adapter, AdUnit unit, boolean flag);

    void clearData(Adapter adapter, AdUnit unit, boolean flag);
}
