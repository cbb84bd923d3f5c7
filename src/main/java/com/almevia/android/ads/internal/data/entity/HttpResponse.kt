/*
 * Generic immutable wrapper pairing a numeric status code and message with a typed payload.
 */
package com.almevia.android.ads.internal.data.entity

data class HttpResponse<T>(
    val code: Int,
    val message: String,
    val payload: T
) {
    /**
     * Only a code of exactly 0 counts as success.
     */
    val isSuccessful: Boolean
        get() = code == 0
}
