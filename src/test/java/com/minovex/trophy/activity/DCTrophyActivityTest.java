/*
 * Saves a won easy daily challenge dated today and opens the trophy screen through the intent
 * start() launches from a plain activity. The test waits for the months list to fill, then lays it
 * out. The second row's month label must show this month with one day won out of the month's days.
 */
package com.minovex.trophy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.ScreenTests;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;

import app.res.ViewIds;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily challenge trophy room: a won day counts toward its month's cup.
 */
@RunWith(RobolectricTestRunner.class)
public class DCTrophyActivityTest {
    @Test
    public void aWonDayCountsTowardItsMonth() throws Exception {
        GameData won = new GameData();
        won.setGameType(GameType.DC);
        won.setGameMode(GameMode.EASY);
        // Today's date in MM/dd/yyyy marks the game as that day's challenge.
        won.setDcDate(DateTime.now().toString("MM/dd/yyyy"));
        ScreenTests.saveWin(won);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start() only launches an intent from home. That intent is read back to build the screen
        // under test.
        DCTrophyActivity.start(home);
        DCTrophyActivity room = Robolectric.buildActivity(DCTrophyActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = room.findViewById(ViewIds.recyclerView);
        // Room answers the months' query on its own thread.
        ScreenTests.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its child rows,
        // so getChildAt has rows to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The newest year's title, then its newest month: this one.
        TextView month = list.getChildAt(1).findViewById(ViewIds.monthTv);
        // Short month name, then won days over the month's days. For example, in a 30-day month
        // with one win the label reads "Jun 1/30".
        assertEquals(DateTime.now().toString("MMM") + " 1/" + DateTime.now().dayOfMonth().getMaximumValue(),
                month.getText().toString());
    }
}
