package difficulty;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.minovex.RestartedApp;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import achievement.SudokuRepository;
import app.achievement2.KeyValueStore;
import app.res.ServiceLocator;
import app.room.entity.PuzzleGame;

/** The easy layer moves up after five perfect wins at it and down after five lost games. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class DynamicDifficultyTest {

    @Test
    public void layerFollowsQualifiedWins() throws InterruptedException {
        // The app's own DynamicDifficulty, its injected repository and the app's Puzzle.db.
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        // Starting at 1 leaves room to move up and then back down.
        store.putInt("easy_layer", 1);
        DynamicDifficulty difficulty = ServiceLocator.getService(DynamicDifficulty.class);
        // Games are saved through the same repository that the difficulty reads from.
        SudokuRepository repository = difficulty.levelSource;

        // Four perfect wins and one with a hint: no move. Five perfect wins at layer 1: up to 2.
        played(repository, 4, 1, 15, 0);
        // This hinted win is the newest game, so the last five games are not all perfect.
        played(repository, 1, 1, 15, 1);
        assertEquals(1, layerAfterStart(difficulty));
        played(repository, 5, 1, 15, 0);
        assertEquals(2, layerAfterStart(difficulty));
        // With no new games, a second start stays at 2.
        assertEquals(2, layerAfterStart(difficulty));
        // Five lost games at layer 2: back to 1.
        played(repository, 5, 2, 0, 0);
        // State 0 is saved as unfinished, so these five count as lost.
        assertEquals(1, layerAfterStart(difficulty));
    }

    private static int layerAfterStart(DynamicDifficulty difficulty) {
        difficulty.onLevelStart(GameMode.EASY, GameType.NORMAL);
        return difficulty.getLayer(GameType.NORMAL, GameMode.EASY);
    }

    private static void played(SudokuRepository repository, int count, int layer, int state, int hints)
            throws InterruptedException {
        for (int i = 0; i < count; i++) {
            GameData game = new GameData();
            game.setGameMode(GameMode.EASY);
            game.setGameType(GameType.NORMAL);
            game.setQLayer(layer);
            // Only state 15 is saved as finished. isLatest compares getState() with the same
            // number, so only 15 and 0 are used.
            game.setGameFinished(state == 15);
            game.setHintUsedCount(hints);
            game.setMistake(0);
            // blockingFirst waits until the save has completed.
            repository.saveWinGameAsync(game).blockingFirst();
        }
        // The repository reads its recent games from the live query, which Room refreshes later.
        for (int i = 0; i < 3000 && !isLatest(repository, count, layer, state, hints); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static boolean isLatest(SudokuRepository repository, int count, int layer, int state, int hints) {
        List<PuzzleGame> games = repository.getRecentGames(GameMode.EASY, GameType.NORMAL, count);
        // Fewer rows than were saved means the live query has not refreshed yet.
        if (games == null || games.size() < count) {
            return false;
        }
        for (PuzzleGame game : games) {
            // Every row has to match the batch just saved. Rows from the previous batch keep the
            // loop waiting.
            if (game.getLayer() != layer || game.getState() != state || game.getHintCount() != hints) {
                return false;
            }
        }
        return true;
    }
}
