/*
 * Sends blocking HTTP requests, a POST carrying raw bytes or a bare GET, and discards each
 * response. Both share one lazily built client (MesConfig's if set, else 4 s connect, 8 s
 * read/write timeouts) and a User-Agent read once from the http.agent property.
 */
package com.almevia.mes.android

import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal abstract class Tracker {

    companion object {

        private val okHttpClient: OkHttpClient by lazy {

            MesConfig.okHttpClient ?: OkHttpClient.Builder()
                .connectTimeout(4, TimeUnit.SECONDS)
                .writeTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .build()
        }

        private val httpAgent: String by lazy {
            // An unset property yields an empty User-Agent header rather than a null.
            System.getProperty("http.agent") ?: ""
        }

    }

    fun track(url: String, mediaType: String, body: ByteArray) {

        val requestBody: RequestBody = body.toRequestBody(mediaType.toMediaTypeOrNull())
        val request: Request = Request.Builder()
            .url(url)
            .header("User-Agent", httpAgent)
            .post(requestBody)
            .build()

        // execute() blocks the calling thread; use with an empty block closes the response at
        // once, releasing the connection.
        okHttpClient.newCall(request).execute().use { }
    }

    fun track(url: String) {

        val request: Request = Request.Builder()
            .url(url)
            .header("User-Agent", httpAgent)
            .build()

        okHttpClient.newCall(request).execute().use { }
    }

}
