package com.minovex.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.minovex.App;
import com.minovex.data.bean.GameWin;
import com.minovex.module.common.BaseActivity;
import com.minovex.sudoku.GameType;

import app.battle.result.AnimatedResultFragment;
import app.battle.result.BattleResultFragment;
import app.battle.result.DailySudokuResultFragment;
import app.battle.result.ResultFragment;
import app.databinding.ResultBinding;
import app.di.ViewModelModule;
import app.dialog6.PageTracker;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.sudoku.viewmodel.GameResultViewModel;
import injection.ActivityInjector;
import injection.SubInjector;

/**
 * The game result screen: activity_new_game_result holding the result page of the won game, whose
 * entry animation starts once the page is in place. The page takes its injection from this host.
 */
public class GameResultActivity extends BaseActivity implements PageTracker {
    /** The won game, a parcelled GameWin; the result fragments read it under this key. */
    public static final String EXTRA_GAME_WIN = "gameWinData";
    /**
     * Set in onCreate by injection, through GameResultActivityAccessor.
     */
    GameResultViewModel viewModel;
    ResultBinding binding;
    private ActivityInjector injector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injector = App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this));
        // Injected before the page is committed, because the page takes its injection through
        // getDialog.
        injector.injectGameResultActivity(this);
        binding = DataBindingUtil.setContentView(this, LayoutRes2.activity_new_game_result);
        if (savedInstanceState == null) {
            // A missing win, or one that is neither daily nor battle, gives the common page.
            AnimatedResultFragment<?> page = createPage(getIntent().getParcelableExtra(EXTRA_GAME_WIN));
            // The page gets every extra of the intent, EXTRA_GAME_WIN included.
            page.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(ViewIds.resultContentFl, page).commit();
        }
        // Posted so that it runs after the commit, once findFragmentById finds the page. It also
        // runs on recreation, so the restored page replays its entry animation.
        binding.resultContentFl.post(() -> getPage().playEntryAnimation(null));
    }

    /**
     * The result page for the won game's type: daily sudoku games and battles have their own pages,
     * every other game the common one.
     */
    private static AnimatedResultFragment<?> createPage(GameWin win) {
        if (win != null && win.getGameType() == GameType.DAILY) {
            return new DailySudokuResultFragment();
        }
        if (win != null && win.getGameType() == GameType.BATTLE) {
            return new BattleResultFragment();
        }
        return new ResultFragment();
    }

    AnimatedResultFragment<?> getPage() {
        return (AnimatedResultFragment<?>) getSupportFragmentManager().findFragmentById(ViewIds.resultContentFl);
    }

    @Override
    public SubInjector getDialog() {
        // Makes a new fragment injector on each call, all from the one activity injector.
        return injector.newFragmentInjector();
    }
}
