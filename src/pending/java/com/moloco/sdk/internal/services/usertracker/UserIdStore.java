package com.moloco.sdk.internal.services.usertracker;

import er.c_2;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserIdStore {
    @Nullable
    Object loadUserId(@NotNull c_2<? super String> continuation);

    /**
     * saveUserId requires a non-null userId; loadUserId's continuation carries a String.
     */
    @Nullable
    Object saveUserId(@NotNull String userId, @NotNull c_2<? super Unit> continuation);
}
