package com.almevia.msp.api

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Inflates the binder's layout and fills its title and body views from the native ad.
 */
class NativeAdView(
    val nativeAd: NativeAd,
    val binder: NativeAdViewBinder,
    context: Context,
) : FrameLayout(context) {
    init {
        // attachToRoot is true, so the inflated layout becomes this view's child.
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true)
        // findViewById gives null for an id not in the layout, and that asset is then skipped.
        findViewById<TextView>(binder.titleTextViewId)?.text = nativeAd.title
        findViewById<TextView>(binder.bodyTextViewId)?.text = nativeAd.body
    }
}
