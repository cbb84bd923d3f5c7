/*
 * Builds analytics event bundles for the ad SDK's lifecycle and hands each one to
 * AbCenterAnalyzeUtil.sendEvent through CosmosExecutor. The events cover core init and update,
 * config and adapter errors, and the mediation request, fill, show, click, close, readiness,
 * performance, reward and cache-clearing events. Each builder starts from putCommonParams, or from
 * putRequestParams or putShowParams when a MediationUnit or AdSlot is known. Per-unit events then
 * merge caller extras through the filtering mergeBundle and add their own keys last, so those keys
 * win over extras. Position and show id come from AdSessionState, so they must be set before
 * reporting or the events carry "void". Five event types honour the slot's isEventReportEnabled
 * flag and fall back to log-only output when only CosmosLog is loggable.
 */
package ads.core;

import android.os.Bundle;

import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.adsdk.cache.AdCacheManager;

import util.AppInfo;
import util.DeviceIds;
import util.ElapsedTimer;
import util.JsonUtils;
import util.SampleBucket;
import util.StringUtils;

import core.ConsentInfo;

import ads.util.AdError2;
import ads.util.CosmosExecutor;
import ads.util.CosmosLog;

import app.adconfig.SdkContext;

public class AdEventReporter {
    // region core_init
    public static void reportCoreInit() {
        // Any Throwable raised while gathering these values drops the event and is only printed,
        // so reporting never throws into the caller.
        try {
            Bundle bundle = new Bundle();
            putCommonParams(bundle);
            // Every device lookup here reads the same SdkContext context, so this event needs
            // SdkContext to hold a context before it is reported.
            bundle.putString("webview_version", DeviceIds.getWebViewVersion( SdkContext.getInstance().getContext()));
            bundle.putDouble("RAM", AppInfo.getTotalMemoryMb(SdkContext.getInstance().getContext()));
            bundle.putString("country", AbCenterUtil.getCountry(SdkContext.getInstance().getContext()));
            bundle.putInt("sample_number", SampleBucket.getSampleNumber());
            bundle.putString("play_service_version", DeviceIds.getGmsVersion(SdkContext.getInstance().getContext()));
            // Strategy info and the config source are read from the AdConfigRepository singleton
            // at report time, so they reflect whatever config is loaded when this runs.
            bundle.putString("strategy_info_list", AdConfigRepository.getInstance().getStrategyInfoList());
            bundle.putDouble("config_cost", ElapsedTimer.getStageOneElapsed());
            bundle.putDouble("init_cost", ElapsedTimer.getStageTwoElapsed());
            // Consent is encoded as 1 when isUsPrivacyAgreed is true and 2 otherwise, so the key
            // always holds one of those two values.
            bundle.putInt("us_privacy_agreed", ConsentInfo.isUsPrivacyAgreed() ? 1 : 2);
            // The config source is serialized through JsonUtils.toJson and then toString, so the
            // event carries JSON text rather than a nested structure.
            bundle.putString("config_source", JsonUtils.toJson(AdConfigRepository.getInstance().getConfigSource()).toString());
            // dispatchEvent also logs the finished bundle when CosmosLog is loggable, before the
            // send is queued.
            dispatchEvent("adsdk_core_init", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region core_update
    public static void reportCoreUpdate() {
        // Sends the same device and config keys as reportCoreInit except us_privacy_agreed, under
        // a different event name.
        try {
            Bundle bundle = new Bundle();
            putCommonParams(bundle);
            bundle.putString("country", AbCenterUtil.getCountry(SdkContext.getInstance().getContext()));
            bundle.putInt("sample_number", SampleBucket.getSampleNumber());
            bundle.putDouble("RAM", AppInfo.getTotalMemoryMb(SdkContext.getInstance().getContext()));
            bundle.putString("webview_version",DeviceIds.getWebViewVersion(SdkContext.getInstance().getContext()));
            bundle.putString("play_service_version",DeviceIds.getGmsVersion(SdkContext.getInstance().getContext()));
            bundle.putString("strategy_info_list", AdConfigRepository.getInstance().getStrategyInfoList());
            bundle.putDouble("config_cost", ElapsedTimer.getStageOneElapsed());
            bundle.putDouble("init_cost", ElapsedTimer.getStageTwoElapsed());
            bundle.putString("config_source", JsonUtils.toJson(AdConfigRepository.getInstance().getConfigSource()).toString());
            dispatchEvent("adsdk_core_update", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region config_valid_error
    public static void reportConfigValidError(String configSource, String errorMessage) {
        try {
            Bundle bundle = new Bundle();
            putCommonParams(bundle);
            bundle.putString("country", AbCenterUtil.getCountry(SdkContext.getInstance().getContext()));
            // A null source is reported as the placeholder "void" used across these events for
            // absent values, while errorMessage is stored exactly as passed.
            bundle.putString("config_source", configSource == null ? "void" : configSource);
            bundle.putString("error_message", errorMessage);

            dispatchEvent("adsdk_config_valid_error", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region config_update_error
    public static void reportConfigUpdateError(String errorCode, String errorMessage) {
        try {
            Bundle bundle = new Bundle();
            putCommonParams(bundle);
            bundle.putString("error_code", errorCode);
            bundle.putString("error_message", errorMessage);
            bundle.putString("country", AbCenterUtil.getCountry(SdkContext.getInstance().getContext()));

            dispatchEvent("adsdk_config_update_error", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region get_config_cost
    public static void reportConfigCost(Bundle bundle) {
        try {
            // A fresh bundle is filled and the caller's bundle is only read, so the caller's
            // bundle stays unchanged.
            Bundle bundleToSend = new Bundle();
            putCommonParams(bundleToSend);
            // Order matters here: caller keys are copied after the common keys and so replace
            // sdk_version or ad_session_id if present, while country is written afterwards and
            // overrides any caller-supplied country; unlike mergeBundle, nothing is filtered out.
            bundleToSend.putAll(bundle);
            bundleToSend.putString("country", AbCenterUtil.getCountry(SdkContext.getInstance().getContext()));

            dispatchEvent("adsdk_get_config_cost", bundleToSend);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region core_init_error
    public static void reportCoreInitError(int code, String message) {
        try {
            Bundle bundle = new Bundle();
            putCommonParams(bundle);
            // The int code is stored as a string so error_code has the same type as in the other
            // error events.
            bundle.putString("error_code", String.valueOf(code));
            bundle.putString("error_message", message);

            bundle.putString("country", AbCenterUtil.getCountry(SdkContext.getInstance().getContext()));
            dispatchEvent("adsdk_core_init_error", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region adapter_init_error
    public static void reportAdapterInitError(String mediation, String errorCode, String errorMessage) {
        try {
            Bundle bundle = new Bundle();
            putCommonParams(bundle);
            bundle.putString("mediation", mediation);
            // No network is involved at adapter init, so the placeholder "void" fills the network
            // key.
            bundle.putString("network", "void");
            bundle.putString("error_code", errorCode);
            bundle.putString("error_message", errorMessage);
            bundle.putString("country", AbCenterUtil.getCountry(SdkContext.getInstance().getContext()));

            dispatchEvent("adsdk_adapter_init_error", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // endregion

    // region request
    public static void reportMediationRequest(String mediationId, String adRequestId) {
        try {
            // An unknown mediation id ends the report silently, with neither an event nor a log
            // line.
            MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
            if (mediationUnit == null) {
                return;
            }
            AdSlot adSlot = AdConfigRepository.getInstance().getAdSlot(mediationUnit.getPlacement());
            // If the placement has no AdSlot, calling isEventReportEnabled on it throws and the
            // catch below drops the event.
            boolean apply = adSlot.isEventReportEnabled();
            // 未开启上报且未开启日志时不处理；仅开启日志时只打印不上报
            if (!apply && !CosmosLog.isLoggable()) {
                return;
            }
            // From here the bundle is built the same way whether it will be sent or only logged,
            // so both outputs show identical keys.
            Bundle bundle = new Bundle();
            putRequestParams(bundle, mediationUnit);
            bundle.putString("placement", mediationUnit.getPlacement());
            bundle.putString("ad_request_id", adRequestId);
            bundle.putString("segment", mediationUnit.getSegmentMessage());
            bundle.putString("mediation", mediationUnit.getMediation().name);
            bundle.putString("mediation_id", mediationUnit.getMediationId());
            bundle.putString("mediation_ad_type", mediationUnit.getAdType().name);

            // Only a slot with reporting enabled reaches dispatchEvent; otherwise logEvent writes
            // the bundle under the not-sent tag.
            if (apply) {
                dispatchEvent("adsdk_mediation_request", bundle);
            } else {
                logEvent("adsdk_mediation_request", bundle, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region fill
    public static void reportMediationFill(String mediationId, String adRequestId, long durationMillis, Bundle extras) {
        try {
            MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
            if (mediationUnit == null) {
                return;
            }
            AdSlot adSlot = AdConfigRepository.getInstance().getAdSlot(mediationUnit.getPlacement());
            boolean apply = adSlot.isEventReportEnabled();

            // Same gate as the request event: with reporting and logging both off, nothing below
            // runs, so no bundle is built at all.
            if (!apply && !CosmosLog.isLoggable()) {
                return;
            }
            Bundle bundle = new Bundle();
            putRequestParams(bundle, mediationUnit);
            // Extras are merged before the fixed keys, so an extra named placement or duration is
            // replaced by the values set below, and filterBundle strips payment_network and
            // bid_floor.
            mergeBundle(bundle, extras);
            bundle.putString("mediation", mediationUnit.getMediation().getName());
            bundle.putString("mediation_id", mediationUnit.getMediationId());
            bundle.putString("placement", mediationUnit.getPlacement());
            bundle.putString("ad_request_id", adRequestId);
            // The long millisecond count is widened to a double, the type used for every duration
            // key in these events.
            bundle.putDouble("duration", durationMillis);
            bundle.putString("segment", mediationUnit.getSegmentMessage());
            bundle.putString("mediation_ad_type", mediationUnit.getAdType().name);
            if (apply) {
                dispatchEvent("adsdk_mediation_fill", bundle);
            } else {
                logEvent("adsdk_mediation_fill", bundle, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region fill_error
    public static void reportMediationFillError(String mediationId, String adRequestId, AdError2 error, long durationMillis) {
        try {
            MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
            if (mediationUnit == null) {
                return;
            }
            AdSlot adSlot = AdConfigRepository.getInstance().getAdSlot(mediationUnit.getPlacement());
            boolean apply = adSlot.isEventReportEnabled();
            // 这两类错误不上报
            if (error.getCode() == AdError2.UNREPORTED_CODE_ERROR.getCode() || error == AdError2.UNREPORTED_ERROR) {
                apply = false;
            }

            if (!apply && !CosmosLog.isLoggable()) {
                return;
            }

            Bundle bundle = new Bundle();
            putRequestParams(bundle, mediationUnit);
            bundle.putString("mediation", mediationUnit.getMediation().getName());
            bundle.putString("mediation_id", mediationId);
            bundle.putString("placement", mediationUnit.getPlacement());
            bundle.putString("ad_request_id", adRequestId);
            bundle.putDouble("duration", durationMillis);
            bundle.putString("mediation_ad_type", mediationUnit.getAdType().name);
            bundle.putString("cosmos_error_code", "" + error.getCode());
            bundle.putString("cosmos_error_message", error.getMessage());

            bundle.putString("segment", mediationUnit.getSegmentMessage());

            // These four detail keys are read from AdError2 extras under names that differ from
            // the bundle keys they fill, so a change on either side must keep this mapping in
            // step.
            bundle.putString("mediation_error_code", error.getExtra("network_error_code"));
            bundle.putString("mediation_error_message", error.getExtra("network_error_msg"));

            bundle.putString("network_error_code", error.getExtra("secondary_error_code"));
            bundle.putString("network_error_message", error.getExtra("secondary_error_message"));

            if (apply) {
                dispatchEvent("adsdk_mediation_fill_error", bundle);
            } else {
                logEvent("adsdk_mediation_fill_error", bundle, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region show

    public static void reportMediationShow(String mediationId, String adRequestId, Bundle extras) {
        try {
            MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
            if (mediationUnit == null) {
                return;
            }
            AdSlot adSlot = AdConfigRepository.getInstance().getAdSlot(mediationUnit.getPlacement());
            boolean apply = adSlot.isEventReportEnabled();
            
            // Returning before the bundle is built also means AdCacheManager is not asked for a
            // cache snapshot when the event would be neither sent nor logged.
            if (!apply && !CosmosLog.isLoggable()) {
                return;
            }
            Bundle bundle = new Bundle();
            putRequestParams(bundle, mediationUnit);
            mergeBundle(bundle, extras);

            bundle.putString("segment", mediationUnit.getSegmentMessage());
            bundle.putString("ad_request_id", adRequestId);
            bundle.putString("placement", mediationUnit.getPlacement());
            // The position last stored for this placement, or "void" when none was stored, feeds
            // both the position key and the show id lookup.
            String position = AdSessionState.getInstance().getPosition(mediationUnit.getPlacement());
            bundle.putString("position", position);
            bundle.putString("mediation", mediationUnit.getMediation().name);
            bundle.putString("mediation_id", mediationUnit.getMediationId());
            bundle.putString("mediation_ad_type", mediationUnit.getAdType().name);
            // The show id is looked up under the placement followed directly by the position, the
            // same key AdSessionState.setShowId writes.
            String showId = AdSessionState.getInstance().getShowId(mediationUnit.getPlacement(), position);
            bundle.putString("ad_show_id", showId);
            // The cache snapshot is requested even when the event is only logged, and its toString
            // form is what goes into the bundle.
            bundle.putString("cache_info", AdCacheManager.getInstance().refreshAdCache(adSlot, mediationId, showId).toString());

            if (apply) {
                dispatchEvent("adsdk_mediation_show", bundle);
            } else {
                logEvent("adsdk_mediation_show", bundle, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region click
    public static void reportAdClick(String mediationId, String adRequestId, Bundle extras) {
        try {
            MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
            if (mediationUnit == null) {
                return;
            }
            // No isEventReportEnabled check or AdSlot lookup happens here, so a known unit's click
            // is dispatched whatever the slot's reporting flag.
            Bundle bundle = new Bundle();
            putRequestParams(bundle, mediationUnit);
            mergeBundle(bundle, extras);
            bundle.putString("segment", mediationUnit.getSegmentMessage());
            bundle.putString("ad_request_id", adRequestId);
            bundle.putString("placement", mediationUnit.getPlacement());
            String position = AdSessionState.getInstance().getPosition(mediationUnit.getPlacement());
            bundle.putString("position", position);
            bundle.putString("ad_show_id", AdSessionState.getInstance().getShowId(mediationUnit.getPlacement(), position));
            bundle.putString("mediation_ad_type", mediationUnit.getAdType().name);
            bundle.putString("mediation", mediationUnit.getMediation().name);
            bundle.putString("mediation_id", mediationId);

            dispatchEvent("adsdk_ad_click", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region close
    public static void reportAdClose(String mediationId, String adRequestId, Bundle extras) {
        try {
            MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
            if (mediationUnit == null) {
                return;
            }
            Bundle bundle = new Bundle();
            putRequestParams(bundle, mediationUnit);
            mergeBundle(bundle, extras);
            bundle.putString("segment", mediationUnit.getSegmentMessage());
            bundle.putString("ad_request_id", adRequestId);
            bundle.putString("placement", mediationUnit.getPlacement());

            String position = AdSessionState.getInstance().getPosition(mediationUnit.getPlacement());
            bundle.putString("position", position);
            bundle.putString("mediation_ad_type", mediationUnit.getAdType().name);

            // The start time is looked up by mediation id, the key AdSessionState.markDisplayed
            // stores under; -1 means no show start was recorded.
            long startTime = AdSessionState.getInstance().getShowStartTime(mediationId);
            // Duration is wall-clock milliseconds, matching markShowStart's
            // System.currentTimeMillis: a start of 1000 and a current time of 4500 give 3500, and
            // the -1 sentinel is passed through unchanged.
            bundle.putDouble("duration", startTime != -1 ? System.currentTimeMillis() - startTime : -1);
            bundle.putString("ad_show_id", AdSessionState.getInstance().getShowId(mediationUnit.getPlacement(), position));
            bundle.putString("mediation", mediationUnit.getMediation().name);
            bundle.putString("mediation_id", mediationId);
            dispatchEvent("adsdk_ad_close", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region show_error
    public static void reportMediationShowError(String mediationId, String adRequestId, Bundle extras, AdError2 error) {
        try {
            MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
            if (mediationUnit == null) {
                return;
            }
            // Like click and close, show errors skip the reporting-flag gate and are dispatched
            // for any known unit.
            Bundle bundle = new Bundle();
            putRequestParams(bundle, mediationUnit);
            mergeBundle(bundle, extras);
            bundle.putString("segment", mediationUnit.getSegmentMessage());
            bundle.putString("ad_request_id", adRequestId);
            bundle.putString("placement", mediationUnit.getPlacement());

            String position = AdSessionState.getInstance().getPosition(mediationUnit.getPlacement());
            bundle.putString("position", position);
            bundle.putString("mediation_ad_type", mediationUnit.getAdType().name);
            bundle.putString("ad_show_id", AdSessionState.getInstance().getShowId(mediationUnit.getPlacement(), position));
            bundle.putString("mediation", mediationUnit.getMediation().name);
            bundle.putString("mediation_id", mediationUnit.getMediationId());

            bundle.putString("cosmos_error_code", String.valueOf(error.getCode()));
            // The message comes from getErrorMessage, and each extra below is read under the same
            // name it is reported with.
            bundle.putString("cosmos_error_message", error.getErrorMessage());

            bundle.putString("mediation_error_code", error.getExtra("mediation_error_code"));
            bundle.putString("mediation_error_message", error.getExtra("mediation_error_message"));

            bundle.putString("network_error_code", error.getExtra("network_error_code"));
            bundle.putString("network_error_message", error.getExtra("network_error_message"));

            dispatchEvent("adsdk_mediation_show_error", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region is_ready
    public static void reportAdReady(String placement, String positionSign, boolean result) {
        // A ready result passes "void" as the cache status and a not-ready one passes "no_fill";
        // that status selects which ads refreshAdsByStatus reports.
        String cacheStatus = result ? "void" : "no_fill";
        reportAdReadyWithCache(placement, positionSign, result, cacheStatus);
    }

    public static void reportAdReadyWithCache(String placement, String positionSign, boolean result, String cacheStatus) {
        try {
            // positionSign serves as the mediation id and is looked up only for a ready result; a
            // ready report for an unknown unit is dropped, while not-ready reports need no unit.
            MediationUnit mediationUnit = result ? AdConfigRepository.getInstance().getMediationUnit(positionSign) : null;
            if (result && mediationUnit == null) {
                return;
            }
            // The slot is read by placement and dereferenced for its placement type, so a
            // placement without an AdSlot throws and the catch drops the event.
            AdSlot adSlot = AdConfigRepository.getInstance().getAdSlot(placement);
            Bundle bundle = new Bundle();
            putCommonParams(bundle);
            bundle.putString("placement", placement);
            bundle.putString("placement_type", adSlot.getPlacementType().getName());
            String position = AdSessionState.getInstance().getPosition(placement);
            bundle.putString("position", position);
            bundle.putString("ad_show_id", AdSessionState.getInstance().getShowId(placement, position));
            bundle.putString("ready_status", result ? "ready" : "not_ready");
            bundle.putString("cache_info", AdCacheManager.getInstance().refreshAdsByStatus(adSlot, cacheStatus).toString());
            dispatchEvent("adsdk_ad_is_ready", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region core_performance
    public static void reportAdPerformance(String positionSign, String positionId, String triggerType,
                                           double usedMemory, double freeMemory, double cpuRate,
                                           int temperatureStatus, Bundle extras) {
        try {
            // positionSign acts as the mediation id for the unit lookup, and positionId is
            // reported as ad_request_id.
            MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(positionSign);
            if (mediationUnit == null) {
                return;
            }
            AdSlot adSlot = AdConfigRepository.getInstance().getAdSlot(mediationUnit.getPlacement());
            boolean apply = adSlot.isEventReportEnabled();

            if (!apply && !CosmosLog.isLoggable()) {
                return;
            }

            Bundle bundle = new Bundle();
            putRequestParams(bundle, mediationUnit);
            mergeBundle(bundle, extras);
            bundle.putString("segment", mediationUnit.getSegmentMessage());
            bundle.putString("ad_request_id", positionId);
            bundle.putString("placement", mediationUnit.getPlacement());

            String position = AdSessionState.getInstance().getPosition(mediationUnit.getPlacement());

            bundle.putString("position", position);
            bundle.putString("mediation", mediationUnit.getMediation().name);
            bundle.putString("mediation_id", mediationUnit.getMediationId());
            bundle.putString("mediation_ad_type", mediationUnit.getAdType().name);
            bundle.putString("ad_show_id", AdSessionState.getInstance().getShowId(mediationUnit.getPlacement(), position));
            bundle.putString("trigger", triggerType);
            bundle.putDouble("memory_used_mb", usedMemory);
            bundle.putDouble("memory_left_mb", freeMemory);
            bundle.putDouble("cpu_usage_percent", cpuRate);
            // Memory, CPU and thermal values are copied exactly as given; this method checks no
            // units or ranges.
            bundle.putInt("thermal_state", temperatureStatus);
            if (apply) {
                dispatchEvent("adsdk_ad_performance", bundle);
            } else {
                logEvent("adsdk_ad_performance", bundle, false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region rewarded_callback_received
    public static void reportRewardedCallback(String mediationId, String adRequestId, Bundle extras) {
        try {
            MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
            if (mediationUnit == null) {
                return;
            }
            // Reward callbacks are dispatched without the reporting-flag gate, as clicks are.
            Bundle bundle = new Bundle();
            putRequestParams(bundle, mediationUnit);
            mergeBundle(bundle, extras);

            bundle.putString("segment", mediationUnit.getSegmentMessage());
            bundle.putString("ad_request_id", adRequestId);
            bundle.putString("placement", mediationUnit.getPlacement());
            String position = AdSessionState.getInstance().getPosition(mediationUnit.getPlacement());
            bundle.putString("position", position);
            bundle.putString("mediation_ad_type", mediationUnit.getAdType().name);
            bundle.putString("ad_show_id", AdSessionState.getInstance().getShowId(mediationUnit.getPlacement(), position));
            bundle.putString("mediation", mediationUnit.getMediation().name);
            bundle.putString("mediation_id", mediationUnit.getMediationId());

            dispatchEvent("adsdk_rewarded_callback_received", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region mediation_callback_received
    public static void reportMediationCallbackReceived(String mediationId, String adRequestId, Bundle extras) {
        try {
            MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(mediationId);
            if (mediationUnit == null) {
                return;
            }
            Bundle bundle = new Bundle();
            putRequestParams(bundle, mediationUnit);
            mergeBundle(bundle, extras);

            bundle.putString("segment", mediationUnit.getSegmentMessage());
            bundle.putString("ad_request_id", adRequestId);
            bundle.putString("placement", mediationUnit.getPlacement());
            String position = AdSessionState.getInstance().getPosition(mediationUnit.getPlacement());
            bundle.putString("position", position);
            bundle.putString("mediation", mediationUnit.getMediation().name);
            bundle.putString("mediation_id", mediationId);
            bundle.putString("mediation_ad_type", mediationUnit.getAdType().name);
            String showId = AdSessionState.getInstance().getShowId(mediationUnit.getPlacement(), position);
            bundle.putString("ad_show_id", showId);
            // Here the cache snapshot is keyed by the placement string through
            // refreshAdCacheByKey, so no AdSlot lookup is made and a missing slot does not drop
            // the event.
            bundle.putString("cache_info", AdCacheManager.getInstance().refreshAdCacheByKey(mediationUnit.getPlacement(), mediationId, showId).toString());

            dispatchEvent("adsdk_mediation_callback_received", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region clear_cache
    public static void reportClearCache(String placement, Bundle extras) {
        try {
            AdSlot adSlot = AdConfigRepository.getInstance().getAdSlot(placement);
            Bundle bundle = new Bundle();
            // Slot-level keys come from putShowParams because no single mediation unit is
            // involved; a placement without an AdSlot throws there and the event is dropped.
            putShowParams(bundle, adSlot);
            bundle.putString("placement", placement);
            // The show id for this event comes from AdCacheManager.getAdUnitIdForRequest rather
            // than from AdSessionState.
            bundle.putString("ad_show_id", AdCacheManager.getInstance().getAdUnitIdForRequest(placement));
            // Extras are copied last and unfiltered, so they override every key above and keep
            // payment_network and bid_floor.
            bundle.putAll(extras);
            dispatchEvent("adsdk_clear_cache", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    // region duration
    public static void reportBannerDuration(String placement, double duration) {
        try {
            AdSlot adSlot = AdConfigRepository.getInstance().getAdSlot(placement);
            Bundle bundle = new Bundle();
            putShowParams(bundle, adSlot);
            bundle.putString("placement", placement);
            String position = AdSessionState.getInstance().getPosition(placement);
            bundle.putString("position", position);
            // The show id is read under the placement's current position, so it is "void" when no
            // show id was stored for that pair.
            bundle.putString("ad_show_id", AdSessionState.getInstance().getShowId(placement, position));
            bundle.putDouble("duration", duration);

            // The slot's configured refresh period is reported beside the duration the caller
            // measured.
            bundle.putDouble("refresh_seconds", adSlot.getRefreshSeconds());
            dispatchEvent("adsdk_banner_duration", bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    // endregion

    private static void dispatchEvent(final String eventName, final Bundle bundle) {
        // When logging is on, the event is logged under the real-send tag before it is handed to
        // CosmosExecutor.
        if (CosmosLog.isLoggable()) {
            logEvent(eventName, bundle, true);
        }
        // The task captures the bundle object itself, so callers must not change it after
        // dispatch; no method here touches a bundle after passing it on.
        CosmosExecutor.executeSingle(new Runnable() {
            @Override
            public void run() {
                AbCenterAnalyzeUtil.sendEvent(eventName, bundle);
            }
        });
    }

  

    private static void putCommonParams(Bundle bundle) {
        // The version literal is trimmed before it is stored, so the stored value has no leading
        // space.
        bundle.putString("sdk_version", " 7.1.1.1".trim());
        // getSessionId creates the session UUID on first use, so events from one process share one
        // ad_session_id.
        bundle.putString("ad_session_id", AdSessionState.getInstance().getSessionId());
    }

    /**
     * Writes the same keys as putShowParams but reads them from the MediationUnit, and both pass
     * the plan group ids through StringUtils.nonEmptyOrVoid before storing them.
     */
    private static void putRequestParams(Bundle bundle, MediationUnit mediationUnit) {
        putCommonParams(bundle);
        bundle.putString("placement_type", mediationUnit.getPlacementType().name);
        bundle.putString("strategy_id", mediationUnit.getStrategyId());
        bundle.putString("domain_id", mediationUnit.getDomainId());
        bundle.putString("plan_id", mediationUnit.getPlanId());
        String groupId = StringUtils.nonEmptyOrVoid(mediationUnit.getPlanGroupId());
        String conditionId = StringUtils.nonEmptyOrVoid(mediationUnit.getPlanGroupConditionId());
        bundle.putString("plan_group_id", groupId);
        bundle.putString("plan_group_condition_id", conditionId);
    }

    private static void putShowParams(Bundle bundle, AdSlot adSlot) {
        putCommonParams(bundle);
        bundle.putString("placement_type", adSlot.getPlacementType().name);
        bundle.putString("strategy_id", adSlot.getStrategyId());
        bundle.putString("domain_id", adSlot.getDomainId());
        bundle.putString("plan_id", adSlot.getPlanId());
        String groupId = StringUtils.nonEmptyOrVoid(adSlot.getPlanGroupId());
        String conditionId = StringUtils.nonEmptyOrVoid(adSlot.getPlanGroupConditionId());
        bundle.putString("plan_group_id", groupId);
        bundle.putString("plan_group_condition_id", conditionId);
    }


    // 复制一份并去掉不需要上报的字段
    private static Bundle filterBundle(Bundle srcBundle) {
        // A null source yields an empty bundle, so callers can putAll the result without their own
        // null check.
        if (srcBundle == null) {
            return new Bundle();
        }

        // Cloning leaves the caller's extras untouched; only the copy loses the two removed keys.
        Bundle finalBundle = (Bundle) srcBundle.clone();
        finalBundle.remove("payment_network");
        finalBundle.remove("bid_floor");
        return finalBundle;
    }

    private static void logEvent(String eventName, Bundle bundle, boolean firebaseReported) {
        // The tag records whether the event was also sent: dispatchEvent passes true, and the
        // log-only branches pass false.
        String tag = firebaseReported ? "ADSDK_ADEVENT_REAL_SEND" : "ADSDK_ADEVENT_NOT_SEND";
        String message = AbCenterAnalyzeUtil.getEventLog(eventName, bundle);
        CosmosLog.logInfo(tag, message);
    }

    private static void mergeBundle(Bundle toBundle, Bundle fromBundle) {
        // A null on either side makes the merge a no-op, so callers may pass null extras.
        if (toBundle == null || fromBundle == null) {
            return;
        }
        Bundle filterBundle = filterBundle(fromBundle);
        // putAll replaces keys already in toBundle, so merged extras override earlier puts and are
        // in turn overridden by any later ones.
        toBundle.putAll(filterBundle);
    }

}
