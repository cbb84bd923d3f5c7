/*
 * Retrofit interface whose suspend call POSTs an AdConfigRequest body to getAdConfig and returns
 * AdConfigResponse.
 */
package com.almevia.msp.auction

import retrofit2.http.Body
import retrofit2.http.POST

interface AdConfigApi {
    
    @POST("getAdConfig")
    suspend fun fetchAdConfig(@Body request: AdConfigRequest): AdConfigResponse
}
