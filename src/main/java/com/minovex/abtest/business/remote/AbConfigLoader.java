/*
 * Fetches the full A/B test configuration from a remote server over OkHttp and reports the outcome
 * and its latency as an event. The constructor fixes the client and the endpoint URL once from the
 * init params. getRemoteConfig is the entry point and wraps requestAbFullConfig, which adds
 * version and device query parameters, makes a blocking call and turns the response's data object
 * into an AbTotalConfig. Failures are mapped to a result code instead of being thrown, and the
 * caller then receives null.
 */
package com.minovex.abtest.business.remote;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbTotalConfig;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.business.AbEventManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbConfigVersionUtil;
import com.minovex.abtest.util.AbDebugUtil;
import com.minovex.abtest.util.AbTestLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AbConfigLoader {
    private final OkHttpClient mOkHttpClient;
    private final String mUrl;
    private final AbInitParams mAbInitParams;
    /**
     * Result codes are passed to the config event: success and not-modified both use 0, any other
     * failure uses 1, and an unparsable body uses 2.
     */
    private static final int CONFIG_RESULT_SUCCESS = 0;
    private static final int CONFIG_RESULT_NO_UPDATE = 0;
    private static final int CONFIG_RESULT_FAIL = 1;
    private static final int CONFIG_RESULT_JSON_ERROR = 2;

    public AbConfigLoader(AbInitParams abInitParams) {
        mAbInitParams = abInitParams;

        // When showLog is set, BODY level logs full request and response headers and bodies
        // through AbTestLog. Otherwise nothing is logged.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor((message) -> AbTestLog.log("getRemoteConfig: " + message));
        if (abInitParams.isShowLog()) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).build();
        // Debug picks the test host, the stage flag overrides either choice, and getRemoteHost may
        // then replace the result.
        String apiHost;
        if (abInitParams.isDebug()) {
            apiHost = "https://api-test.abserver.example/";
        } else {
            apiHost = "https://api.abserver.example/";
        }
        if(AbDebugUtil.isIsRemoteStage()){
            apiHost = "https://api-stage.abserver.example/";
        }
        apiHost = AbDebugUtil.getRemoteHost(apiHost);

        // Each host ends in a slash, so with production id 42 the URL is the host followed by
        // pm/abtest/v6/production/42/params.
        mUrl = apiHost + "pm/abtest/v6/production/" + abInitParams.getProductionId() + "/params";
    }

    private AbTotalConfig requestAbFullConfig(AbUserTagData abUserTagData) throws Throwable {
        // HttpUrl.parse returns null for an invalid URL, and the resulting exception is counted as
        // a failure by getRemoteConfig.
        HttpUrl.Builder builder = HttpUrl.parse(mUrl).newBuilder();
        Context context = mAbInitParams.getContext();
        builder
                .addQueryParameter("expOriginType", AbCenterHelper.From.ABTEST_SDK.getName())
                .addQueryParameter("versionCode", String.valueOf(AbConfigVersionUtil.getAbVersionCode()))
                .addQueryParameter("firstAppVersion", abUserTagData.getFirstAppVersion())
                .addQueryParameter("groupId", AbCenterUtil.getGroupId(context))
                .addQueryParameter("country", AbCenterUtil.getCountry(context));
        HttpUrl httpUrl = builder.build();
        String url = httpUrl.toString();
        Request request = new Request.Builder()
                .url(url).build();
        // execute is synchronous, so this whole chain must run off the Android main thread.
        Response response = mOkHttpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            // HTTP 304 gets its own exception so getRemoteConfig can record it as no-update rather
            // than as a failure.
            if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                throw new ConfigNotUpdateException("config not update");
            }
            throw new IOException("response not successful");
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throw new IOException("response body is null");
        }
        String bodyString = responseBody.string();
        if (TextUtils.isEmpty(bodyString)) {
            throw new IOException("response body to string is null");
        }

        // The body must be a JSON object holding a "data" object. For example, {"data":{...}}
        // yields the inner object's text, while a missing key or bad JSON throws JSONException.
        JSONObject jsonObject = new JSONObject(bodyString).getJSONObject("data");
        return new AbTotalConfig(jsonObject.toString());
    }

    public AbTotalConfig getRemoteConfig(AbUserTagData abUserTagData) {
        // elapsedRealtime is monotonic, so the reported duration is unaffected by wall-clock
        // changes.
        long startElapsedRealtime = SystemClock.elapsedRealtime();
        AbTotalConfig abTestConfig = null;
        // code stays 0 when the request succeeds. Every exception path, including 304, leaves
        // abTestConfig null.
        int code = CONFIG_RESULT_SUCCESS;
        try {
            abTestConfig = requestAbFullConfig(abUserTagData);
        } catch (ConfigNotUpdateException e) {
            code = CONFIG_RESULT_NO_UPDATE;
        } catch (JSONException e) {
            code = CONFIG_RESULT_JSON_ERROR;
        } catch (Throwable e) {
            code = CONFIG_RESULT_FAIL;
        }
        // The event is sent after every attempt, successful or not.
        AbEventManager.sendConfigGetEvent(code, SystemClock.elapsedRealtime() - startElapsedRealtime);
        return abTestConfig;
    }

    public static class ConfigNotUpdateException extends Exception {
        public ConfigNotUpdateException(String detailMessage) {
            super(detailMessage);
        }
    }
}
