/*
 * Opens GameResultActivity with a GameWin extra built from a GameData and checks which page it
 * shows and what that page says. Wins saved through ScreenTests beforehand give the screen earlier
 * results to compare against. open() builds and shows the activity and idles three seconds before
 * a test reads getPage(). The cases cover a slower normal win, a daily challenge continuing to its
 * calendar, a daily sudoku page, the shared percentage, and a reward dialog after a daily
 * challenge won with auto fill.
 */
package com.minovex.ui.activity;

import static com.minovex.ui.activity.MainActivityTest.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minovex.ScreenTests;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.GameWin;
import com.minovex.share.ShareMsgData;
import com.minovex.sudoku.props.PropsType;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;
import com.minovex.ui.dc.activity.DcActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.battle.result.DailySudokuResultFragment;
import app.battle.result.ResultFragment;
import app.gift.RewardDialog;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.res.ViewIds;
import props.PropsManager;

/** The result screen picks its page by the won game's type and tells a new best time from a slower win. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.minovex.RestartedApp.class)
public class GameResultActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * An easy game with the given types and play time. Time 100 shows as 01:40 and 300 as 05:00 on
     * the pages checked below.
     */
    private static GameData won(GameType type, SudokuType sudokuType, int time) {
        GameData game = new GameData();
        game.setGameType(type);
        game.setSudokuType(sudokuType);
        game.setGameMode(GameMode.EASY);
        game.setTime(time);
        return game;
    }

    private GameResultActivity open(GameData game) {
        // Converts the game with true and "test" as fromGameData's extra arguments.
        return open(GameWin.fromGameData(game, true, "test"));
    }

    private GameResultActivity open(GameWin win) {
        Intent intent = new Intent(app, GameResultActivity.class);
        intent.putExtra(GameResultActivity.EXTRA_GAME_WIN, win);
        GameResultActivity screen = Robolectric.buildActivity(GameResultActivity.class, intent).setup().visible().get();
        // Three seconds of main-looper time let the page's posted work run before tests read it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return screen;
    }

    @Test
    public void aSlowerWinKeepsTheEarlierBestTime() {
        // The 100-second win is saved before the 200-second one, so the best stays at 100.
        ScreenTests.saveWin(won(GameType.NORMAL, SudokuType.NORMAL, 100));
        GameData slower = won(GameType.NORMAL, SudokuType.NORMAL, 200);
        ScreenTests.saveWin(slower);

        View page = open(slower).getPage().getView();
        assertEquals(app.getString(StringIds.perfect_win), ((TextView) page.findViewById(ViewIds.titleTv)).getText().toString());
        // 01:40 is the earlier best of 100 seconds, not the new 200.
        assertTrue(hasText(page.findViewById(ViewIds.infoParent), "01:40"));
    }

    @Test
    public void aWonDailyChallengeContinuesToItsCalendar() {
        GameData day = won(GameType.DC, SudokuType.NORMAL, 95);
        // Today's date in MM/dd/yyyy marks the game as that day's challenge.
        day.setDcDate(DateTime.now().toString("MM/dd/yyyy"));
        ScreenTests.saveWin(day);

        GameResultActivity screen = open(day);
        assertTrue(screen.getPage() instanceof ResultFragment);
        // Continue must start the daily challenge screen and finish the result screen.
        screen.getPage().getView().findViewById(ViewIds.resultContinueBtn).performClick();
        assertEquals(DcActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWonDailySudokuShowsItsOwnPageWithTheSudokuType() {
        // Not saved first. A daily sudoku gets DailySudokuResultFragment, which shows the killer
        // type name and 300 seconds as 05:00.
        GameResultActivity screen = open(won(GameType.DAILY, SudokuType.KILLER, 300));
        assertTrue(screen.getPage() instanceof DailySudokuResultFragment);
        View info = screen.getPage().getView().findViewById(ViewIds.infoParent);
        assertTrue(hasText(info, app.getString(StringIds.killer_sudoku)));
        assertTrue(hasText(info, "05:00"));
    }

    @Test
    public void aWonEasyGameSharesTheShareOfPlayersItBeat() throws Exception {
        GameData easy = won(GameType.NORMAL, SudokuType.NORMAL, 300);
        ScreenTests.saveWin(easy);
        View share = open(easy).getPage().getView().findViewById(ViewIds.shareArea);
        // One-element array so the lambda can hand back the shared data.
        ShareMsgData[] shared = new ShareMsgData[1];
        // The score is read from config/normal_easy on the io thread.
        ScreenTests.waitUntil(() -> {
            // Each try clicks share and reads shareMsgData from the next started activity, until
            // the percent has loaded.
            share.performClick();
            shared[0] = (ShareMsgData) shadowOf(app).getNextStartedActivity().getSerializableExtra("shareMsgData");
            return shared[0].getPercent() != null;
        });
        // The easy 300-second win shares 75.0% as the part of players it beat.
        assertEquals("75.0%", shared[0].getPercent());
    }

    @Test
    public void aDailyChallengeWonWithAutoFillOffersAHintBonus() throws Exception {
        // Above 20 tickets the bonus is always a hint.
        ServiceLocator.getService(PropsManager.class).setCount(PropsType.TICKET, 21);
        // Today's daily challenge, saved before opening as in the calendar test.
        GameData day = won(GameType.DC, SudokuType.NORMAL, 95);
        day.setDcDate(DateTime.now().toString("MM/dd/yyyy"));
        ScreenTests.saveWin(day);
        GameWin win = GameWin.fromGameData(day, true, "test");
        // Auto fill is set on the win itself, after it is built from the game.
        win.setAutoFill(true);

        // The gift boxes wobble without end: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        open(win);
        // Each check moves the main looper one second, so the paused frames advance, until a
        // RewardDialog is the latest dialog.
        ScreenTests.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ShadowDialog.getLatestDialog() instanceof RewardDialog;
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
