package com.almevia.android.ads.internal.rendering.mraid.data

import android.content.Context
import com.almevia.android.ads.NovaSdk

/**
 * Provides the MRAID JavaScript bridge source code.
 * Responsible for generating the environment configuration and loading the MRAID JS file from assets.
 */
object MraidJsProvider {
    private var mraidJsSource: String? = null

    /**
     * Generates the JavaScript code to inject environment constants.
     */
    private fun getEnvSource(context: Context): String {
        // Rebuilt on every call; the version and package name are inserted unescaped into a string
        // literal.
        return """
            (function() {
                window.MRAID_ENV = {
                    version: "3.0",
                    sdk: "nova-sdk",
                    sdkVersion: "${NovaSdk.getVersion()}",
                    appId: "${context.packageName}",
                    ifa: "00000000-0000-0000-0000-000000000000",
                    limitAdTracking: false,
                    coppa: false
                };
            })();
        """.trimIndent()
    }

    private fun getMraidSource(context: Context): String {
        return runCatching {
            // Any failure, such as a missing asset, yields an empty string, and the result is then
            // only the environment script.
            context.assets.open("_nova_mraid.js").bufferedReader().use { it.readText() }
        }.getOrDefault("")
    }

    /**
     * Returns the MRAID JavaScript source from assets, prepended with environment constants.
     */
    fun getMraidJsSource(context: Context): String {
        val envSource = getEnvSource(context)
        // An empty string from a failed read is cached too, so a missing asset is never retried
        // for the life of the process.
        val mraidSource = mraidJsSource ?: getMraidSource(context).also { mraidJsSource = it }
        return envSource + "\n" + mraidSource
    }
}
