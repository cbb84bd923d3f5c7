package com.minovex.active.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;

import app.di.ViewModelModule;
import achievement.SudokuRepository;
import app.active2.ActiveChapterViewModel;

/**
 * Host of the jigsaw event screen for one event.
 */
public class ActiveJigsawActivity extends BaseActivity {
    ActiveChapterViewModel viewModel;
    SudokuRepository repository;

    public static void start(Context context, int activeId, int count, String name) {
        Intent intent = new Intent(context, ActiveJigsawActivity.class);
        intent.putExtra("activeId", activeId);
        intent.putExtra("count", count);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectActiveJigsawActivity(this);
    }
}
