/*
 * Receives InMobi banner events for one ad unit and forwards them to the owning InmobiAdapter,
 * using the placement captured at creation. Load success records the meta info both in the
 * adapter's metaInfoCache and in extras before calling notifyLoaded. Impressions go through
 * BannerImpressionTracker with an ImpressionCallback, which later reads adapter, adUnitId,
 * placement and extras from this listener.
 */
package com.minovex.adsdk.mediation.inmobi;

import adutils.InmobiUtils;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

import adcommon.AdLogger;

class InmobiBannerListener extends BannerAdEventListener {

  final InmobiAdapter adapter;
  final String adUnitId;
  final InMobiBanner banner;
  final String placement;
  /**
   * Filled from AdMetaInfo on load success and read by ImpressionCallback when the impression is
   * finally reported.
   */
  final Bundle extras = new Bundle();

  InmobiBannerListener(InmobiAdapter adapter, String adUnitId,
      InMobiBanner banner, String placement) {
    this.adapter = adapter;
    this.adUnitId = adUnitId;
    this.banner = banner;
    this.placement = placement;
  }

  @Override
  public void onAdDismissed(
      @NonNull InMobiBanner inMobiBanner) {
    super.onAdDismissed(inMobiBanner);
    if (AdLogger.isLoggable()) {
      AdLogger.log(InmobiAdapter.TAG, "inMobiBanner onAdDismissed: " + adUnitId);
    }
    adapter.reportClosed(adUnitId, placement, new Bundle());

  }

  @Override
  public void onAdClicked(@NonNull InMobiBanner inMobiBanner,
      Map<Object, Object> map) {
    super.onAdClicked(inMobiBanner, map);
    if (AdLogger.isLoggable()) {
      AdLogger.log(InmobiAdapter.TAG, "inMobiBanner onAdClicked: " + adUnitId);
    }
    adapter.notifyClicked(adUnitId, placement);
  }

  @Override
  public void onAdImpression(@NonNull InMobiBanner inMobiBanner) {
    // The impression is not reported directly. BannerImpressionTracker decides when to run the
    // callback, pairing it with markShown from showBannerBidding, while the cached meta info is
    // dropped at once.
    BannerImpressionTracker.onImpression(adUnitId, new ImpressionCallback(this));
    adapter.metaInfoCache.remove(adUnitId);
  }

  @Override
  public void onAdLoadFailed(@NonNull InMobiBanner ad,
      @NonNull InMobiAdRequestStatus status) {
    super.onAdLoadFailed(ad, status);
    AdLogger.log(InmobiAdapter.TAG, "inMobiBanner onAdLoadFailed: " + adUnitId
        + " :" + status.getStatusCode() + "    " + status
        .getMessage());
    adapter.reportLoadFailed(adUnitId, placement, InmobiUtils.toAdError(status));
  }

  @Override
  public void onAdLoadSucceeded(@NonNull InMobiBanner ad,
      @NonNull AdMetaInfo adMetaInfo) {
    super.onAdLoadSucceeded(ad, adMetaInfo);
    AdLogger.log(InmobiAdapter.TAG, "banner onAdLoadSucceeded: " + adUnitId);
    extras.putAll(InmobiUtils.toBundle(adMetaInfo));
    adapter.metaInfoCache.put(adUnitId, adMetaInfo);
    // Passes the banner captured in the constructor, the same object loadBannerBidding stored in
    // loadingAds.
    adapter.notifyLoaded(banner, adUnitId, placement, extras);
  }
}
