package msp;

import androidx.annotation.NonNull;

import com.almevia.msp.api.MSPAd;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP client that fires ad tracking URLs.
 * Uses singleton pattern with shared OkHttpClient instance and single reusable callback.
 */
public class TrackingClient {
    private OkHttpClient client;
    private Callback callback;

    private Callback getCallback() {
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // Silent failure - tracking shouldn't affect app behavior
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // Close response to release resources
                    response.close();
                }
            };
        }
        return callback;
    }

    public static TrackingClient getInstance() {
        return InstanceHolder.get();
    }

    private TrackingClient() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so the JVM creates the
     * instance lazily and once.
     */
    private static class InstanceHolder {
        private static final TrackingClient INSTANCE =
                new TrackingClient();

        static TrackingClient get() {
            return INSTANCE;
        }
    }

    /**
     * Rejects non-strings and whitespace-only strings, so ad info values of other types are never
     * fired.
     */
    private boolean isNonEmptyString(Object value) {
        return value instanceof String && !((String) value).trim().isEmpty();
    }

    /**
     * Fire-and-forget: the call is enqueued asynchronously, and a malformed URL, which makes the
     * builder throw, is dropped without notice.
     */
    private void sendUrl(String url) {
        try {
            if (url == null || url.isEmpty()) {
                return;
            }
            
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            
            getClient().newCall(request).enqueue(getCallback());
        } catch (Throwable ignored) {
            // Silent failure - tracking shouldn't break app
        }
    }

    /**
     * Lazily creates and returns the shared OkHttpClient instance with default timeouts.
     */
    public OkHttpClient getClient() {
        // Each timeout is 30 seconds, and OkHttp retries connection failures before onFailure is
        // called.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Fires burl (billing URL) if present in ad info.
     */
    public void fireBurl(MSPAd ad) {
        Object burl = ad.getAdInfo().get("burl");
        if (isNonEmptyString(burl)) {
            sendUrl(String.valueOf(burl));
        }
    }

    /**
     * Fires nurl (notice URL) if present in ad info.
     */
    public void fireNurl(MSPAd ad) {
        Object nurl = ad.getAdInfo().get("nurl");
        if (isNonEmptyString(nurl)) {
            sendUrl(String.valueOf(nurl));
        }
    }
}
