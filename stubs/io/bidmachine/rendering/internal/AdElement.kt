// Stand-in for the BidMachine rendering SDK's ad element (the SDK is not served): ViewAnimationManager finds its view and
// animates it with its animation params.
package io.bidmachine.rendering.internal

import android.view.View
import io.bidmachine.rendering.model.AnimationParams

interface AdElement {
    fun findView(): View?
    fun shouldAwaitView(): Boolean
    fun animationParams(): AnimationParams
}
