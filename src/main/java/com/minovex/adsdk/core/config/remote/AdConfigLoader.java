/*
 * Sends one synchronous POST to a remote ad-configuration service and returns the "data" object of
 * a successful reply. The constructor fixes the endpoint URL and the HTTP client. requestConfig
 * builds a JSON body from the caller's tag data, a trace block and a device/ad block, then checks
 * the reply in layers: HTTP status, then body, then the JSON status code. Failures surface as
 * IOException or as the RemoteConfigError exception types, which RemoteConfigError.fromThrowable
 * turns into error codes. ConfigType names which ad format the request asks about; the same value
 * scopes how AdFrequencyControl merges the reply.
 */
package com.minovex.adsdk.core.config.remote;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.minovex.adsdk.cache.AdRecordStore;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.AppContextHolder;

import util.AppInfo;
import util.DateUtils;
import util.DeviceIds;
import util.StringHolder;

import identity.AdvertisingIdProvider;
import identity.UserIdentifierProvider;

import ads.core.AdConfigRepository;
import ads.core.AdSessionState;

import ads.mixer.AdConfig2;

import app.adconfig.AdConfigDefaults;
import app.adconfig.AdConfigRequest;
import app.adconfig.SdkContext;

import app.config.SessionInfo;

import network.timing.HttpClientProvider;

import java.io.IOException;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class AdConfigLoader {

    private final String TAG = "ADSDK_AdConfigLoader";
    /**
     * Built from the request config, so timeouts and interceptors come from HttpClientProvider,
     * not from this class.
     */
    private final OkHttpClient httpClient;

    private final String configUrl;
    private final String appId;
    /**
     * Supplies the scene, request id and config type for each request; requestConfig dereferences
     * it without a null check.
     */
    private final AdConfigRequest initConfig;

    public AdConfigLoader(AdConfig2 adConfig, @NotNull AdConfigRequest config) {
        this.httpClient = HttpClientProvider.buildClient(config);

        this.initConfig = config;

        // The default passed in depends on the test-environment flag;
        // AdConfigDefaults.getConfigHost decides whether that default or another host is used.
        String host = AdConfigDefaults.getConfigHost(adConfig.isTestEnv() ? "https://api-test.adconfig.example" : "https://api.adconfig.example");
        appId = adConfig.getAppId();

        // A logged-in session overrides the resolved host with the stage host; with app id "abc"
        // the path becomes "/adconfig/v7.1/production/abc/strategies".
        this.configUrl = (SessionInfo.getInstance().isLoggedIn() ? "https://api-stage.adconfig.example" : host) + "/adconfig/v7.1/production/" + adConfig.getAppId() + "/strategies";
    }

    private JSONObject buildTraceInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            String uuid = UUID.randomUUID().toString();
            // Reuses the caller's request id when one is set so requests can be correlated;
            // otherwise a fresh random UUID is sent.
            jsonObject.put("requestTraceId", initConfig != null && !TextUtils.isEmpty(initConfig.getRequestId()) ? initConfig.getRequestId() : uuid);
            jsonObject.put("lastResponseTraceId", AdConfigRepository.getInstance().getResponseTraceId());
        } catch (Throwable ignore) {
        }

        return jsonObject;
    }

    /**
     * Any exception in a put is swallowed, so fields written before the failure stay and later
     * ones are dropped; a null context, for example, stops the object before "app".
     */
    private JSONObject buildUserAdInfo(String appId, ConfigType type) {
        JSONObject jsonObject = new JSONObject();
        try {
            Context context = AppContextHolder.getInstance().getContext();
            long ts = System.currentTimeMillis();
            jsonObject.put("sessionId", AdSessionState.getInstance().getSessionId());
            // The same millisecond timestamp goes out twice: raw as a string in "ts", and
            // formatted in "clientTime".
            jsonObject.put("ts", String.valueOf(ts));
            jsonObject.put("timezone", TimeZone.getDefault().getID());
            jsonObject.put("clientTime", DateUtils.formatMillis(ts));
            jsonObject.put("platform", "android");
            jsonObject.put("deviceAdvertisingId", AdvertisingIdProvider.getInstance().getAdvertisingId(context));
            jsonObject.put("app", context.getPackageName());
            jsonObject.put("deviceResolution", DeviceIds.getResolution(context));
            jsonObject.put("networkStatus", DeviceIds.getNetworkStatus(context));
            jsonObject.put("luid", DeviceIds.getLuid(context));
            jsonObject.put("learningsId", DeviceIds.getPlatformUserId(context));
            jsonObject.put("productId", appId);
            jsonObject.put("deviceOsHardwareModel", DeviceIds.getHardwareModel());
            jsonObject.put("needAdType", type.getName());
            jsonObject.put("uuid", UserIdentifierProvider.getInstance().getUuid(context));
            jsonObject.put("latestEvents", AdRecordStore.getInstance().getLatestEvents(type));
        } catch (Throwable ignore) {

        }
        return jsonObject;
    }

    /**
     * Blocks on OkHttp's execute, so it must run off the main thread; it returns the "data" object
     * only when the reply's status code is 0.
     */
    @SuppressWarnings("UnusedReturnValue")
    public JSONObject requestConfig(AbUserTagData abTagData, ResponseListener responseListener) throws Throwable {
        // Checked before any network work, so a background call costs nothing and maps to error
        // code "4".
        boolean isBackground = AppContextHolder.getInstance().isInBackground();
        if (isBackground) {
            throw new RemoteConfigError.BackGroundException("In background");
        }

        // Stores the media source as a side effect before the request is sent, even if the request
        // later fails.
        StringHolder.setValue(abTagData.getMediaSource());
        HttpUrl parse = HttpUrl.parse(configUrl);
        Objects.requireNonNull(parse);
        HttpUrl.Builder httpUrlBuilder = parse.newBuilder();
        Application app = SdkContext.getInstance().getApplication();
        // Serialized to a string, so "userInfo" is sent as a JSON string value, not as a nested
        // object.
        String userInfo = abTagData.toJson(app);
        httpUrlBuilder.addQueryParameter("apiKey", "YOUR_API_KEY");
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.add("User-Agent", AppInfo.getUserAgent(app));

        JSONObject bodyJson = new JSONObject();
        bodyJson.put("initConfigSource", initConfig.getScene());
        bodyJson.put("userInfo", userInfo);
        bodyJson.put("requestTraceInfo", buildTraceInfo());
        bodyJson.put("userAdInfo", buildUserAdInfo(appId, initConfig.getConfigType()));
        MediaType contentType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(bodyJson.toString(), contentType);
        Request.Builder requestBuilder = new Request.Builder();
        String url = httpUrlBuilder.build().toString();
        requestBuilder.headers(headersBuilder.build())
                .url(url)
                .post(requestBody);
        Request request = requestBuilder.build();
        // Network failures throw IOException here; non-2xx codes are turned into IOException just
        // below.
        Response response = this.httpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("request fail, http code " + response.code());
        }

        Headers headers = response.headers();
        // Headers reach the listener for every 2xx reply, before the body is checked, so they may
        // arrive for a reply that is later rejected.
        if (responseListener != null) {
            responseListener.onHeaders(headers);
        }

        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("response body is null");
        }

        // Trimmed so a whitespace-only body counts as empty. Malformed JSON throws JSONException
        // from the parse below, outside the try.
        String content = body.string().trim();
        if (!TextUtils.isEmpty(content)) {
            JSONObject rootJSON = new JSONObject(content);
            JSONObject dataObj = null;
            // Stays -1 when the "status" object is missing, so such a reply falls through to the
            // IOException branch.
            int code = -1;
            try {
                JSONObject statusObj = rootJSON.optJSONObject("status");
                if (statusObj != null) {
                    code = statusObj.optInt("code");
                }
                // getJSONObject throws if "data" is absent; the catch leaves dataObj null.
                // onTraceInfo may receive null when "responseTraceInfo" is missing.
                dataObj = rootJSON.getJSONObject("data");
                if (responseListener != null && dataObj != null) {
                    responseListener.onTraceInfo(dataObj.optJSONObject("responseTraceInfo"));
                }
            } catch (Exception ignored) {
            }

            // For example, status 0 with data returns it, status 0 without data ends in
            // IOException, and 2001 means the server has nothing newer.
            if (code == 0 && dataObj != null) {
                return dataObj;
            }
            if (code == 2001) {
                throw new RemoteConfigError.ConfigNotUpdateException("No update");
            }
            throw new IOException("unuseful response, status code " + code);
        }

        // Reached only when the trimmed body is empty.
        throw new IOException("response body to string is null");
    }

    /**
     * Callers receive reply metadata through these callbacks while the return value carries only
     * the data object.
     */
    public interface ResponseListener {
        void onHeaders(Headers headers);

        void onTraceInfo(JSONObject traceInfo);
    }

    /**
     * Each name is sent as "needAdType" and is compared with AdType names when AdFrequencyControl
     * merges a partial update.
     */
    public enum ConfigType {
        CONFIG_TYPE_BANNER("banner"),
        CONFIG_TYPE_INTERSTITIAL("interstitial"),
        CONFIG_TYPE_REWARDED("reward"),
        CONFIG_TYPE_ALL("all");


        private final String name;

        ConfigType(String name) {
            this.name = name;
        }

        /**
         * Any AdType other than the three listed maps to CONFIG_TYPE_ALL, which asks for every
         * format.
         */
        public static ConfigType getRequestAdType(AdType adType) {
            switch (adType) {
                case BANNER:
                    return CONFIG_TYPE_BANNER;
                case INTERSTITIAL:
                    return CONFIG_TYPE_INTERSTITIAL;
                case REWARDED:
                    return CONFIG_TYPE_REWARDED;
                default:
                    return CONFIG_TYPE_ALL;
            }
        }

        public String getName() {
            return name;
        }
    }
}
