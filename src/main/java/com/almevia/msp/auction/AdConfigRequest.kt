/*
 * Body sent by the config fetch: app id, org id and token.
 */
package com.almevia.msp.auction

data class AdConfigRequest(
    val app_id: Int, val org_id: Int, val token: String
)
