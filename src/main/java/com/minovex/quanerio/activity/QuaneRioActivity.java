/*
 * Injects its view model through the activity injector and sets up the report list. It replaces
 * the list's adapter with each value the view model publishes, then asks the view model to observe
 * the repository.
 */
package com.minovex.quanerio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;
import com.minovex.module.common.view.BackTitleView;

import app.di.ViewModelModule;
import app.res.LayoutRes2;
import app.res.ViewIds;
import ui.quanerio.QuaneRioAdapter;
import ui.viewmodel.LiveValueViewModel;

/**
 * Host of the brain-power report, opened from a named source.
 */
public class QuaneRioActivity extends BaseActivity {
    /**
     * Package-private so that QuaneRioActivityAccessor, in the same package, can set it.
     */
    LiveValueViewModel viewModel;

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, QuaneRioActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the observe call below, which dereferences viewModel.
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectQuaneRioActivity(this);
        setContentView(LayoutRes2.activity_brain_power);
        BackTitleView titleView = findViewById(ViewIds.titleView);
        titleView.setLeftIconParentCallback(view -> finish());
        RecyclerView list = findViewById(ViewIds.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Each new value replaces the whole adapter instead of updating it, and LiveData stops
        // delivering values once this activity is destroyed.
        viewModel.getLiveValue().observe(this, chapter -> list.setAdapter(new QuaneRioAdapter(this, chapter)));
        viewModel.observeRepository();
    }
}
