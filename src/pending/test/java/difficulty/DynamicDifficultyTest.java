package difficulty;

import static org.junit.Assert.assertEquals;

import com.minovex.App;
import com.minovex.abtest.AbTestService;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import achievement.SudokuRepository;
import app.achievement2.KeyValueStore;
import app.room.entity.PuzzleGame;

/** The easy layer moves up after five perfect wins at it and down after five lost games. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DynamicDifficultyTest {

    @Test
    public void layerFollowsQualifiedWins() {
        // The application's wiring and the repository's recent games, handed in here: run against
        // stand-ins of the other parts' classes while the DI knot keeps this in pending.
        SudokuRepository repository = new SudokuRepository();
        App app = (App) RuntimeEnvironment.getApplication();
        app.component = new injection.AppComponent() {
            @Override
            public void inject(app.sudoku.rule.StartPlugin p) { }
            @Override
            public void injectBannerView(DynamicDifficulty d) { DifficultyBinder.setLevelSource(d, repository); }
            @Override
            public void injectEventView(app.game.GameTimeTracker t) { }
        };
        MmkvPrefs.init(RuntimeEnvironment.getApplication());
        KeyValueStore store = new KeyValueStore();
        store.init(RuntimeEnvironment.getApplication());
        store.putInt("easy_layer", 1);
        DynamicDifficulty difficulty = new DynamicDifficulty();
        difficulty.init(app, store, new AbTestService());

        // Four perfect wins and one with a hint: no move. Five perfect wins at layer 1: up to 2.
        played(repository, 4, 1, 15, 0);
        played(repository, 1, 1, 15, 1);
        assertEquals(1, layerAfterStart(difficulty));
        played(repository, 5, 1, 15, 0);
        assertEquals(2, layerAfterStart(difficulty));
        assertEquals(2, layerAfterStart(difficulty));
        // Five lost games at layer 2: back to 1.
        played(repository, 5, 2, 0, 0);
        assertEquals(1, layerAfterStart(difficulty));
    }

    private static int layerAfterStart(DynamicDifficulty difficulty) {
        difficulty.onLevelStart(GameMode.EASY, GameType.NORMAL);
        return difficulty.getLayer(GameType.NORMAL, GameMode.EASY);
    }

    private static void played(SudokuRepository repository, int count, int layer, int state, int hints) {
        for (int i = 0; i < count; i++) {
            repository.games.add(game(layer, state, hints));
        }
    }

    private static PuzzleGame game(int layer, int state, int hints) {
        PuzzleGame game = new PuzzleGame();
        game.setMode(GameMode.EASY.getValue());
        game.setGameType(GameType.NORMAL.getValue());
        game.setLayer(layer);
        game.setState(state);
        game.setHintCount(hints);
        game.setMistakeCount(0);
        return game;
    }
}
