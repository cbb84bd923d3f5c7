package com.almevia.msp.api

import com.almevia.msp.adapter.InitializationParameters

/**
 * What the host hands MSP at init. The MES and Nova hosts have defaults, unset here: with no MES
 * host no event is sent.
 */
interface MSPInitializationParameters : InitializationParameters {
    val isAgeRestrictedUser: Boolean
    val isDoNotSell: Boolean
    val consentString: String
    fun hasUserConsent(): Boolean
    val isInTestMode: Boolean
    val prebidHostUrl: String
    /**
     * The host must override this for MES events to be sent, because getMesTracker returns null
     * for a blank host.
     */
    override val mesHostUrl: String
        get() = ""
    /**
     * Empty by default, like mesHostUrl.
     */
    val novaServerApiHost: String
        get() = ""
}
