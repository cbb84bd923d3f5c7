package com.minovex.statistics.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.ScreenTests;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;

import app.res.ViewIds;
import app.statistics2.StatisticDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The statistics screen as the result screen opens it, before and after a won game.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {
    @Before
    public void setUp() {
        ScreenTests.runRxInline();
    }

    @After
    public void tearDown() {
        ScreenTests.resetRx();
    }

    /** The value of the first row, the games won in the mode of the last game. */
    private String wins(Activity result) {
        StatisticDialog.startStatisticsActivity(result, "result_scr");
        StatisticsActivity statistics = Robolectric.buildActivity(StatisticsActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = statistics.findViewById(ViewIds.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return ((TextView) rows.getChildAt(0).findViewById(ViewIds.contentValue)).getText().toString();
    }

    @Test
    public void aWonGameCountsInItsMode() {
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("0", wins(result));

        GameData won = new GameData();
        won.setGameType(GameType.NORMAL);
        won.setGameMode(GameMode.EASY);
        won.setTime(200);
        ScreenTests.saveWin(won);
        assertEquals("1", wins(result));
    }
}
