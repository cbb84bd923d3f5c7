/*
 * Helpers for a repeating-key XOR, Base64 text coding, close and flush that report failure in a
 * Result instead of throwing, and recursive conversion between org.json values, Bundles and Kotlin
 * lists and maps that drops nulls along the way.
 */
package io.bidmachine.analytics.internal.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Base64
import java.io.Closeable
import java.io.Flushable
import org.json.JSONArray
import org.json.JSONObject

/**
 * runCatching captures any Throwable from close, so callers get a failed Result rather than an
 * exception.
 */
internal fun Closeable.closeSilently(): Result<Unit> {
    return runCatching {
        close()
    }
}

internal fun ByteArray.xorEncrypt(secretKey: String): ByteArray {
    return xor(secretKey.toByteArray())
}

internal fun String.base64Encode(): String {
    return Base64.encodeToString(toByteArray(), Base64.NO_WRAP)
}

/**
 * Trims only the part before the first '=' and keeps the rest as is, so " QUI= " becomes "QUI= ",
 * while a string with no '=' is trimmed whole.
 */
internal fun String.trimBeforeSeparator(): String {
    if (isEmpty()) {
        return this
    }
    val index = indexOf("=")
    if (index == -1) {
        return trim()
    }
    return substring(0, index).trim() + substring(index)
}

internal fun String.base64DecodeTrimmed(): String {
    return trimBeforeSeparator().base64Decode()
}

internal fun ByteArray.xorDecrypt(secretKey: String): ByteArray {
    return xor(secretKey.toByteArray())
}

/**
 * Key bytes repeat over the data, so a 2-byte key covers data indices 0..4 with key indices
 * 0,1,0,1,0; XOR undoes itself, which is why encrypt and decrypt share this: 0x0F xor 0x03 = 0x0C,
 * and 0x0C xor 0x03 = 0x0F.
 */
private fun ByteArray.xor(byteSequence: ByteArray): ByteArray {
    val result = ByteArray(size)
    for (i in 0 until size) {
        result[i] = (this[i].toInt() xor byteSequence[i % byteSequence.size].toInt()).toByte()
    }
    return result
}

/**
 * Malformed input makes Base64.decode throw IllegalArgumentException.
 */
internal fun String.base64Decode(): String {
    return String(Base64.decode(this, Base64.NO_WRAP))
}

internal fun Flushable.flushSilently(): Result<Unit> {
    return runCatching {
        this.flush()
    }
}

@Suppress("UNCHECKED_CAST")
internal fun JSONArray.toList(): List<Any> {
    // JSONObject.NULL entries are dropped, so later indices shift: [1, null, {"a":2}] becomes [1,
    // {a=2}].
    return (0 until length()).mapNotNull { index ->
        when (val value = get(index)) {
            JSONObject.NULL -> null
            is JSONObject -> value.toMap()
            is JSONArray -> value.toList()
            else -> value
        }
    }
}

@Suppress("UNCHECKED_CAST")
internal fun JSONObject.toMap(): Map<String, Any> {
    return keys().asSequence().mapNotNull { key ->
        when (val value = get(key)) {
            JSONObject.NULL -> {
                null
            }

            is JSONObject -> {
                key to value.toMap()
            }

            is JSONArray -> {
                key to value.toList()
            }

            else -> {
                key to value
            }
        }
    }.toMap()
}

internal fun bundleToMap(bundle: Bundle): Map<String, Any> {
    // Byte and Short widen to Int, nested Bundles recurse, other objects become their toString
    // text, and keys with null values are dropped.
    return bundle.keySet().mapNotNull { key ->
        val value = bundle.get(key)
        val convertedValue: Any? = when (value) {
            null,
            is Boolean,
            is Char, is Double, is Float,
            is Int, is Long -> {
                value
            }

            is Byte -> {
                value.toInt()
            }

            is Short -> {
                value.toInt()
            }

            is String -> {
                value
            }

            is Bundle -> {
                bundleToMap(value)
            }

            is CharSequence -> {
                value.toString()
            }

            else -> {
                value.toString()
            }
        }
        convertedValue?.let { key to it }
    }.toMap()
}

@Suppress("UNCHECKED_CAST")
internal fun List<*>.toJsonArray(): JSONArray {
    return fold(JSONArray()) { acc, item ->
        acc.put(
            when (item) {
                is List<*> -> item.toJsonArray()
                is Map<*, *> -> item.toJsonObject()
                else -> item
            }
        )
    }
}

@Suppress("UNCHECKED_CAST")
internal fun Map<*, *>.toJsonObject(): JSONObject {
    // Each put runs inside runCatching, so an entry that throws is skipped and the rest are still
    // written; empty keys and null values are skipped too.
    return entries.fold(JSONObject()) { acc, (key, value) ->
        runCatching {
            val jsonKey = key.toString()
            if (jsonKey.isNotEmpty() && value != null) {
                val jsonValue = when (value) {
                    is List<*> -> value.toJsonArray()
                    is Map<*, *> -> value.toJsonObject()
                    else -> value
                }
                acc.put(jsonKey, jsonValue)
            }
        }
        acc
    }
}

internal fun Context.isDebuggable(): Boolean {
    return 0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
}

/**
 * Yields "full.ClassName: message", or just the class name when the message is null.
 */
internal fun Throwable.toErrorMessage(): String {
    val msg = message
    return if (msg != null) {
        "${this::class.java.name}: $msg"
    } else {
        this::class.java.name
    }
}
