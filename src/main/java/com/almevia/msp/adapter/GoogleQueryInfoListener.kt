/*
 * Single-method callback, passed to GoogleQueryInfoFetcher.fetch alongside an AdRequest, that
 * receives a token string.
 */
package com.almevia.msp.adapter

internal fun interface GoogleQueryInfoListener {
    fun onComplete(token: String)
}
