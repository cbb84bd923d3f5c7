/*
 * Declares a Kotlin suspend-style call that sends a bid request string and completes with either
 * an OrtbBidResponse or the Exception that stopped it.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.SdkResult;
import com.moloco.sdk.internal.ortb.model.OrtbBidResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OrtbClient {

    @Nullable
    Object sendRequest(
            @NotNull String bidRequest,
            @NotNull Continuation<? super SdkResult<OrtbBidResponse, Exception>> continuation
    );
}
