package com.almevia.android.ads.internal.util

import android.os.Handler
import android.os.Looper

/**
 * Bound to the main looper once, when this file is first loaded.
 */
private val mainHandler = Handler(Looper.getMainLooper())

fun getMainHandler() = mainHandler

// executes immediately if on main thread, or posts work on the main thread handler
fun runOnMainThread(action: () -> Unit) {
    // On the main thread the action runs before this returns. Elsewhere it is queued and runs
    // later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        getMainHandler().post(action)
    }
}
