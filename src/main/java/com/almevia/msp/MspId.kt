package com.almevia.msp

import android.content.Context
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.util.UserId

/**
 * Makes sure an MSP id exists: the id is kept on the device by UserId, so this reads or creates it.
 */
internal fun fetchMSPIdIfNecessary(initParams: InitializationParameters, context: Context) {
    // Once an id is cached in memory, the preferences are not read again.
    if (UserId.cachedUserId.isEmpty()) {
        UserId.initialize(context)
    }
}
