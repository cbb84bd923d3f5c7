package com.minovex;

import com.minovex.data.bean.GameData;
import com.minovex.data.db.SudokuGameDataBase;

import achievement.SudokuRepository;
import app.achievement2.KeyValueStore;
import app.di.DbModule;
import app.res.ServiceLocator;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;

/**
 * Help for the screen tests: Rx work runs on the calling thread, and a won game is saved to
 * Puzzle.db as the game screen saves it.
 */
public final class ScreenTests {
    private ScreenTests() {
    }

    public static void runRxInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    public static void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    public static void saveWin(GameData won) {
        won.setGameFinished(true);
        SudokuGameDataBase db = new DbModule().provideDatabase(RuntimeEnvironment.getApplication());
        new SudokuRepository(db.seasonDao(), db.battleDao(), db.sudokuDao(),
                ServiceLocator.getService(KeyValueStore.class)).saveWinGameAsync(won).blockingFirst();
    }
}
