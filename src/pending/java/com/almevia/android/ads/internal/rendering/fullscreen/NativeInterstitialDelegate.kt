/*
 * Shows a native ad full screen inside the ad activity. onCreate builds a NativeAdImpl from the
 * outer ad's session, picks a layout from its media layout type, looks up the ad's views, and
 * wires volume, skip, click, call-to-action and feedback behavior for that type before binding
 * everything through render. Afterwards the skip countdown follows onResume and onPause, and
 * onDestroy detaches the ad from its view.
 */
package com.almevia.android.ads.internal.rendering.fullscreen

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.almevia.android.ads.AdActivity
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.nativead.NativeAd.MediaLayoutType
import com.almevia.android.ads.nativead.NativeAdListener
import com.almevia.android.ads.nativead.NativeAdView

class NativeInterstitialDelegate(
    activity: AdActivity,
    private val ad: BaseAdImpl
) : BaseInterstitialDelegate(activity, ad) {
    /**
     * Filled in onCreate; a view whose id is absent from the chosen layout stays null, which is
     * why each use goes through a safe call.
     */
    private var adSkipViewHolder: SkipViewHolder? = null
    private var adView: NativeAdView? = null
    private var adIconView: ImageView? = null
    private var advertiserView: TextView? = null
    private var adMediaView: com.almevia.android.ads.nativead.MediaView? = null
    private var adHeadlineView: TextView? = null
    private var adBodyView: TextView? = null
    private var adCallToActionView: TextView? = null
    private var adDismissView: View? = null
    private var adFeedbackView: View? = null
    private var adTagView: TextView? = null
    private var adVolumeOnView: View? = null
    private var adVolumeOffView: View? = null

    /**
     * Sets the text and icon views from the ad, then assigns those views to the NativeAdView
     * before setNativeAd, so the root knows which child carries which asset. The icon is hidden
     * when its uri is null or empty.
     */
    private fun render(ad: NativeAdImpl) {
        adIconView?.also { view ->
            val path = ad.icon?.uri
            view.visibility = if (path.isNullOrEmpty()) View.GONE else View.VISIBLE
            Glide.with(view.context.applicationContext).load(path).centerCrop().into(view)
        }
        advertiserView?.also { view ->
            view.text = ad.advertiser
        }
        adHeadlineView?.also { view ->
            view.text = ad.headline
        }
        adBodyView?.also { view ->
            view.text = ad.body
        }
        adCallToActionView?.also { view ->
            view.text = ad.callToAction
        }

        adView?.also { view ->
            view.advertiserView = advertiserView
            view.iconView = adIconView
            view.headlineView = adHeadlineView
            view.bodyView = adBodyView
            view.mediaView = adMediaView
            view.callToActionView = adCallToActionView
            view.adTagView = adTagView
            view.setNativeAd(ad)
        }
    }

    /**
     * Shows the on view and hides the off view when isOn is true, and the reverse when it is
     * false.
     */
    private fun setVolumeOnOff(isOn: Boolean) {
        adVolumeOnView?.also {
            it.isVisible = isOn
        }
        adVolumeOffView?.also {
            it.isVisible = !isOn
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inside this initializer the name ad still means the outer BaseAdImpl, so the new
        // NativeAdImpl shares its session and extras and forwards clicks and impressions to its
        // listener; from here on ad means the new NativeAdImpl and the outer ad is reached as
        // this.ad.
        val ad = NativeAdImpl(ad.adSession).also {
            it.setAdListener(
                object : NativeAdListener {
                    override fun onAdClicked() {
                        ad.adListener?.onAdClicked()
                    }

                    override fun onAdImpressed() {
                        ad.adListener?.onAdImpressed()
                    }
                }
            )
            it.setExtras(ad.extras)
            it.isInterstitial = true
        }

        // Each media layout type selects its own layout; the horizontal cases also make the window
        // edge to edge before the content is set, and any type not listed falls back to the plain
        // horizontal layout.
        val contentLayoutId = when (ad.mediaLayoutType) {
            MediaLayoutType.VERTICAL -> {
                R.layout._nova_instl_native_v
            }
            MediaLayoutType.VERTICAL_CANCEL_TOP_RIGHT -> {
                R.layout._nova_instl_native_v_x
            }
            MediaLayoutType.HORIZONTAL_CANCEL_TOP_RIGHT -> {
                setupWindow()
                R.layout._nova_instl_native_h_x
            }

            MediaLayoutType.VERTICAL_NO_TEXT -> {
                R.layout._nova_instl_native_v_x_no_text
            }
            else -> {
                setupWindow()
                R.layout._nova_instl_native_h
            }
        }.also {
            setContentView(it)
        }

        adView = findViewById(R.id.ad_root)
        adIconView = findViewById(R.id.ad_icon)
        advertiserView = findViewById(R.id.advertiser)
        adMediaView = findViewById(R.id.ad_media)
        adHeadlineView = findViewById(R.id.ad_headline)
        adBodyView = findViewById(R.id.ad_body)
        adCallToActionView = findViewById(R.id.ad_call_to_action)
        adDismissView = findViewById(R.id.ad_dismiss)
        adFeedbackView = findViewById(R.id.ad_feedback)

        adVolumeOnView = findViewById(R.id.ad_volume_on)
        adVolumeOffView = findViewById(R.id.ad_volume_off)
        adTagView = findViewById(R.id.ad_sponsored)

        // Tapping the on overlay clicks the player's own volume-on control and switches to the off
        // overlay; if the media view has no such control, nothing changes.
        adVolumeOnView?.setOnClickListener {
            adMediaView?.also {
                it.findViewById<View?>(R.id.player_controller_volume_on)?.apply {
                    performClick()
                    setVolumeOnOff(false)
                }
            }
        }

        // Mirrors the handler above, clicking the player's volume-off control and switching back
        // to the on overlay.
        adVolumeOffView?.setOnClickListener {
            adMediaView?.also {
                it.findViewById<View?>(R.id.player_controller_volume_off)?.apply {
                    performClick()
                    setVolumeOnOff(true)
                }
            }
        }

        adMediaView?.imageScaleType = ImageView.ScaleType.CENTER_CROP

        // Vertical layouts hide the player's controller and rely on these overlays, whose first
        // state follows the creative: with isMutePlay true, isOn is false and the off view is
        // shown.
        if (ad.mediaLayoutType == MediaLayoutType.VERTICAL ||
            ad.mediaLayoutType == MediaLayoutType.VERTICAL_CANCEL_TOP_RIGHT ||
            ad.mediaLayoutType == MediaLayoutType.VERTICAL_NO_TEXT
        ) {
            adMediaView?.useController = false
            this.ad.adSession.ad.creative.video?.also {
                setVolumeOnOff(isOn = !it.isMutePlay)
            }
        }

        // Layouts with a cancel button get a skip countdown of skipAfter on the dismiss view, and
        // taps anywhere on the ad root report a click tagged "blank".
        if (ad.mediaLayoutType == MediaLayoutType.HORIZONTAL_CANCEL_TOP_RIGHT ||
            ad.mediaLayoutType == MediaLayoutType.VERTICAL_CANCEL_TOP_RIGHT ||
            ad.mediaLayoutType == MediaLayoutType.VERTICAL_NO_TEXT
        ) {
            adSkipViewHolder = adDismissView?.let {
                SkipViewHolder(it, this.ad.adSession.ad.creative.skipAfter)
            }

            adView?.also {
                it.setOnClickListener { view ->
                    this.ad.onAdClicked(view, "blank")
                }
            }
        }

        // Starts the call-to-action white with the dark text color, then after 2000 ms animates
        // for 300 ms toward the solid color with white text; at progress 0.5 each color is halfway
        // between its two ends. A background that is not a GradientDrawable keeps its own color
        // and only the text changes.
        if (ad.mediaLayoutType == MediaLayoutType.VERTICAL_NO_TEXT) {
            adCallToActionView?.also { cta ->
                val ctaSolidColor = cta.resources.getColor(R.color._color_blue_500, null)
                val ctaTextColor = cta.resources.getColor(R.color._color_black_opacity_8, null)

                cta.setTextColor(ctaTextColor)

                cta.background.let { background ->
                    if (background is GradientDrawable) {
                        background.setColor(Color.WHITE)
                    }
                }

                val argbEvaluator = ArgbEvaluator()

                // Fade the button from white to its solid color while the text goes to white
                ValueAnimator.ofFloat(0f, 1f).apply {
                    startDelay = 2000
                    duration = 300
                    addUpdateListener {
                        val progress = animatedValue as Float

                        val backgroundColor = argbEvaluator.evaluate(
                            progress,
                            Color.WHITE,
                            ctaSolidColor
                        ) as Int

                        val textColor = argbEvaluator.evaluate(
                            progress,
                            ctaTextColor,
                            Color.WHITE
                        ) as Int

                        cta.background.let { background ->
                            if (background is GradientDrawable) {
                                background.setColor(backgroundColor)
                            }
                        }
                        cta.setTextColor(textColor)
                    }
                }.start()
            }
        }

        render(ad)

        // Closing through this view reports the default reason "cancel".
        adDismissView?.setOnClickListener { dismiss() }

        // The feedback view is shown only when a feedback listener exists for the outer ad.
        val feedbackListener =
            com.almevia.android.ads.AdFeatures.getOnAdFeedbackListener(this.ad)
        adFeedbackView?.visibility = if (feedbackListener == null) View.GONE else View.VISIBLE
        adFeedbackView?.setOnClickListener(feedbackListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the ad from its view once the activity is being destroyed.
        adView?.setNativeAd(null)
    }

    override fun onPause() {
        super.onPause()
        adSkipViewHolder?.stop()
    }

    override fun onResume() {
        super.onResume()
        // Runs after the base onResume, which may already have dismissed the ad through
        // auto-close; onPause stops the countdown again.
        adSkipViewHolder?.start()
    }
}
