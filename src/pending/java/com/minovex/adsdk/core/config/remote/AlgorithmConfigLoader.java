/*
 * Sends one signed JSON POST to a remote ad-config endpoint and returns the response's "data"
 * object as a string. The body, built per call, carries the session id, serialized user-tag data,
 * a fresh page-view id, the requested ad type and recent fill and event history from
 * AlgorithmManager. Device and app details go in HTTP headers. A status code of -1 in the response
 * is recorded in static fields that every instance shares and the static getters read. The
 * constructor fixes the client, timeout, logging level and endpoint, so fetchRemoteConfig can be
 * called repeatedly on one instance.
 */
package com.minovex.adsdk.core.config.remote;

import util.AppIdentity;
import util.DeviceUtils;
import util.NetworkEventListener;
import util.RequestTracker;
import util.DateUtils;

import android.content.Context;
import android.text.TextUtils;

import advertising.AdvertisingIdManager;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.adsdk.algorithm.AlgorithmManager;
import com.minovex.adsdk.common.AdType;

import log.AdLog;

import session.SessionManager;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import options.LoaderOptions;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public class AlgorithmConfigLoader {
    private final OkHttpClient client;
    private final String logTag = "ADSDK_AlgorithmConfigLoader";

    private final LoaderOptions config;
    /**
     * Static, so a value written by any loader instance is visible to all of them. Nothing in this
     * class clears these fields, so they keep the last flagged values.
     */
    private static String abTestTag;
    private static int abTestStatus;
    private final String queryUrl;

    /**
     * 核心请求方法
     */
    public String fetchRemoteConfig(final AbUserTagData abUserTagData,AlgorithmConfigType adType) throws Throwable {
        // The matching onRequestEnd runs after execute on both the success and the exception path,
        // before any response checks.
        RequestTracker.onRequestStart();
        HttpUrl.Builder queryUrlBuilder = HttpUrl.parse(this.queryUrl).newBuilder();
        Context context = config.getContext();
        // One timestamp feeds the signature, the "ts" query parameter and the client_time header,
        // so all three agree for the server.
        final long ts = System.currentTimeMillis();
        String abUserInfo = abUserTagData.toJson(context);
        // Records the media source globally as a side effect of building the request.
        AppIdentity.setMediaSource(abUserTagData.getMediaSource());

        String sessionId = SessionManager.getInstance().getSessionId();

        JSONObject requestBodyObject = new JSONObject();
        requestBodyObject.put("sessionId", sessionId);
        requestBodyObject.put("abUserInfo", abUserInfo);
        // A new random id each call, so two requests never share a pvId even with identical
        // inputs.
        requestBodyObject.put("pvId", UUID.randomUUID().toString());
        requestBodyObject.put("needAdType", adType.getName());
        requestBodyObject.put("filledNotShowAds", AlgorithmManager.getInstance().getFilledNotShowAds(adType));
        requestBodyObject.put("latestEvents", AlgorithmManager.getInstance().getLatestEvents(adType));
        String bodyString = requestBodyObject.toString();

        // 请求包类型
        MediaType contentType =MediaType.parse("application/json; charset=utf-8");
        // Signs the exact body string sent, followed by the timestamp and a salt, so reordering or
        // re-serializing the JSON after this point would break the match.
        String sign = DeviceUtils.hash(bodyString + ts + AppIdentity.getSignSalt());

        queryUrlBuilder.addQueryParameter("sign", sign);
        queryUrlBuilder.addQueryParameter("ts", String.valueOf(ts));

        // requestBody
        RequestBody requestBody = RequestBody.create(bodyString,contentType);

        // device_ram is rounded to four decimals with HALF_UP before formatting, for example
        // 3.14159 becomes "3.1416". The country is upper-cased.
        Headers headers = new Headers.Builder()
                .add("country", AbCenterUtil.getCountry(context).toUpperCase())
                .add("timezone", TimeZone.getDefault().getID())
                .add("client_time", DateUtils.formatMillis(ts))
                .add("platform", "android")
                .add("app", context.getPackageName())
                .add("app_version", AbCenterUtil.getVersionName(context))
                .add("device_category", abUserTagData.getDeviceCategory())
                .add("device_brand_name", DeviceUtils.getBrandName())
                .add("device_os_hardware_model", DeviceUtils.getHardwareModel())
                .add("device_ram", String.valueOf(BigDecimal.valueOf(abUserTagData.getDeviceRam()).setScale(4, RoundingMode.HALF_UP).doubleValue()))
                .add("device_resolution", DeviceUtils.getResolution(context))
                .add("network_status", DeviceUtils.getNetworkStatus(context))
                .add("luid", DeviceUtils.getLuid(context))
                .add("learnings_id", DeviceUtils.getLearningsId(context))
                .add("first_install_time", String.valueOf(abUserTagData.getFirstInstallTime()))
                .add("device_advertising_id",AdvertisingIdManager.getInstance().getAdvertisingId(context))
                .add("product_id",this.config.getProductId())
                .build();

        Request request = new Request.Builder()
                .headers(headers)
                .url(queryUrlBuilder.build())
                .post(requestBody)
                .build();
        // Declared outside the try so the response is usable after the tracker is closed; the
        // exception is rethrown unchanged.
        Response remoteConfigResp;
        try {
            remoteConfigResp = this.client.newCall(request).execute();
        } catch (Exception e) {
            RequestTracker.onRequestEnd();
            throw e;
        }
        RequestTracker.onRequestEnd();
        // Any non-2xx code becomes an IOException carrying the code. No retry is done here.
        if (!remoteConfigResp.isSuccessful()) {
            throw new IOException("request fail, http code " + remoteConfigResp.code());
        }
        ResponseBody respBody = remoteConfigResp.body();
        if (respBody == null) {
            throw new IOException("response body is null");
        }
        // An empty string is rejected the same way as a null body, so callers only see parsed JSON
        // or an exception.
        String bodyStr = respBody.string();
        if (TextUtils.isEmpty(bodyStr)) {
            throw new IOException("response body to string is null");
        }
        //处理abtest阻断下发情况
        JSONObject infoJSON = new JSONObject(bodyStr);
        // "status" is optional, but "data" is mandatory: getJSONObject throws JSONException if it
        // is missing or not an object.
        JSONObject statusJSON = infoJSON.optJSONObject("status");
        JSONObject dataJSON = infoJSON.getJSONObject("data");
        if (null != statusJSON) {
            int code = statusJSON.optInt("code");
            // optInt yields 0 when "code" is absent, so only an explicit -1 flags the A/B test.
            // The tag then comes from data, or is "" if absent.
            if (-1 == code) {
                abTestStatus = -1;
                abTestTag = dataJSON.optString("adAbTestTag");
            }
        }

        // The caller receives only the data object, re-serialized; the status block is dropped.
        return dataJSON.toString();
    }

    public static String getAbTestTag() { return abTestTag; }

    /**
     * False both before any flagged response and when the flagged tag was empty.
     */
    public static boolean hasAbTestTag() {
        return !TextUtils.isEmpty(abTestTag);
    }

    /**
     * status code -1 returned by the server
     */
    public static boolean isAbTestFlagged() {
        return abTestStatus == -1;
    }

    private void logRemoteConfig(String msg) {
        AdLog.log(logTag, "getRemoteConfig: " + msg);
    }

    public AlgorithmConfigLoader(LoaderOptions config) {
        // Delegates with the timeout from the options, interpreted as milliseconds.
        this(config, config.getTimeout());
    }

    public AlgorithmConfigLoader(LoaderOptions config, long timeout) {
        this.config = config;
        // Log output goes through logRemoteConfig, which adds a fixed prefix. Bodies are logged
        // only in debug mode; otherwise nothing is logged.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(this::logRemoteConfig);
        if (config.isDebug()) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // callTimeout bounds the whole call, including connect, write and read, so a slow server
        // fails with an exception from execute.
        this.client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .eventListenerFactory(NetworkEventListener.factory("algorithm"))
                .callTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        // The test flag only switches the host; the path is the same in both environments.
        this.queryUrl = (config.isTestEnvironment() ? "https://api-dev.adconfig.example" : "https://api.adconfig.example") + "/v2/ibm/ads/config/query";
    }

    public enum AlgorithmConfigType {
        CONFIG_TYPE_BANNER("banner"),
        CONFIG_TYPE_INTERSTITIAL("interstitial"),
        CONFIG_TYPE_REWARDED("reward"),
        CONFIG_TYPE_ALL("all");

        private String name;

        AlgorithmConfigType(String name) {
            this.name = name;
        }

        /**
         * Only BANNER, REWARDED and INTERSTITIAL have dedicated values; every other AdType maps to
         * CONFIG_TYPE_ALL. A null argument throws NullPointerException at the switch.
         */
        public static AlgorithmConfigType getRequestAdType(AdType adtype) {
            AlgorithmConfigType result;
            switch (adtype) {
                case BANNER:
                    result = AlgorithmConfigType.CONFIG_TYPE_BANNER;
                    break;

                case REWARDED:
                    result = AlgorithmConfigType.CONFIG_TYPE_REWARDED;
                    break;

                case INTERSTITIAL:
                    result = AlgorithmConfigType.CONFIG_TYPE_INTERSTITIAL;
                    break;

                default:
                    result = AlgorithmConfigType.CONFIG_TYPE_ALL;
                    break;
            }
            return result;
        }

        public String getName() {
            return name;
        }
    }

}
