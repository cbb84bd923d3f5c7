package com.minovex.trophy.activity;

import android.os.Bundle;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;

import app.di.ViewModelModule;

import app.sudoku.viewmodel.RecordListViewModel;

/**
 * The achievements screen's host. Host screen; its layout and behaviour come with its screen. It takes its view models from the activity injector.
 */
public class AchievementActivity extends BaseActivity {
    RecordListViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectAchievementActivity(this);
    }
}
