// Stand-in for the BidMachine rendering SDK's animation controller (the SDK is not served): ViewAnimationManager implements it.
package io.bidmachine.rendering.internal.animation

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.AdPhase
import io.bidmachine.rendering.model.AnimationEventType

interface AnimationController {
    fun isAnimating(id: Int): Boolean
    fun animateElement(adElement: AdElement, eventType: AnimationEventType, reverse: Boolean, start: Runnable?, end: Runnable?)
    fun animateElementWithStart(adElement: AdElement, eventType: AnimationEventType, reverse: Boolean, start: Runnable?, end: Runnable?)
    fun registerElement(adElement: AdElement, reverse: Boolean, eventType: AnimationEventType)
    fun startPhaseAnimation(adPhase: AdPhase, eventType: AnimationEventType)
    fun clearPhaseAnimation(adPhase: AdPhase)
    fun clearElementAnimation(adElement: AdElement)
    fun runPhaseAnimation(adPhase: AdPhase, eventType: AnimationEventType, reverse: Boolean, start: Runnable?, end: Runnable?)
    fun releaseAll()
}
