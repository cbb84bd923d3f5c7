/*
 * Read-only lookup of A/B test values by key; keys that are not present return null.
 */
package com.almevia.android.ads.internal.domain

data class AbConfig(private val entries: Map<String, String>) {
    operator fun get(key: String): String? = entries[key]
    fun has(key: String): Boolean = entries.containsKey(key)
}
