/*
 * Plays games through SudokuControl without any activity. Before each test the control is
 * initialised and given a TestBoardView and a listener that records each callback by name in
 * events. It is then started on the default easy bank puzzle, built by its start plugin's
 * repository. Tests drive it only through dispatch with GameProgress values: filling, hinting,
 * undoing, erasing and toggling settings. They then check the game data, the board's last message
 * and the order of events. The control is released after each test.
 */
package com.minovex.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.minovex.RestartedApp;
import com.minovex.data.QuestionBankConfig;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import achievement.SudokuRepository;
import app.game.GameProgress;
import app.res.StringIds;
import app.sudoku.rule.StartPlugin;

/** A game played through SudokuControl on a puzzle of the default bank, on a test board view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class SudokuControlTest {
    /**
     * Callback names in arrival order: the action name from onActionPerformed, or result, end, win
     * or fail.
     */
    private final List<String> events = new ArrayList<>();
    private SudokuControl control;
    private TestBoardView board;
    private GameData game;

    @Before
    public void startEasyGame() throws ReflectiveOperationException {
        // Initialised before its start plugin is read and before the board, listener and first
        // game are given to it.
        control = new SudokuControl(RuntimeEnvironment.getApplication());
        control.init();
        // The game is built with the repository the control's own start plugin holds.
        SudokuRepository repository = repositoryOf(control.getModule(StartPlugin.class));
        board = new TestBoardView();
        control.setBoardView(board);
        control.setGameListener(new SudokuControl.GameStateListener() {
            @Override
            public void onActionPerformed(SudokuControl.Action action) { events.add(action.name()); }
            @Override
            public void onWinAnimationEnd() { events.add("result"); }
            @Override
            public void onEnd() { events.add("end"); }
            @Override
            public void onFinish(boolean animated) { events.add("win"); }
            @Override
            public void onFail() { events.add("fail"); }
        });
        // The bank's default easy puzzle as a normal game. The first test relies on it having 81
        // cells and 43 to fill.
        game = repository.buildGameData(QuestionBankConfig.getDefaultQuestion(GameMode.EASY), GameType.NORMAL);
        GameProgress progress = new GameProgress();
        progress.gameData = game;
        // NEW_GAME takes the game from progress.gameData, and this dispatch is the first event
        // recorded.
        control.dispatch(SudokuControl.Action.NEW_GAME, progress);
    }

    /** The repository the application's component handed to the control's start plugin. */
    private static SudokuRepository repositoryOf(StartPlugin plugin) throws ReflectiveOperationException {
        // Reads the private sudokuRepository field by reflection. If that field name changes,
        // every test fails in setup with NoSuchFieldException.
        java.lang.reflect.Field field = StartPlugin.class.getDeclaredField("sudokuRepository");
        field.setAccessible(true);
        return (SudokuRepository) field.get(plugin);
    }

    @After
    public void release() {
        // Each test creates its own control in setup, so each one is released here.
        control.release();
    }

    @Test
    public void bankPuzzleIsPlayedToTheWin() {
        assertEquals(81, game.getCellDataList().size());
        assertEquals(43, game.getNeedFillNumber());
        // After NEW_GAME the selection sits on the first editable unsolved cell: row is its index
        // / 9 and column its index % 9.
        int first = game.getCellDataList().indexOf(editable().get(0));
        assertEquals(first / 9, control.getSelectedRow());
        assertEquals(first % 9, control.getSelectedCol());

        // The list is taken once. Filling each cell with its answer in board order must not finish
        // the game until the last one.
        List<CellData> cells = editable();
        for (int i = 0; i < cells.size(); i++) {
            assertFalse(game.isGameFinished());
            fill(cells.get(i), cells.get(i).getAnswerNum());
        }
        assertTrue(game.isGameFinished());
        // A win reports NEW_GAME, then win from onFinish, then result from onWinAnimationEnd, with
        // no end event.
        assertEquals("[NEW_GAME, win, result]", events.toString());
    }

    @Test
    public void mistakesUpToTheLimitEndTheGameAndASecondChanceLeavesOne() {
        CellData cell = editable().get(0);
        // wrong(cell, 1), wrong(cell, 2) and wrong(cell, 3) are three different digits, none of
        // them the answer.
        fill(cell, wrong(cell, 1));
        fill(cell, wrong(cell, 2));
        // Two mistakes leave the game going; the third reaches the limit.
        assertFalse(events.contains("fail"));
        fill(cell, wrong(cell, 3));
        assertEquals(3, game.getMistake());
        assertTrue(game.isDeath());
        // The failure reports fail, then end.
        assertEquals("[NEW_GAME, fail, end]", events.toString());
        // Once the game is dead, the fill is not applied: the cell keeps the third wrong digit.
        fill(cell, cell.getAnswerNum());
        assertEquals(wrong(cell, 3), cell.getFilledNum());

        // The second chance takes the mistake count from 3 to 2, leaving one more mistake before
        // failure.
        control.dispatch(SudokuControl.Action.SECOND_TIME_GAME, new GameProgress());
        assertEquals(2, game.getMistake());
        fill(cell, cell.getAnswerNum());
        assertEquals(cell.getAnswerNum(), cell.getFilledNum());
        // editable() is recomputed and no longer holds the now-correct cell, so index 1 is the
        // third cell of the original list.
        CellData next = editable().get(1);
        fill(next, wrong(next, 1));
        // One wrong fill after the second chance reaches the limit again and repeats fail, end.
        assertEquals("[NEW_GAME, fail, end, fail, end]", events.toString());
    }

    @Test
    public void undoRestoresTheCellAndEraseClearsIt() {
        CellData cell = editable().get(0);
        fill(cell, wrong(cell, 1));
        control.dispatch(SudokuControl.Action.UNDO, new GameProgress());
        // The cell is looked up again through the control's current game data at the same index,
        // in case undo left a different CellData object there.
        CellData restored = control.getGameData().getCellDataList().get(game.getCellDataList().indexOf(cell));
        assertEquals(0, restored.getFilledNum());
        // Undo clears the digit, but the mistake stays counted.
        assertEquals(1, control.getGameData().getMistake());

        fill(restored, wrong(restored, 2));
        // ERASE acts on the selected cell, which is still the one just filled.
        control.dispatch(SudokuControl.Action.ERASE, new GameProgress());
        assertEquals(0, restored.getFilledNum());

        int given = firstGiven();
        // A tap on the first prefilled cell selects it the way a touch on the board would.
        board.tap(given / 9, given % 9);
        control.dispatch(SudokuControl.Action.ERASE, new GameProgress());
        // Erasing a prefilled cell leaves this message on the board instead.
        assertEquals(StringIds.cannot_erase_prefilled, board.message);
    }

    @Test
    public void notesAreToggledAndACorrectFillRemovesThemFromItsRow() {
        CellData target = editable().get(0);
        int digit = target.getAnswerNum();
        CellData noted = null;
        // Picks another unsolved cell in the target's row. The test needs the row to hold one.
        for (CellData cell : editable()) {
            if (cell != target && cell.getRow() == target.getRow()) {
                noted = cell;
                break;
            }
        }
        // With pencil mode on, FILL sets a note and not a digit. isPencilShow takes the digit
        // minus one, and the filled number stays 0.
        setting(SudokuControl.Action.PENCIL, true);
        fill(noted, digit);
        assertTrue(noted.isPencilShow(digit - 1));
        assertEquals(0, noted.getFilledNum());

        // Pencil mode off and auto-remove on, so the next fill places the digit and clears that
        // digit's notes from the row.
        setting(SudokuControl.Action.PENCIL, false);
        setting(SudokuControl.Action.AUTO_REMOVE_PENCIL, true);
        fill(target, digit);
        assertFalse(noted.isPencilShow(digit - 1));
    }

    @Test
    public void hintFillsTheAnswerAndCounts() {
        CellData cell = editable().get(0);
        // HINT at the cell's index writes its answer, counts one hint and adds no mistake.
        hint(game.getCellDataList().indexOf(cell));
        assertEquals(cell.getAnswerNum(), cell.getFilledNum());
        assertEquals(1, game.getHintUsedCount());
        assertEquals(0, game.getMistake());

        // A hint on a prefilled cell only shows a message, and the count stays at 1.
        hint(firstGiven());
        assertEquals(StringIds.cannot_hint_prefilled, board.message);
        assertEquals(1, game.getHintUsedCount());
    }

    /**
     * Selects the cell by its list index, for example index 40 is row 4, column 4. It then
     * dispatches FILL with the digit in step.
     */
    private void fill(CellData cell, int number) {
        int index = game.getCellDataList().indexOf(cell);
        GameProgress progress = new GameProgress();
        progress.selectedRow = index / 9;
        progress.selectedCol = index % 9;
        progress.step = number;
        control.dispatch(SudokuControl.Action.FILL, progress);
    }

    /**
     * Same selection as fill but with no digit, since HINT supplies the answer.
     */
    private void hint(int index) {
        GameProgress progress = new GameProgress();
        progress.selectedRow = index / 9;
        progress.selectedCol = index % 9;
        control.dispatch(SudokuControl.Action.HINT, progress);
    }

    /**
     * Setting actions read on or off from progress.completed.
     */
    private void setting(SudokuControl.Action action, boolean on) {
        GameProgress progress = new GameProgress();
        progress.completed = on;
        control.dispatch(action, progress);
    }

    /**
     * Moves offset places past the answer within 1..9. For offsets 1 to 8 the result is never the
     * answer. For example, answer 8 with offset 3 gives (8 + 2) % 9 + 1 = 2.
     */
    private static int wrong(CellData cell, int offset) {
        return (cell.getAnswerNum() + offset - 1) % 9 + 1;
    }

    /**
     * Editable cells that do not yet hold their answer, in board order. The list is recomputed on
     * each call, so correctly filled cells drop out.
     */
    private List<CellData> editable() {
        List<CellData> cells = new ArrayList<>();
        for (CellData cell : game.getCellDataList()) {
            if (cell.isCanEdit() && cell.getFilledNum() != cell.getAnswerNum()) {
                cells.add(cell);
            }
        }
        return cells;
    }

    /**
     * Index of the first prefilled cell. The loop has no bound, so the puzzle must have at least
     * one given.
     */
    private int firstGiven() {
        for (int i = 0; ; i++) {
            if (!game.getCellDataList().get(i).isCanEdit()) {
                return i;
            }
        }
    }
}
