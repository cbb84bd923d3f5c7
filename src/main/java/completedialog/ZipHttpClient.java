/*
 * Wraps OkHttp for a blocking zip download and for POST calls. downloadZip runs the call built by
 * newDownloadCall synchronously on the calling thread and streams the body into a file named after
 * the zip id. Any failure there yields null. Each call builds its own OkHttpClient, with body
 * logging only in debug builds. The POST helpers all go through postRequestWithTimeout, which
 * rewrites the URL to https.
 */
package completedialog;

import android.content.Context;
import android.os.Build;

import com.minovex.AppConfig;
import com.minovex.common.utils.FileUtils;

import app.res.BuildInfo;
import app.res.ServiceLocator;

import app.achievement2.KeyValueStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.log.LogUtils;

public class ZipHttpClient {
    /**
     * This media type is used for bodies built by postJsonRequest.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");

    @Nullable
    public static File downloadZip(String url, int zipID, Context context) {
        try {
            Response response = ZipHttpClient.newDownloadCall(url).execute();
            // isSuccessful covers only 2xx codes, so a 304 answer to the If-None-Match header also
            // returns null here.
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.verboseTagged("ActiveService", "OkHttpManager downloadZipExecute download error : "
                        + zipID);
                return null;
            }

            // The file is named after zipID, so a later download with the same id writes to the
            // same path.
            String filePath = FileUtils.getFilePath(context, zipID + ".zip", false);
            if (filePath == null) {
                return null;
            }
            File file = FileUtils.createDirOrFile(filePath);
            InputStream is = response.body().byteStream();
            FileOutputStream fos = new FileOutputStream(file);

            // The body is copied in 512 KiB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024 * 512];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
            LogUtils.verboseTagged("ActiveService", "OkHttpManager downloadZipExecute download success : "
                    + zipID);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.verboseTagged("ActiveService", "OkHttpManager downloadZipExecute download fail : "
                    + e.getMessage());
            return null;
        }
    }

    public static Call newDownloadCall(String url) {
        String eTag;
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        // The ETag is looked up in KeyValueStore under the URL itself as the key.
        eTag = store.getString(url, "");

        HttpLoggingInterceptor.Level loggingLevel = HttpLoggingInterceptor.Level.NONE;
        if (BuildInfo.isDebug()) {
            loggingLevel = HttpLoggingInterceptor.Level.BODY;
        }

        // The long read timeout allows large zip bodies to arrive over slow links.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(loggingLevel))
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("If-None-Match", eTag)
                .addHeader("app", BuildInfo.packageName())
                .addHeader("country", AppConfig.INSTANCE.getCountryCode())
                .addHeader("language", Locale.getDefault().getLanguage())
                .addHeader("version", BuildInfo.versionName())
                .addHeader("versionNum", BuildInfo.versionCode() + "")
                .addHeader("apiVersion", "1")
                .addHeader("platform", "Android")
                .addHeader("user_agent", "android/" + Build.VERSION.SDK_INT + " "
                        + BuildInfo.packageName() + "/" + BuildInfo.versionName())
                .build();
        return okHttpClient.newCall(request);
    }

    public static Call postRequest(String url, RequestBody body) {
        // Passing -1 means no connect timeout is set, so OkHttp's default applies.
        return postRequestWithTimeout(url, body, -1);
    }

    public static Call postRequestWithTimeout(String url, RequestBody body, int connectTimeout) {
        HttpLoggingInterceptor.Level loggingLevel = HttpLoggingInterceptor.Level.NONE;
        if (BuildInfo.isDebug()) {
            loggingLevel = HttpLoggingInterceptor.Level.BODY;
        }

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(loggingLevel));
        // Only positive values are applied; zero or negative keep the client's default.
        if (connectTimeout > 0) {
            clientBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        }
        OkHttpClient okHttpClient = clientBuilder.build();
        url = url.replace("http:", "https:");
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        return okHttpClient.newCall(request);
    }

    public static Call postJsonRequest(String url, JSONObject json, int connectTimeout) {
        // The JSON object is sent as its toString() text, with the type from JSON_MEDIA_TYPE.
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json.toString());
        return postRequestWithTimeout(url, body, connectTimeout);
    }

}
