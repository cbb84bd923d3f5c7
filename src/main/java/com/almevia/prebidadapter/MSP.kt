package com.almevia.prebidadapter

import android.app.Application
import com.almevia.msp.MSPManager
import com.almevia.msp.api.MSPInitListener
import com.almevia.msp.api.MSPInitializationParameters

/**
 * The app's entry to MSP: starts MSPManager with the host's parameters. The network adapters and
 * bidders this package would provide do not ship here, so MSPManager runs with none: its auctions
 * have no bidder and end in no fill.
 */
object MSP {
    /**
     * @param debug the app passes false; MSP keeps no debug state of its own here
     */
    fun init(
        application: Application,
        initParams: MSPInitializationParameters,
        listener: MSPInitListener,
        debug: Boolean,
    ) {
        // The start time is read at the host's call and handed to MSPManager; application is
        // passed in as the context.
        MSPManager.init(initParams, listener, application, System.currentTimeMillis())
    }
}
