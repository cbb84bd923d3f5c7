/*
 * Declares a Kotlin suspend-style call that flushes crashes and completes its continuation with
 * Unit.
 */
package com.moloco.sdk.internal.error.crash;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CrashReporter {
    @Nullable
    Object flushCrashes(@NotNull Continuation<? super Unit> continuation);
}
