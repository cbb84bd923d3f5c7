package com.minovex.trophy.activity;

import android.os.Bundle;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;

import app.di.ViewModelModule;

import app.sudoku.viewmodel.ActiveListViewModel;

/**
 * The event trophy room's host. Host screen; its layout and behaviour come with its screen. It takes its view models from the activity injector.
 */
public class ActiveTrophyActivity extends BaseActivity {
    ActiveListViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectActiveTrophyActivity(this);
    }
}
