package com.almevia.msp.api

/**
 * Format an ad request asks for: a full-screen interstitial, or a banner or native ad, whichever
 * the winning bid is (MULTI_FORMAT).
 */
enum class AdFormat {
    INTERSTITIAL,
    /**
     * The loaded ad may then be either a BannerAdView or a NativeAd.
     */
    MULTI_FORMAT,
}
