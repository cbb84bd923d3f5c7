package com.almevia.mes.android

import com.google.protobuf.MessageLite

/**
 * Posts one MES event, serialized as protobuf, to its URL; blocks the calling thread.
 */
internal object EventTracker : Tracker() {
    private const val MEDIA_TYPE = "application/x-protobuf"

    fun track(url: String, event: MessageLite) {
        // toByteArray serializes the message; the bytes go out under the protobuf media type.
        track(url, MEDIA_TYPE, event.toByteArray())
    }
}
