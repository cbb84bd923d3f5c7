// Stand-in for the BidMachine rendering SDK's ad phase (the SDK is not served): ViewAnimationManager finds its view and
// animates it with its animation params.
package io.bidmachine.rendering.internal

import android.view.View
import io.bidmachine.rendering.model.AnimationParams

interface AdPhase {
    fun findView(): View?
    fun animationParams(): AnimationParams
}
