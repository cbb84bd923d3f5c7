package com.minovex.active.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;

import app.di.ViewModelModule;
import app.active2.ActiveProgressViewModel;

/**
 * Host of the tower event screen for one event.
 */
public class TowerActiveActivity extends BaseActivity {
    ActiveProgressViewModel viewModel;

    public static void start(Context context, int activeId, String name, boolean enabled) {
        Intent intent = new Intent(context, TowerActiveActivity.class);
        intent.putExtra("activeId", activeId);
        intent.putExtra("name", name);
        intent.putExtra("enabled", enabled);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectTowerActiveActivity(this);
    }
}
