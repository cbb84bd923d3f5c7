/*
 * Tests the weekly report screen against games saved in the Puzzle.db Room database. Three games
 * are inserted on days one to three of last week, and Rx work is switched to run inline. The
 * activity is then built and the main looper idled. The view model's chapter must have a positive
 * id, and the list must have one row per tile plus one. Rx is reset after each test.
 */
package com.minovex.quanerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.minovex.ScreenTests;
import com.minovex.data.db.SudokuGameDataBase;

import app.res.ViewIds;
import app.room.entity.PuzzleGame;
import model.Chapter;
import timing.ServerTimeSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuaneRioActivityTest {
    @After
    public void tearDown() {
        // Undoes the runRxInline call made in the test, so later tests are not affected.
        ScreenTests.resetRx();
    }

    @Test
    public void theReportShowsLastWeeksFiguresFromTheGamesPlayed() {
        // Main-thread queries are allowed so the inserts can run directly on the test thread.
        SudokuGameDataBase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SudokuGameDataBase.class, "Puzzle.db")
                .allowMainThreadQueries().build();
        // getWeekRange(-1) is last week, and its first element is taken as that week's start.
        long weekStart = ServerTimeSource.getWeekRange(-1).get(0);
        for (int day = 1; day <= 3; day++) {
            PuzzleGame game = new PuzzleGame();
            game.setUuid("week-" + day);
            game.setState(15);
            game.setGameType(0);
            game.setMode(1);
            game.setTime(300);
            game.mistakeCount = 0;
            game.hintCount = 0;
            // The week start plus day times 86400 places the three games at steps of 1, 2 and 3
            // from the start, all inside that week.
            game.setLastOperationTime(weekStart + day * 86400L);
            db.puzzleGameDao().insert(game);
        }
        // Closed once the rows are written, before the activity reads them.
        db.close();
        // From here Rx work runs on the calling thread, so the report loads during setup and the
        // idle below.
        ScreenTests.runRxInline();

        QuaneRioActivity report = Robolectric.buildActivity(QuaneRioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Chapter week = report.viewModel.getLiveValue().getValue();
        assertTrue(week.getChapterId() > 0);
        RecyclerView rows = report.findViewById(ViewIds.recyclerView);
        // The adapter holds one row more than the chapter's tiles.
        assertEquals(week.getTiles().size() + 1, rows.getAdapter().getItemCount());
    }
}
