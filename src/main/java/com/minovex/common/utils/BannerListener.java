/*
 * Wraps a caller's listener for interstitials shown by tryShowInterstitial. It forwards every
 * event, records the ad open on impression, and on close clears the AdModule callback for the
 * placement it was built with.
 */
package com.minovex.common.utils;

import adlistener.AdListener2;

import module.AdModule;

class BannerListener extends DelegatingAdListener {
  final String placement;
  BannerListener(AdListener2 adListener2, String placement) {
    super(adListener2);
    this.placement = placement;
  }

  @Override
  public void onAdClosed(String placement) {
    super.onAdClosed(placement);
    // Uses the placement stored at construction rather than the callback argument.
    AdModule.setAdCallback(this.placement, null);
  }
  @Override
  public void onAdImpression(String placement) {
    super.onAdImpression(placement);
    AdUtil.recordAdOpen(placement);
  }
}
