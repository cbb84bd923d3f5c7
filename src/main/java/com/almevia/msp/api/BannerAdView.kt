package com.almevia.msp.api

/**
 * A banner; adView is the network's view, which the host adds to its container.
 */
interface BannerAdView : MSPAd {
    /**
     * Typed Any because each network has its own view class; cast it before adding it to a
     * container.
     */
    val adView: Any
}
