/*
 * Holds one static overlay function, taken from NativeAdComposableSingletons.INSTANCE when the
 * class initializes, and returns that same instance from getOverlay. Its inputs are a BoxScope, a
 * Boolean, a Function0 callback, a Composer and an Integer, and it returns Unit.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nr.p_2;

import org.jetbrains.annotations.NotNull;

public final class NativeAdComposables {
    @NotNull
    public static final p_2<BoxScope, Boolean, Function0<Unit>, Composer, Integer, Unit> overlay =
            NativeAdComposableSingletons.INSTANCE.overlay();

    @NotNull
    public static final p_2<BoxScope, Boolean, Function0<Unit>, Composer, Integer, Unit> getOverlay() {
        return overlay;
    }
}
