package com.minovex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;

import app.di.ViewModelModule;
import app.sudoku.viewmodel.SettingsViewModel;

/**
 * Host of the settings screen, opened from a named screen ("from").
 */
public class SettingActivity extends BaseActivity {
    SettingsViewModel settingsViewModel;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectSettingActivity(this);
    }
}
