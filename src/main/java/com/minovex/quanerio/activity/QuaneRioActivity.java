package com.minovex.quanerio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;

import app.di.ViewModelModule;
import ui.viewmodel.LiveValueViewModel;

/**
 * Host of the brain-power report, opened from a named source.
 */
public class QuaneRioActivity extends BaseActivity {
    LiveValueViewModel viewModel;

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, QuaneRioActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectQuaneRioActivity(this);
    }
}
