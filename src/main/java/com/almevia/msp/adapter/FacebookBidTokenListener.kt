/*
 * Single-method callback, passed to FacebookBidTokenProvider.fetch, that receives a token string;
 * being a fun interface, a lambda can implement it.
 */
package com.almevia.msp.adapter

internal fun interface FacebookBidTokenListener {
    fun onComplete(token: String)
}
