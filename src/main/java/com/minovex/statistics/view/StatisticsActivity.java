package com.minovex.statistics.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;

import app.di.ViewModelModule;
import app.statistics.StatisticsPresenter;

/**
 * Host of the statistics screen, opened from a named screen ("refer").
 */
public class StatisticsActivity extends BaseActivity {
    StatisticsPresenter presenter;

    public static void start(Context context, String refer) {
        Intent intent = new Intent(context, StatisticsActivity.class);
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectStatisticsActivity(this);
    }
}
