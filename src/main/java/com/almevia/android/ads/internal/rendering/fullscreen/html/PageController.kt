/*
 * Shows one adapter-supplied page at a time inside the container and moves between pages with a
 * horizontal slide. Every page change goes through setCurrentPage, and nextPage and previousPage
 * only offset the current index. The new view is added first, the old one slides out and is
 * removed when its animation ends, and then the listener receives the new index.
 */
package com.almevia.android.ads.internal.rendering.fullscreen.html

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Adapter

/**
 * Controller for paging through presentation pages
 *
 * @param container The view group to add and remove page view
 * @param adapter The adapter and provide view for page
 */
internal class PageController(
  private val container: ViewGroup,
  private val adapter: Adapter,
  private val onPageSelected: ((Int) -> Unit)? = null
) {
  /**
   * -1 means no page is shown yet, so the first setCurrentPage call on a non-empty adapter always
   * shows a page.
   */
  private var currentIndex = -1

  val currentPage: Int
    get() = currentIndex

  private var currentView: View? = null

  /**
   * Going forward, the new view starts one container width to the right and the old view leaves to
   * the left; going back mirrors this. Only the old view's animation runs onEnd.
   */
  private fun runSlideAnimation(old: View, new: View?, forward: Boolean, onEnd: () -> Unit) {
    val distance = container.width.toFloat()
    val multiplier = if (forward) 1 else -1

    new?.translationX = multiplier * distance
    new?.animate()
      ?.translationX(0f)
      ?.setDuration(250)
      ?.setInterpolator(AccelerateDecelerateInterpolator())
      ?.start()

    old.animate()
      .translationX(-multiplier * distance)
      .setDuration(250)
      .setInterpolator(AccelerateDecelerateInterpolator())
      .withEndAction { onEnd() }
      .start()
  }

  fun nextPage() {
    setCurrentPage(currentIndex + 1)
  }

  fun previousPage() {
    setCurrentPage(currentIndex - 1)
  }

  fun setCurrentPage(index: Int) {
    if (adapter.isEmpty) return
    val count = adapter.count
    // Out-of-range indexes clamp to the ends. With 3 pages, nextPage on page 2 asks for 3, which
    // clamps back to 2, and the next check returns.
    val next = index.coerceIn(0, count - 1)
    if (next == currentIndex) return

    val old = currentView
    // The convertView argument is null, so the adapter builds a fresh view on every change.
    val new = adapter.getView(next, null, container)
    if (new != null) {
      container.addView(new)
    }
    if (old != null) {
      // Direction is compared against the old index before it is replaced. With no previous view,
      // the first page appears without animation.
      runSlideAnimation(old, new, next > currentIndex) {
        container.removeView(old)
      }
    }
    currentIndex = next
    currentView = new
    onPageSelected?.invoke(next)
  }
}
