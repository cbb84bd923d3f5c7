/*
 * Holds integer org_id and app_id together with ad_config as a plain String.
 */
package com.almevia.msp.auction

data class AdConfigSettings(val org_id: Int, val app_id: Int, val ad_config: String)
