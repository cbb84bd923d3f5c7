package com.almevia.msp.util

import android.content.Context
import java.util.UUID

/**
 * The MSP user id: made once per install and kept in the app's preferences.
 */
object UserId {
    /**
     * This file is shared with isAppFirstLaunch, so keys must not clash.
     */
    private const val PREFS = "msp_user"
    private const val KEY = "msp_user_id"

    @Volatile
    var cachedUserId: String = ""
        private set

    fun initialize(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // The first call creates and saves a UUID; later calls and later launches read the saved
        // one.
        cachedUserId = prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY, it).apply()
        }
    }
}
