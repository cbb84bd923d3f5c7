/*
 * A native ad whose title, body and advertiser texts may each be null.
 */
package com.almevia.msp.api

interface NativeAd : MSPAd {
    val title: String?
    val body: String?
    val advertiser: String?
}
