/*
 * Robolectric tests that drive the game screen the way a player does: a route message makes
 * MainRoute record an intent on the shadow application, the test builds MainActivity from that
 * intent, and it polls the main looper until the control holds game data. Taps go to the centre of
 * a board cell and clicks go to the number pad, and each helper idles the main looper afterwards
 * so posted work lands before any assertion. startEasyGame, startGame, winAtOnce and hasText are
 * package-visible, and GameScreenAdsTest reuses startEasyGame and winAtOnce. The tests then check
 * the saved game row, the result page, dialogs, the clock, the settings, tickets, the daily
 * question and the rating prompt.
 */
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
import com.minovex.ScreenTests;
import com.minovex.data.QuestionBankConfig;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.QuestionBean;
import com.minovex.common.utils.TimeUtils;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.SudokuType;
import com.minovex.sudoku.props.PropsType;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.achievement2.DynamicQuestionBankProvider;
import app.battle.result.ResultFragment;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.res.ViewIds;
import props.PropsManager;

/** Easy games on the game screen, started through MainRoute and played by taps on the board and the pad, and their result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class MainActivityTest {
    /**
     * The Robolectric application, used to read strings and to take the intents the screens start,
     * through shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A new EASY game from the menu message; the false flag and the "test" source pass through to
     * MainRoute as given.
     */
    static MainActivity startEasyGame() throws InterruptedException {
        return startGame(new MainRoute.NewGameMenuMsg(GameMode.EASY, false, "test"));
    }

    /**
     * MainRoute only records the intent here, and nothing is launched. Building the activity
     * through setup() and visible() gives the board a laid-out width, which tapCell needs to place
     * its touches.
     */
    static MainActivity startGame(MainRoute.MainMsg msg) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MainRoute.startMainActivity(app, msg, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        // Game data arrives asynchronously, so this polls up to 500 times at 10 ms, about five
        // seconds of real time, idling the main looper on each pass; the assertion below fails the
        // test if the data never came.
        for (int i = 0; i < 500 && activity.control.getGameData() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.control.getGameData());
        return activity;
    }

    private void tapCell(MainActivity activity, int row, int col) {
        // The board is split into 9 equal columns and rows, and the touch lands in the centre of a
        // cell. For example, a width of 900 px gives a size of 100, so row 2, column 4 is touched
        // at x 450, y 250.
        float size = activity.binding.sudokuBoard.getWidth() / 9f;
        float x = col * size + size / 2;
        float y = row * size + size / 2;
        // A down event and an up event at the same point, 50 ms apart, make one tap; the idle lets
        // the selection update before the caller asserts.
        long t = SystemClock.uptimeMillis();
        activity.binding.sudokuBoard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.binding.sudokuBoard.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapNumber(MainActivity activity, int number) {
        // The pad's first child is a page whose children hold the digits 1 to 9 in order, so digit
        // n is child n - 1.
        android.view.ViewGroup page = (android.view.ViewGroup) activity.binding.numberInput.getChildAt(0);
        page.getChildAt(number - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The auto-complete's fill of every answer, and the win's animation. */
    static void winAtOnce(MainActivity activity) {
        // idleFor moves the main looper's clock on by five seconds, so work posted with delays
        // inside that span runs before the caller reads the started activity.
        activity.control.setupNumberPad();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
    }

    @Test
    public void tapsToTheWinOpenTheResult() throws Exception {
        MainActivity activity = startEasyGame();
        GameData game = activity.control.getGameData();
        // Only editable cells that are not already correct get their answer. Once the loop ends
        // the board is solved, and each tap is checked to have moved the selection to that row.
        for (CellData cell : game.getCellDataList()) {
            if (cell.isCanEdit() && cell.getFilledNum() != cell.getAnswerNum()) {
                tapCell(activity, cell.getRow(), cell.getCol());
                assertEquals(cell.getRow(), activity.control.getSelectedRow());
                tapNumber(activity, cell.getAnswerNum());
            }
        }
        // Five seconds of looper time let the win finish; the next intent recorded on the
        // application must open GameResultActivity, and the game screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The game's row is saved on an io thread as it starts, and again as won (state 15) on another:
        // the result's best time reads the won one.
        ScreenTests.waitUntil(() -> activity.repository.getAllGames().stream().anyMatch(row -> row.getState() == 15));
        // Exactly one row is stored, so the won save did not add a second row beside the one
        // written at the start.
        List<app.room.entity.PuzzleGame> saved = activity.repository.getAllGames();
        assertEquals(1, saved.size());
        assertEquals(GameMode.EASY.getValue(), (int) saved.get(0).getMode());

        // The result screen is built from the very intent the game started, and three seconds of
        // idle let its page fill in.
        GameResultActivity screen = Robolectric.buildActivity(GameResultActivity.class, result).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        ResultFragment page = (ResultFragment) screen.getPage();
        android.view.View figures = page.getView().findViewById(ViewIds.infoParent);
        assertTrue(hasText(figures, app.getString(GameMode.EASY.getNameLocal())));
        // The win's figures come back out of the intent's parcelable extra, and its time must
        // appear formatted with TimeUtils in the info area. Because this is the only stored won
        // game, the title is the new-best-time string.
        com.minovex.data.bean.GameWin win = result.getParcelableExtra(GameResultActivity.EXTRA_GAME_WIN);
        assertTrue(hasText(figures, TimeUtils.formatDuration(win.getTime())));
        assertEquals(app.getString(StringIds.new_best_time), ((android.widget.TextView) page.getView().findViewById(ViewIds.titleTv)).getText().toString());

        // Continue opens a sheet; the easy entry's click area starts a new MainActivity carrying
        // an EASY NewGameMenuMsg once 400 ms have been idled, and the result screen finishes.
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

    /**
     * Depth-first search through a view tree. A TextView matches only when its whole text equals
     * the given string. A ViewGroup matches as soon as any descendant matches, and any other view
     * gives false.
     */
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

    /**
     * Returns the first editable cell that is still empty, in list order, or throws
     * AssertionError, which fails the test, when there is none.
     */
    private CellData firstEmptyCell(MainActivity activity) {
        for (CellData cell : activity.control.getGameData().getCellDataList()) {
            if (cell.isCanEdit() && cell.getFilledNum() == 0) {
                return cell;
            }
        }
        throw new AssertionError("no empty cell");
    }

    /**
     * Looks the cell up again in the control's cell board by row and column, so the assertions
     * read the board's current cell and not the object taken from the game data.
     */
    private CellData cellAt(MainActivity activity, CellData cell) {
        return activity.control.getCellBoard().getCell(cell.getRow(), cell.getCol());
    }

    /** The game's clock ticks on a real timer thread and posts to the main looper. */
    private void runFor(long millis) throws InterruptedException {
        // The loop is bounded by wall-clock time, not looper time. It sleeps 50 ms and then idles,
        // so ticks posted from the timer thread are run as they arrive.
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
        // The digit after the answer, wrapping from 9 to 1, is never the answer: an answer of 4
        // gives 5, and an answer of 9 gives 1.
        int wrong = cell.getAnswerNum() % 9 + 1;
        tapCell(activity, cell.getRow(), cell.getCol());

        // With pencil mode on, the digit is stored as a note and the cell stays unfilled; undo
        // then removes that note.
        click(activity.binding.functionView.getPencilView());
        tapNumber(activity, cell.getAnswerNum());
        assertTrue(cellAt(activity, cell).isPencilShow(cell.getAnswerNum() - 1));
        assertEquals(0, cellAt(activity, cell).getFilledNum());

        click(activity.binding.functionView.findViewById(easy.killer.sudoku.puzzle.solver.free.R.id.undoClickArea));
        assertFalse(cellAt(activity, cell).isPencilShow(cell.getAnswerNum() - 1));

        // The second pencil click turns pencil mode off again, so the wrong digit is filled in,
        // and erase clears it back to 0.
        click(activity.binding.functionView.getPencilView());
        tapNumber(activity, wrong);
        assertEquals(wrong, cellAt(activity, cell).getFilledNum());
        click(activity.binding.functionView.findViewById(easy.killer.sudoku.puzzle.solver.free.R.id.eraseClickArea));
        assertEquals(0, cellAt(activity, cell).getFilledNum());

        // One hint in stock fills the selected empty cell with its answer and spends the hint.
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

        // With no hint in stock and no ad loaded, six seconds of idle pass. The cell stays empty,
        // and a dialog is left showing.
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
        // Three different wrong digits, the answer plus 1, 2 and 3 with wrap-around: an answer of
        // 8 gives 9, 1 and 2.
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

        // Pausing opens the GameModeDialog. The first 300 ms of real time let any tick already in
        // flight settle before the time is sampled, then 2.5 s while paused must leave it
        // unchanged.
        click(activity.findViewById(ViewIds.pauseClickArea));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof app.dialog4.GameModeDialog);
        runFor(300);
        int time = activity.control.getGameData().getTime();
        runFor(2500);
        assertEquals(time, activity.control.getGameData().getTime());
        // After resume the dialog is gone and another 2.5 s of real time must raise the clock
        // above the paused value.
        click(dialog.findViewById(ViewIds.pauseResumeTv));
        assertFalse(dialog.isShowing());
        runFor(2500);
        assertTrue(activity.control.getGameData().getTime() > time);

        // Restart is picked from a new pause dialog. The filled cell is then polled for up to
        // about five seconds until it reads 0 again.
        click(activity.findViewById(ViewIds.pauseClickArea));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ViewIds.pauseRestartTv));
        for (int i = 0; i < 500 && cellAt(activity, cell).getFilledNum() != 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, cellAt(activity, cell).getFilledNum());
    }
    @Test
    public void theToolbarsSettingsOpensTheSettingsScreenAndItsThemeTheThemePanel() throws Exception {
        MainActivity activity = startEasyGame();
        // The settings icon only records an intent for SettingActivity. The theme icon opens the
        // ThemeDialog on the game screen itself.
        click(activity.findViewById(ViewIds.settingIconParent));
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(ViewIds.themeIconParent));
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialog4.ThemeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSettingsSwitchesReachTheBoardAndTheClock() throws Exception {
        MainActivity activity = startEasyGame();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(ViewIds.timeText).getVisibility());
        click(activity.findViewById(ViewIds.settingIconParent));
        // The settings screen is built from the recorded intent while the game activity stays
        // alive. All three items start on here, so one click each turns off the clock, area
        // highlighting and number highlighting, and the open board and clock must follow.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (com.minovex.ui.view.SettingItem item : new com.minovex.ui.view.SettingItem[]{settings.binding.showTimeItem,
                settings.binding.highlightAreasItem, settings.binding.highlightNumbersItem}) {
            click(item.findViewById(ViewIds.bgView));
        }
        assertEquals(android.view.View.GONE, activity.findViewById(ViewIds.timeText).getVisibility());
        assertFalse(boardFlag(activity, "canHighlightArea"));
        assertFalse(boardFlag(activity, "canHighlightNumber"));
    }

    /**
     * Reads a private boolean field of SudokuView2 by reflection; a renamed field makes
     * getDeclaredField throw and fails the test.
     */
    private static boolean boardFlag(MainActivity activity, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = com.minovex.ui.view.SudokuView2.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(activity.binding.sudokuBoard);
    }

    @Test
    public void aHintTheGameRefusesCostsNothing() throws Exception {
        MainActivity activity = startEasyGame();
        // Selects the first given, non-editable cell. A hint asked for there must leave the stock
        // of 2 untouched.
        for (CellData cell : activity.control.getGameData().getCellDataList()) {
            if (!cell.isCanEdit()) {
                tapCell(activity, cell.getRow(), cell.getCol());
                break;
            }
        }
        activity.viewModel.setHintCount(2);
        click(activity.binding.functionView.getHintView());
        assertEquals(2, activity.viewModel.getHintCount());
    }

    @Test
    public void aLostBattlesNewGameIsPaidWithATicket() throws Exception {
        // The BattleManager is requested from the ServiceLocator before the route runs; its return
        // value is not used.
        ServiceLocator.getService(battle.BattleManager.class);
        PropsManager props = ServiceLocator.getService(PropsManager.class);
        props.setCount(PropsType.TICKET, 1);
        MainRoute.startTicketBattle(app, false, "test");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        ScreenTests.waitUntil(() -> activity.control.getGameData() != null);
        CellData cell = firstEmptyCell(activity);
        tapCell(activity, cell.getRow(), cell.getCol());
        // Three wrong digits end the battle game and bring up its dialog after five seconds of
        // idle.
        for (int i = 1; i <= 3; i++) {
            tapNumber(activity, (cell.getAnswerNum() + i - 1) % 9 + 1);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));

        // The ticket count is set back to 1 just before next game. The click must then spend it to
        // 0, start a BattleGameMsg game and finish this screen.
        props.setCount(PropsType.TICKET, 1);
        click(ShadowDialog.getLatestDialog().findViewById(ViewIds.nextGame));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next.getSerializableExtra(MainRoute.EXTRA_MSG) instanceof MainRoute.BattleGameMsg);
        assertEquals(0, props.getCount(PropsType.TICKET));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDailyChallengePlaysTheDaysQuestion() throws Exception {
        // Bank entries are strings of the form index;question;killer groups, placed under layer
        // key "7". The test expects the message's game to get the entry prefixed 2, the MEDIUM
        // default question, although the message asks for HARD.
        QuestionBean first = QuestionBankConfig.getDefaultQuestion(GameMode.EASY);
        QuestionBean second = QuestionBankConfig.getDefaultQuestion(GameMode.MEDIUM);
        // The day's layer 7 of the puzzle bank, which the encrypted asset would give (without it a
        // HARD game gets a built-in HARD question).
        JSONObject bank = new JSONObject().put("7", new JSONArray()
                .put("1;" + first.getQuestion() + ";" + first.getKillerGroup())
                .put("2;" + second.getQuestion() + ";" + second.getKillerGroup()));
        // The bank is injected by reflection into the private cachedBank field of the provider
        // that getDynamicBank returns. The finally block sets it back to null, so later tests
        // never see this bank.
        java.lang.reflect.Field cached = DynamicQuestionBankProvider.class.getDeclaredField("cachedBank");
        cached.setAccessible(true);
        cached.set(QuestionBankConfig.getDynamicBank(), bank);
        try {
            MainActivity activity = startGame(new MainRoute.DcBeginGameMsg(99, 7, 1, GameMode.HARD, SudokuType.NORMAL, DateTime.now(), "test"));
            assertEquals(second.getQuestion(), activity.control.getGameData().getQuestion());
        } finally {
            cached.set(QuestionBankConfig.getDynamicBank(), null);
        }
    }

    @Test
    public void theFirstWinsWayHomeAsksForARating() throws Exception {
        // The first win leads to the result page, and its home area records an intent for
        // HomeActivity. Building that screen must show a LikeDialog.
        MainActivity activity = startEasyGame();
        winAtOnce(activity);
        GameResultActivity screen = Robolectric.buildActivity(GameResultActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        click(screen.getPage().getView().findViewById(ViewIds.homeArea));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        boolean asked = false;
        // The loop ORs over every shown dialog, because the rating prompt need not be the latest
        // dialog.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            asked |= dialog instanceof app.dialog4.LikeDialog && dialog.isShowing();
        }
        assertTrue(asked);
    }
}
