/*
 * Declares Kotlin suspend-style calls to save and load a user id: saveUserId completes with Unit
 * and loadUserId completes with a String.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserIdStore {
    @Nullable
    Object loadUserId(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object saveUserId(@NotNull String userId, @NotNull Continuation<? super Unit> continuation);
}
