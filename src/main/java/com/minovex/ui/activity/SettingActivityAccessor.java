/*
 * Writes a SettingsViewModel into a SettingActivity's package-private field, which onCreate then
 * hands to its layout binding.
 */
package com.minovex.ui.activity;

import app.sudoku.viewmodel.SettingsViewModel;

/**
 * Sets SettingActivity's injected field.
 */
public final class SettingActivityAccessor {
    public static void setSettingsViewModel(SettingActivity instance, SettingsViewModel value) {
        instance.settingsViewModel = value;
    }
}
