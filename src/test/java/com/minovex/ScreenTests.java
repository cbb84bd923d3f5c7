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

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * Help for the screen tests: Rx work runs on the calling thread, a won game is saved to Puzzle.db
 * as the game screen saves it, and a wait runs the main looper until background work is done.
 */
public final class ScreenTests {
    private ScreenTests() {
    }

    public static void runRxInline() {
        // These handlers stay until resetRx; a test that calls this must reset in its teardown, or
        // later tests in the JVM run Rx inline too.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    public static void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Runs the main looper until done holds; fails after 60 s (a loaded machine is slow). */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        // done is checked before the first idle, so a condition already true returns at once.
        while (!done.call()) {
            // The deadline is checked only between calls; a call that blocks is not cut off.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void saveWin(GameData won) {
        won.setGameFinished(true);
        SudokuGameDataBase db = new DbModule().provideDatabase(RuntimeEnvironment.getApplication());
        new SudokuRepository(db.puzzleGameDao(), db.dcDao(), db.battleSeasonDao(),
                ServiceLocator.getService(KeyValueStore.class)).saveWinGameAsync(won).blockingFirst();
    }
}
