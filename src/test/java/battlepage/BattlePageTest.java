/*
 * Robolectric tests that drive Home's battle tab and the battle trophy room through real clicks,
 * checking the shown fragment, dialogs, started intents and ticket counts. Each test builds its
 * own HomeActivity. Work posted by a click is flushed with idle(); results that arrive from a
 * database query on another thread are polled for with ScreenTests.waitUntil. Season tests seed
 * one SeasonProgress for the previous month and move BattleManager's first show time two months
 * back, so there are past months to list or to sum up.
 */
package battlepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.battle.activity.BattleTrophyActivity;
import com.minovex.battle.dialog.BattleSeasonDialog;
import com.minovex.data.db.SudokuGameDataBase;
import com.minovex.sudoku.props.PropsType;
import com.minovex.ui.activity.HomeActivity;
import com.minovex.ui.activity.MainActivity;
import com.minovex.ui.activity.MainRoute;

import app.battle.dialog.BattleTicketDialog;
import app.battle.ui.TrophyRoomAdapter;
import app.di.DbModule;
import app.res.ServiceLocator;
import app.res.ViewIds;
import app.season.SeasonProgress;
import battle.BattleManager;
import props.PropsManager;

import org.joda.time.DateTime;
import com.minovex.RestartedApp;
import com.minovex.ScreenTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/**
 * Home's battle tab: a start paid with a ticket, the ticket dialog without one, a new season's
 * dialogs; and the trophy room of the past seasons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class BattlePageTest {
    /**
     * Runs every task already queued on the main looper, so a click's posted fragment transaction
     * or dialog has taken effect before the asserts read it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBattleTabStartsABattleWithATicketAndOffersTicketsWithoutOne() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The tap swaps the fragment in the content container; the idle lets that transaction
        // commit before the instanceof check.
        home.findViewById(ViewIds.battleIconParent).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(ViewIds.content) instanceof BattleFragment);

        PropsManager props = ServiceLocator.getService(PropsManager.class);
        // With zero tickets the start tap must show the ticket dialog and launch nothing.
        props.setCount(PropsType.TICKET, 0);
        home.findViewById(ViewIds.startLayout).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BattleTicketDialog);
        assertTrue(dialog.isShowing());
        // Null here means no game screen was started without a ticket.
        assertNull(shadowOf(home).getNextStartedActivity());
        dialog.findViewById(ViewIds.closeIv).performClick();
        assertFalse(dialog.isShowing());

        // Starting from two tickets, a final count of 1 shows that exactly one ticket was spent by
        // this start.
        props.setCount(PropsType.TICKET, 2);
        home.findViewById(ViewIds.startLayout).performClick();
        // Read without an idle: the launch is expected to be recorded by the click itself.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getSerializableExtra(MainRoute.EXTRA_MSG) instanceof MainRoute.BattleGameMsg);
        assertEquals(1, props.getCount(PropsType.TICKET));
    }

    @Test
    public void theTrophyRoomShowsLastMonthsSeasonAndAnUnplayedMonth() throws Exception {
        DateTime lastMonth = DateTime.now().minusMonths(1);
        SeasonProgress played = new SeasonProgress();
        // The season id is the month formatted as yyyyMM, and its start time is in seconds (millis
        // / 1000).
        played.setSeasonId(lastMonth.toString("yyyyMM"));
        played.setSeasonStartTime(lastMonth.getMillis() / 1000);
        played.setLevel(7);
        // The season is written before the trophy room opens, so the room's query can find it.
        SudokuGameDataBase db = new DbModule().provideDatabase(RuntimeEnvironment.getApplication());
        db.battleSeasonDao().insertSeason(SeasonProgress.toEntity(played));
        // With the first show two months back, the room is expected to list the seeded month with
        // its cup and exactly one other month without a cup.
        ServiceLocator.getService(BattleManager.class).setFirstShowTime(DateTime.now().minusMonths(2).getMillis());

        RecyclerView list = openTrophyRoom();
        int trophies = 0;
        int unplayed = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Children without a cup view are not season cells and are left out of both counts.
            if (item.findViewById(ViewIds.cupView) == null) {
                continue;
            }
            // A visible cup marks the played season, which must show its level 7; otherwise the
            // default cup image must be showing instead.
            if (item.findViewById(ViewIds.cupView).getVisibility() == View.VISIBLE) {
                assertEquals("7", ((TextView) item.findViewById(ViewIds.levelTv)).getText().toString());
                trophies++;
            } else {
                assertEquals(View.VISIBLE, item.findViewById(ViewIds.cupDefaultIv).getVisibility());
                unplayed++;
            }
        }
        assertEquals(1, trophies);
        assertEquals(1, unplayed);
    }

    @Test
    public void theTrophyRoomShowsFewerSeasonsInFewerRows() throws Exception {
        // The same two-month first show time, but with no season seeded.
        ServiceLocator.getService(BattleManager.class).setFirstShowTime(DateTime.now().minusMonths(2).getMillis());
        RecyclerView list = openTrophyRoom();
        TrophyRoomAdapter adapter = (TrophyRoomAdapter) list.getAdapter();
        // Cuts the adapter's list down to its first trophy; the measure and layout then rebind the
        // list at that size.
        adapter.setTrophies(Collections.singletonList(adapter.getTrophy(0)));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Moving the looper clock a second ahead lets pending animations and posted layout passes
        // finish before the children are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A single child shows that rows of the removed seasons are not left on screen.
        assertEquals(1, list.getChildCount());
    }

    /** Opens the trophy room from home and lays out its seasons. */
    private static RecyclerView openTrophyRoom() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // start() records its intent on the home shadow, and the room is built from that intent,
        // so it gets the extras a real start gives.
        BattleTrophyActivity.start(home);
        BattleTrophyActivity room = Robolectric.buildActivity(BattleTrophyActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = room.findViewById(ViewIds.recyclerView);
        // Room answers the seasons' query on its own thread.
        ScreenTests.waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        // A RecyclerView creates child views only when it is measured and laid out; measure(0, 0)
        // passes UNSPECIFIED specs, and the layout gives it a 1080 by 1920 frame to fill.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aNewMonthsFirstVisitShowsTheEndedSeasonThenTheNewOneOnce() throws Exception {
        DateTime lastMonth = DateTime.now().minusMonths(1);
        SeasonProgress ended = new SeasonProgress();
        ended.setSeasonId(lastMonth.toString("yyyyMM"));
        ended.setSeasonStartTime(lastMonth.getMillis() / 1000);
        // Level 25 is what the two season dialogs are checked against below.
        ended.setLevel(25);
        new DbModule().provideDatabase(RuntimeEnvironment.getApplication()).battleSeasonDao().insertSeason(SeasonProgress.toEntity(ended));
        ServiceLocator.getService(BattleManager.class).setFirstShowTime(DateTime.now().minusMonths(2).getMillis());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(ViewIds.battleIconParent).performClick();
        // The dialog follows an asynchronous season check, so it is polled for rather than idled
        // for.
        ScreenTests.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BattleSeasonDialog);
        Dialog last = ShadowDialog.getLatestDialog();
        // The first dialog sums up the ended season; its message ends with that season's level,
        // 25.
        assertTrue(((TextView) last.findViewById(ViewIds.contentMsg)).getText().toString().endsWith("25"));
        last.findViewById(ViewIds.startTv).performClick();
        idle();
        Dialog next = ShadowDialog.getLatestDialog();
        // A different instance shows that the start tap opened a second dialog rather than leaving
        // the first one up.
        assertNotSame(last, next);
        // The new season starts from the ended one's level 25: 25 / 20 * 10.
        assertTrue(((TextView) next.findViewById(ViewIds.contentMsg)).getText().toString().endsWith("10"));
        // With integer division, 25 / 20 is 1, and 1 * 10 gives the starting level of 10 checked
        // above.
        next.findViewById(ViewIds.startTv).performClick();
        idle();

        // Leaving to Home and coming back checks that the season dialogs are not shown again in
        // the same month.
        home.findViewById(ViewIds.homeIconParent).performClick();
        idle();
        home.findViewById(ViewIds.battleIconParent).performClick();
        // The sleep gives any background season check time to finish before the looper is flushed,
        // so a late third dialog would still be counted.
        Thread.sleep(200);
        idle();
        int seasonDialogs = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            seasonDialogs += shown instanceof BattleSeasonDialog ? 1 : 0;
        }
        // Only the two dialogs from the first visit may have been shown.
        assertEquals(2, seasonDialogs);
    }
}
