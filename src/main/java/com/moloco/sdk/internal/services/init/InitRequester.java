/*
 * Declares a Kotlin suspend-style call that makes one init request for an app key, recording
 * through the given AcmRecorder, and completes with either an Init$SDKInitResponse or an
 * InitFailure.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.Init$SDKInitResponse;
import com.moloco.sdk.acm.recorder.AcmRecorder;
import com.moloco.sdk.internal.SdkResult;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitRequester {
    /**
     * mediationInfo may be null here, while InitService.initialize requires it.
     */
    @Nullable
    Object requestInit(
            @NotNull String appKey,
            @Nullable MediationInfo mediationInfo,
            @NotNull AcmRecorder acmRecorder,
            @NotNull Continuation<? super SdkResult<Init$SDKInitResponse, InitFailure>> continuation);
}
