/*
 * Builds the app's HTTP stack: a base URL, an OkHttpClient with a disk cache and interceptors, a
 * Retrofit instance over that client, and the UserService generated from it. The factories in this
 * package chain these methods. createInterceptors feeds createOkHttpClient, the client and
 * getBaseUrl feed createRetrofit, and createRetrofit feeds createApiService. The header
 * interceptor uses the instance field country, filled from the locale on first use. The server URL
 * is static, so setting it affects every instance.
 */
package app.di;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.minovex.library.base.AppInfo;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.LocaleUtil;
import com.minovex.library.base.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import app.network2.UserService;
import app.res.StringConstants;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import schedulers.IoSchedulers;

public class NetworkModule {

    /**
     * Empty until the first request passes through addCommonHeaders. It is fetched again only
     * while StringUtil reports it empty.
     */
    private String country;

    private Response addCommonHeaders(Context context, Interceptor.Chain chain) throws IOException {
        if (StringUtil.isEmpty(country)) {
            country = LocaleUtil.getCountry2(context);
        }
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        if ("POST".equals(request.method())) {
            requestBuilder.url(request.url().toString().replace("http:", "https:"));
        }

        // addHeader appends, so a header already on the request keeps its value and gains a second
        // one. OkHttp rejects non-ASCII header values, and UTF-8 URL encoding keeps a localized
        // date from failing the request. Method and body are copied back so the rebuilt request
        // carries the same payload.
        return chain.proceed(requestBuilder
                .addHeader("User-Agent", "android/" + AppInfo.getPackageName2() + "/" +
                        AppInfo.getVersionName())
                .addHeader("today", URLEncoder.encode(DateUtil.getTodayDate(), "UTF-8"))
                .addHeader("app", AppInfo.getPackageName2())
                .addHeader("version", AppInfo.getVersionName())
                .addHeader("versionNum", String.valueOf(AppInfo.getVersionCode()))
                .addHeader("country", country)
                .addHeader("platform", "android")
                .addHeader("language", LocaleUtil.getLanguage2())
                .addHeader("apiVersion", "1")
                .method(request.method(), request.body())
                .build());
    }


    /**
     * The app server's base URL that a run may set, e.g. "http://127.0.0.1:8080/" (tests: a local
     * server); null for the app server.
     */
    private static volatile String serverUrl;

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    /**
     * Reads the volatile field once into a local, so the null check and the return use the same
     * value even if setServerUrl runs meanwhile. Null falls back to StringConstants.firstString.
     */
    public String getBaseUrl() {
        String url = serverUrl;
        return url == null ? StringConstants.firstString : url;
    }

    /**
     * Retrofit tries converters in the order they were added. String and primitive bodies
     * therefore go through the scalars converter and everything else through Gson; swapping the
     * two would hand plain strings to Gson. Calls are subscribed on IoSchedulers.io(). The base
     * URL must end with "/" or Retrofit.Builder.baseUrl throws IllegalArgumentException.
     */
    public Retrofit createRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        return new Retrofit.Builder().client(okHttpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(
                        RxJava2CallAdapterFactory.createWithScheduler(IoSchedulers.io()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public UserService createApiService(Retrofit retrofit) {
        return retrofit.create(UserService.class);
    }

    public OkHttpClient createOkHttpClient(Context context, Interceptor... interceptors) {
        // Responses are cached under the app cache directory in "http", capped at 10 * 1024 * 1024
        // = 10,485,760 bytes.
        File httpCacheDirectory = new File(context.getCacheDir(), "http");
        Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        // Only the connect timeout is set, to 60 seconds; read and write timeouts keep OkHttp's
        // defaults.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        // Added as application interceptors in array order, so index 0 sees the request first and
        // the response last. An empty array leaves the client with none.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    public Interceptor[] createInterceptors(Context context) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Logging runs first, so it records the request before the common headers and the https
        // rewrite are applied. Debuggable builds log full bodies; other builds log nothing.
        return new Interceptor[] {interceptor, chain -> addCommonHeaders(context, chain)};
    }

}
