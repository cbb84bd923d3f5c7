/*
 * Abstract frame-layout base for ad media views; both setNativeAd overloads do nothing unless
 * overridden.
 */
package com.almevia.android.ads.internal.rendering

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.util.viewability.OMMediaEvents

abstract class MediaViewRenderer : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    open fun setNativeAd(ad: NativeAdImpl?) {
    }

    /**
     * Drops omMediaEvents and forwards to the one-argument overload, so subclasses overriding only
     * that one still receive the ad.
     */
    open fun setNativeAd(ad: NativeAdImpl?, omMediaEvents: OMMediaEvents?) {
        setNativeAd(ad)
    }

}
