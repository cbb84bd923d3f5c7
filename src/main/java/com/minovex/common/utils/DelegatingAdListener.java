/*
 * Forwards each of the six AdListener2 callbacks to a wrapped listener, always calling the
 * superclass version first. A null wrapped listener means only the superclass runs, so subclasses
 * can add behaviour after super without null checks of their own.
 */
package com.minovex.common.utils;

import ads.util.AdError2;

import adlistener.AdListener2;

public class DelegatingAdListener extends AdListener2 {
  private AdListener2 adListener2;
  /**
   * Package-private, so only classes in this package can build one.
   */
  DelegatingAdListener(AdListener2 adListener2) {
    this.adListener2 = adListener2;
  }
  @Override
  public void onAdLoaded(String placement) {
    super.onAdLoaded(placement);
    if (null != adListener2) {
      adListener2.onAdLoaded(placement);
    }
  }
  @Override
  public void onAdClosed(String placement) {
    super.onAdClosed(placement);
    if (null != adListener2) {
      adListener2.onAdClosed(placement);
    }
  }
  @Override
  public void onAdComplete(String placement) {
    super.onAdComplete(placement);
    if (null != adListener2) {
      adListener2.onAdComplete(placement);
    }
  }
  @Override
  public void onAdImpression(String placement) {
    super.onAdImpression(placement);
    if (null != adListener2) {
      adListener2.onAdImpression(placement);
    }
  }
  @Override
  public void onAdReward(String placement, AdError2 error) {
    super.onAdReward(placement, error);
    if (null != adListener2) {
      adListener2.onAdReward(placement, error);
    }
  }
  @Override
  public void onAdError(String placement) {
    super.onAdError(placement);
    if (null != adListener2) {
      adListener2.onAdError(placement);
    }
  }
}
