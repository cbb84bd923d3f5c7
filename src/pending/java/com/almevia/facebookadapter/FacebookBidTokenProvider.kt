/*
 * Fetches a Facebook bidder token for the request's context on an IO coroutine and passes it to
 * onComplete, logging the token and the time the call took.
 */
package com.almevia.facebookadapter

import com.facebook.ads.BidderTokenProvider
import com.almevia.msp.adapter.BidTokenProvider
import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FacebookBidTokenProvider : BidTokenProvider {

    override fun fetch(adRequest: AdRequest, onComplete: (String) -> Unit) {
        val context = adRequest.context
        CoroutineScope(Dispatchers.IO).launch {
            val start = System.currentTimeMillis()
            val token = BidderTokenProvider.getBidderToken(context)
            Logger.verbose("Got Facebook token: $token")
            val end = System.currentTimeMillis()
            Logger.verbose("Time spent getting fb token: ${end - start}")
            // onComplete runs on the IO worker thread, so callers that touch UI must switch
            // threads themselves.
            onComplete(token)
        }
    }
}
