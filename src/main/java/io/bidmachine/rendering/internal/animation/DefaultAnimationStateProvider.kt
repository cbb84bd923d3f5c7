/*
 * Computes the start and end animation states of a view for its appear and disappear events from
 * the configured AnimationParams. Appear starts from a style-derived state and ends fully opaque
 * at zero translation. Disappear starts from the view's current state and ends at a style-derived
 * state built from the inverted direction.
 */
package io.bidmachine.rendering.internal.animation

import android.view.View
import io.bidmachine.rendering.model.AnimationDirectionType
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationParams
import io.bidmachine.rendering.model.AnimationStyleType

class DefaultAnimationStateProvider(private val params: AnimationParams) : AnimationStateProvider {

    private fun getDirectionalState(view: View, type: AnimationDirectionType): AnimationState {
        val x = when (type) {
            // Left sets x to plus the measured width (a 300-px-wide view gets x = 300) and Right
            // to minus it. Other directions keep the current translationX.
            AnimationDirectionType.Left -> view.measuredWidth.toFloat()
            AnimationDirectionType.Right -> -view.measuredWidth.toFloat()
            else -> view.translationX
        }
        val y = when (type) {
            AnimationDirectionType.Top -> view.measuredHeight.toFloat()
            AnimationDirectionType.Bottom -> -view.measuredHeight.toFloat()
            else -> view.translationY
        }
        return AnimationState(
            alpha = view.alpha,
            x = x,
            y = y
        )
    }

    private fun getStyleState(
        view: View,
        type: AnimationStyleType?,
        direction: AnimationDirectionType?
    ): AnimationState {
        return when (type) {
            AnimationStyleType.Fade -> AnimationState(
                alpha = 0f,
                x = view.translationX,
                y = view.translationY
            )
            AnimationStyleType.Slide -> {
                // A slide with no direction falls back to the view's current state.
                return direction?.let { getDirectionalState(view, it) } ?: AnimationState(view)
            }
            else -> AnimationState(view)
        }
    }

    override fun getStartState(view: View, eventType: AnimationEventType): AnimationState {
        return when (eventType) {
            AnimationEventType.Appear -> {
                // A missing config yields a null style, which the else branch maps to the view's
                // current state.
                val config = params.animations[eventType]
                getStyleState(
                    view,
                    config?.styleType,
                    config?.directionType
                )
            }
            AnimationEventType.Disappear -> {
                AnimationState(view)
            }
        }
    }

    override fun getEndState(view: View, eventType: AnimationEventType): AnimationState {
        return when (eventType) {
            AnimationEventType.Appear -> {
                // The appear end state ignores the config: full alpha, zero x and y.
                AnimationState(
                    alpha = 1f,
                    x = 0f,
                    y = 0f
                )
            }
            AnimationEventType.Disappear -> {
                val config = params.animations[eventType]
                // The direction passes through inverted(), so the end offset is computed for that
                // direction, not the configured one.
                getStyleState(
                    view,
                    config?.styleType,
                    config?.directionType?.inverted()
                )
            }
        }
    }
}
