/*
 * Declares the init entry point as Kotlin suspend-style calls: initialize takes an app key and
 * mediation info and completes with an Init$SDKInitResponse or an InitFailure, and resetForTesting
 * completes with Unit.
 */
package com.moloco.sdk.internal.services.init;

import androidx.annotation.VisibleForTesting;

import com.moloco.sdk.Init$SDKInitResponse;
import com.moloco.sdk.internal.SdkResult;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitService {
    @VisibleForTesting(otherwise = 5)
    @Nullable
    Object resetForTesting(@NotNull Continuation<? super Unit> continuation);

    /**
     * mediationInfo is NotNull here, unlike in InitRequester.requestInit, where it may be null.
     */
    @Nullable
    Object initialize(
            @NotNull String appKey,
            @NotNull MediationInfo mediationInfo,
            @NotNull Continuation<? super SdkResult<Init$SDKInitResponse, InitFailure>> continuation);
}
