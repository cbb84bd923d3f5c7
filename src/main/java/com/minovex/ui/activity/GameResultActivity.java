package com.minovex.ui.activity;

import android.os.Bundle;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;

import app.di.ViewModelModule;

import app.sudoku.viewmodel.GameResultViewModel;

/**
 * The game result screen's host. Host screen; its layout and behaviour come with its screen. It takes its view models from the activity injector.
 */
public class GameResultActivity extends BaseActivity {
    /** The won game, a parcelled GameWin; the result fragments read it under this key. */
    public static final String EXTRA_GAME_WIN = "gameWinData";
    GameResultViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectGameResultActivity(this);
    }
}
