/*
 * Holds the SDK's global state and drives its startup: init stores the application context and
 * ids, creates the tracker, asks the adapter provider for an adapter per ad network, and starts
 * each one with a single shared listener. When every created adapter has reported, or at once if
 * none were created, the caller's listener gets SUCCESS and an SDK-init event is sent on a
 * background coroutine. After init the object also observes the process lifecycle to send
 * foreground, background and first-launch signals. It keeps ad requests by request id so that bid
 * losses can be reported when no ad object is available.
 */
package com.almevia.msp

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.RequiresPermission
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.almevia.mes.android.MesTracker
import com.almevia.mes.android.data.MesUserSignalEvent
import com.almevia.mes.android.data.UserSignalType
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.adapter.AdapterInitListener
import com.almevia.msp.adapter.AdapterInitStatus
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.MSPAd
import com.almevia.msp.api.MSPInitListener
import com.almevia.msp.api.MSPInitStatus
import com.almevia.msp.auction.AdConfigManager
import com.almevia.msp.auction.BidderProvider
import com.almevia.msp.debug.DebugActivity
import com.almevia.msp.util.AdIdRepo
import com.almevia.msp.util.Logger
import com.almevia.msp.util.MESAdRequest
import com.almevia.msp.util.MesTrackerExt
import com.almevia.msp.util.UserId
import com.almevia.msp.util.getAppSignal
import com.almevia.msp.util.getDeviceSignal
import com.almevia.msp.util.getMesTracker
import com.almevia.msp.util.getSDKSignal
import com.almevia.msp.util.isAppFirstLaunch
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class is responsible for initializing the SDK and managing the lifecycle of the SDK.
 */
object MSPManager : DefaultLifecycleObserver {

    /**
     * Set at the start of init; the lifecycle callbacks read it and would throw if they ran before
     * init, but the observer is only registered after this is set.
     */
    internal lateinit var appContext: Context

    /**
     * Covers only the synchronous body of init, from the caller's start timestamp to just before
     * init returns.
     */
    internal var initLatencyMs: Long = 0
        private set

    /**
     * Lateinit so that the ppid setter can use isInitialized to tell whether init has run.
     */
    private lateinit var initParams: InitializationParameters

    const val version: String = "3.4.1"

    /**
     * Empty until init, then the orgId as text; sent with the SDK-init event.
     */
    var org: String = ""
        private set

    var app: String = ""
        private set

    // Backing value of ppid; written directly during init so that no MSP ID refresh is triggered there.
    private var ppidValue: String = ""

    // The per-publisher ID
    var ppid: String
        get() = ppidValue
        set(value) {
            ppidValue = value
            // Also replaces the MSP user id, so setting an empty ppid makes mesMspUserId fall back
            // to the cached user id.
            mesMspUserId = value
            // initParams is set once MSPManager is initialized.
            if (this::initParams.isInitialized) {
                // If MSPManager is initialized, refresh the MSP ID after setting PPID.
                fetchMSPIdIfNecessary(initParams, appContext)
            }
        }

    /**
     * Null until init; every tracking call in this object goes through ?.let, so nothing is sent
     * while it is null.
     */
    var mesTracker: MesTracker? = null
        private set

    // The MSP userId
    var mesMspUserId: String = ""
        get() = if (TextUtils.isEmpty(field)) {
            // Example: the field is "" so the cached id is returned; had ppid "abc" been set,
            // "abc" would be returned instead.
            UserId.cachedUserId
        } else {
            field
        }
        private set

    /**
     * Must be assigned before init; if it is null, no adapters are created and init completes
     * immediately.
     */
    var adNetworkAdapterProvider: AdNetworkAdapterProvider? = null

    /**
     * Null before init; afterwards holds only networks whose adapter was created and exposed
     * non-null metadata.
     */
    var adapterMetadataMap: Map<AdNetwork, AdNetworkAdapter.Metadata>? = null
        private set

    var bidLoaderProvider: BidLoaderProvider? = null

    var bidderProvider: BidderProvider? = null

    // Ad requests saved by request id until a loss is reported for them.
    private val adRequestMap: MutableMap<String, MESAdRequest> = ConcurrentHashMap()

    /**
     * Initializes the SDK, including the mediation adapters.
     */
    fun init(
        initParams: InitializationParameters,
        sdkInitListener: MSPInitListener,
        context: Context,
        initStartTimeMs: Long
    ) {
        // Keeps the application context, which lives as long as this singleton, rather than the
        // context passed in.
        appContext = context.applicationContext
        // Set initParams to property.
        this.initParams = initParams
        org = initParams.orgId.toString()
        app = initParams.appId.toString()
        // A missing key or a non-String value leaves ppid empty.
        ppidValue = initParams.parameters["ppid"] as? String ?: ""

        // Create MESTracker
        mesTracker = initParams.mesHostUrl.getMesTracker()

        // Initialize `mesMspUserId`
        mesMspUserId = ppid

        val adapterMap = mutableMapOf<AdNetwork, AdNetworkAdapter.Metadata>()
        // Every AdNetwork entry is offered to the provider, and mapNotNull keeps only the adapters
        // it returned. The size of this list is the number of reports the listener waits for.
        val adapters = AdNetwork.entries.mapNotNull {
            val adapter = adNetworkAdapterProvider?.getAdNetworkAdapter(it)
            if (adapter != null) {
                Logger.info("$it: adapter instance created successfully")
            } else {
                Logger.info("$it: adapter not found")
            }
            adapter?.metadata?.let { metadata ->
                adapterMap[it] = metadata
            }
            adapter
        }
        adapterMetadataMap = adapterMap

        // Start time per network, filled just before that adapter's initialize call.
        val sdkInitStartTimestampMap = mutableMapOf<AdNetwork, Long>()
        // Despite its name this holds durations: with a start of 1000 and a report at 1250, the
        // stored value is 250 ms.
        val sdkInitCompleteTimestampMap = mutableMapOf<AdNetwork, Long>()
        val adapterInitListener =
            object : AdapterInitListener {
                // One map shared by all adapters of this init call, keyed by network, so it
                // records the latest status each network reported.
                private val results = mutableMapOf<AdNetwork, AdapterInitStatus>()

                @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                override fun onComplete(
                    adNetwork: AdNetwork,
                    adapterInitStatus: AdapterInitStatus,
                    message: String,
                ) {
                    // Only SUCCESS and FAILURE are logged; any other status is still recorded in
                    // results below.
                    when (adapterInitStatus) {
                        AdapterInitStatus.SUCCESS ->
                            Logger.info(
                                "adapter $adNetwork is initialized: ${adapterInitStatus.message}"
                            )

                        AdapterInitStatus.FAILURE ->
                            Logger.info(
                                "adapter $adNetwork failed to init: $message"
                            )

                        else -> Unit
                    }
                    results[adNetwork] = adapterInitStatus
                    // A duration is stored only when a start time exists. A repeated report
                    // overwrites it with the later time.
                    sdkInitStartTimestampMap[adNetwork]?.let {
                        val startTs = it
                        val completeTs = System.currentTimeMillis()
                        sdkInitCompleteTimestampMap[adNetwork] = completeTs - startTs
                        Logger.info("Initializing adapter ${adNetwork.name} " +
                            "complete. duration:" +
                            "${sdkInitCompleteTimestampMap[adNetwork]} ms"
                        )
                    }

                    // Completion is counted by distinct networks, so a repeat report from one
                    // adapter does not add to the count. With no adapters, init completes at its
                    // end instead. A report arriving after all are done fires the completion again.
                    if (results.size == adapters.size) {
                        // The MSP id and ppid are read when completion fires, not when init
                        // started.
                        handleAllAdaptersComplete(
                            listener = sdkInitListener,
                            initStartTsMs = initStartTimeMs,
                            completeTimeMs = sdkInitCompleteTimestampMap,
                            context = context,
                            mspId = UserId.cachedUserId,
                            ppid = ppid
                        )
                    }
                }
            }

        adapters.forEach { adapter ->
            Logger.info("Initializing adapter start: ${adapter::class.simpleName}")
            // Recorded before initialize, so an adapter that reports synchronously inside
            // initialize already finds its start time.
            sdkInitStartTimestampMap[adapter.adNetwork] = System.currentTimeMillis()
            adapter.initialize(initParams, adapterInitListener, context)
        }

        AdConfigManager.initialize(context, initParams)
        UserId.initialize(context)
        fetchMSPIdIfNecessary(initParams, context)

        // Registered after appContext and mesTracker are set. LifecycleRegistry brings a new
        // observer up to the current state, so onStart runs right away if the app is already in
        // the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Adapters that report later are not included here; that time appears as the duration in
        // handleAllAdaptersComplete.
        initLatencyMs = System.currentTimeMillis() - initStartTimeMs
        Logger.info("MSP init latency: $initLatencyMs ms")

        // No adapter will report: init is complete now.
        if (adapters.isEmpty()) {
            handleAllAdaptersComplete(sdkInitListener, initStartTimeMs, sdkInitCompleteTimestampMap, context,
                UserId.cachedUserId, ppid)
        }
    }

    /**
     * Reports success to the caller, then builds the init event. Per-adapter failures are logged
     * by the listener but not passed on here.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    internal fun handleAllAdaptersComplete(
        listener: MSPInitListener,
        initStartTsMs: Long,
        completeTimeMs: Map<AdNetwork, Long>,
        context: Context,
        mspId: String,
        ppid: String,
    ) {
        // The status is SUCCESS whichever statuses the adapters reported.
        listener.onComplete(MSPInitStatus.SUCCESS, MSPInitStatus.SUCCESS.message)

        // Total time from the caller's start to completion. Example: start 1000 and now 1800 give
        // 800 ms, while initLatencyMs may be much smaller.
        val duration = System.currentTimeMillis() - initStartTsMs
        Logger.info("Initializing MSP complete. duration:" +
            "${duration} ms"
        )
        val durationMap = mutableMapOf<String, Int>()
        // Keys become network names and the Long durations become Ints for the event payload.
        completeTimeMs.forEach { (key, value) ->
            durationMap[key.name] = value.toInt()
        }
        // The ad-id lookup and event sending run on the Default dispatcher, so the listener's
        // onComplete call above is not delayed by them.
        CoroutineScope(Dispatchers.Default).launch {
            val adId = AdIdRepo.get(context)
            mesTracker?.let { tracker ->
                with(MesTrackerExt) {
                    tracker.trackSdkInit(
                        org,
                        app,
                        initLatencyMs.toInt(),
                        duration.toInt(),
                        durationMap,
                        mspId,
                        context,
                        adId,
                        ppid,
                        getSDKSignal(context),
                        getDeviceSignal(context),
                        getAppSignal()
                    )
                }
            }
        }
    }

    /**
     * Runs each time the process enters the foreground and always sends the foreground signal
     * first. The attribution signal follows only when the first-launch flag is set.
     */
    override fun onStart(owner: LifecycleOwner) {
        Logger.info("app moved to foreground")

        CoroutineScope(Dispatchers.Default).launch {
            mesTracker?.let { tracker ->
                // Send INTO_FOREGROUND event
                tracker.trackUserSignal(
                    MesUserSignalEvent(
                        type = UserSignalType.USER_SIGNAL_TYPE_INTO_FOREGROUND,
                        getSDKSignal(appContext),
                        getDeviceSignal(appContext),
                        getAppSignal(),
                    )
                )
            }

            // Send INTO_ATTRIBUTION event if it's the first launch.
            if (!appContext.isAppFirstLaunch) {
                // Not the first launch: only the foreground signal is sent.
                return@launch
            }

            Logger.info("app is launched the first time after install")
            mesTracker?.let { tracker ->
                tracker.trackUserSignal(
                    MesUserSignalEvent(
                        type = UserSignalType.USER_SIGNAL_TYPE_INTO_ATTRIBUTION,
                        getSDKSignal(appContext),
                        getDeviceSignal(appContext),
                        getAppSignal(),
                    )
                )
            }
        }
    }

    /**
     * Runs each time the process goes to the background, sending a single background signal.
     */
    override fun onStop(owner: LifecycleOwner) {
        Logger.info("app moved to background")

        CoroutineScope(Dispatchers.Default).launch {
            mesTracker?.let { tracker ->
                tracker.trackUserSignal(
                    MesUserSignalEvent(
                        type = UserSignalType.USER_SIGNAL_TYPE_INTO_BACKGROUND,
                        getSDKSignal(appContext),
                        getDeviceSignal(appContext),
                        getAppSignal(),
                    )
                )
            }
        }
    }

    /**
     * If an MSPAd is given, the ad sends its own loss event. Otherwise the request saved under
     * requestId is used with the tracker. If there is neither, nothing is sent.
     */
    fun notifyLoss(
        winnerBidder: String,
        winnerPrice: Float,
        requestId: String,
        ad: MSPAd?,
    ) {
        ad?.let {
            // Send ad bid lost event on behalf of cached bidder
            ad.sendBidLossEvent(winnerBidder, winnerPrice, requestId)
        } ?: adRequestMap[requestId]?.let { adRequest ->
            // Without an MSPAd, report the loss from the saved ad request
            mesTracker?.let { tracker ->
                with(MesTrackerExt) {
                    tracker.trackAdBidLost(
                        adRequest,
                        bidResponse = null,
                        ad = null,
                        winnerBidder,
                        winnerPrice,
                        requestId
                    )
                }
            }
        }
        // Removed in every case, so a second call with the same id finds no saved request.
        adRequestMap.remove(requestId)
    }

    fun saveAdRequest(requestId: String?, adRequest: AdRequest?) {
        // Calls with a null id or null request are ignored. A repeated id replaces the earlier
        // request.
        if (requestId != null && adRequest != null) {
            // Converted when saved, so later changes to the AdRequest do not affect the loss
            // event.
            adRequestMap[requestId] = adRequest.toMESAdRequest()
        }
    }

    /**
     * Launches the test suite UI for adapter testing and debugging.
     */
    fun showMediationDebugger(context: Context) {
        // Opens DebugActivity using the context the caller passed in.
        val intent = Intent(context, DebugActivity::class.java)
        context.startActivity(intent)
    }
}
