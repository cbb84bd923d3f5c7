/*
 * Declares two suspend-style waits measured in milliseconds, both completing with Unit;
 * scheduleTask also carries the InitFailure it was scheduled for.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DelayedTaskScheduler {
    @Nullable
    Object scheduleDelay(long millis, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object scheduleTask(@NotNull InitFailure failure, long millis, @NotNull Continuation<? super Unit> continuation);
}
