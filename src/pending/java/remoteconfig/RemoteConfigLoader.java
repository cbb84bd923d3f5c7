/*
 * Fetches the config JSON from the server with one blocking GET. The constructor builds an HTTP
 * client with request logging, retries on connection failure and 30-second timeouts, and picks a
 * test or production host. fetchConfig adds query parameters, checks the HTTP status, the body and
 * a status code inside the JSON reply, and returns the "data" object or throws.
 */
package remoteconfig;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.network3.OkHttpClientFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import sdk.GrtConfig;

import util.Logger2;

public class RemoteConfigLoader {

    protected final String tag = "GRT_ConfigLoader";

    private final OkHttpClient client;

    private final String url;

    public RemoteConfigLoader(GrtConfig config) {
        // At level BASIC only request and response lines are logged, each passed to Logger2 with a
        // prefix.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Logger2.log(tag, "getRemoteConfig: " + message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        client = OkHttpClientFactory.newBuilder()
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        String baseApi = config.isTestEnv() ? "https://api-test.config.example" : "https://api.config.example";
        url = baseApi + "/grt/v2/sdk/configs";
    }

    /**
     * execute() blocks until the reply arrives or a timeout hits, so callers run this off the main
     * thread, as ConfigManager does on its worker.
     */
    public JSONObject fetchConfig(String productionId, String version) throws Throwable {
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(url).newBuilder();
        httpUrlBuilder.addQueryParameter("productionId", productionId);
        // An empty version leaves the parameter out, so the server is asked for the config with no
        // version to compare.
        if (!TextUtils.isEmpty(version)) {
            httpUrlBuilder.addQueryParameter("version", version);
        }
        String requestUrl = httpUrlBuilder.build().toString();
        Request request = new Request.Builder().url(requestUrl).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new IOException("response not successful");
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throw new IOException("response body is null");
        }

        // string() reads the whole body into memory before the emptiness check.
        String bodyStr = responseBody.string();
        if (TextUtils.isEmpty(bodyStr)) {
            throw new IOException("response body to string is null");
        }

        if (Logger2.isEnabled()) {
            Logger2.log(tag, "getRemoteConfig: " + bodyStr);
        }

        JSONObject body = new JSONObject(bodyStr);
        // The reply wraps its payload: status.code must be 0, and a missing "status", "code" or
        // "data" key throws JSONException.
        int status = body.getJSONObject("status").getInt("code");
        if (status != 0) {
            throw new IOException("status not successful");
        }

        return body.getJSONObject("data");
    }

}
