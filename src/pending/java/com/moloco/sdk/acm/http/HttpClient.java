/*
 * Declares one suspend-style call that executes an HttpRequest, takes a processResponse callback
 * over n_2 values, and completes the c_2 continuation with a Kotlin Result of String.
 */
package com.moloco.sdk.acm.http;

import dq.n_2;

import er.c_2;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpClient {
    /**
     * Executes an HTTP request.
     */
    @Nullable
    Object execute(
            @NotNull HttpRequest request,
            @NotNull Function1<? super n_2, Unit> processResponse,
            @NotNull c_2<? super Result<String>> continuation
    );
}
