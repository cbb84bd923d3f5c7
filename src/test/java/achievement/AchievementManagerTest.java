/*
 * Tests AchievementManager over a fresh KeyValueStore and an in-memory Room database: a won normal
 * game unlocks its achievements once, and a second manager built over the same store and database
 * reads the same progress back. start() is called twice on purpose, so the restarted manager sees
 * only what the first one saved. The tip test asks for the next tip after a 90% easy win.
 */
package achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.minovex.RestartedApp;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.data.bean.ProgressGroup;
import com.minovex.data.db.SudokuGameDataBase;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;

import app.achievement2.KeyValueStore;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A won game reaches AchievementManager as GameResultViewModel.loadRecords hands it on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class AchievementManagerTest {
    private Application app;
    private KeyValueStore store;
    private SudokuGameDataBase db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MmkvPrefs.init(app);
        store = new KeyValueStore();
        store.init(app);
        // The one-time backfill from past games has run already.
        store.putInt("isSetAchievement", 1);
        // In memory and allowing main-thread queries, so each test starts empty and the manager's
        // DAO calls can run on the test thread.
        db = Room.inMemoryDatabaseBuilder(app, SudokuGameDataBase.class).allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private AchievementManager start() {
        return new AchievementManager(app, db.puzzleGameDao(), db.dcDao(), store);
    }

    @Test
    public void aWonGameUnlocksItsAchievements() {
        AchievementManager manager = start();
        // Eight achievements exist before any game is played.
        assertEquals(8, manager.getAchievements().size());

        ProgressGroup firstSolved = manager.completeSolvedSudoku();
        // Solving the first sudoku returns the group with cell index 6, already complete.
        assertEquals(6, firstSolved.getCellIndex());
        assertTrue(firstSolved.isComplete());
        // An easy win returns a single group, the one with cell index 8.
        List<ProgressGroup> easy = manager.onModeFinished(GameType.NORMAL, GameMode.EASY);
        assertEquals(1, easy.size());
        assertEquals(8, easy.get(0).getCellIndex());
        // An unlock is reported once; daily challenges count apart.
        assertNull(manager.completeSolvedSudoku());
        assertNull(manager.onModeFinished(GameType.DC, GameMode.EASY));

        // A new manager reloads from the same store and database, so the checks below prove the
        // unlocks were persisted.
        AchievementManager restarted = start();
        assertTrue(restarted.findAchievementById(6).isComplete());
        assertTrue(restarted.findAchievementById(8).isComplete());
        assertFalse(restarted.findAchievementById(9).isComplete());
        // The easy win counts as one step toward achievement 14 without completing it.
        assertEquals(1, restarted.findAchievementById(14).getDone());
        assertFalse(restarted.findAchievementById(14).isComplete());
        assertEquals(1, restarted.getAchievements().get(0).getDone());
    }

    @Test
    public void aWinWithHighAccuracyOffersTheAccuracyTip() {
        // The easy mode's accuracy tip (id 12) is the one tip a first win at 90% can match.
        assertEquals(12, start().observeNextTip(GameMode.EASY, 90, GameType.NORMAL).blockingFirst().getId());
    }
}
