/*
 * Serves one shared OrtbClient from the static field client, which is built from createClient, an
 * OrtbClientImpl over HttpClientProvider's HTTP client. getClient delegates to getLazyClient,
 * which reads client's value and casts it.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.HttpClientProvider;

import org.jetbrains.annotations.NotNull;

import zq.f;

public final class OrtbClientProvider {

    @NotNull
    public static final f client = kotlin.d_2.b(OrtbClientProvider::createClient);

    @NotNull
    public static final OrtbClient getClient() {
        return getLazyClient();
    }

    public static final OrtbClientImpl createClient() {
        return new OrtbClientImpl(HttpClientProvider.getHttpClient());
    }

    public static final OrtbClient getLazyClient() {
        return (OrtbClient) client.getValue();
    }
}
