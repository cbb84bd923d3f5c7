/*
 * Tests ActiveService against an in-memory Room database and a KeyValueStore, both reached through
 * ServiceLocator registrations made in setUp. setUp pins the clock to mid-2027 before init, then
 * drains the main looper so init's posted work has run before any test starts. Tests move the
 * clock and call resetCurrent to check which event findNowActive picks, feed completions in by
 * stored games or recordCompletion and read medal availability back, and check how ActiveInfo
 * parses short hex colours.
 */
package active.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.collection.ArrayMap;
import androidx.room.Room;

import com.minovex.RestartedApp;
import com.minovex.ScreenTests;
import com.minovex.active.manager.ActiveSubjectType;
import com.minovex.active.manager.ActiveType;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.data.db.SudokuGameDataBase;
import com.minovex.sudoku.GameType;

import active.model.ActiveInfo;
import active.model.ActiveSectionsInfo;
import active.model.ActiveSubjectGroup;
import active.model.ActiveTextListInfo;
import active.model.ActiveTowerInfo;
import achievement.ActiveRepository;
import achievement.SudokuRepository;
import app.achievement2.GameDataSaver;
import app.achievement2.KeyValueStore;
import app.active2.ActivePageViewModel;
import app.crash.CrashReporter;
import app.room.entity.PuzzleGame;
import app.provider.Provider;
import app.res.ServiceLocator;
import notification.NotificationScheduler;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The shipped event list, loaded offline as ActiveService.init loads it. The event code reads
 * System.currentTimeMillis, which Robolectric's clock drives in the instrumented packages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class, instrumentedPackages = {"active.", "app.active."})
public class ActiveServiceTest {
    private Application app;
    private KeyValueStore store;
    private SudokuGameDataBase db;
    private ActiveService service;

    // Wraps a fixed instance in a Provider whose create returns it, keyed by the class name, so
    // lookups of that type get this test's object.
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
        app = RuntimeEnvironment.getApplication();
        MmkvPrefs.init(app);
        store = new KeyValueStore();
        store.init(app);
        register(KeyValueStore.class, store);
        register(NotificationScheduler.class, new NotificationScheduler());
        // The service is registered before its repository is set and before init, so anything that
        // looks it up during init finds this same instance.
        service = new ActiveService();
        register(ActiveService.class, service);
        db = Room.inMemoryDatabaseBuilder(app, SudokuGameDataBase.class).allowMainThreadQueries().build();
        // Points the service at the in-memory database's medal DAO, so medals written here vanish
        // with the database.
        ActiveServiceSetter.setRepository(service, db.activeMedalDao());
        // With no active network info, the service sees no connection and loads its event list
        // offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Paired with resetRx in tearDown, so the Rx setup does not carry into other test classes.
        ScreenTests.runRxInline();

        // The clock must be set before init, which reads the time, so setUp's start state is the
        // 2027 one.
        SystemClock.setCurrentTimeMillis(new DateTime(2027, 6, 1, 12, 0).getMillis());
        service.init(store);
        // Idling runs what init posted to the main looper; without it the first assertions could
        // see an empty service.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        ScreenTests.resetRx();
        // Each test gets a fresh database from setUp, so closing this one drops all medals and
        // games written here.
        db.close();
    }

    @Test
    public void eachKindLoadsAndTheLatestStartedIsOpen() {
        // One event of each kind is checked, and each info is cast to the class that matches its
        // type.
        assertEquals(ActiveType.TOWER, service.getActive(1).getType());
        assertEquals(6, ((ActiveTowerInfo) service.getActiveInfo(1)).getTowerLevel(6).getLevelNumber());
        assertEquals(1, ((ActiveTowerInfo) service.getActiveInfo(1)).getTowerLevel(6).getRank());
        assertEquals(ActiveType.TRIP, service.getActive(2).getType());
        assertEquals(2, ((ActiveSectionsInfo) service.getActiveInfo(2)).getSections().size());
        assertEquals("Tokyo", ((ActiveSectionsInfo) service.getActiveInfo(2)).getSections().get(1).getName());
        assertEquals(ActiveType.JIGSAW, service.getActive(3).getType());
        assertEquals(4, ((ActiveTextListInfo) service.getActiveInfo(3)).getQuestionGroups().get(0).size());
        assertEquals("Animal Jigsaw", service.getActiveInfo(3).getTitle());

        // In 2027 only the tower has started; the others are in their preview time.
        assertEquals(1, service.findNowActive().getActiveId());
        // After each clock change, resetCurrent runs before findNowActive is asked again.
        SystemClock.setCurrentTimeMillis(new DateTime(2031, 6, 1, 12, 0).getMillis());
        service.resetCurrent();
        assertEquals(2, service.findNowActive().getActiveId());
        SystemClock.setCurrentTimeMillis(new DateTime(2034, 6, 1, 12, 0).getMillis());
        service.resetCurrent();
        assertEquals(3, service.findNowActive().getActiveId());
        // A chosen event stays the pick among those that have started.
        service.setNowActive(2);
        service.resetCurrent();
        assertEquals(2, service.findNowActive().getActiveId());
    }

    @Test
    public void winningACitysPuzzlesRecordsItsMedal() {
        GameDataSaver saver = new GameDataSaver();
        saver.init(app, store, new CrashReporter());
        register(GameDataSaver.class, saver);
        // Two trip games, shards 101 and 102, each with its own uuid and the same state, are
        // stored before the pages load.
        for (int shard : new int[]{101, 102}) {
            PuzzleGame game = new PuzzleGame();
            game.setUuid("trip-" + shard);
            game.setGameType(GameType.ACTIVE.getValue());
            game.setActiveId(2);
            game.setActiveShardId(shard);
            game.setState(15);
            db.puzzleGameDao().insert(game);
        }
        SudokuRepository repository = new SudokuRepository(db.puzzleGameDao(), db.dcDao(), db.battleSeasonDao(), store);
        ActivePageViewModel pages = new ActivePageViewModel(app, new ActiveRepository(app, db.puzzleGameDao(), db.activeMedalDao()), repository);
        pages.setActiveId(2);
        // loadPages posts its result to the main looper, so the idle call is needed before
        // getPages().getValue() holds the list.
        pages.loadPages();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pages.getPages().getValue().get(0).isCompleted());
        // After the pages load, city index 0 has its medal, with description London, and index 1
        // does not.
        assertTrue(service.isAvailable(2, 0));
        assertFalse(service.isAvailable(2, 1));
        assertEquals("London", service.getActiveProgress(2).getEntries().get(0).getDescription());
    }

    @Test
    public void theTripCountsOnceEveryCityHasItsMedal() {
        assertFalse(service.isAvailable(2, 0));
        // The first recordCompletion makes only index 0 available; index -1 asks about the whole
        // trip.
        service.recordCompletion(2, "London", 0, 2);
        assertTrue(service.isAvailable(2, 0));
        assertFalse(service.isAvailable(2, 1));
        // The whole trip counts once every city has its medal.
        assertFalse(service.isAvailable(2, -1));
        service.recordCompletion(2, "Tokyo", 1, 2);
        assertTrue(service.isAvailable(2, -1));

        // The progress group holds two entries, one per recorded city, and the first carries the
        // trip's name as key and London as description.
        ActiveSubjectGroup progress = service.getActiveProgress(2);
        assertNotNull(progress);
        assertEquals("trip", progress.getName());
        assertEquals(ActiveSubjectType.WorldTravel, progress.getSubjectType());
        assertEquals(2, progress.getEntries().size());
        assertEquals("World Trip", progress.getEntries().get(0).getKey());
        assertEquals("London", progress.getEntries().get(0).getDescription());
    }

    @Test
    public void shortHexColorsReadAsTheirLongForms() {
        ArrayMap<String, String> colors = new ArrayMap<>();
        colors.put("rgb", "#F00");
        colors.put("argb", "80F0");
        ActiveInfo info = new ActiveInfo();
        info.setColorMap(colors);
        // "#F00" expands digit by digit to #FF0000, which is Color.RED.
        assertEquals(Color.RED, info.getColorOrDefault("rgb", "#000000"));
        // "80F0" has no '#' but still expands: 8, 0, F, 0 become 88, 00, FF, 00, so alpha 0x88
        // with green 0xFF gives 0x8800FF00.
        assertEquals(0x8800FF00, info.getColorOrDefault("argb", "#000000"));
    }
}
