/*
 * Checks the achievements screen shows unlocked achievements in colour and locked ones grey.
 * isGrey looks up a laid-out tile by its title and treats a ColorMatrixColorFilter on its image as
 * grey. The first test builds an AchievementManager from DbModule's database and the KeyValueStore
 * in ServiceLocator, reports a solved sudoku, and then opens the screen. The second test replaces
 * the adapter's data with the first level and counts the rows. openAchievements opens the screen
 * from a plain activity and lays the list out tall enough to create every tile.
 */
package com.minovex.trophy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.ColorMatrixColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.RestartedApp;
import com.minovex.data.db.SudokuGameDataBase;

import achievement.AchievementManager;
import app.achievement.AchievementAdapter;
import app.achievement2.KeyValueStore;
import app.di.DbModule;
import app.res.ServiceLocator;
import app.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The achievements screen: an unlocked achievement in colour, a locked one grey.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class AchievementActivityTest {
    /**
     * Only laid-out children are searched, so this relies on the tall layout done in
     * openAchievements.
     */
    private static boolean isGrey(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View tile = list.getChildAt(i);
            TextView title = tile.findViewById(ViewIds.achievementTv);
            if (title != null && name.equals(title.getText().toString())) {
                // Any ColorMatrixColorFilter counts as grey; a tile without one counts as
                // coloured.
                return ((ImageView) tile.findViewById(ViewIds.achievementIv)).getColorFilter() instanceof ColorMatrixColorFilter;
            }
        }
        // A missing tile fails the test instead of passing as coloured.
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void aSolvedSudokuUnlocksItsAchievement() {
        Application app = RuntimeEnvironment.getApplication();
        // Database built through the same module the app uses, so the manager and the screen are
        // expected to share its data.
        SudokuGameDataBase db = new DbModule().provideDatabase(app);
        // As the game screen reports a solved sudoku.
        AchievementManager manager = new AchievementManager(app, db.puzzleGameDao(), db.dcDao(),
                ServiceLocator.getService(KeyValueStore.class));
        // After this, achievement 6 should be unlocked and achievement 9 still locked.
        manager.completeSolvedSudoku();

        RecyclerView list = openAchievements();
        assertFalse(isGrey(list, manager.findAchievementById(6).getName()));
        assertTrue(isGrey(list, manager.findAchievementById(9).getName()));
    }

    @Test
    public void fewerAchievementsShowFewerRows() {
        // The screen is opened first so that its adapter exists to be replaced.
        RecyclerView list = openAchievements();
        SudokuGameDataBase db = new DbModule().provideDatabase(RuntimeEnvironment.getApplication());
        AchievementManager manager = new AchievementManager(RuntimeEnvironment.getApplication(), db.puzzleGameDao(),
                db.dcDao(), ServiceLocator.getService(KeyValueStore.class));
        // The first level alone: its title and its achievements.
        ((AchievementAdapter) list.getAdapter()).setAchievements(manager.getAchievements().subList(0, 1));
        // Laid out again and idled so the replaced data is bound to child views before counting.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // One title row for the level plus one row per child; for example, a level with 3
        // achievements gives 4 rows.
        assertEquals(1 + manager.getAchievements().get(0).getChildren().size(), list.getChildCount());
    }

    /** Opens the achievements screen and lays out its list. */
    private static RecyclerView openAchievements() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AchievementActivity.start(home);
        AchievementActivity screen = Robolectric.buildActivity(AchievementActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(ViewIds.recyclerView);
        list.measure(0, 0);
        // The 20000-pixel height lets the RecyclerView create views for every row, not only those
        // in a screen's height.
        list.layout(0, 0, 1080, 20000);
        return list;
    }
}
