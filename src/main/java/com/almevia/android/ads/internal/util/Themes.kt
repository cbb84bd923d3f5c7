/*
 * Sets an activity's system bar flags from the current night-mode setting. applyTheme asks
 * isNightModeActive, then always lets content lay out under the status bar. Light bar styling is
 * added only outside night mode.
 */
package com.almevia.android.ads.internal.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View

object Themes {
    fun applyTheme(activity: Activity) {
        if (isNightModeActive(activity)) {
            // Assigning rather than OR-ing clears any light bar flags left from a day-mode call.
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            // The light navigation bar flag exists only from API 26, so older versions get just
            // the light status bar.
            activity.window.decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun isNightModeActive(context: Context): Boolean {
        val configuration = context.resources.configuration
        // API 30 and later expose the flag directly. Older versions mask uiMode to its night bits
        // and compare with UI_MODE_NIGHT_YES.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            configuration.isNightModeActive
        } else configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
