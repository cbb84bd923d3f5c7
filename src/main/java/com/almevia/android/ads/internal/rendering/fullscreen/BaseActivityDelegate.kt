/*
 * Wraps a FragmentActivity for delegates, exposing its context, application context, fragment
 * manager and window, and forwarding view lookup, content setup and finishing to it. Construction
 * registers a back callback tied to the activity's lifecycle that routes every system back press
 * to onBackPressed, so subclasses change back behavior by overriding that method instead of
 * touching the dispatcher.
 */
package com.almevia.android.ads.internal.rendering.fullscreen

import android.content.Context
import android.view.View
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

abstract class BaseActivityDelegate(protected val activity: FragmentActivity) : ActivityDelegate {
    val context: Context = activity
    val applicationContext: Context = activity.applicationContext
    val supportFragmentManager: FragmentManager = activity.supportFragmentManager
    val window: Window = activity.window

    init {
        activity.onBackPressedDispatcher.addCallback(
            activity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
    }

    /**
     * The cast to T is unchecked, so the type the caller expects decides T.
     */
    open fun <T : View> findViewById(@IdRes id: Int): T {
        return activity.findViewById<View>(id) as T
    }

    fun setContentView(@LayoutRes layoutResID: Int) {
        activity.setContentView(layoutResID)
    }

    fun finish() {
        activity.finish()
    }

    open fun onBackPressed() {
        activity.finish()
    }
}
