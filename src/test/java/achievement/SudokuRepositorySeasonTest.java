/*
 * Tests SudokuRepository's monthly battle season against an in-memory database, with
 * KeyValueStore, PropsManager and BattleManager registered in ServiceLocator. The first test feeds
 * wins and a loss and reads the stored row after them. The second writes a level-10 row and checks
 * that reading the season again unlocks master battles in BattleManager.
 */
package achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.minovex.RestartedApp;
import com.minovex.ScreenTests;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.data.db.SudokuGameDataBase;
import com.minovex.data.db.entities.BattleSeasonEntity;

import app.achievement2.KeyValueStore;
import app.provider.Provider;
import app.res.ServiceLocator;
import app.season.SeasonProgress;
import battle.BattleManager;
import props.PropsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Battle results move this month's battle_season row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class SudokuRepositorySeasonTest {
    private SudokuGameDataBase db;
    private BattleManager battleManager;
    private SudokuRepository repository;

    /**
     * Registers a Provider whose create returns the given object, so ServiceLocator.getService for
     * that class yields the test's own instance.
     */
    private static <T> void register(Class<T> type, T instance) {
        ServiceLocator.getInstance().register(type.getName(), new Provider<T>() {
            @Override
            protected T create() {
                return instance;
            }
        });
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvPrefs.init(app);
        KeyValueStore store = new KeyValueStore();
        store.init(app);
        register(KeyValueStore.class, store);
        PropsManager props = new PropsManager();
        register(PropsManager.class, props);
        // BattleManager gets the same PropsManager and store that are registered, so lookups and
        // direct references share one state.
        battleManager = new BattleManager();
        battleManager.initialize(props, store);
        register(BattleManager.class, battleManager);
        // The Rx hooks set here are undone by resetRx in tearDown, so they do not carry into other
        // tests.
        ScreenTests.runRxInline();
        db = Room.inMemoryDatabaseBuilder(app, SudokuGameDataBase.class).allowMainThreadQueries().build();
        repository = new SudokuRepository(db.puzzleGameDao(), db.dcDao(), db.battleSeasonDao(), store);
    }

    @After
    public void tearDown() {
        ScreenTests.resetRx();
        db.close();
    }

    @Test
    public void winsAndALossMoveThisMonthsSeason() {
        // A season not yet played starts at level 1.
        SeasonProgress season = repository.getCurrentBattle().blockingFirst();
        assertEquals(1, season.getLevel());
        repository.updateBattleSeason(true, false);
        repository.updateBattleSeason(true, false);
        repository.updateBattleSeason(true, false);
        // Three wins from level 1 leave the row at level 2 with 2 stars.
        BattleSeasonEntity row = db.battleSeasonDao().query(season.getSeasonId());
        assertEquals(2, (int) row.getLevel());
        assertEquals(2, (int) row.getStar());
        repository.updateBattleSeason(false, true);
        row = db.battleSeasonDao().query(season.getSeasonId());
        // One loss drops it back to level 1 with 1 star, while the counters keep 3 wins and 1
        // loss.
        assertEquals(1, (int) row.getLevel());
        assertEquals(1, (int) row.getStar());
        assertEquals(3, (int) row.getWinCount());
        assertEquals(1, (int) row.getFailCount());
        assertEquals(1, repository.getCurrentBattle().blockingFirst().getLevel());
    }

    @Test
    public void level10UnlocksMasterBattles() {
        SeasonProgress season = repository.getCurrentBattle().blockingFirst();
        assertFalse(battleManager.isMasterUnlocked());
        // Level 10 is written straight into the row under the same season id, bypassing
        // updateBattleSeason.
        season.setLevel(10);
        db.battleSeasonDao().insertSeason(SeasonProgress.toEntity(season));
        // The unlock is checked only after a fresh read of the season.
        repository.getCurrentBattle().blockingFirst();
        assertTrue(battleManager.isMasterUnlocked());
    }
}
