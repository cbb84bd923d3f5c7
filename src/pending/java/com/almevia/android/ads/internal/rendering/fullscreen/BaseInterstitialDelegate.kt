/*
 * Adds interstitial behavior to the activity delegate: back presses and an optional auto-close
 * both dismiss the ad, finishing the activity and reporting a reason to the ad. isStarted and
 * everStopped follow the start/stop cycle, and onResume auto-closes only after at least one stop,
 * so the first resume never dismisses.
 */
package com.almevia.android.ads.internal.rendering.fullscreen

import android.graphics.Color
import androidx.core.view.WindowCompat
import com.almevia.android.ads.AdActivity
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.NovaInternal
import com.almevia.android.ads.internal.util.Themes

abstract class BaseInterstitialDelegate(activity: AdActivity, private val ad: BaseAdImpl) :
    BaseActivityDelegate(activity) {
    private var isStarted = false
    private var everStopped = false

    /**
     * Finishes the activity first, then notifies the ad; the default reason is "cancel".
     */
    protected fun dismiss(reason: String = "cancel") {
        finish()
        ad.onAdDismissed(reason)
    }

    protected fun isStarted() = isStarted

    /**
     * Reads should_auto_close case-insensitively, so "TRUE" or "Yes" enable it and any other
     * non-empty value disables it; when the value is missing or empty, the result depends on which
     * API server is configured.
     */
    private fun shouldAutoClose(): Boolean {
        val value = ad.abConfig["should_auto_close"]?.lowercase()
        if (value.isNullOrEmpty()) {
            return NovaInternal.apiServer != "https://dsp.ads.example/api"
        }
        return value == "true" || value == "yes"
    }

    override fun onBackPressed() {
        dismiss("go_back")
    }

    override fun onResume() {
        super.onResume()
        if (everStopped && shouldAutoClose()) {
            dismiss("auto_close")
        }
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
        everStopped = true
    }

    protected fun setupWindow(isLight: Boolean = !Themes.isNightModeActive(activity)) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = isLight
        controller.isAppearanceLightNavigationBars = isLight
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
}
