/*
 * Returns a fresh OkHttpClient.Builder with default settings on each call.
 */
package app.network3;

import okhttp3.OkHttpClient;

public class OkHttpClientFactory {
	public static OkHttpClient.Builder newBuilder(){
		return new OkHttpClient.Builder();
	}
}
