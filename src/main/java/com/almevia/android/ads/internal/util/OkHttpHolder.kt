package com.almevia.android.ads.internal.util

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Keeps an instance of OkHttpClient (lazily created) shared among all units
 */
internal object OkHttpHolder {
    /**
     * Built on first use and shared by all callers. Connect times out after 4 s; reads and writes
     * time out after 8 s each.
     */
    val okHttpClient by lazy {
        OkHttpClient.Builder()
                .connectTimeout(4, TimeUnit.SECONDS)
                .writeTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .build()
    }

    val httpAgent: String by lazy {
        // Empty when the system property is unset; never null.
        System.getProperty("http.agent") ?: ""
    }
}
