/*
 * Declares a Kotlin suspend-style call that completes its continuation with a user id string.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserIdProvider {
    @Nullable
    Object fetchUserId(@NotNull Continuation<? super String> continuation);
}
