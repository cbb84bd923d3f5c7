/*
 * Posts the user's tag data as JSON to the server-split params endpoint for the configured
 * production id, using an OkHttp client built per instance. It extracts the "data" object from the
 * reply and parses it into LocSerData, keeping the raw text. The host depends on the debug flag
 * and the stage switch, and AbDebugUtil.getRemoteHost may replace it. Any failure is logged and
 * yields null. The elapsed time of each attempt goes into a static field.
 */
package com.minovex.abtest.locser.remote;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbDebugUtil;
import com.minovex.abtest.util.AbTestLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public class LocSerDataLoader {

    private final AbInitParams mAbInitParams;
    private final String mUrl;
    private final OkHttpClient mOkHttpClient;

    /**
     * 请求消耗的时间，单位ms
     */
    public static long REQUEST_COST_TIME = 0;

    public LocSerDataLoader(AbInitParams abInitParams) {
        mAbInitParams = abInitParams;
        // Full request and response bodies are logged only when the init params enable logging.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> AbTestLog.log("服务端分流: " + message));
        if (abInitParams.isShowLog()) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // Connect, read and write each have their own 30 s limit. Because execute below is
        // synchronous, the calling thread blocks until the call completes or times out.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
        // The stage switch overrides the debug choice, and getRemoteHost is applied after both.
        String hostUrl = abInitParams.isDebug() ? "https://api-test.abtest.example/" : "https://api.abtest.example/";
        if (AbDebugUtil.isIsRemoteStage()) {
            hostUrl = "https://api-stage.abtest.example/";
        }
        hostUrl = AbDebugUtil.getRemoteHost(hostUrl);
        // The path ends with the production id, so each product hits its own params endpoint.
        String url = hostUrl + "pm/abtest/server/v5/perf/production/" + abInitParams.getProductionId() + "/params";
        mUrl = url;
    }

    /**
     * 这里只返回data部分
     */
    private String request(AbUserTagData abUserTagData) throws Throwable {
        // Only user_info varies; the business and origin types are fixed values.
        Context context = mAbInitParams.getContext();
        JSONObject bodyJsonObject = new JSONObject();
        bodyJsonObject.put("business_type", "I");
        bodyJsonObject.put("exp_origin_type", "A");
        bodyJsonObject.put("user_info", abUserTagData.toJSONObject(context));

        RequestBody requestBody = RequestBody.create(bodyJsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        Request request = new Request.Builder()
                .url(mUrl)
                .post(requestBody)
                .build();
        Response response = mOkHttpClient.newCall(request).execute();
        // A non-2xx status throws, and getRemoteLocSerData catches it and returns null.
        if (!response.isSuccessful()) {
            throw new IOException("response not successful");
        }
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            String resultJsonStr = responseBody.string();
            if (!TextUtils.isEmpty(resultJsonStr)) {
                JSONObject allJsonObject = new JSONObject(resultJsonStr);
                // getJSONObject throws when "data" is missing or not an object. Only the inner
                // object's text reaches the parser; the outer fields are dropped.
                return allJsonObject.getJSONObject("data").toString();
            }
            throw new IOException("response body to string is null");
        } else {
            throw new IOException("response body is null");
        }
    }

    /**
     * 获取服务器返回的可以实验的参数数据
     */
    public LocSerData getRemoteLocSerData(AbUserTagData abUserTagData) {
        // Any throwable from the request or from parsing leaves the result null.
        long startTime = SystemClock.elapsedRealtime();
        LocSerData locSerData = null;
        try {
            String dataJsonStr = request(abUserTagData);
            locSerData = LocSerData.getFromJson(dataJsonStr, true);
        } catch (Throwable e) {
            AbTestLog.log("服务端分流失败: " + e);
        }
        REQUEST_COST_TIME = SystemClock.elapsedRealtime() - startTime;
        return locSerData;
    }
}
