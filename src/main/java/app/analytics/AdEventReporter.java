/*
 * Builds analytics events for the ad request lifecycle as Bundles and passes each one to
 * sendEvent. The events cover request, stop request, bid request, bid response, bid stop, fill,
 * fill error, bid error and adapter init error. Most report methods first ask shouldReport whether
 * the placement was sampled; an unsampled event is still built when the full-log option is on, but
 * it is only printed, not uploaded. Every placement bundle starts with addCommonParams and then
 * adds event-specific values, falling back to "void", "USD" or 0 when data is missing. Uploads run
 * on the task dispatcher's log-report thread, not the caller's.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.adsdk.inhouse.LiteAdSDK;
import com.minovex.adsdk.inhouse.core.cache.AdCachePool;
import com.minovex.adsdk.inhouse.core.config.model.AdPlacementAdUnit;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.core.config.model.ExtraInfo;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.config.PlacementConfig;

public class AdEventReporter {

    /**
     * Fills the fields shared by placement events. A null config, extra info, placement or ad unit
     * skips only that group of keys, so a call with all nulls still yields ad_request_id and
     * mediation = inhouse.
     */
    private static void addCommonParams(PlacementConfig placementConfig, String adRequestId, AdUnit adUnit, Bundle bundle) {
        if (placementConfig != null) {
            ExtraInfo extraInfo = placementConfig.getExtraInfo();
            if (extraInfo != null) {
                bundle.putString("sdk_version", extraInfo.getSdkVersion());
                bundle.putString("ad_session_id", extraInfo.getAdSessionId());
            }
            AdPlacementAdUnit placement = placementConfig.getPlacement();
            if (placement != null) {
                bundle.putString("strategy_id", placement.getStrategyId());
                bundle.putString("domain_id", placement.getDomainId());
                bundle.putString("plan_id", placement.getPlanId());
                bundle.putString("placement", placement.getPlacement());
                bundle.putString("mediation_id", placement.getMediationId());
                bundle.putString("mediation_ad_type", placement.getMediationAdType());
                bundle.putString("placement_type", placement.getPlacementType());
                bundle.putString("plan_group_id", placement.getPlanGroupId());
                bundle.putString("plan_group_condition_id", placement.getPlanGroupConditionId());
            }
        }
        bundle.putString("ad_request_id", adRequestId);
        bundle.putString("mediation", "inhouse");
        if(adUnit != null) {
            bundle.putString("network", adUnit.getRequestNetwork());
            bundle.putString("ad_unit_id", adUnit.getAdUnitId());
            bundle.putString("ad_type", adUnit.getAdType());
            bundle.putString("id_type", adUnit.getIdType());
        }
    }

    /**
     * 每个字段拼接成 Key = Value 格式
     * 如果 Value 是对象，追加其类型名，并换行
     *
     * @param eventName 事件名
     * @param bundle    数据包
     * @return 拼接后的字符串
     */
    public static String toLogString(String eventName, Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // The whole loop sits in a catch-all, so a null bundle or a failing value returns what was
        // built so far; with a null bundle that is just the event name and a newline.
        try {
            // 拼接事件名
            sb.append(eventName).append("\n");

            // 遍历 Bundle 字段
            for (String key : bundle.keySet()) {
                sb.append("[ ")
                        .append(key)
                        .append(" = ")
                        .append(bundle.get(key))
                        .append(" ]");
                // 追加对象的类型名并换行
                if (bundle.get(key) != null) {
                    // Example: a double 1.5 stored under duration renders as "[ duration = 1.5 ]
                    // --> Double"; a null value gets no type suffix.
                    sb.append(" --> ").append(bundle.get(key).getClass().getSimpleName())
                            .append("\n");
                } else {
                    sb.append("\n");
                }
            }

        } catch (Throwable ignored) {
        }
        return sb.toString();
    }

    /**
     * Returns the placement's sampling flag; when the config or its placement is missing, the
     * event counts as sampled and is uploaded.
     */
    private static boolean shouldReport(PlacementConfig placementConfig) {
        if (placementConfig != null) {
            AdPlacementAdUnit placement = placementConfig.getPlacement();
            if (placement != null) {
                return placement.isSampleChoose();
            }
        }

        return true;
    }

    public static void reportFillError(PlacementConfig placementConfig, String adRequestId, AdUnit adUnit, double currentCost
            , int errorCodeVal, String errorMsg, String requestErrorCode, String requestErrorMessage) {
        boolean isReportAble = shouldReport(placementConfig);
        // The bundle is built either to upload (sampled) or only to print (full log on); with
        // neither, the call does nothing.
        if (isReportAble || LiteAdSDK.getOptions().isPrintFullLog()) {
            Bundle bundle = new Bundle();
            addCommonParams(placementConfig, adRequestId, adUnit, bundle);
            bundle.putDouble("duration", currentCost);
            bundle.putString("error_code", String.valueOf(errorCodeVal));
            bundle.putString("error_message", errorMsg);
            // Null or empty network error fields are sent as the literal "void", so both keys are
            // always present.
            bundle.putString("network_error_code", TextUtils.isEmpty(requestErrorCode) ? "void" : requestErrorCode);
            bundle.putString("network_error_message", TextUtils.isEmpty(requestErrorMessage) ? "void" : requestErrorMessage);
            // NoFill errors never reach sendEvent and so are never uploaded; under full log they
            // are only printed, with the sent or not-sent prefix taken from sampling in the same
            // way sendEvent chooses it.
            if (errorCodeVal != AdError.NoFill.getCode()) {
                String eventName = "adsdk_ad_fill_error";
                sendEvent(isReportAble, eventName, bundle);
            } else if (LiteAdSDK.getOptions().isPrintFullLog()) {
                AdLogger.debug("EventReporter", (shouldReport(placementConfig) ? "ADSDK_ADEVENT_REAL_SEND " : "ADSDK_ADEVENT_NOT_SEND ") + "Event: " + toLogString("adsdk_ad_fill_error", bundle));
            }
        }
    }

    public static void reportImpression(PlacementConfig placementConfig, AdUnit adUnit) {
    }

    public static void reportFill(PlacementConfig placementConfig, String adRequestId, AdUnit adUnit, double currentCost) {
        boolean isReportAble = shouldReport(placementConfig);
        if (isReportAble || LiteAdSDK.getOptions().isPrintFullLog()) {
            Bundle bundle = new Bundle();
            addCommonParams(placementConfig, adRequestId, adUnit, bundle);
            bundle.putDouble("duration", currentCost);
            // Without an ad unit, ad_value is 0, currency is USD and creative_id is "void"; an
            // empty currency code or creative id gets the same fallback.
            double adValue = adUnit != null ? adUnit.getAdValue() : 0;
            bundle.putDouble("ad_value", adValue);
            String currency = adUnit != null && !TextUtils.isEmpty(adUnit.getCurrencyCode()) ? adUnit.getCurrencyCode() : "USD";
            bundle.putString("currency", currency);
            String creativeId = adUnit != null && !TextUtils.isEmpty(adUnit.getCreativeId()) ? adUnit.getCreativeId() : "void";
            bundle.putString("creative_id", creativeId);
            String eventName = "adsdk_ad_fill";
            sendEvent(isReportAble, eventName, bundle);
        }
    }

    public static void reportClick(PlacementConfig placementConfig, AdUnit adUnit) {
    }

    public static void reportBidError(PlacementConfig placementConfig, String adRequestId, AdUnit adUnit, double currentCost
            , int errorCodeVal, String errorMsg, String requestErrorCode, String requestErrorMessage) {
        boolean isReportAble = shouldReport(placementConfig);
        if (isReportAble || LiteAdSDK.getOptions().isPrintFullLog()) {
            Bundle bundle = new Bundle();
            addCommonParams(placementConfig, adRequestId, adUnit, bundle);
            bundle.putDouble("duration", currentCost);
            bundle.putString("error_code", String.valueOf(errorCodeVal));
            bundle.putString("error_message", errorMsg);
            bundle.putString("network_error_code", TextUtils.isEmpty(requestErrorCode) ? "void" : requestErrorCode);
            bundle.putString("network_error_message", TextUtils.isEmpty(requestErrorMessage) ? "void" : requestErrorMessage);

            // Unlike reportFillError, every error code, NoFill included, is passed to sendEvent;
            // the floor is 0 when no ad unit is given.
            double bidFloor = adUnit != null ? adUnit.getBidFloor() : 0;
            bundle.putDouble("bid_floor", bidFloor);
            String eventName = "adsdk_ad_bid_error";
            sendEvent(isReportAble, eventName, bundle);
        }
    }

    public static void reportBidResponse(PlacementConfig placementConfig, String adRequestId, AdUnit adUnit, double currentCost) {
        boolean isReportAble = shouldReport(placementConfig);
        if (isReportAble || LiteAdSDK.getOptions().isPrintFullLog()) {
            Bundle bundle = new Bundle();
            addCommonParams(placementConfig, adRequestId, adUnit, bundle);
            bundle.putDouble("duration", currentCost);
            // Sends both the floor and the returned value, each 0 without an ad unit, with the
            // same USD fallback for currency as reportFill.
            double bidFloor = adUnit != null ? adUnit.getBidFloor() : 0;
            bundle.putDouble("bid_floor", bidFloor);
            double bid_value = adUnit != null ? adUnit.getAdValue() : 0;
            bundle.putDouble("ad_value", bid_value);
            String currency = adUnit != null && !TextUtils.isEmpty(adUnit.getCurrencyCode()) ? adUnit.getCurrencyCode() : "USD";
            bundle.putString("currency", currency);
            String eventName = "adsdk_ad_bid_response";
            sendEvent(isReportAble, eventName, bundle);
        }
    }

    /**
     * Skips the sampling check: the event is always queued for upload, and is printed too when
     * full log is on.
     */
    public static void report(String eventName, Bundle bundle) {
        sendEvent(true, eventName, bundle);
    }

    /**
     * Prints first, then queues the upload only for sampled events. The lambda holds the same
     * Bundle and runs later on another thread, so a caller that changes the bundle after this call
     * may change what is sent.
     */
    public static void sendEvent(boolean isReportAble, String eventName, Bundle bundle) {
        if (LiteAdSDK.getOptions().isPrintFullLog()) {
            AdLogger.debug("EventReporter", (isReportAble ? "ADSDK_ADEVENT_REAL_SEND " : "ADSDK_ADEVENT_NOT_SEND ") + "Event: " + toLogString(eventName, bundle));
        }
        if (isReportAble) {
            TaskDispatcher.get().runTaskOnLogReportThread(() -> AbCenterAnalyzeUtil.sendEvent(eventName, bundle));
        }
    }

    /**
     * Unlike the other events, this skips addCommonParams and sampling and always uploads through
     * report. placementConfig is dereferenced with no null check, so it must be non-null; a
     * missing ad unit gives network = "void".
     */
    public static void reportAdapterInitError(PlacementConfig placementConfig, AdUnit adUnit, String code, String errorMessage) {
        Bundle bundle = new Bundle();
        ExtraInfo extraInfo = placementConfig.getExtraInfo();
        if (extraInfo != null) {
            bundle.putString("sdk_version", extraInfo.getSdkVersion());
            bundle.putString("ad_session_id", extraInfo.getAdSessionId());
        }
        bundle.putString("mediation", "inhouse");
        // Country is read using the application object held in the SDK options.
        bundle.putString("country", AbCenterUtil.getCountry(LiteAdSDK.getOptions().getApplication()));
        bundle.putString("error_code", code);
        bundle.putString("error_message", errorMessage);
        bundle.putString("network", adUnit != null ? adUnit.getRequestNetwork() : "void");

        report("adsdk_adapter_init_error", bundle);
    }

    /**
     * 广告请求事件上报
     */
    public static void reportAdRequest(PlacementConfig placementConfig, String adRequestId, AdUnit adUnit) {
        boolean isReportAble = shouldReport(placementConfig);
        // Same gate as the other placement events: build to upload when sampled, or only to print
        // under full log.
        if (isReportAble || LiteAdSDK.getOptions().isPrintFullLog()) {
            Bundle bundle = new Bundle();

            //通用字段
            addCommonParams(placementConfig, adRequestId, adUnit, bundle);

            //current_cache：Ad cache pool information (JSON array)
            try {
                // Any exception in this block, such as a null config or placement, or a JSON
                // error, drops only current_cache and the event is still sent. The array holds at
                // most one entry, the ad the cache pool returns for this mediation id, and is "[]"
                // when the pool has none.
                AdPlacementAdUnit placement = placementConfig.getPlacement();
                AdUnit currentAdCacheInfo = AdCachePool.getInstance().getAd(placement.getMediationId());
                JSONArray currentCache = new JSONArray();
                if (currentAdCacheInfo != null) {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("network", currentAdCacheInfo.getRequestNetwork());
                    jsonObj.put("ad_value", currentAdCacheInfo.getAdValue());
                    jsonObj.put("ad_unit_id", currentAdCacheInfo.getAdUnitId());
                    currentCache.put(jsonObj);
                }
                bundle.putString("current_cache", currentCache.toString());

            } catch (Exception e) {
                AdLogger.verbose("EventReporter", e.getMessage());
            }

            //ad_value：Estimated revenue for this ad
            double adValue = adUnit != null ? (adUnit.isNetworkBidding() ? adUnit.getAdValue() : adUnit.getPrice() / 1000.0) : 0d;
            // Bidding units report their ad value as is; others divide the price by 1000, so a
            // price of 2500 gives 2.5. Without an ad unit the value is 0.
            bundle.putDouble("ad_value", adValue);

            String eventName = "adsdk_ad_request";
            sendEvent(isReportAble, eventName, bundle);
        }
    }

    /**
     * 广告停止请求事件上报
     */
    public static void reportAdStopRequest(PlacementConfig placementConfig, String adRequestId, AdUnit adUnit) {
        boolean isReportAble = shouldReport(placementConfig);
        if (isReportAble || LiteAdSDK.getOptions().isPrintFullLog()) {
            Bundle bundle = new Bundle();

            //通用字段
            addCommonParams(placementConfig, adRequestId, adUnit, bundle);
            //current_cache：Ad cache pool information (JSON array)
            try {
                // Same single-entry cache snapshot as reportAdRequest, with the same behaviour on
                // failure.
                AdPlacementAdUnit placement = placementConfig.getPlacement();
                AdUnit currentAdCacheInfo = AdCachePool.getInstance().getAd(placement.getMediationId());
                JSONArray currentCache = new JSONArray();
                if (currentAdCacheInfo != null) {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("network", currentAdCacheInfo.getRequestNetwork());
                    jsonObj.put("ad_value", currentAdCacheInfo.getAdValue());
                    jsonObj.put("ad_unit_id", currentAdCacheInfo.getAdUnitId());
                    currentCache.put(jsonObj);
                }
                bundle.putString("current_cache", currentCache.toString());

            } catch (Exception e) {
                AdLogger.verbose("EventReporter", e.getMessage());
            }

            //ad_value：Estimated revenue for this ad
            double adValue = adUnit != null ? (adUnit.isNetworkBidding() ? adUnit.getAdValue() : adUnit.getPrice() / 1000.0) : 0d;
            // Computed exactly as in reportAdRequest: the ad value for bidding units, price / 1000
            // otherwise, and 0 without an ad unit.
            bundle.putDouble("ad_value", adValue);

            String eventName = "adsdk_ad_stop_request";
            sendEvent(isReportAble, eventName, bundle);
        }
    }


    /**
     * 广告竞价请求上报
     */
    public static void reportBidRequest(PlacementConfig placementConfig, String adRequestId, AdUnit adUnit) {
        boolean isReportAble = shouldReport(placementConfig);
        if (isReportAble || LiteAdSDK.getOptions().isPrintFullLog()) {
            Bundle bundle = new Bundle();

            //通用字段
            addCommonParams(placementConfig, adRequestId, adUnit, bundle);

            //current_cache：Ad cache pool information (JSON array)
            try {
                // Same cache snapshot as the request events; an exception here leaves
                // current_cache out but still sends the event.
                AdPlacementAdUnit placement = placementConfig.getPlacement();
                AdUnit currentAdCacheInfo = AdCachePool.getInstance().getAd(placement.getMediationId());
                JSONArray currentCache = new JSONArray();
                if (currentAdCacheInfo != null) {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("network", currentAdCacheInfo.getRequestNetwork());
                    jsonObj.put("ad_value", currentAdCacheInfo.getAdValue());
                    jsonObj.put("ad_unit_id", currentAdCacheInfo.getAdUnitId());
                    currentCache.put(jsonObj);
                }
                bundle.putString("current_cache", currentCache.toString());

            } catch (Exception e) {
                AdLogger.verbose("EventReporter", e.getMessage());
            }

            //bid_floor：Floor price of the bid
            double bidFloor = adUnit != null ? adUnit.getBidFloor() : 0d;
            // Only the floor is added for a bid request, 0 without an ad unit; no ad_value key is
            // sent.
            bundle.putDouble("bid_floor", bidFloor);

            String eventName = "adsdk_ad_bid_request";
            sendEvent(isReportAble, eventName, bundle);
        }
    }

    /**
     * 广告停止竞价事件上报
     */
    public static void reportBidStopRequest(PlacementConfig placementConfig, String adRequestId, AdUnit adUnit) {
        boolean isReportAble = shouldReport(placementConfig);
        if (isReportAble || LiteAdSDK.getOptions().isPrintFullLog()) {
            Bundle bundle = new Bundle();

            //通用字段
            addCommonParams(placementConfig, adRequestId, adUnit, bundle);

            //current_cache：Ad cache pool information (JSON array)
            try {
                AdPlacementAdUnit placement = placementConfig.getPlacement();
                AdUnit currentAdCacheInfo = AdCachePool.getInstance().getAd(placement.getMediationId());
                JSONArray currentCache = new JSONArray();
                if (currentAdCacheInfo != null) {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("network", currentAdCacheInfo.getRequestNetwork());
                    jsonObj.put("ad_value", currentAdCacheInfo.getAdValue());
                    jsonObj.put("ad_unit_id", currentAdCacheInfo.getAdUnitId());
                    currentCache.put(jsonObj);
                }
                bundle.putString("current_cache", currentCache.toString());

            } catch (Exception e) {
                AdLogger.verbose("EventReporter", e.getMessage());
            }


            // Carries only the common fields and the cache snapshot, with no value or floor.
            String eventName = "adsdk_bid_stop_request";
            sendEvent(isReportAble, eventName, bundle);
        }
    }
}
