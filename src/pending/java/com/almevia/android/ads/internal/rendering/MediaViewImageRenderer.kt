/*
 * Shows a native ad's media as one image in a frame layout. setNativeAd loads, through Glide,
 * either a video's cover, a still decoded from its video URL, or the ad's first image, and shows a
 * centered play icon only for video creatives. The image view is attached at construction; the
 * overlay is created on first video use and afterwards only shown or hidden.
 */
package com.almevia.android.ads.internal.rendering

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.nativead.NativeAd

class MediaViewImageRenderer : MediaViewRenderer {

    private val imageView = ImageView(context)
    private var imageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    private var overlayView: ImageView? = null

    private fun ensureOverlayPlayIconAttached() {
        if (overlayView == null) {
            overlayView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(R.drawable.ic_dark_play_normal)
            }
            // 40 dp converted to pixels and truncated, e.g. density 2.625 gives 105 px.
            val sizePx = (40 * resources.displayMetrics.density).toInt()
            val lp = LayoutParams(sizePx, sizePx, Gravity.CENTER)
            // Added after the image view, so the frame layout draws the icon on top of it.
            super.addView(overlayView, lp)
        }
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        super.addView(
            imageView,
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }

    /**
     * Loads are skipped for a finishing or destroyed Activity, which leaves the previously shown
     * image in place.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) return false
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) return false
        }
        return true
    }

    private fun setImageUri(uri: String?) {
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                .load(uri)
                .into(imageView)
        }
    }

    private fun setVideoUri(uri: String?) {
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fills each dimension the parent sets EXACTLY and wraps the other; e.g. width EXACTLY 300
        // px with height AT_MOST gives MATCH_PARENT by WRAP_CONTENT. These are set before super so
        // the same measure pass uses them.
        imageView.layoutParams?.let {
            it.width =
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            it.height =
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Only stored; it takes effect on the next non-video setNativeAd whose creative gives no scale
     * type.
     */
    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        imageScaleType = scaleType
    }

    override fun setNativeAd(ad: NativeAdImpl?) {
        if (ad != null && ad.creativeType == NativeAd.CreativeType.VIDEO) {
            imageView.setBackgroundColor(Color.BLACK)
            imageView.isClickable = false
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            val coverUrl = ad.creative.video?.coverUrl
            val videoUrl = ad.creative.video?.videoUrl
            // An empty or missing cover falls back to the video URL, which may itself be null.
            if (!coverUrl.isNullOrEmpty()) {
                setImageUri(coverUrl)
            } else {
                setVideoUri(videoUrl)
            }
            ensureOverlayPlayIconAttached()
            overlayView?.visibility = View.VISIBLE
        } else {
            // A null ad also takes this branch, ending up clickable, with the stored scale type
            // and a null URI.
            imageView.background = null
            // The image view takes the clicks itself when the creative's image is not meant to be clickable
            imageView.isClickable = ad?.creative?.isImageClickable != true
            imageView.scaleType = ad?.creative?.imageScaleType ?: this.imageScaleType
            setImageUri(ad?.images?.firstOrNull()?.uri)
            overlayView?.visibility = View.GONE
        }
    }

}
