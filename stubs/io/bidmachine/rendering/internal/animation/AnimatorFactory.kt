// Stand-in for the BidMachine rendering SDK's animator factory (the SDK is not served): animators that move a view between
// the states of a DefaultAnimationStateProvider with ViewPropertyAnimator.
package io.bidmachine.rendering.internal.animation

import android.view.View
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationParams

object AnimatorFactory {
    fun createElementAnimator(params: AnimationParams, reverse: Boolean): Animator = StateAnimator(params, reverse)

    fun createPhaseAnimator(params: AnimationParams): Animator = StateAnimator(params, false)

    private class StateAnimator(params: AnimationParams, private val reversed: Boolean) : Animator {
        private val states = DefaultAnimationStateProvider(params)
        private var view: View? = null
        @Volatile private var animating = false

        override fun isAnimating() = animating

        override fun prepare(view: View, eventType: AnimationEventType) {
            this.view = view
            apply(view, if (reversed) states.getEndState(view, eventType) else states.getStartState(view, eventType))
        }

        override fun play(view: View, eventType: AnimationEventType, start: Runnable?, end: Runnable?, reverse: Boolean) {
            this.view = view
            val target = if (reverse != reversed) states.getStartState(view, eventType) else states.getEndState(view, eventType)
            view.post {
                animating = true
                view.animate().alpha(target.alpha).translationX(target.x).translationY(target.y)
                    .withStartAction { start?.run() }
                    .withEndAction { animating = false; end?.run() }
                    .start()
            }
        }

        override fun release() {
            view?.animate()?.cancel()
            view = null
            animating = false
        }

        private fun apply(view: View, state: AnimationState) {
            view.alpha = state.alpha
            view.translationX = state.x
            view.translationY = state.y
        }
    }
}
