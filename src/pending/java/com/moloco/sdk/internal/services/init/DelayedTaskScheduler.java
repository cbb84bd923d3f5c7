package com.moloco.sdk.internal.services.init;

import er.c_2;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DelayedTaskScheduler {
    @Nullable
    Object scheduleDelay(long millis, @NotNull c_2<? super Unit> continuation);

    /**
     * Same millisecond delay as scheduleDelay, but also receives an InitFailure.
     */
    @Nullable
    Object scheduleTask(@NotNull InitFailure failure, long millis, @NotNull c_2<? super Unit> continuation);
}
