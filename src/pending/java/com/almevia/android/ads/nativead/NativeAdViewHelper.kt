/*
 * Binds a NativeAdView's child views to a native ad and removes that binding again. register
 * stores the ad, puts one shared click listener on the asset views, starts viewability tracking
 * when the creative has verifications, binds the media and addon views, and records an impression.
 * The shared listener decides per view whether a click reaches the ad. Clickable interstitials use
 * the creative's component list; other ads use the media clickability flags. unregister undoes
 * each step and drops the ad.
 */
package com.almevia.android.ads.nativead

import android.view.View
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.domain.ClickableComponent
import com.almevia.android.ads.internal.rendering.addon.AddonViewHelper
import com.almevia.android.ads.internal.util.AdViewHelper
import com.almevia.android.ads.internal.util.viewability.OMTracker

internal class NativeAdViewHelper(private val view: NativeAdView) {

    private val adViewHelper = AdViewHelper(view)
    private var ad: NativeAdImpl? = null
    private var omTracker: OMTracker? = null

    /**
     * True only for an interstitial whose creative lists at least one clickable component; false
     * when no ad is stored.
     */
    private fun clickableComponentsEnabled(): Boolean {
        ad?.let {
            return it.isInterstitial && !it.creative?.clickableComponents.isNullOrEmpty()
        }

        return false
    }

    /**
     * Returns null when there are no verifications, so every later tracker call is skipped. VIDEO
     * creatives get a video tracker that carries the autoplay flag; any other type gets a display
     * tracker.
     */
    private fun createOMTracker(): OMTracker? {
        val adVerifications = ad?.creative?.adVerifications

        if (!adVerifications.isNullOrEmpty()) {
            if (ad?.creativeType == NativeAd.CreativeType.VIDEO) {
                return OMTracker.createNativeVideoTracker(
                    view = view,
                    adVerifications = adVerifications,
                    mediaExtras = OMTracker.MediaExtras(
                        isAutoPlay = ad?.creative?.video?.isAutoPlay == true
                    )
                )
            }

            return OMTracker.createNativeDisplayTracker(
                view = view, adVerifications = adVerifications
            )
        }

        return null
    }

    /**
     * Views are matched by identity against the slots, so any other view, such as the root view,
     * is reported as "unknown".
     */
    private fun getViewName(v: View): String = when (v) {
        view.advertiserView -> "advertiser"
        view.bodyView -> "body"
        view.callToActionView -> "cta"
        view.headlineView -> "headline"
        view.iconView -> "icon"
        view.mediaView -> "media"
        view.starRatingView -> "ratings"
        view.addonView -> "addon"
        else -> "unknown"
    }

    /**
     * With no ad, or a type not listed here, the media view counts as clickable.
     */
    private fun isMediaViewClickable(): Boolean {
        ad?.let {
            when (it.creativeType) {
                NativeAd.CreativeType.IMAGE, NativeAd.CreativeType.SPONSORED_IMAGE -> return it.creative.isImageClickable
                NativeAd.CreativeType.VIDEO -> return it.creative.video?.isClickable == true
                else -> {
                }
            }
        }

        return true
    }

    /**
     * Without a component list every view passes. ALL overrides the per-view checks. For example,
     * a list holding only CTA accepts clicks on the call-to-action view and rejects the headline,
     * icon and root view.
     */
    private fun isViewClickable(viewClicked: View): Boolean {
        ad?.creative?.clickableComponents?.let {
            if (it.contains(ClickableComponent.ALL)) {
                return true
            }

            return when (viewClicked) {
                view.headlineView -> it.contains(ClickableComponent.TITLE)
                view.bodyView -> it.contains(ClickableComponent.BODY)
                view.mediaView -> it.contains(ClickableComponent.MEDIA)
                view.advertiserView -> it.contains(ClickableComponent.ADVERTISER_NAME)
                view.adTagView -> it.contains(ClickableComponent.AD_TAG)
                view.callToActionView -> it.contains(ClickableComponent.CTA)
                view.iconView -> it.contains(ClickableComponent.ICON)
                else -> false
            }
        }

        return true
    }

    /**
     * When component rules apply they replace the media rule entirely.
     */
    private val onClickListener = View.OnClickListener {
        when {
            clickableComponentsEnabled() -> if (isViewClickable(it)) {
                ad?.onAdClicked(it, getViewName(it))
            }
            it != view.mediaView || isMediaViewClickable() -> {
                // clicks to MediaView do nothing if the creative is not natively clickable
                ad?.onAdClicked(it, getViewName(it))
            }
        }
    }

    /**
     * A null listener detaches every asset view. The root view is only touched while clickable
     * components are enabled, which depends on the stored ad.
     */
    private fun setOnClickListener(listener: View.OnClickListener?) {
        view.advertiserView?.setOnClickListener(listener)
        view.bodyView?.setOnClickListener(listener)
        view.callToActionView?.setOnClickListener(listener)
        view.headlineView?.setOnClickListener(listener)
        view.iconView?.setOnClickListener(listener)
        view.mediaView?.setOnClickListener(listener)
        view.starRatingView?.setOnClickListener(listener)
        view.addonView?.setOnClickListener(listener)
        view.adTagView?.setOnClickListener(listener)

        // interstitial ads with clickable components also take clicks on the whole view
        if (clickableComponentsEnabled()) {
            view.setOnClickListener(listener)
        }
    }

    fun register(ad: NativeAdImpl) {
        this.ad = ad
        setOnClickListener(onClickListener)

        // Runs after the ad is stored, because createOMTracker reads it.
        omTracker = createOMTracker()
        omTracker?.startTracking()

        view.mediaView?.setNativeAd(ad, omTracker?.mediaEvents)
        view.addonView?.let {
            AddonViewHelper(it).setAddon(ad.adSession) {
                ad.addonListener?.onAddonDismiss()
            }
        }

        adViewHelper.register(ad)

        // The impression is recorded last, once the views are bound and the helper is registered.
        omTracker?.trackImpression()
    }

    fun unregister() {
        // Must run before ad is cleared, so that the root view's listener is also removed when
        // clickable components were enabled.
        setOnClickListener(null)
        view.mediaView?.setNativeAd(null)
        adViewHelper.unregister()
        omTracker?.stopTracking()
        omTracker = null
        ad = null
    }
}
