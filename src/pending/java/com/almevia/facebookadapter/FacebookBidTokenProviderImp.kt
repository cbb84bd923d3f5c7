/*
 * Fetches a bidder token from the Facebook audience SDK on a background IO coroutine and hands it
 * to the listener, logging the token and how long the fetch took.
 */
package com.almevia.facebookadapter

import android.content.Context
import com.facebook.ads.BidderTokenProvider
import com.almevia.msp.adapter.FacebookBidTokenListener
import com.almevia.msp.adapter.FacebookBidTokenProvider
import com.almevia.msp.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FacebookBidTokenProviderImp : FacebookBidTokenProvider {

    override fun fetch(completeListener: FacebookBidTokenListener, context: Any) {
        var token = ""

        // Only an Android Context starts the fetch; any other object passed as context ends the
        // method with no further work.
        if (context is Context) {
            // fetch on IO thread
            CoroutineScope(Dispatchers.IO).launch {
                val startTime = System.currentTimeMillis()
                token = BidderTokenProvider.getBidderToken(context)
                Logger.info("Got Facebook token: $token")
                val endTime = System.currentTimeMillis()
                // Elapsed time is logged in milliseconds; for example, a start of 1000 and an end
                // of 1250 log 250.
                Logger.info("Time spent getting fb token: ${endTime - startTime}")

                // call back on IO thread
                completeListener.onComplete(token)
            }
        }
    }
}
