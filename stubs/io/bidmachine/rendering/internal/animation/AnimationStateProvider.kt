// Stand-in for the BidMachine rendering SDK's animation state provider (the SDK is not served).
package io.bidmachine.rendering.internal.animation

import android.view.View
import io.bidmachine.rendering.model.AnimationEventType

interface AnimationStateProvider {
    fun getStartState(view: View, eventType: AnimationEventType): AnimationState
    fun getEndState(view: View, eventType: AnimationEventType): AnimationState
}
