/*
 * Stores the given StatisticsPresenter in the activity's package-visible presenter field,
 * replacing any earlier value.
 */
package com.minovex.statistics.view;

import app.statistics.StatisticsPresenter;

/**
 * Sets StatisticsActivity's injected field.
 */
public final class StatisticsPresenterInjector {
    public static void setPresenter(StatisticsActivity instance, StatisticsPresenter value) {
        instance.presenter = value;
    }
}
