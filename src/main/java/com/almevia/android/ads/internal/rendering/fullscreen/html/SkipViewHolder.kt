/*
 * Drives a skip button that stays hidden for a delay, then shows a seconds countdown, then becomes
 * a clickable button showing text and an icon, or the icon alone. start resets the state and arms
 * a CountDownTimer over the delay plus the countdown. Each tick passes the remaining time to
 * updateUi, which picks one of the three states. skippable returns true only when the button is
 * visible and the timer has run out. Nothing is shown when root is null.
 */
package com.almevia.android.ads.internal.rendering.fullscreen.html

import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.almevia.android.ads.R

/**
 * A view holder for skip button
 *
 * @param root The root view of skip button
 */
class SkipViewHolder(
  private val root: View?
) {
  private val iconView: ImageView? = root?.findViewById(R.id.ad_x_icon)
  private val textView: TextView? = root?.findViewById(R.id.ad_x_text)

  private var timer: CountDownTimer? = null
  /**
   * Milliseconds left until skipping is allowed; 0 means the button may be skipped.
   */
  private var remainingMs = 0L
  /**
   * Length of the visible countdown in seconds; any longer remaining time keeps the button hidden.
   */
  private var countdownSeconds = 0
  private var displayText: String? = null
  private var displayIcon: Drawable? = null

  /**
   * The width takes the current height so the number or the lone icon sits in a square.
   * Reassigning layoutParams makes the view apply the change.
   */
  private fun makeSquare(view: View) {
    view.layoutParams = view.layoutParams.also { p ->
      p.width = p.height
    }
  }

  private fun makeWrapContent(view: View) {
    view.layoutParams = view.layoutParams.also { p ->
      p.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }
  }

  private fun showCountdown(sec: Int) {
    textView?.text = sec.toString()
    textView?.visibility = View.VISIBLE
    iconView?.visibility = View.GONE
    root?.run {
      isClickable = false
      makeSquare(this)
    }
  }

  private fun showSkip() {
    val text = displayText
    val icon = displayIcon

    if (!text.isNullOrEmpty()) {
      // Show both text and icon
      textView?.text = text
      textView?.visibility = View.VISIBLE
      iconView?.visibility = View.VISIBLE
      iconView?.setImageDrawable(icon)
      root?.run {
        makeWrapContent(this)
      }
    } else {
      // Show only icon
      textView?.visibility = View.GONE
      iconView?.visibility = View.VISIBLE
      iconView?.setImageDrawable(icon)
      root?.run {
        makeSquare(this)
      }
    }

    root?.isClickable = true
  }

  private fun startTimer() {
    // With no delay and no countdown, the button goes straight to the skip state and no timer is
    // created.
    if (remainingMs <= 0) {
      updateUi(0L)
      return
    }

    // Ticks once a second. onFinish sets remainingMs to 0, which is what skippable checks.
    timer = object : CountDownTimer(remainingMs, 1_000) {
      override fun onTick(ms: Long) {
        remainingMs = ms
        updateUi(ms)
      }

      override fun onFinish() {
        remainingMs = 0L
        updateUi(0L)
      }
    }.also {
      it.start()
    }
  }

  private fun stopTimer() {
    timer?.cancel()
    timer = null
  }

  private fun updateUi(remain: Long) {
    val view = root ?: return

    // Rounds to the nearest second, so 2400 ms gives 2. With delay 3 and countdown 2, 4600 ms
    // gives 5, which is above 2, so the button stays hidden. 1600 ms shows 2, and 0 shows the skip
    // button.
    val sec = ((remain + 500) / 1000).toInt()
    if (sec > countdownSeconds) {
      view.visibility = View.GONE
    } else if (sec > 0) {
      showCountdown(sec)
      view.visibility = View.VISIBLE
    } else {
      showSkip()
      view.visibility = View.VISIBLE
    }
  }

  fun skippable(): Boolean {
    root ?: return false
    return root.visibility == View.VISIBLE && remainingMs == 0L
  }

  fun start(
    skipDelay: Int = 0,
    skipCountdown: Int = 0,
    skipText: String? = null,
    skipIcon: Drawable? = null
  ) {
    stopTimer()

    countdownSeconds = skipCountdown
    displayText = skipText
    displayIcon = skipIcon

    // The timer spans both phases, so delay 3 and countdown 2 give 5000 ms.
    remainingMs = (skipDelay + skipCountdown) * 1000L
    // The button is hidden at once only when a delay comes before the countdown.
    val initVisibility = if (skipDelay > 0) {
      View.GONE
    } else {
      View.VISIBLE
    }
    root?.visibility = initVisibility
    startTimer()
  }

  fun stop() {
    stopTimer()
    root?.visibility = View.GONE
  }

  init {
    root?.visibility = View.GONE
  }
}
