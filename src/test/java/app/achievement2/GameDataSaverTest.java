/*
 * Checks that GameDataSaver keeps a game handed to it while an earlier write is running. The
 * listener saves a second game during the first write, and the second flush has to write it. A
 * fresh saver over the same app then reads the saved normal game back.
 */
package app.achievement2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.minovex.ScreenTests;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

import app.crash.CrashReporter;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDataSaverTest {

    /**
     * A minimal normal easy game; only the uuid differs between the two saves.
     */
    private static GameData game(String uuid) {
        GameData game = new GameData();
        game.setGameType(GameType.NORMAL);
        game.setSudokuType(SudokuType.NORMAL);
        game.setGameMode(GameMode.EASY);
        game.setUuid(uuid);
        return game;
    }

    private static GameDataSaver start(Application app) {
        KeyValueStore store = new KeyValueStore();
        store.init(app);
        GameDataSaver saver = new GameDataSaver();
        saver.init(app, store, new CrashReporter());
        return saver;
    }

    @Test
    public void aMoveMadeWhileTheGameIsWrittenIsSavedOnTheNextPass() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvPrefs.init(app);
        GameDataSaver saver = start(app);
        AtomicInteger writes = new AtomicInteger();
        // Runs after each write and counts them.
        saver.addListener(written -> {
            // The player moves on while the first state is being written.
            if (writes.incrementAndGet() == 1) {
                saver.saveGame(game("second"));
            }
        });
        saver.saveGame(game("first"));

        saver.flush();
        ScreenTests.waitUntil(() -> writes.get() == 1);
        saver.flush();
        ScreenTests.waitUntil(() -> writes.get() == 2);

        // A new store and saver read storage again, so the uuid shows which game was written last.
        assertEquals("second", start(app).getNormalGame(false).getUuid());
    }
}
