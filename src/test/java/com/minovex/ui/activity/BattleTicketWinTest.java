/*
 * Drives ticket battles through MainRoute, MainActivity, the match dialog and the result screen.
 * Input is given as touch events on the board and clicks on the number pad. The win test first
 * checks that nothing starts without a ticket and that starting costs one ticket. It then reads
 * the opponent from the match dialog, moves the battle clock so the robot's bar rises, fills every
 * cell correctly and follows the result intent. The loss test enters a wrong digit in each cell
 * until the game dies. Both read the current season from the activity's repository before and
 * after, and expect exactly one more win or fail.
 */
package com.minovex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.ScreenTests;
import com.minovex.battle.dialog.BattleMatchDialog;
import com.minovex.battle.view.BattleProgressView;

import com.minovex.data.bean.CellData;
import com.minovex.sudoku.props.PropsType;

import com.minovex.RestartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.res.ServiceLocator;
import app.res.ViewIds;
import app.season.SeasonProgress;
import props.PropsManager;

/**
 * A battle started through MainRoute with a ticket: the match shows both players, then the status bar shows both and
 * the robot's progress; won or lost by taps on the board, it moves the season, and a win's result page shows the
 * opponent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class BattleTicketWinTest {
    /**
     * Battles are started from this application, and its shadow records the activities they
     * launch.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends a down, then an up 50 ms later, at the cell's centre, and then runs main-looper work.
     * Both axes use width / 9, so the board is taken as square. For example, width 900 gives 100
     * per cell, and cell (2, 3) is touched at x 350, y 250.
     */
    private void tap(android.view.View board, int row, int col) {
        float size = board.getWidth() / 9f;
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, col * size + size / 2, row * size + size / 2, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, col * size + size / 2, row * size + size / 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view with that id under root must be a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The value a battle bar draws. */
    private static int progress(View bar) throws ReflectiveOperationException {
        // progressValue is private, so it is read by reflection. The bar's class must keep that
        // field name.
        Field value = BattleProgressView.class.getDeclaredField("progressValue");
        value.setAccessible(true);
        return value.getInt(bar);
    }

    @Test
    public void aBattleWithATicketMatchesTwoPlayersAndItsWinShowsTheOpponentAndMovesTheSeason() throws Exception {
        PropsManager props = ServiceLocator.getService(PropsManager.class);
        // With no tickets, the route starts no activity.
        props.setCount(PropsType.TICKET, 0);
        MainRoute.startTicketBattle(app, false, "test");
        assertNull(shadowOf(app).getNextStartedActivity());

        props.setCount(PropsType.TICKET, 2);
        // With two tickets, it starts the battle and spends one.
        MainRoute.startTicketBattle(app, false, "test");
        assertEquals(1, props.getCount(PropsType.TICKET));
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        // Waits until the latest dialog is the match dialog MainActivity shows.
        ScreenTests.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BattleMatchDialog);
        // blockingFirst gives the current season, whose win count is the baseline.
        SeasonProgress season = activity.repository.getCurrentBattle().blockingFirst();
        int before = season.getWinCount();
        Dialog match = ShadowDialog.getLatestDialog();
        View players = match.getWindow().getDecorView();
        String opponent = text(players, ViewIds.otherNameTv);
        // substring(2) drops the label's first two characters, for example a label "Lv5" leaves
        // "5". The result card is later expected to show this after "LV.".
        String opponentLevel = text(players, ViewIds.otherHeadLevelTv).substring(2);
        assertFalse(opponent.isEmpty());
        // The opponent's avatar loads later, so the wait ends once it has a drawable.
        ScreenTests.waitUntil(() -> ((ImageView) players.findViewById(ViewIds.otherHeadIv)).getDrawable() != null);
        assertEquals("Lv" + season.getLevel(), text(players, ViewIds.selfHeadLevelTv));
        // Three seconds of main-looper time let the match dialog close on its own.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(match.isShowing());

        // A minute on the battle's clock: the robot has moved.
        activity.control.getGameData().setTime(60);
        // Polls the opponent bar's private value until it is above 0.
        ScreenTests.waitUntil(() -> progress(activity.findViewById(ViewIds.otherProgress)) > 0);
        // The status bar in the input layout shows the same opponent and the player's season
        // level.
        assertEquals(opponent, text(activity.binding.inputLayout, ViewIds.otherNameTv));
        assertEquals("Lv" + season.getLevel(), text(activity.binding.inputLayout, ViewIds.selfHeadLevel));
        // Each unsolved editable cell is tapped, then the pad button at answer - 1 in the pad's
        // first child group is clicked. For example, answer 7 clicks child 6.
        for (CellData cell : activity.control.getGameData().getCellDataList()) {
            if (cell.isCanEdit() && cell.getFilledNum() != cell.getAnswerNum()) {
                tap(activity.binding.sudokuBoard, cell.getRow(), cell.getCol());
                ((android.view.ViewGroup) activity.binding.numberInput.getChildAt(0)).getChildAt(cell.getAnswerNum() - 1).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Five seconds let the win finish and the result screen be started.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());
        // The season is updated later. The wait ends once the count differs, and the next assert
        // requires exactly one more win.
        ScreenTests.waitUntil(() -> activity.repository.getCurrentBattle().blockingFirst().getWinCount() != before);
        assertEquals(before + 1, activity.repository.getCurrentBattle().blockingFirst().getWinCount());
        // The result screen built from the recorded intent carries the opponent card.
        View opponentCard = Robolectric.buildActivity(GameResultActivity.class, result).setup().visible().get()
                .findViewById(ViewIds.battleApproveV);
        assertEquals(opponent, text(opponentCard, ViewIds.userTv));
        // The level shown after "LV." is the one read from the match dialog.
        assertEquals("LV." + opponentLevel, text(opponentCard, ViewIds.levelView));
    }

    @Test
    public void aBattleLostByMistakesCountsAFail() throws Exception {
        // One ticket is enough to start the battle.
        ServiceLocator.getService(PropsManager.class).setCount(PropsType.TICKET, 1);
        MainRoute.startTicketBattle(app, false, "test");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // Waits until the control has game data before taking the fail count baseline.
        ScreenTests.waitUntil(() -> activity.control.getGameData() != null);
        int before = activity.repository.getCurrentBattle().blockingFirst().getFailCount();
        for (CellData cell : activity.control.getGameData().getCellDataList()) {
            // Stops once the game is dead, so no input is given after the loss.
            if (activity.control.getGameData().isDeath()) {
                break;
            }
            if (cell.isCanEdit() && cell.getFilledNum() != cell.getAnswerNum()) {
                // Each unsolved cell is tapped and given pad child answer % 9, which is the digit
                // after the answer, with 9 wrapping to 1, so it is always wrong. For example,
                // answer 4 clicks child 4 (digit 5), and answer 9 clicks child 0 (digit 1).
                tap(activity.binding.sudokuBoard, cell.getRow(), cell.getCol());
                ((android.view.ViewGroup) activity.binding.numberInput.getChildAt(0)).getChildAt(cell.getAnswerNum() % 9).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Same kind of wait as the win test, on the fail count.
        ScreenTests.waitUntil(() -> activity.repository.getCurrentBattle().blockingFirst().getFailCount() != before);
        assertEquals(before + 1, activity.repository.getCurrentBattle().blockingFirst().getFailCount());
    }
}
