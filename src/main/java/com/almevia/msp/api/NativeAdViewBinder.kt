/*
 * Describes a host's native-ad layout by resource ids, set through chained Builder calls and
 * copied once into an immutable binder by build. NativeAdView inflates layoutResourceId and looks
 * up the title and body views by their ids.
 */
package com.almevia.msp.api

/**
 * The host's native ad layout and the ids of its asset views.
 */
class NativeAdViewBinder private constructor(builder: Builder) {
    val layoutResourceId: Int = builder.layoutResourceId
    val titleTextViewId: Int = builder.titleTextViewId
    val bodyTextViewId: Int = builder.bodyTextViewId
    val callToActionViewId: Int = builder.callToActionViewId
    val mediaViewId: Int = builder.mediaViewId

    class Builder {
        /**
         * Every id stays 0 until its setter is called; build performs no check that any was set.
         */
        internal var layoutResourceId = 0
        internal var titleTextViewId = 0
        internal var bodyTextViewId = 0
        internal var callToActionViewId = 0
        internal var mediaViewId = 0

        fun layoutResourceId(id: Int): Builder = apply { layoutResourceId = id }

        fun titleTextViewId(id: Int): Builder = apply { titleTextViewId = id }

        fun bodyTextViewId(id: Int): Builder = apply { bodyTextViewId = id }

        fun callToActionViewId(id: Int): Builder = apply { callToActionViewId = id }

        fun mediaViewId(id: Int): Builder = apply { mediaViewId = id }

        fun build(): NativeAdViewBinder = NativeAdViewBinder(this)
    }
}
