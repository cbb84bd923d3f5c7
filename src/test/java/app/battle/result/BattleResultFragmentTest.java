/*
 * Opens the result screen of a won battle in GameResultActivity against the app's real database
 * and props, then presses its next button with zero and then one ticket. A second test runs
 * BattleProgressPlayer for a level-1 season going from 0 to 2 stars, with a pause and a resume in
 * the middle, and counts how often its end listener fires.
 */
package app.battle.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minovex.RestartedApp;
import com.minovex.battle.view.BattleCupView;
import com.minovex.battle.view.BattleStarView;
import com.minovex.ScreenTests;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.GameWin;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;
import com.minovex.sudoku.props.PropsType;
import com.minovex.ui.activity.GameResultActivity;
import com.minovex.ui.activity.MainActivity;
import com.minovex.ui.activity.MainRoute;

import org.joda.time.DateTime;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.battle.dialog.BattleTicketDialog;
import app.di.DbModule;
import app.res.ServiceLocator;
import app.res.ViewIds;
import battle.anim.BattleProgressPlayer;
import app.season.SeasonProgress;
import props.PropsManager;

/** A won battle's result page shows the season's record, and its next button starts the next battle with a ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class BattleResultFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aWonBattleShowsTheSeasonAndItsNextButtonNeedsATicket() throws Exception {
        SeasonProgress season = new SeasonProgress();
        // This month's id in yyyyMM form, with a start time of now in seconds, so the screen takes
        // it as the current season.
        season.setSeasonId(DateTime.now().toString("yyyyMM"));
        season.setSeasonStartTime(System.currentTimeMillis() / 1000);
        season.setWinCount(4);
        season.setFailCount(2);
        // Written through the app's own database module, the same store the result screen reads.
        new DbModule().provideDatabase(app).battleSeasonDao().insertSeason(SeasonProgress.toEntity(season));
        GameData battle = new GameData();
        battle.setGameType(GameType.BATTLE);
        battle.setSudokuType(SudokuType.NORMAL);
        battle.setGameMode(GameMode.EASY);

        Intent intent = new Intent(app, GameResultActivity.class);
        intent.putExtra(GameResultActivity.EXTRA_GAME_WIN, GameWin.fromGameData(battle, true, "test"));
        // setup and visible bring the activity to resumed and shown, so the fragment's view
        // exists.
        GameResultActivity screen = Robolectric.buildActivity(GameResultActivity.class, intent).setup().visible().get();
        View page = screen.getSupportFragmentManager().findFragmentById(ViewIds.resultContentFl).getView();
        // The result page for a BATTLE game is BattleResultFragment.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(ViewIds.resultContentFl) instanceof BattleResultFragment);
        // Room answers the season on its own thread.
        ScreenTests.waitUntil(() -> !text(page, ViewIds.sudokuBattleWinNumber).isEmpty());
        assertEquals("4", text(page, ViewIds.sudokuBattleWinNumber));
        assertEquals("2", text(page, ViewIds.sudokuBattleFailNumber));

        PropsManager props = ServiceLocator.getService(PropsManager.class);
        // With no tickets, the button opens BattleTicketDialog and the screen stays open.
        props.setCount(PropsType.TICKET, 0);
        page.findViewById(ViewIds.startBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BattleTicketDialog);
        assertFalse(screen.isFinishing());
        dialog.dismiss();

        // With one ticket, the button starts MainActivity with a BattleGameMsg, spends the ticket
        // down to 0 and finishes the screen.
        props.setCount(PropsType.TICKET, 1);
        page.findViewById(ViewIds.startBtn).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getSerializableExtra(MainRoute.EXTRA_MSG) instanceof MainRoute.BattleGameMsg);
        assertEquals(0, props.getCount(PropsType.TICKET));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPauseAndResumeDuringAStarEndsTheStarsOnce() {
        SeasonProgress season = new SeasonProgress();
        season.setLevel(1);
        season.setLastLevel(1);
        season.setLastStar(0);
        season.setStar(2);
        // Five star views: the first two arrays passed below share stars[1], and all five go in as
        // the third argument.
        BattleStarView[] stars = new BattleStarView[5];
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new BattleStarView(app, null);
        }
        BattleProgressPlayer player = new BattleProgressPlayer(season,
                new BattleStarView[]{stars[0], stars[1]}, new BattleStarView[]{stars[1], stars[2], stars[3]}, stars,
                new BattleCupView(app, null), new BattleCupView(app, null));
        // An array, so the lambda can increment the count.
        int[] ends = {0};
        player.setListener(() -> ends[0]++);

        player.start();
        player.onPause();
        player.onResume();
        // Two seconds of main-looper time run the animations out; the listener has to have fired
        // exactly once, not again after the resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ends[0]);
    }
}
