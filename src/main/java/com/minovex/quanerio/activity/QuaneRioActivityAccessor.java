/*
 * Lets injection code outside this package assign the package-private view model field.
 */
package com.minovex.quanerio.activity;

import ui.viewmodel.LiveValueViewModel;

/**
 * Sets QuaneRioActivity's injected field.
 */
public final class QuaneRioActivityAccessor {
    public static void setViewModel(QuaneRioActivity instance, LiveValueViewModel value) {
        instance.viewModel = value;
    }
}
