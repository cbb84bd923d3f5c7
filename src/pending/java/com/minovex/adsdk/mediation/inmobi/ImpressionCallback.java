/*
 * Wraps a banner listener as a BannerImpressionTracker action; run reports the impression through
 * the listener's adapter, using its ad unit, placement and load extras.
 */
package com.minovex.adsdk.mediation.inmobi;

import adcommon.AdLogger;

class ImpressionCallback implements BannerImpressionTracker.Action {

  final InmobiBannerListener listener;

  ImpressionCallback(InmobiBannerListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (AdLogger.isLoggable()) {
      AdLogger.log(InmobiAdapter.TAG, "inMobiBanner IMPRESSION: " + listener.adUnitId);
    }
    listener.adapter.reportImpression(listener.adUnitId, listener.placement, true, listener.extras);
  }
}
