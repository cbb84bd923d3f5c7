// Stand-in for SafeDK's logger (the SafeDK SDK is not served): the calls SafeDK wove into the ad code log to logcat.
package com.safedk.android.utils

import android.util.Log

object Logger {
    @JvmStatic
    fun d(message: String) {
        Log.d("SafeDK", message)
    }
}
