package com.almevia.mes.android

import okhttp3.OkHttpClient

/**
 * MES settings the host may set before the first event: a debug flag and its own OkHttp client.
 */
object MesConfig {
    /**
     * Volatile so a value set on the host's thread is seen by the thread that sends events.
     */
    @Volatile
    var debug: Boolean = false

    @Volatile
    var okHttpClient: OkHttpClient? = null
}
