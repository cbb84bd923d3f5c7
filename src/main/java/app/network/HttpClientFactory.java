/*
 * Hands out a new, unconfigured OkHttp client builder on each call.
 */
package app.network;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

    public static OkHttpClient.Builder createBuilder() {
        return new OkHttpClient.Builder();
    }
}
