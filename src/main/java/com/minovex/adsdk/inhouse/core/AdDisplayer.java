/*
 * Shows one cached ad for a placement and relays the resulting events to the caller. A show pops
 * an ad unit from AdCachePool, resolves an AdOperations executor for it, initialises its network
 * Adapter with the mediation config, checks that the ad is ready, notifies the network of the win
 * and starts the show with this object as the listener. Each network callback comes back through
 * the IAdShowListener methods here, which log it and forward it to the caller's listener;
 * onADShowReceived also reports paid revenue. The placement id, mediation config and listeners are
 * set before show, and the stored adUnit marks a show in progress.
 */
package com.minovex.adsdk.inhouse.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.ads.listener.OnPaidRevenueListener;
import com.minovex.adsdk.inhouse.core.cache.AdCachePool;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;

import ads.adapter.AdExecutorProvider;
import ads.adapter.AdOperations;
import ads.config.PlacementConfig;
import ads.inhouse.RevenueData;
import ads.mediation.AdapterManager;
import ads.util2.AdNetworkUtils;
import app.analytics.AdLogger;

/**
 * <pre>
 *     desc   : 用于广告展示功能管理
 * </pre>
 */
public class AdDisplayer implements IAdShowListener {

    private AdType adType;
    private IAdShowListener showListener;
    private OnPaidRevenueListener paidRevenueListener;
    private String placementId;
    private PlacementConfig mediationConfig;
    private AdUnit adUnit;

    //展示参数广告
    private ViewGroup container;
    /**
     * Passed unchanged to the executor's show call. Only showInContainer sets it, so it stays 0
     * for a plain show.
     */
    private int showFlags;

    public AdDisplayer(AdType adType) {
        this.adType = adType;
    }

    /**
     * Looks at the next cached unit without removing it, using getAd, and asks the platform
     * adapter whether that unit is still valid. An invalid unit is evicted, so the next check sees
     * a different one. If no adapter is registered for the platform, the unit stays in the cache
     * but is still reported as not ready.
     */
    private AdUnit findValidAdUnit() {
        AdUnit adUnit = AdCachePool.getInstance().getAd(placementId);
        if (adUnit == null) {
            return null;
        }
        Adapter adapter = AdapterManager.getInstance().getAdapter(adUnit.getPlatform());
        if (adapter != null) {
            if (adapter.isValid(adUnit.getAdUnitId())) {
                return adUnit;
            }
            AdCachePool.getInstance().removeAd(placementId, adUnit.getAdUnitId(), true);
        }
        return null;
    }

    /**
     * Failures are checked in this order: no unit, no executor, no adapter, then adapter not
     * ready. Each one reports through onShowError and stops. The unit is stored in adUnit before
     * the executor check, so the placement counts as showing even when a later check fails.
     */
    private void showAdUnit(Activity activity, AdUnit adUnit) {
        if (adUnit == null) {
            AdLogger.debug("AdDisplayer", "show ad, adUnit is null");
            if (showListener != null) {
                showListener.onShowError(null, "", new AdError(0, "no_ad"), null);
            }
        } else {
            this.adUnit = adUnit;
            AdOperations adOperations = AdExecutorProvider.resolveApi(adUnit);
            if (adOperations != null) {
                Adapter adapter = AdapterManager.getInstance().initAdapter(mediationConfig, adUnit);
                if (adapter == null) {
                    if (showListener != null) {
                        showListener.onShowError(adUnit.getAdUnitId(), "", new AdError(AdError.NotSupport.getCode(), "no adapter found"), null);
                    }
                } else {
                    boolean valid = adOperations.isValid(adapter, adUnit);
                    if (valid) {
                        // The win notice is sent only after readiness is confirmed, directly
                        // before the show starts.
                        AdNetworkUtils.sendWinToNetwork(this.adUnit);
                        adOperations.show(adapter, activity, adUnit, container, showFlags, this);
                    } else {
                        if (showListener != null) {
                            showListener.onShowError(adUnit.getAdUnitId(), "", new AdError(AdError.AdShowFail.getCode(), "ad is not ready"), null);
                        }
                    }
                }
            } else {
                AdLogger.debug("AdDisplayer", "show ad, no executor support");
                if (showListener != null) {
                    showListener.onShowError(null, "", new AdError(AdError.NotSupport.getCode(), "no executor support"), null);
                }
            }
        }
    }

    /**
     * Drops the listeners, container, config and current unit. Clearing adUnit is what lets show
     * run again on this instance.
     */
    public void destroy() {
        AdLogger.debug("AdDisplayer", "destroy");
        showListener = null;
        paidRevenueListener = null;
        container = null;
        adUnit = null;
        mediationConfig = null;
    }

    /**
     * True from the moment showAdUnit receives a non-null unit until destroy. Nothing else in this
     * class clears adUnit.
     */
    public boolean isShowing() {
        return adUnit != null;
    }

    public boolean isAdReady() {
        return findValidAdUnit() != null;
    }

    public void setPaidRevenueListener(OnPaidRevenueListener paidRevenueListener) {
        this.paidRevenueListener = paidRevenueListener;
    }

    public void setShowListener(IAdShowListener adShowListener) {
        this.showListener = adShowListener;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * While adUnit is set, a second call is refused with an AdShowFail error. Otherwise the next
     * unit is taken with popAd, not the getAd call that isAdReady uses, and passed to showAdUnit.
     */
    public void show(Activity activity) {
        if (adUnit != null) {
            //防止重复展示
            if (showListener != null) {
                showListener.onShowError(adUnit.getAdUnitId(), "", AdError.AdShowFail.createExtraMsgError("This placement is showing ad."), null);
            }
        } else {
            AdUnit newAdUnit = AdCachePool.getInstance().popAd(placementId);
            showAdUnit(activity, newAdUnit);
        }
    }

    /**
     * The container and flags are stored first because the show reads them later. The activity
     * passed on is null, so the executor receives no activity for container shows.
     */
    public void showInContainer(ViewGroup container, int showFlags) {
        this.container = container;
        this.showFlags = showFlags;
        show(null);
    }

    public void setMediationConfig(PlacementConfig mediationConfig) {
        this.mediationConfig = mediationConfig;
    }

    @Override
    public void onADAction(int actionType, String unitId, String outerParams, Bundle bundle) {
        AdLogger.debug("AdDisplayer", "onADAction adUnitId: " + unitId);
        if (showListener != null) {
            showListener.onADAction(actionType, unitId, outerParams, bundle);
        }
    }

    @Override
    public void onADClick(String unitId, String outerParams, Bundle bundle) {
        AdLogger.debug("AdDisplayer", "onADClick adUnitId: " + unitId);
        if (showListener != null) {
            showListener.onADClick(unitId, outerParams, bundle);
        }
    }

    @Override
    public void onADClose(String unitId, String outerParams, Bundle bundle) {
        AdLogger.debug("AdDisplayer", "onADClose adUnitId: " + unitId);
        if (showListener != null) {
            showListener.onADClose(unitId, outerParams, bundle);
        }
    }

    @Override
    public void onADShow(String unitId, String outerParams, boolean isSkipShow) {
        AdLogger.debug("AdDisplayer", "onADShow adUnitId: " + unitId);
        if (showListener != null) {
            showListener.onADShow(unitId, outerParams, isSkipShow);
        }
    }

    @Override
    public void onADShowReceived(String unitId, String placement, boolean isSkipShow, Bundle data) {
        AdLogger.debug("AdDisplayer", "onADShowReceived adUnitId: " + unitId);
        // Revenue is reported only when a revenue listener is set and isSkipShow is true. The
        // currency, value and precision come from the unit being shown; if adUnit is already null,
        // an empty RevenueData is sent instead. Revenue is reported before the event is forwarded
        // to the show listener.
        if (paidRevenueListener != null && isSkipShow) {
            RevenueData revenueData = new RevenueData();
            AdUnit adUnitInfo = adUnit;
            if (adUnitInfo != null) {
                revenueData = new RevenueData(adUnitInfo.getCurrencyCode(),
                        adUnitInfo.getAdValue(),
                        adUnitInfo.getPrecisionType());
            }
            paidRevenueListener.onPaidAd(revenueData);
        }
        if (showListener != null) {
            showListener.onADShowReceived(unitId, placement, isSkipShow, data);
        }
    }

    @Override
    public void onRewardedVideoCompleted(String unitId, String outerParams, Bundle data) {
        AdLogger.debug("AdDisplayer", "onRewardedVideoCompleted adUnitId: " + unitId);
        if (showListener != null) {
            showListener.onRewardedVideoCompleted(unitId, outerParams, data);
        }
    }

    @Override
    public void onShowError(String unitId, String outerParams, AdError error, Bundle data) {
        // error is dereferenced for the log line, so callers pass a non-null AdError.
        AdLogger.debug("AdDisplayer", "onShowError adUnitId: " + unitId + ", code: " + error.getCode() + ", message: " + error.getErrorMessage());
        if (showListener != null) {
            showListener.onShowError(unitId, outerParams, error, data);
        }
    }
}
