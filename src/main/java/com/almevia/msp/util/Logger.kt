package com.almevia.msp.util

import android.util.Log

/**
 * MSP's log, at android.util.Log's priorities: a message shows when its priority reaches the
 * level (Log.VERBOSE = 2 shows all; Int.MAX_VALUE none).
 */
object Logger {
    private const val TAG = "MSP"

    /**
     * Volatile, so a level set on one thread applies to logs written on other threads.
     */
    @Volatile
    private var logLevel: Int = Log.INFO

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    fun verbose(message: String) = log(Log.VERBOSE, message)

    fun info(message: String) = log(Log.INFO, message)

    fun warning(message: String) = log(Log.WARN, message)

    fun error(message: String) = log(Log.ERROR, message)

    private fun log(priority: Int, message: String) {
        // The default INFO hides verbose messages; setLogLevel(Log.ERROR) keeps only errors.
        if (priority >= logLevel) {
            Log.println(priority, TAG, message)
        }
    }
}
