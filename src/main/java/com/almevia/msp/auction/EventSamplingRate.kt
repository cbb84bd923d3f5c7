/*
 * Holds a Double sampling rate named for the ad_bid_lost event.
 */
package com.almevia.msp.auction

data class EventSamplingRate(val ad_bid_lost: Double)
