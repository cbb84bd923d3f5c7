/*
 * Runs view animations for ad elements and ad phases, storing one Animator per view id in a
 * concurrent map. Each public call launches a coroutine on the launch dispatcher, resolves the
 * target view on the view dispatcher, then stores, plays or releases an animator for that view. If
 * the view cannot be found, the call does nothing. Playing only animates when the map already
 * holds an animator for the view's id; otherwise the start and end callbacks run back to back.
 * When needSync is true, layout is awaited before preparing or playing.
 */
package io.bidmachine.rendering.internal.animation

import android.view.View
import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.AdPhase
import io.bidmachine.rendering.internal.CoroutineDispatchers
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.util.awaitLayout
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ViewAnimationManager internal constructor(
    private val scope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers
) : AnimationController {

    /**
     * Keyed by View.id, so views sharing an id share one slot. An entry lives from attachAnimator
     * until removeAnimator or releaseAll.
     */
    private val animators = ConcurrentHashMap<Int, Animator>()

    /**
     * Reads the map directly on the caller's thread, not in a coroutine. Returns false when no
     * animator is stored or the stored one is idle.
     */
    override fun isAnimating(id: Int): Boolean {
        val animator = animators[id]
        return animator?.isAnimating() == true
    }

    /**
     * Plays the stored animator without preparing it again. Layout is awaited only when the
     * element's shouldAwaitView() is true.
     */
    override fun animateElement(
        adElement: AdElement,
        eventType: AnimationEventType,
        reverse: Boolean,
        start: Runnable?,
        end: Runnable?
    ) {
        scope.launch(dispatchers.launchDispatcher()) {
            findElementView(adElement)?.let { view ->
                dispatchAnimation(view, eventType, reverse, adElement.shouldAwaitView(), start, end)
            }
        }
    }

    /**
     * Same as animateElement, except the stored animator is prepared again just before it plays.
     */
    override fun animateElementWithStart(
        adElement: AdElement,
        eventType: AnimationEventType,
        reverse: Boolean,
        start: Runnable?,
        end: Runnable?
    ) {
        scope.launch(dispatchers.launchDispatcher()) {
            findElementView(adElement)?.let { view ->
                dispatchAnimationWithStart(view, eventType, reverse, adElement.shouldAwaitView(), start, end)
            }
        }
    }

    /**
     * Builds a fresh element animator and stores it, overwriting any earlier entry for the same
     * view id.
     */
    override fun registerElement(
        adElement: AdElement,
        reverse: Boolean,
        eventType: AnimationEventType
    ) {
        scope.launch(dispatchers.launchDispatcher()) {
            findElementView(adElement)?.let { view ->
                val animator = AnimatorFactory.createElementAnimator(adElement.animationParams(), reverse)
                attachAnimator(view, animator, eventType, adElement.shouldAwaitView())
            }
        }
    }

    /**
     * Phase animators always wait for layout before prepare, because needSync is fixed to true.
     */
    override fun startPhaseAnimation(
        adPhase: AdPhase,
        eventType: AnimationEventType
    ) {
        scope.launch(dispatchers.launchDispatcher()) {
            findPhaseView(adPhase)?.let { view ->
                val animator = AnimatorFactory.createPhaseAnimator(adPhase.animationParams())
                attachAnimator(view, animator, eventType, needSync = true)
            }
        }
    }

    /**
     * Releases the phase view's animator and drops its entry.
     */
    override fun clearPhaseAnimation(adPhase: AdPhase) {
        scope.launch(dispatchers.launchDispatcher()) {
            findPhaseView(adPhase)?.let { removeAnimator(it) }
        }
    }

    override fun clearElementAnimation(adElement: AdElement) {
        scope.launch(dispatchers.launchDispatcher()) {
            findElementView(adElement)?.let { removeAnimator(it) }
        }
    }

    /**
     * Plays the stored phase animator after layout, using the same fallback as element playback
     * when none is stored.
     */
    override fun runPhaseAnimation(
        adPhase: AdPhase,
        eventType: AnimationEventType,
        reverse: Boolean,
        start: Runnable?,
        end: Runnable?
    ) {
        scope.launch(dispatchers.launchDispatcher()) {
            findPhaseView(adPhase)?.let { view ->
                dispatchAnimation(view, eventType, reverse, needSync = true, start, end)
            }
        }
    }

    /**
     * Releases each stored animator, then empties the map.
     */
    override fun releaseAll() {
        scope.launch(dispatchers.launchDispatcher()) {
            animators.values.forEach { it.release() }
            animators.clear()
        }
    }

    /**
     * Layout is awaited on the view dispatcher because it works with the view itself.
     */
    private suspend fun awaitViewReady(view: View) {
        withContext(dispatchers.viewDispatcher()) { awaitLayout(view) }
    }

    private suspend fun attachAnimator(
        view: View,
        animator: Animator,
        eventType: AnimationEventType,
        needSync: Boolean
    ) {
        // The entry is written before the layout wait, so lookups made during the wait already see
        // this animator.
        animators[view.id] = animator
        if (needSync) awaitViewReady(view)
        animator.prepare(view, eventType)
    }

    private suspend fun dispatchAnimation(
        view: View,
        eventType: AnimationEventType,
        reverse: Boolean,
        needSync: Boolean,
        start: Runnable?,
        end: Runnable?
    ) {
        val animator = animators[view.id]
        if (animator == null) {
            // No animator registered for this view: report start and end right away
            start?.run()
            end?.run()
        } else {
            // Waiting first means play runs against a laid-out view when sync is requested.
            if (needSync) awaitViewReady(view)
            animator.play(view, eventType, start, end, reverse)
        }
    }

    private suspend fun dispatchAnimationWithStart(
        view: View,
        eventType: AnimationEventType,
        reverse: Boolean,
        needSync: Boolean,
        start: Runnable?,
        end: Runnable?
    ) {
        // With no stored animator, the start and end callbacks run at once and nothing is
        // prepared.
        val animator = animators[view.id]
        if (animator == null) {
            start?.run()
            end?.run()
        } else {
            if (needSync) awaitViewReady(view)
            animator.prepare(view, eventType)
            animator.play(view, eventType, start, end, reverse)
        }
    }

    private suspend fun removeAnimator(view: View) {
        // remove returns null when no entry exists, so release is skipped in that case.
        animators.remove(view.id)?.release()
    }

    private suspend fun findElementView(adElement: AdElement): View? = lookupElementView(adElement)

    private suspend fun findPhaseView(adPhase: AdPhase): View? = lookupPhaseView(adPhase)

    /**
     * View lookups run on the view dispatcher. A null result makes the calling public method skip
     * its action.
     */
    private suspend fun lookupElementView(adElement: AdElement): View? =
        withContext(dispatchers.viewDispatcher()) { adElement.findView() }

    private suspend fun lookupPhaseView(adPhase: AdPhase): View? =
        withContext(dispatchers.viewDispatcher()) { adPhase.findView() }
}
