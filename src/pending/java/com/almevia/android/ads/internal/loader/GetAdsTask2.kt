/*
 * Fetches a list of ads for one ad unit and reports it through a callback. getAds picks the
 * response source: a supplied ad string, a bundled test response, or an HTTP GET whose query
 * buildHttpUrl assembles from the request, dedupe records and device details. parseResponse turns
 * the JSON into domain ads or throws an AdError. Any exception from fetching or parsing reaches
 * callback.onFailure, and a parsed list reaches onSuccess.
 */
package com.almevia.android.ads.internal.loader

import android.content.Context
import com.almevia.android.ads.AdError
import com.almevia.android.ads.AdRequest
import com.almevia.android.ads.internal.AdErrorPool
import com.almevia.android.ads.internal.NovaInternal
import com.almevia.android.ads.internal.data.mapper.AbConfigJsonMapper
import com.almevia.android.ads.internal.data.mapper.AdEntityDataMapper
import com.almevia.android.ads.internal.data.mapper.AdEntityJsonMapper
import com.almevia.android.ads.internal.domain.Ad
import com.almevia.android.ads.internal.domain.DedupeRecorder
import com.almevia.android.ads.internal.util.Callback
import com.almevia.android.ads.internal.util.DeviceInfo
import com.almevia.android.ads.internal.util.OkHttpHolder
import com.almevia.android.ads.internal.util.TestModeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

internal class GetAdsTask2(
    private val context: Context,
    private val format: String,
    private val adUnitId: String,
    private val adRequest: AdRequest,
    private val maxNumberOfAds: Int,
) {

    /**
     * Evaluated once when the task is constructed, so a later change to NovaInternal.apiServer
     * does not affect this instance.
     */
    private val baseUrl: String = "${NovaInternal.apiServer}/ads"

    private fun buildHttpUrl(): HttpUrl {
        // toHttpUrl throws if baseUrl is not a valid http or https URL. Because this runs inside
        // the flow, that failure is delivered to onFailure. The ts value makes every request URL
        // distinct.
        val urlBuilder = baseUrl.toHttpUrl()
            .newBuilder()
            .addQueryParameter("format", format)
            .addQueryParameter("ad_unit", adUnitId)
            .addQueryParameter("req_id", adRequest.id)
            .addQueryParameter("user_id", adRequest.userId)
            .addQueryParameter("profile_id", adRequest.profileId)
            .addQueryParameter("session_id", adRequest.sessionId)
            .addQueryParameter("ts", System.currentTimeMillis().toString())
        // Each optional field is added only when it is non-null, so a missing value is left out of
        // the query rather than sent empty.
        adRequest.deviceId?.let {
            urlBuilder.addQueryParameter("device_id", it)
        }
        adRequest.weather?.let {
            urlBuilder.addQueryParameter("weather", it)
        }
        adRequest.address?.postalCode?.let {
            urlBuilder.addQueryParameter("postal_code", it)
        }
        adRequest.address?.locality?.let {
            urlBuilder.addQueryParameter("city", it)
        }
        adRequest.address?.adminArea?.let {
            urlBuilder.addQueryParameter("state", it)
        }
        adRequest.address?.locale?.let {
            urlBuilder.addQueryParameter("language", it.language)
        }
        adRequest.location?.let {
            urlBuilder.addQueryParameter("latitude", it.latitude.toString())
            urlBuilder.addQueryParameter("longitude", it.longitude.toString())
        }
        adRequest.adSize?.let {
            urlBuilder.addQueryParameter("width", it.width.toString())
            urlBuilder.addQueryParameter("height", it.height.toString())
        }
        adRequest.usPrivacy?.let {
            urlBuilder.addQueryParameter("us_privacy", it)
        }
        // The x_ prefix keeps caller extras apart from the fixed parameter names; an extra "age"
        // with value 30 becomes x_age=30.
        adRequest.extras.forEach { (key, value) ->
            urlBuilder.addQueryParameter("x_$key", value.toString())
        }

        urlBuilder.addQueryParameter("dedupe_info", DedupeRecorder.getRecordsToString(adUnitId, 3))
        urlBuilder.addQueryParameter("num_ads", maxNumberOfAds.toString())

        // Device details are read fresh on every URL build and added unconditionally.
        val deviceInfo = DeviceInfo(context)
        urlBuilder.addQueryParameter("make", deviceInfo.manufacturer)
        urlBuilder.addQueryParameter("brand", deviceInfo.brand)
        urlBuilder.addQueryParameter("model", deviceInfo.model)
        urlBuilder.addQueryParameter("os", deviceInfo.osName)
        urlBuilder.addQueryParameter("osv", deviceInfo.osVersion)
        urlBuilder.addQueryParameter("carrier", deviceInfo.carrier)
        urlBuilder.addQueryParameter("lang", deviceInfo.language)
        urlBuilder.addQueryParameter("ct", deviceInfo.connectionType)
        urlBuilder.addQueryParameter("aaid", deviceInfo.advertisingId)
        urlBuilder.addQueryParameter("lmt", if (deviceInfo.limitAdTrackingEnabled) "1" else "0")
        urlBuilder.addQueryParameter("bundle", context.packageName)
        urlBuilder.addQueryParameter("cv", deviceInfo.appVersion)

        return urlBuilder.build()
    }

    /**
     * This is a blocking call, so it must run off the main thread; getAds guarantees that through
     * flowOn. The body is returned whatever the HTTP status. An error page therefore still goes to
     * parseResponse, which rejects it unless its code is 0. use closes the response after the body
     * is read.
     */
    private fun fetch(httpUrl: HttpUrl): String? {
        val request = Request.Builder()
            .url(httpUrl)
            .header("User-Agent", OkHttpHolder.getHttpAgent())
            .build()
        OkHttpHolder.getOkHttpClient().newCall(request).execute().use { response ->
            return response.body?.string()
        }
    }

    fun getAds(callback: Callback<List<Ad>>) {
        // The flow upstream and map run on the IO dispatcher because of flowOn, while catch and
        // collect stay on Main. As a result, both callbacks arrive on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            flow {
                // A supplied ad string wins, then the test response, then the server.
                val responseJson = when {
                    // An empty ad string counts as absent and falls through to test mode or the
                    // server.
                    adRequest.adString?.isNotEmpty() == true -> adRequest.adString
                    adRequest.testMode -> TestModeUtils.getTestResponse(context, format)
                    else -> fetch(buildHttpUrl())
                }
                // A null here, such as a response with no body, makes the !! in map throw. That
                // exception is delivered to onFailure.
                emit(responseJson)
            }.map { responseJson ->
                parseResponse(responseJson!!)
            }.flowOn(Dispatchers.IO)
                .catch { throwable ->
                    callback.onFailure(throwable)
                }
                .collect { result ->
                    callback.onSuccess(result)
                }
        }
    }

    /**
     * A code other than 0 is a server refusal; a missing code defaults to -1. For example,
     * {"code":3,"reason":"busy"} throws AdError(3, "busy").
     */
    private fun parseResponse(responseStr: String): List<Ad> {
        try {
            val responseJson = JSONObject(responseStr)
            val retCode = responseJson.optInt("code", -1)
            if (retCode != 0) {
                val reason = responseJson.optString("reason")
                throw AdError(retCode, reason)
            }
            // The optional A/B config is parsed once, and the same object is attached to every ad
            // entity before mapping.
            val abConfig = responseJson.optJSONObject("abConfig")?.let { AbConfigJsonMapper.map(it) }
            // getJSONArray throws JSONException when "ad" is missing, which the catch below
            // reports as a general fill error.
            val adEntities = AdEntityJsonMapper.map(responseJson.getJSONArray("ad"))
            adEntities.forEach {
                it.abConfig = abConfig
            }
            val ads = AdEntityDataMapper.map(adEntities)
            // An empty result becomes NO_AD_FILLED, so onSuccess is never given an empty list.
            if (ads.isEmpty()) throw AdErrorPool.NO_AD_FILLED.toAdError()
            return ads
        } catch (e: JSONException) {
            // Malformed JSON is wrapped as GENERAL_FILL_ERROR, keeping the parse exception as its
            // cause.
            throw AdErrorPool.GENERAL_FILL_ERROR.toAdError(e)
        }
    }
}
