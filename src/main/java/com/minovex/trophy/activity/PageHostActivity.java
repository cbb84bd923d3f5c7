package com.minovex.trophy.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;
import com.minovex.module.common.view.BackTitleView;

import app.di.ViewModelModule;
import app.dialog6.PageTracker;
import app.res.ViewIds;
import injection.ActivityInjector;
import injection.SubInjector;

/**
 * A screen that is a title bar over one page: the activity takes its view models from a new
 * activity injector, and the page takes its own from that injector's fragment injector.
 */
public abstract class PageHostActivity extends BaseActivity implements PageTracker {
    /**
     * One fragment injector for the activity's whole life, handed to the page and its dialogs.
     */
    private SubInjector fragmentInjector;

    protected abstract int getLayoutResId();

    protected abstract void inject(ActivityInjector injector);

    protected abstract Fragment createPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInjector injector = App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this));
        // Done before setContentView and before the page commit, so the injected fields and the
        // fragment injector exist before any page asks for them.
        inject(injector);
        fragmentInjector = injector.newFragmentInjector();
        setContentView(getLayoutResId());
        ((BackTitleView) findViewById(ViewIds.toolBar)).setLeftIconParentCallback(v -> finish());
        // On recreation the fragment manager restores the page; replacing here again would swap it
        // for a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(ViewIds.content, createPage()).commit();
        }
    }

    @Override
    public SubInjector getDialog() {
        return fragmentInjector;
    }
}
