/*
 * Loads canned ad responses bundled in the app's assets for test mode. getTestResponse maps a
 * format name to an asset file name, and readTextFromAsset reads that whole file as one string.
 */
package com.almevia.android.ads.internal.util

import android.content.Context
import java.io.IOException
import java.util.Locale

object TestModeUtils {
    private fun readTextFromAsset(context: Context, filename: String): String? {
        return try {
            context.assets.open(filename).bufferedReader().use {
                it.readText()
            }
        } catch (e: IOException) {
           // A missing or unreadable asset gives null instead of throwing.
           null
        }
    }

    fun getTestResponse(context: Context, format: String?): String? {
        var filename: String? = null;

        // Matching is exact and case-sensitive against lowercase names, so "banner" matches but
        // "BANNER" or an unknown format gives null. "app_open" and "interstitial" share one file.
        if (format == "BANNER".toLowerCase(Locale.ROOT)) {
            filename = "test_nova_banner_ads.json";
        } else if(format == "NATIVE".toLowerCase(Locale.ROOT)) {
            filename = "test_nova_native_ads.json";
        }
        else if (format == "APP_OPEN".toLowerCase(Locale.ROOT)|| format == "INTERSTITIAL".toLowerCase(Locale.ROOT)) {
            filename = "test_nova_interstitial_ads.json";
        }

        return filename?.let { readTextFromAsset(context, it) }
    }
}
