/*
 * Supplies per-placement auction settings (timeout and bidder list) from three sources in priority
 * order: placements injected through an ad request, the last server config held in memory, and a
 * built-in fallback. initialize must run first, because it sets the context used for file access
 * and loads the previously saved config from a private file. It then starts a background fetch
 * that, on success, replaces the in-memory config and rewrites the file. The same fetch decides
 * once, by random sampling, whether two kinds of events should be logged, and exposes the results
 * as read-only flags.
 */
package com.almevia.msp.auction

import android.content.Context
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import com.almevia.msp.util.UserId
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AdConfigManager {

    // Cache the last fetched AdConfig
    @Volatile
    private var cachedAdConfig: AdConfig? = null

    /**
     * Keyed by the placement name passed to setExternalAdConfigFromAdRequest; an entry here
     * overrides any server config for that key and is never removed.
     */
    private val externalAdConfigs: MutableMap<String, Placement> = mutableMapOf()

    /**
     * Set only by initialize; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    /**
     * Unknown keys are skipped, so configs carrying extra fields still decode.
     */
    private val jsonParser = Json { ignoreUnknownKeys = true }

    private const val configFileName = "msp_ad_config.json"

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://msp-platform.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val api: AdConfigApi by lazy { retrofit.create(AdConfigApi::class.java) }

    /**
     * Both flags stay false until a successful fetch carries the matching section; each is decided
     * once per fetch, not once per event.
     */
    private var _shouldLogMESEvent = false

    private var _shouldLogAdBidLostEvent = false

    val shouldLogMESEvent: Boolean
        get() = _shouldLogMESEvent

    val shouldLogAdBidLostEvent: Boolean
        get() = _shouldLogAdBidLostEvent


    // sdk should log ad_bid_lost base on this config
    private fun calculateShouldLogAdBidLostEvent(eventSamplingRate: EventSamplingRate): Boolean {
        Logger.info("Calculate Should log ad_bid_lost event. eventSamplingRate: $eventSamplingRate")
        // A single random draw in [0, 1): with a rate of 0.2, about one in five fetches turns
        // logging on; a rate of 0 always gives false, and 1 always gives true.
        return Random.nextDouble() < eventSamplingRate.ad_bid_lost
    }

    // sdk should log MES event base on this config
    private fun calculateShouldLogMESEvent(logConfig: LogConfig): Boolean {
        Logger.info("Calculate Should log MES event. logConfig: $logConfig")
        // A user whose id string is in the whitelist is always selected, skipping sampling; with
        // no cached id, only the sample rate decides.
        val userId = UserId.cachedUserId
        if (userId != null) {
            if (logConfig.msp_id_whitelist.contains(userId.toString())) {
                return true
            }
        }
        // sample rate
        return Random.nextDouble() < logConfig.log_sample_rate
    }

    /**
     * Fallback when no config names the placement: an 8000 ms timeout and one "msp" bidder whose
     * slot equals the placement id.
     */
    private fun defaultAdConfig(placementId: String): Placement {
        // default timeout 8000ms
        return Placement(
            placementId = placementId,
            timeout = 8000,
            bidders = listOf(
                BidderInfo(
                    bidder = "msp",
                    slot = placementId
                )
            )
        )
    }

    // Fetch the AdConfig from the remote server and update the cache
    private suspend fun fetchAdConfigFromServer(appId: Int, orgId: Int, prebidApiKey: String) =
        withContext(Dispatchers.IO) {
            try {
                val request = AdConfigRequest(
                    app_id = appId, org_id = orgId, token = prebidApiKey
                )
                // Runs on the IO dispatcher; if the request itself fails, the catch below logs it
                // and leaves the cache, the file and both flags unchanged.
                val response = api.fetchAdConfig(request)
                // A code of 0 means success; each section is applied on its own, so a missing
                // section keeps its previous state.
                if (response.code == 0) {
                    response.ad_config_settings?.let {
                        updateAdConfig(it)
                    } ?: Logger.error("Ad Config settings are null.")
                    response.log_config?.let {
                        _shouldLogMESEvent = calculateShouldLogMESEvent(it)
                        Logger.info("Should log MES event: $_shouldLogMESEvent")
                    }

                    response.event_sampling_rate?.let {
                        _shouldLogAdBidLostEvent = calculateShouldLogAdBidLostEvent(it)
                        Logger.info("Should log ad_bid_lost event: $_shouldLogAdBidLostEvent")
                    }
                } else {
                    Logger.error("Failed to fetch ad config: ${response.message}")
                }
            } catch (e: Exception) {
                Logger.error("Exception occurred: ${e.message}")
            }
        }

    private fun loadConfigFromLocalStorage(): AdConfig? {
        return try {
            // Returns null when the file is missing, unreadable or not valid AdConfig JSON, so a
            // first launch starts with no cached config.
            appContext.openFileInput(configFileName).bufferedReader().use {
                jsonParser.decodeFromString<AdConfig?>(it.readText())
            }
        } catch (ignore: Exception) {
            // ignore
            null
        }
    }

    private fun saveConfigToLocalStorage(adConfig: AdConfig) {
        Logger.verbose("Save ad config from server to local file: $adConfig")
        val content = jsonParser.encodeToString(adConfig)
        // MODE_PRIVATE replaces the previous file contents on each save.
        appContext.openFileOutput(configFileName, Context.MODE_PRIVATE).use {
            it.write(content.toByteArray())
        }
    }

    private fun updateAdConfig(settings: AdConfigSettings) {
        // Parse and update the cached AdConfig
        try {
            Logger.verbose("Ad config returned from remote server: ${settings.ad_config}")
            // ad_config arrives as a JSON string nested in the response and is decoded separately;
            // a decode failure leaves both the file and the cache untouched, and a write failure
            // leaves the cache unchanged.
            val adConfig = jsonParser.decodeFromString<AdConfig>(settings.ad_config)
            saveConfigToLocalStorage(adConfig)
            cachedAdConfig = adConfig
        } catch (e: Exception) {
            Logger.error("Failed to parse and update ad config: ${e.message}")
        }
    }

    // Retrieve the AdConfig from the cache
    fun getAdConfig(placementId: String): Placement? {
        // 根据外部传入，直接返回对应的配置
        externalAdConfigs[placementId]?.let {
            Logger.verbose("Ad config returned from external cache: $it. MSP server config is ignored")
            return it
        }
        Logger.verbose("Ad config returned from server cache")
        // Example: with no external entry and a cached config that lacks "banner_1", the result is
        // the 8000 ms default, so these paths always yield a placement.
        return cachedAdConfig?.placements?.find { it.placementId == placementId }
            ?: defaultAdConfig(placementId)
    }

    internal fun getPlacementIds(): List<String> {
        // Keeps only ids starting with "android", ignoring case: "Android_1" is kept and "ios_1"
        // is dropped; the result is empty when nothing is cached.
        return cachedAdConfig?.placements?.map { it.placementId }
            ?.filter { it.startsWith("android", ignoreCase = true) } ?: emptyList()
    }

    fun initialize(context: Context, initParams: InitializationParameters) {
        appContext = context.applicationContext

        // Loaded synchronously on the caller's thread, so getAdConfig sees the saved config before
        // the network fetch finishes.
        cachedAdConfig = loadConfigFromLocalStorage()

        Logger.verbose("ad config loaded from local file: $cachedAdConfig")

        // A new scope is created on each call, so calling initialize again starts another fetch.
        CoroutineScope(Dispatchers.Default).launch {
            Logger.info("sync ad config from remote server ...")
            fetchAdConfigFromServer(
                appId = initParams.appId,
                orgId = initParams.orgId,
                prebidApiKey = initParams.prebidAPIKey
            )
        }
    }

    fun setExternalAdConfigFromAdRequest(placement: String, adRequest: AdRequest) {
        // Returns silently when the request has no "msp_ad_config" string; invalid JSON is logged,
        // and any earlier entry for the placement is kept.
        val configJson = adRequest.customParams["msp_ad_config"] as? String ?: return
        try {
            val placementInfo = jsonParser.decodeFromString<Placement>(configJson)
            externalAdConfigs[placement] = placementInfo
            Logger.verbose("Set Ad config from external: $configJson")
        } catch (e: Exception) {
            Logger.error("Exception occurred when parse external Ad config: ${e.message}")
        }
    }
}
