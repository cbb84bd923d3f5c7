/*
 * Static factories for the debug menus. Each method returns its presenter only when
 * BuildInfo.isEnabledStrict() is true and returns null otherwise, so every caller must handle
 * null. The checks keep debug presenters from being created when that flag is off. Each method
 * passes its arguments straight to the matching presenter's constructor.
 */
package app.debug;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.SudokuControl;

import achievement.SudokuRepository;

import app.active2.ActiveChapterViewModel;
import app.active2.ActiveProgressViewModel;
import app.res.BuildInfo;
import app.season.SeasonProgress;
import app.sudoku.viewmodel.DailyChallengeViewModel;

import presenter.BasePresenter;

public class DebugMenuFactory {
    /**
     * Returns DebugWinMenu, whose items call notifyResult on the given view model.
     */
    public static BasePresenter createWinMenu(DailyChallengeViewModel viewModel) {
        if (!BuildInfo.isEnabledStrict()) {
            return null;
        }
        return new DebugWinMenu(viewModel);
    }

    /**
     * Returns DebugMainMenu, bound to the given activity.
     */
    public static BasePresenter createMainMenu(Activity activity) {
        if (!BuildInfo.isEnabledStrict()) {
            return null;
        }
        return new DebugMainMenu(activity);
    }

    /**
     * Returns DebugGameMenu, whose items call reportResult on the chapter view model.
     */
    public static BasePresenter createGameMenu(ActiveChapterViewModel viewModel) {
        if (!BuildInfo.isEnabledStrict()) {
            return null;
        }
        return new DebugGameMenu(viewModel);
    }

    public static BasePresenter createControlMenu(Activity activity, SudokuControl sudokuControl) {
        if (!BuildInfo.isEnabledStrict()) {
            return null;
        }
        return new SudokuDebugItems(activity, sudokuControl);
    }

    public static BasePresenter createPropsMenu(Activity activity) {
        if (!BuildInfo.isEnabledStrict()) {
            return null;
        }
        return new AppDebugItems(activity);
    }

    public static BasePresenter createModeMenu(GameMode gameMode) {
        if (!BuildInfo.isEnabledStrict()) {
            return null;
        }
        return new StarDebugItems(gameMode);
    }
    public static BasePresenter createRepositoryMenu(Activity activity, ActiveProgressViewModel viewModel,  SudokuRepository repository) {
        if (!BuildInfo.isEnabledStrict()) {
            return null;
        }
        return new WinDebugItems(activity, viewModel, repository);
    }
    /**
     * Returns BattleDebugMenu. The LiveData passed in is where its first item posts the season
     * progress.
     */
    public static BasePresenter createBattleMenu(SudokuRepository sudokuRepository, MutableLiveData<SeasonProgress> liveData) {
        if (!BuildInfo.isEnabledStrict()) {
            return null;
        }
        return new BattleDebugMenu(sudokuRepository, liveData);
    }
}
