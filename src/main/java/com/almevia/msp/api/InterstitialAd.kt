/*
 * An interstitial ad that the caller shows over the given activity.
 */
package com.almevia.msp.api

import android.app.Activity

interface InterstitialAd : MSPAd {
    fun show(activity: Activity)
}
