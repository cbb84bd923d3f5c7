package com.minovex.active.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;

import app.di.ViewModelModule;
import app.active2.ActivePageViewModel;

/**
 * Host of the trip event screen for one event.
 */
public class TripActivity extends BaseActivity {
    ActivePageViewModel viewModel;

    public static void start(Context context, int activeId, String name) {
        Intent intent = new Intent(context, TripActivity.class);
        intent.putExtra("activeId", activeId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectTripActivity(this);
    }
}
