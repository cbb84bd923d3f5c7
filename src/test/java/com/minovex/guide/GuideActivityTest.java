/*
 * Robolectric tests of the onboarding guide reached from a player's first game, run with
 * RestartedApp as the application. chooseOnFirstGame starts MainActivity for a new easy game,
 * clicks one button on the dialog it shows, and returns the next started intent, which the tests
 * build as GuideActivity. Each step is driven by real touches and clicks, with the main looper
 * clock advanced by fixed spans so delayed steps and animations finish. The sequences follow the
 * guide's step order, so changing the guide's steps means changing these tests.
 */
package com.minovex.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minovex.RestartedApp;
import com.minovex.ScreenTests;
import com.minovex.guide.view.GuideSudokuView;
import com.minovex.sudoku.GameMode;
import com.minovex.ui.activity.MainActivity;
import com.minovex.ui.activity.MainRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.databinding.ActivityGuideBinding;
import app.res.StringIds;
import app.res.ViewIds;

/** The first game of a new player asks the user type and opens the guide that the choice names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class GuideActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts a first game, picks the user type on its dialog and returns what that starts. */
    private Intent chooseOnFirstGame(int button) {
        MainRoute.startMainActivity(app, new MainRoute.NewGameMenuMsg(GameMode.EASY, false, "test"), false);
        // getNextStartedActivity gives the intent queued by startMainActivity. Building it runs
        // MainActivity's setup, after which the latest dialog is read.
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // 300 ms of looper time lets the click's posted work start the next activity. Null comes
        // back when nothing was started.
        idle(300);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock and runs every task due within that span, so
        // delays and animations end without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static ActivityGuideBinding bindingOf(GuideActivity activity) {
        // The binding is found from the root view set as content, since the test has no handle on
        // the activity's own field.
        ActivityGuideBinding binding = androidx.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // Draws once into a 1080 by 1080 bitmap before any tap; tapCell reads cell bounds from the
        // draw grid.
        binding.guideSudokuView.draw(new Canvas(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)));
        return binding;
    }

    private static void tapCell(GuideSudokuView view, int row, int col) {
        // Touches the centre of the cell's drawn bounds with a down event, then an up 50 ms later,
        // then idles 1.5 s.
        android.graphics.RectF cell = view.getCellDrawGrid().get(row, col).getBounds();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell.centerX(), cell.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, cell.centerX(), cell.centerY(), 0));
        idle(1500);
    }

    /** Presses a number until it fills a cell: the pad takes it once its guide ripple, on its own thread, has ended. */
    private static void tapNumber(ActivityGuideBinding binding, int number) throws Exception {
        long before = filledCount(binding);
        // Repeats click plus idle until the count of filled cells rises. It counts all cells
        // rather than one, because the guide chooses the cell that takes the number.
        ScreenTests.waitUntil(() -> {
            ((ViewGroup) binding.inputLayout.getChildAt(0)).getChildAt(number - 1).performClick();
            idle(1500);
            return filledCount(binding) > before;
        });
    }

    private static long filledCount(ActivityGuideBinding binding) {
        // Counts cells whose filled number is non-zero; zero means empty.
        return binding.guideSudokuView.getData().getCellDataList().stream().filter(cell -> cell.getFilledNum() != 0).count();
    }

    private static void next(ActivityGuideBinding binding) {
        binding.skipText.performClick();
        idle(1500);
    }

    private static int filled(ActivityGuideBinding binding, int row, int col) {
        // Cells are stored row by row, 9 per row, so row 6, column 2 is index 56.
        return binding.guideSudokuView.getData().getCellDataList().get(row * 9 + col).getFilledNum();
    }

    @Test
    public void newPlayerRunsEveryStepInOrderOnceOnly() throws Exception {
        Intent guide = chooseOnFirstGame(ViewIds.neverPlayBtn);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().visible().get();
        ActivityGuideBinding binding = bindingOf(activity);

        // New-player steps: a tap on the centre cell and 5, then 9 and 8, which land in (4,7) and
        // (6,7) with no tap before them.
        tapCell(binding.guideSudokuView, 4, 4);
        tapNumber(binding, 5);
        assertEquals(5, filled(binding, 4, 4));
        tapNumber(binding, 9);
        assertEquals(9, filled(binding, 4, 7));
        tapNumber(binding, 8);
        assertEquals(8, filled(binding, 6, 7));
        // Three seconds let the step after the last fill appear before the three skip presses move
        // through the next steps.
        idle(3000);
        next(binding);
        next(binding);
        next(binding);
        tapCell(binding.guideSudokuView, 6, 2);
        tapNumber(binding, 1);
        assertEquals(1, filled(binding, 6, 2));
        next(binding);
        assertTrue(activity.isFinishing());

        // A second new game must not ask again. The dialog from the first round stays the latest,
        // and nothing further is started.
        MainRoute.startMainActivity(app, new MainRoute.NewGameMenuMsg(GameMode.EASY, false, "test"), false);
        Dialog first = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(first, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sudokuPlayersGetTheKillerStepsOnTheSampleBoard() throws Exception {
        Intent guide = chooseOnFirstGame(ViewIds.playSudokuBtn);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().visible().get();
        ActivityGuideBinding binding = bindingOf(activity);
        // On this route 5 and 8 are already on the board, so only two skip presses come before
        // cell (6,2).
        assertEquals(5, filled(binding, 4, 4));
        assertEquals(8, filled(binding, 6, 7));
        next(binding);
        next(binding);
        tapCell(binding.guideSudokuView, 6, 2);
        tapNumber(binding, 1);
        next(binding);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTooltipAskedForWhilePausedShowsOnResume() throws Exception {
        Intent guide = chooseOnFirstGame(ViewIds.neverPlayBtn);
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, guide).setup().visible();
        ActivityGuideBinding binding = bindingOf(controller.get());
        // A separate canvas, used for the draws around pause and resume.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888));
        tapCell(binding.guideSudokuView, 4, 4);
        ScreenTests.waitUntil(() -> {
            ((ViewGroup) binding.inputLayout.getChildAt(0)).getChildAt(4).performClick();
            idle(50);
            return filled(binding, 4, 4) == 5;
        });

        // the next step asks for its tooltip while the screen is paused, and the board redraws
        controller.pause();
        idle(3000);
        binding.guideSudokuView.draw(canvas);
        // After resume and one more draw, the popup must be showing with the fill-9 text.
        controller.resume();
        binding.guideSudokuView.draw(canvas);

        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals(app.getString(StringIds.cell_fill_9), ((TextView) tip.getContentView()).getText().toString());
    }

    @Test
    public void killerPlayersGetNoGuide() {
        // Choosing killer starts no guide, so no intent follows the click.
        assertNull(chooseOnFirstGame(ViewIds.playKillerBtn));
    }
}
