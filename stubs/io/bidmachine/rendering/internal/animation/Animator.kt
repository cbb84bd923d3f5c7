// Stand-in for the BidMachine rendering SDK's view animator (the SDK is not served): prepare puts the view in the event's
// start state, play animates it to the end state (or back, when reversed).
package io.bidmachine.rendering.internal.animation

import android.view.View
import io.bidmachine.rendering.model.AnimationEventType

interface Animator {
    fun isAnimating(): Boolean
    fun prepare(view: View, eventType: AnimationEventType)
    fun play(view: View, eventType: AnimationEventType, start: Runnable?, end: Runnable?, reverse: Boolean)
    fun release()
}
