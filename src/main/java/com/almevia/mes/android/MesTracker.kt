/*
 * Sends ad-related analytics events to a server, one endpoint per event kind. Each track method
 * starts a new coroutine on the IO dispatcher, maps the event through EventMapper (except the
 * GetAdEvent overload, which passes its proto through unchanged) and hands the URL and payload to
 * EventTracker.track. The caller returns before the send finishes and never sees a failure.
 * Instances are shared per host string through obtain, and the only per-instance state is the base
 * URL derived from that host.
 */
package com.almevia.mes.android

import com.almevia.mes.android.data.MesAdBidLostEvent
import com.almevia.mes.android.data.MesAdClickEvent
import com.almevia.mes.android.data.MesAdHideEvent
import com.almevia.mes.android.data.MesAdImpressionEvent
import com.almevia.mes.android.data.MesAdReportEvent
import com.almevia.mes.android.data.MesAdRequestEvent
import com.almevia.mes.android.data.MesAdResponseEvent
import com.almevia.mes.android.data.MesGetAdEvent
import com.almevia.mes.android.data.MesLoadAdEvent
import com.almevia.mes.android.data.MesSdkInitEvent
import com.almevia.mes.android.data.MesUserSignalEvent
import com.almevia.mes.android.data.mapper.EventMapper
import com.almevia.mes.protos.GetAdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * apiHost is read only once, to build baseUrl, and is not kept as a property.
 */
class MesTracker(apiHost: String) {

    companion object {
        private const val TAG = "MesTracker"

        /**
         * Keyed by the exact host string, so "h" and "h/" give two separate instances even though
         * both build the same baseUrl.
         */
        private val trackers = mutableMapOf<String, MesTracker>()

        /**
         * Returns the cached tracker for apiHost, or creates one and stores it so later calls with
         * the same string reuse it.
         */
        fun obtain(apiHost: String): MesTracker {
            return trackers[apiHost] ?: MesTracker(apiHost).also {
                trackers[apiHost] = it
            }
        }
    }

    /**
     * trimEnd removes every trailing slash before the path is appended, so "h", "h/" and "h//" all
     * give "h/v1/event" and never a double slash.
     */
    private val baseUrl = apiHost.trimEnd('/') + "/v1/event"

    /**
     * Each call creates a fresh scope whose job is not kept, so the send cannot be cancelled from
     * here and is not tied to the caller's lifecycle. The result is posted to
     * "<baseUrl>/ad_bid_lost".
     */
    fun trackAdBidLost(event: MesAdBidLostEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track(
                    "$baseUrl/ad_bid_lost",
                    EventMapper.map(event)
                )
            } catch (e: Exception) {
                // Exceptions from mapping or sending are caught inside the coroutine and are not
                // rethrown, so a failed event is dropped without reaching the caller.
                if (MesConfig.debug) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Same flow as trackAdBidLost, posted to the ad_click endpoint.
     */
    fun trackAdClick(event: MesAdClickEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track(
                    "$baseUrl/ad_click",
                    EventMapper.map(event)
                )
            } catch (e: Exception) {
                if (MesConfig.debug) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Same flow, posted to the ad_hide endpoint.
     */
    fun trackAdHide(event: MesAdHideEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track(
                    "$baseUrl/ad_hide",
                    EventMapper.map(event)
                )
            } catch (e: Exception) {
                if (MesConfig.debug) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Same flow, posted to the ad_impression endpoint.
     */
    fun trackAdImpression(event: MesAdImpressionEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track(
                    "$baseUrl/ad_impression",
                    EventMapper.map(event)
                )
            } catch (e: Exception) {
                if (MesConfig.debug) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Same flow, posted to the ad_report endpoint.
     */
    fun trackAdReport(event: MesAdReportEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track(
                    "$baseUrl/ad_report",
                    EventMapper.map(event)
                )
            } catch (e: Exception) {
                if (MesConfig.debug) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Same flow, posted to the ad_request endpoint.
     */
    fun trackAdRequest(event: MesAdRequestEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track(
                    "$baseUrl/ad_request",
                    EventMapper.map(event)
                )
            } catch (e: Exception) {
                if (MesConfig.debug) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Same flow, posted to the ad_response endpoint.
     */
    fun trackAdResponse(event: MesAdResponseEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track(
                    "$baseUrl/ad_response",
                    EventMapper.map(event)
                )
            } catch (e: Exception) {
                if (MesConfig.debug) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Overload chosen when the argument is a MesGetAdEvent. It maps the event first and posts to
     * the same get_ad endpoint as the proto overload below.
     */
    fun trackGetAd(event: MesGetAdEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track(
                    "$baseUrl/get_ad",
                    EventMapper.map(event)
                )
            } catch (e: Exception) {
                if (MesConfig.debug) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Same flow, posted to the load_ad endpoint.
     */
    fun trackLoadAd(event: MesLoadAdEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track(
                    "$baseUrl/load_ad",
                    EventMapper.map(event)
                )
            } catch (e: Exception) {
                if (MesConfig.debug) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Same flow, posted to the sdk_init endpoint.
     */
    fun trackSdkInit(event: MesSdkInitEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track(
                    "$baseUrl/sdk_init",
                    EventMapper.map(event)
                )
            } catch (e: Exception) {
                if (MesConfig.debug) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Same flow, posted to the user_signal endpoint.
     */
    fun trackUserSignal(event: MesUserSignalEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track(
                    "$baseUrl/user_signal",
                    EventMapper.map(event)
                )
            } catch (e: Exception) {
                if (MesConfig.debug) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Overload chosen for an already-built GetAdEvent proto. It skips EventMapper and sends the
     * object as given, so any change to the get_ad payload must keep both overloads consistent.
     */
    fun trackGetAd(event: GetAdEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                EventTracker.track(
                    "$baseUrl/get_ad",
                    event
                )
            } catch (e: Exception) {
                if (MesConfig.debug) {
                    e.toString()
                }
            }
        }
    }

}
