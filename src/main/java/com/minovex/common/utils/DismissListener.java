/*
 * Wrapper registered in the shared AdListenerGroup by tryShowAdForPlacement. It records the ad
 * open on impression and, after forwarding the close, removes itself, so each instance serves a
 * single ad show.
 */
package com.minovex.common.utils;

import adlistener.AdListener2;

class DismissListener extends DelegatingAdListener {
  DismissListener(AdListener2 adListener2) {
    super(adListener2);
  }

  @Override
  public void onAdImpression(String placement) {
    super.onAdImpression(placement);
    AdUtil.recordAdOpen(placement);
  }

  @Override
  public void onAdClosed(String placement) {
    super.onAdClosed(placement);
    AdUtil.getListenerGroup().removeListener(this);
  }
}
