/*
 * Writes the injected view model into TripActivity's package-private field, so it shares that
 * class's package.
 */
package com.minovex.active.activity;

import app.active2.ActivePageViewModel;

/**
 * Sets TripActivity's injected field.
 */
public final class TripActivityInjector {
    public static void injectManager(TripActivity instance, ActivePageViewModel value) {
        instance.viewModel = value;
    }
}
