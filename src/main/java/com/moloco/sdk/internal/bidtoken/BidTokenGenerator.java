/*
 * Declares a Kotlin suspend-style call that takes a gma string and completes its continuation with
 * either a BidTokenTimestamp or an SdkError.
 */
package com.moloco.sdk.internal.bidtoken;

import com.moloco.sdk.internal.SdkError;
import com.moloco.sdk.internal.SdkResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BidTokenGenerator {
    @Nullable
    Object generate(
            @NotNull String gma,
            @NotNull Continuation<? super SdkResult<BidTokenTimestamp, SdkError>> continuation
    );
}
