/*
 * Writes the injected view model into TowerActiveActivity's package-private field, so it shares
 * that class's package.
 */
package com.minovex.active.activity;

import app.active2.ActiveProgressViewModel;

/**
 * Sets TowerActiveActivity's injected field.
 */
public final class TowerActivityInjector {
    public static void injectManager(TowerActiveActivity instance, ActiveProgressViewModel value) {
        instance.viewModel = value;
    }
}
