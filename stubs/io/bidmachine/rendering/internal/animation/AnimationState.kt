// Stand-in for the BidMachine rendering SDK's animation state (the SDK is not served): alpha and translation of a view.
package io.bidmachine.rendering.internal.animation

import android.view.View

data class AnimationState(val alpha: Float, val x: Float, val y: Float) {
    constructor(view: View) : this(view.alpha, view.translationX, view.translationY)
}
