/*
 * Tests BattleManager's ticket refill under Robolectric. setUp registers one KeyValueStore and one
 * PropsManager in ServiceLocator, pins the wall clock to START, and initialises a new manager with
 * both, so each test starts from five tickets. One test advances the wall clock and calls
 * recoverTickets directly. The other lets startTicketCountdown run on the main looper's clock
 * until the tickets are full.
 */
package battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.minovex.RestartedApp;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.sudoku.props.PropsType;

import app.achievement2.KeyValueStore;
import app.provider.Provider;
import app.res.ServiceLocator;
import props.PropsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Ticket recovery reads System.currentTimeMillis, which Robolectric's clock drives in the
 * instrumented battle package; the countdown runs on the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class, instrumentedPackages = "battle.")
public class BattleManagerTest {
    /**
     * A fixed epoch-millisecond start; the stored refill start time is compared with it and with
     * offsets from it.
     */
    private static final long START = 1_800_000_000_000L;

    private KeyValueStore store;
    private PropsManager props;
    private BattleManager manager;

    /**
     * Registers a provider that always returns the given instance, so lookups through
     * ServiceLocator reach the same store and props that the test checks.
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
        store = new KeyValueStore();
        store.init(app);
        register(KeyValueStore.class, store);
        props = new PropsManager();
        register(PropsManager.class, props);
        // Set before anything reads the time, so the first consume records exactly START as the
        // refill start.
        SystemClock.setCurrentTimeMillis(START);
        manager = new BattleManager();
        manager.initialize(props, store);
    }

    @Test
    public void aTicketComesBackEveryTenMinutesUpToFive() {
        assertEquals(5, props.getCount(PropsType.TICKET));
        props.consume(PropsType.TICKET, 3);
        // Going below five starts the refill timer at the current time.
        assertEquals(START, store.getLong("key_battle_ticket_start_time", 0L));

        // Worked case: 25 minutes holds two whole ten-minute steps, so 2 tickets become 4, and the
        // start moves ahead by 20 minutes rather than to now.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(25));
        manager.recoverTickets();
        assertEquals(4, props.getCount(PropsType.TICKET));
        // The five minutes toward the next ticket are kept.
        assertEquals(START + Duration.ofMinutes(20).toMillis(), store.getLong("key_battle_ticket_start_time", 0L));

        // An hour more holds six steps, but the count stops at five and the start is reset to 0;
        // the default of -1 makes a missing key fail.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        manager.recoverTickets();
        assertEquals(5, props.getCount(PropsType.TICKET));
        assertEquals(0L, store.getLong("key_battle_ticket_start_time", -1L));
    }

    @Test
    public void theCountdownRefillsTheTickets() {
        props.consume(PropsType.TICKET, 2);
        List<String> texts = new ArrayList<>();
        // A one-element array gives the anonymous callback a flag it can set and the test can
        // read.
        boolean[] finished = {false};
        manager.startTicketCountdown(new BattleManager.CountdownCallback() {
            @Override
            public void onTimeText(String result) {
                texts.add(result);
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        // idleFor moves the looper clock and runs what falls due; after ten and a half minutes one
        // ticket is back (3 to 4), and the texts are in minutes:seconds form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(30));
        assertEquals(4, props.getCount(PropsType.TICKET));
        assertTrue(texts.contains("09:58"));

        // Another ten minutes brings the fifth ticket, and the countdown calls onFinish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(finished[0]);
        assertEquals(5, props.getCount(PropsType.TICKET));
    }
}
