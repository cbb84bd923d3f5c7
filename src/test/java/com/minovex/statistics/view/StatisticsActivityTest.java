/*
 * Opens the statistics screen the way the result screen does and reads its list rows. open()
 * starts the screen from a plain result activity, builds StatisticsActivity from the captured
 * intent, idles the main looper, then measures and lays out the RecyclerView so that rows exist.
 * setUp calls ScreenTests.runRxInline and tearDown undoes it, bracketing every test. Tests save a
 * win through ScreenTests.saveWin and reopen the screen to see the counts change.
 */
package com.minovex.statistics.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.RestartedApp;
import com.minovex.ScreenTests;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;

import app.res.ViewIds;
import app.statistics.ModeAdapter;
import app.statistics.StatisticsAdapter;
import app.statistics2.StatisticDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The statistics screen as the result screen opens it, before and after a won game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class StatisticsActivityTest {
    @Before
    public void setUp() {
        // Paired with resetRx in tearDown so the Rx change stays within this test.
        ScreenTests.runRxInline();
    }

    @After
    public void tearDown() {
        ScreenTests.resetRx();
    }

    /** The statistics screen as the result screen opens it, laid out. */
    private ActivityController<StatisticsActivity> open(Activity result) {
        // The result activity's shadow captures the intent this starts; "result_scr" is the source
        // passed along with it.
        StatisticDialog.startStatisticsActivity(result, "result_scr");
        // Building from the captured intent carries the extras set by startStatisticsActivity into
        // the screen.
        ActivityController<StatisticsActivity> statistics = Robolectric.buildActivity(StatisticsActivity.class,
                shadowOf(result).getNextStartedActivity()).setup();
        // Runs posted main-thread work, so the list has its data before it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = statistics.get().findViewById(ViewIds.recyclerView);
        rows.measure(0, 0);
        // Without a size the RecyclerView creates no child views, and getChildAt would return
        // null.
        rows.layout(0, 0, 1080, 1920);
        return statistics;
    }

    /** The first row: the games won in the mode of the last game. */
    private static View wonRow(StatisticsActivity statistics) {
        // Child 0 is the first row that layout created.
        return ((RecyclerView) statistics.findViewById(ViewIds.recyclerView)).getChildAt(0);
    }

    private String wins(Activity result) {
        // Opens a fresh screen on each call, so the value reflects whatever was saved up to that
        // point.
        return ((TextView) wonRow(open(result).get()).findViewById(ViewIds.contentValue)).getText().toString();
    }

    /**
     * A NORMAL game in EASY mode with a time of 200, which the first row is expected to count.
     */
    private static void saveEasyWin() {
        GameData won = new GameData();
        won.setGameType(GameType.NORMAL);
        won.setGameMode(GameMode.EASY);
        won.setTime(200);
        ScreenTests.saveWin(won);
    }

    @Test
    public void aWonGameCountsInItsMode() {
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("0", wins(result));

        saveEasyWin();
        // The same result activity opens a second screen, and that screen now reads "1".
        assertEquals("1", wins(result));
    }

    @Test
    public void noStatsLeaveNoShareRow() {
        RecyclerView rows = open(Robolectric.buildActivity(Activity.class).setup().get()).get().findViewById(ViewIds.recyclerView);
        ((StatisticsAdapter) rows.getAdapter()).submitList(new ArrayList<>());
        // The list is laid out again after the empty list is submitted, so that stale rows are
        // dropped.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // A second of looper time lets any work posted by submitList run before the child count is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void fewerModesLeaveFewerChips() {
        RecyclerView chips = open(Robolectric.buildActivity(Activity.class).setup().get()).get().findViewById(ViewIds.modelListV);
        ((ModeAdapter) chips.getAdapter()).setModes(GameMode.EASY, new GameMode[]{GameMode.EASY, GameMode.MEDIUM});
        chips.measure(0, 0);
        chips.layout(0, 0, 1080, 200);
        // EASY is selected from two modes, so exactly two chips are expected.
        assertEquals(2, chips.getChildCount());
    }

    @Test
    public void aWinIsShownAsNewUntilTheScreenIsClosed() {
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        saveEasyWin();
        ActivityController<StatisticsActivity> first = open(result);
        // "+1" marks the win as new on the first opening.
        assertEquals("+1", ((TextView) wonRow(first.get()).findViewById(ViewIds.upTv)).getText().toString());

        first.get().finish();
        // Driving the lifecycle to destroy is the closing that clears the mark; the reopened
        // screen then hides upTv.
        first.pause().stop().destroy();
        assertEquals(View.INVISIBLE, wonRow(open(result).get()).findViewById(ViewIds.upTv).getVisibility());
    }
}
