package com.minovex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.minovex.RestartedApp;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.common.utils.TimeUtils;
import com.minovex.sudoku.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.battle.result.ResultFragment;
import app.res.StringIds;
import app.res.ViewIds;

/** Easy games on the game screen, started through MainRoute and played by taps on the board and the pad, and their result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity startEasyGame() throws InterruptedException {
        MainRoute.startMainActivity(app, new MainRoute.NewGameMenuMsg(GameMode.EASY, false, "test"), false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        for (int i = 0; i < 500 && activity.control.getGameData() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.control.getGameData());
        return activity;
    }

    private void tapCell(MainActivity activity, int row, int col) {
        float size = activity.binding.sudokuBoard.getWidth() / 9f;
        float x = col * size + size / 2;
        float y = row * size + size / 2;
        long t = SystemClock.uptimeMillis();
        activity.binding.sudokuBoard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.binding.sudokuBoard.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapNumber(MainActivity activity, int number) {
        android.view.ViewGroup page = (android.view.ViewGroup) activity.binding.numberInput.getChildAt(0);
        page.getChildAt(number - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapsToTheWinOpenTheResult() throws Exception {
        MainActivity activity = startEasyGame();
        GameData game = activity.control.getGameData();
        for (CellData cell : game.getCellDataList()) {
            if (cell.isCanEdit() && cell.getFilledNum() != cell.getAnswerNum()) {
                tapCell(activity, cell.getRow(), cell.getCol());
                assertEquals(cell.getRow(), activity.control.getSelectedRow());
                tapNumber(activity, cell.getAnswerNum());
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        List<app.room.entity.PuzzleGame> saved = activity.repository.getAllGames();
        for (int i = 0; i < 300 && saved.isEmpty(); i++) {
            Thread.sleep(10);
            saved = activity.repository.getAllGames();
        }
        assertEquals(1, saved.size());
        assertEquals(GameMode.EASY.getValue(), (int) saved.get(0).getMode());

        GameResultActivity screen = Robolectric.buildActivity(GameResultActivity.class, result).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        ResultFragment page = (ResultFragment) screen.getPage();
        android.view.View figures = page.getView().findViewById(ViewIds.infoParent);
        assertTrue(hasText(figures, app.getString(GameMode.EASY.getNameLocal())));
        com.minovex.data.bean.GameWin win = result.getParcelableExtra(GameResultActivity.EXTRA_GAME_WIN);
        assertTrue(hasText(figures, TimeUtils.formatDuration(win.getTime())));
        assertEquals(app.getString(StringIds.new_best_time), ((android.widget.TextView) page.getView().findViewById(ViewIds.titleTv)).getText().toString());

        page.getView().findViewById(ViewIds.resultContinueBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(ViewIds.newGameEasy).findViewById(ViewIds.clickV).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GameMode.EASY, ((MainRoute.NewGameMenuMsg) next.getSerializableExtra(MainRoute.EXTRA_MSG)).mode);
        assertTrue(screen.isFinishing());
    }

    static boolean hasText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView) {
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private CellData firstEmptyCell(MainActivity activity) {
        for (CellData cell : activity.control.getGameData().getCellDataList()) {
            if (cell.isCanEdit() && cell.getFilledNum() == 0) {
                return cell;
            }
        }
        throw new AssertionError("no empty cell");
    }

    private CellData cellAt(MainActivity activity, CellData cell) {
        return activity.control.getCellBoard().getCell(cell.getRow(), cell.getCol());
    }

    /** The game's clock ticks on a real timer thread and posts to the main looper. */
    private void runFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notesUndoEraseAndHintChangeTheBoard() throws Exception {
        MainActivity activity = startEasyGame();
        CellData cell = firstEmptyCell(activity);
        int wrong = cell.getAnswerNum() % 9 + 1;
        tapCell(activity, cell.getRow(), cell.getCol());

        click(activity.binding.functionView.getPencilView());
        tapNumber(activity, cell.getAnswerNum());
        assertTrue(cellAt(activity, cell).isPencilShow(cell.getAnswerNum() - 1));
        assertEquals(0, cellAt(activity, cell).getFilledNum());

        click(activity.binding.functionView.findViewById(easy.killer.sudoku.puzzle.solver.free.R.id.undoClickArea));
        assertFalse(cellAt(activity, cell).isPencilShow(cell.getAnswerNum() - 1));

        click(activity.binding.functionView.getPencilView());
        tapNumber(activity, wrong);
        assertEquals(wrong, cellAt(activity, cell).getFilledNum());
        click(activity.binding.functionView.findViewById(easy.killer.sudoku.puzzle.solver.free.R.id.eraseClickArea));
        assertEquals(0, cellAt(activity, cell).getFilledNum());

        activity.viewModel.setHintCount(1);
        click(activity.binding.functionView.getHintView());
        assertEquals(cell.getAnswerNum(), cellAt(activity, cell).getFilledNum());
        assertEquals(0, activity.viewModel.getHintCount());
    }

    @Test
    public void hintWithoutStockAndNoAdReadyLeavesTheBoardAndOffersARetry() throws Exception {
        MainActivity activity = startEasyGame();
        CellData cell = firstEmptyCell(activity);
        tapCell(activity, cell.getRow(), cell.getCol());
        activity.viewModel.setHintCount(0);

        click(activity.binding.functionView.getHintView());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));

        assertEquals(0, cellAt(activity, cell).getFilledNum());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void threeWrongNumbersOpenTheMistakeDialog() throws Exception {
        MainActivity activity = startEasyGame();
        CellData cell = firstEmptyCell(activity);
        tapCell(activity, cell.getRow(), cell.getCol());
        for (int i = 1; i <= 3; i++) {
            tapNumber(activity, (cell.getAnswerNum() + i - 1) % 9 + 1);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));

        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof app.dialog4.MistakeDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void thePauseStopsTheClockUntilResumeAndItsRestartClearsTheBoard() throws Exception {
        MainActivity activity = startEasyGame();
        CellData cell = firstEmptyCell(activity);
        tapCell(activity, cell.getRow(), cell.getCol());
        tapNumber(activity, cell.getAnswerNum());

        click(activity.findViewById(ViewIds.pauseClickArea));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof app.dialog4.GameModeDialog);
        runFor(300);
        int time = activity.control.getGameData().getTime();
        runFor(2500);
        assertEquals(time, activity.control.getGameData().getTime());
        click(dialog.findViewById(ViewIds.pauseResumeTv));
        assertFalse(dialog.isShowing());
        runFor(2500);
        assertTrue(activity.control.getGameData().getTime() > time);

        click(activity.findViewById(ViewIds.pauseClickArea));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ViewIds.pauseRestartTv));
        for (int i = 0; i < 500 && cellAt(activity, cell).getFilledNum() != 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, cellAt(activity, cell).getFilledNum());
    }
}
