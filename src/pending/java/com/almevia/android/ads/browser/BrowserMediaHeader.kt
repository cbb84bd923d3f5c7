/*
 * Passes a video native ad to the browser screen through an Intent and shows it in that screen's
 * media header. putAdToIntent stores the ad in AdBank and puts only the returned key in the
 * extras. obtain reads the key back and wraps the ad, and gives null if the key is missing or the
 * stored object is not a NativeAdImpl. attach then sizes the header and starts playback from the
 * ad's session state.
 */
package com.almevia.android.ads.browser

import android.content.Intent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.rendering.MediaViewVideoRenderer2
import com.almevia.android.ads.internal.util.AdBank
import com.almevia.android.ads.nativead.NativeAd

class BrowserMediaHeader(
    val ad: NativeAdImpl
) {
    companion object {
        private const val EXTRA_MEDIA_HEADER_AD_KEY = "media_header_ad_key"

        fun putAdToIntent(ad: NativeAdImpl, intent: Intent) {
            // Non-video ads, and video ads with no video creative, leave the intent unchanged, so
            // obtain later returns null.
            if (ad.creativeType == NativeAd.CreativeType.VIDEO && ad.creative.video != null) {
                intent.putExtra(EXTRA_MEDIA_HEADER_AD_KEY, AdBank.put(ad))
            }
        }

        fun getAdFromIntent(intent: Intent): NativeAdImpl? {
            val key = intent.getStringExtra(EXTRA_MEDIA_HEADER_AD_KEY)
            return key?.let { AdBank.get(it) } as? NativeAdImpl
        }

        fun obtain(intent: Intent): BrowserMediaHeader? {
            val nativeAd = getAdFromIntent(intent)
            return nativeAd?.let { BrowserMediaHeader(it) }
        }
    }

    fun attach(root: ViewGroup?) {
        val mediaView = root?.findViewById<MediaViewVideoRenderer2>(R.id.media_header) ?: return
        if (ad.creative.video?.isVertical == true) {
            (mediaView.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "h,1:1"
        }
        // A negative position is reset to 0 and playWhenReady is turned on before binding, so the
        // renderer plays from the start or from the saved position.
        val playerState = ad.adSession.adPlaybackState
        if (playerState.position < 0L) {
            playerState.position = 0L
        }
        if (!playerState.playWhenReady) {
            playerState.playWhenReady = true
        }
        mediaView.setNativeAd(ad, null)
    }
}
