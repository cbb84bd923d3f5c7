package com.minovex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.minovex.data.bean.CellData;
import com.minovex.sudoku.props.PropsType;

import com.minovex.RestartedApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.res.ServiceLocator;
import props.PropsManager;

/** A battle started through MainRoute with a ticket, won or lost by taps on the board, moves the season. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class BattleTicketWinTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void tap(android.view.View board, int row, int col) {
        float size = board.getWidth() / 9f;
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, col * size + size / 2, row * size + size / 2, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, col * size + size / 2, row * size + size / 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The start-up makes BattleManager on the main thread; a test may ask the season before it ran. */
    @Before
    public void makeBattleManager() {
        ServiceLocator.getService(battle.BattleManager.class);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aBattleWinWithATicketMovesTheSeason() throws Exception {
        PropsManager props = ServiceLocator.getService(PropsManager.class);
        props.setCount(PropsType.TICKET, 0);
        MainRoute.startTicketBattle(app, false, "test");
        assertNull(shadowOf(app).getNextStartedActivity());

        props.setCount(PropsType.TICKET, 2);
        MainRoute.startTicketBattle(app, false, "test");
        assertEquals(1, props.getCount(PropsType.TICKET));
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        waitFor(() -> activity.control.getGameData() != null);
        assertNotNull(activity.control.getGameData());
        int before = activity.repository.getCurrentBattle().blockingFirst().getWinCount();
        for (CellData cell : activity.control.getGameData().getCellDataList()) {
            if (cell.isCanEdit() && cell.getFilledNum() != cell.getAnswerNum()) {
                tap(activity.binding.sudokuBoard, cell.getRow(), cell.getCol());
                ((android.view.ViewGroup) activity.binding.numberInput.getChildAt(0)).getChildAt(cell.getAnswerNum() - 1).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(GameResultActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> activity.repository.getCurrentBattle().blockingFirst().getWinCount() != before);
        assertEquals(before + 1, activity.repository.getCurrentBattle().blockingFirst().getWinCount());
    }

    @Test
    public void aBattleLostByMistakesCountsAFail() throws Exception {
        ServiceLocator.getService(PropsManager.class).setCount(PropsType.TICKET, 1);
        MainRoute.startTicketBattle(app, false, "test");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        waitFor(() -> activity.control.getGameData() != null);
        int before = activity.repository.getCurrentBattle().blockingFirst().getFailCount();
        for (CellData cell : activity.control.getGameData().getCellDataList()) {
            if (activity.control.getGameData().isDeath()) {
                break;
            }
            if (cell.isCanEdit() && cell.getFilledNum() != cell.getAnswerNum()) {
                tap(activity.binding.sudokuBoard, cell.getRow(), cell.getCol());
                ((android.view.ViewGroup) activity.binding.numberInput.getChildAt(0)).getChildAt(cell.getAnswerNum() % 9).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        waitFor(() -> activity.repository.getCurrentBattle().blockingFirst().getFailCount() != before);
        assertEquals(before + 1, activity.repository.getCurrentBattle().blockingFirst().getFailCount());
    }
}
