/*
 * Robolectric test of the daily challenge screen in two rounds. First it opens the screen through
 * launchSimple from a bare activity, taps the new-game button and reads the DcBeginGameMsg in the
 * intent sent to MainActivity. Then it saves a won DC game for today using that message's mode and
 * reopens the screen through launchWithWinState. The second round checks the win icon, the hidden
 * new-game button, the time text and the month's progress. Rx is switched inline before each test
 * and reset after it, so the change stays within this class.
 */
package com.minovex.ui.dc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minovex.common.utils.TimeUtils;
import com.minovex.ScreenTests;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.ui.activity.MainActivity;
import com.minovex.ui.activity.MainRoute;

import app.res.ViewIds;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The daily challenge screen as the home screen and the result screen open it.
 */
@RunWith(RobolectricTestRunner.class)
public class DcActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ScreenTests.runRxInline();
    }

    @After
    public void tearDown() {
        ScreenTests.resetRx();
    }

    /**
     * setup() drives the activity through create, start and resume to visible, so its views are
     * laid out before findViewById is called.
     */
    private DcActivity start(Intent intent) {
        return Robolectric.buildActivity(DcActivity.class, intent).setup().get();
    }

    @Test
    public void todaysPuzzleStartsAndItsWinShowsTheDayDone() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DcActivity.launchSimple(home);
        // Robolectric only records the intent launchSimple sends, so the screen is built from that
        // intent and gets the same extras.
        DcActivity dc = start(shadowOf(home).getNextStartedActivity());
        dc.findViewById(ViewIds.newGameBtn).performClick();
        Intent game = shadowOf(dc).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        // The cast throws ClassCastException if the extra is any other message type.
        MainRoute.DcBeginGameMsg msg = (MainRoute.DcBeginGameMsg) game.getSerializableExtra(MainRoute.EXTRA_MSG);
        assertTrue(TimeUtils.isSameDay(DateTime.now(), msg.date));

        // The won game as the game screen saves it.
        GameData won = new GameData();
        won.setGameType(GameType.DC);
        won.setGameMode(msg.mode);
        // The day is stored as a "MM/dd/yyyy" string and the time as 95 seconds; both feed the
        // assertions below.
        won.setDcDate(DateTime.now().toString("MM/dd/yyyy"));
        won.setTime(95);
        ScreenTests.saveWin(won);

        DcActivity.launchWithWinState(dc, DateTime.now(), false, false);
        DcActivity after = start(shadowOf(dc).getNextStartedActivity());
        assertEquals(View.VISIBLE, after.findViewById(ViewIds.winIcon).getVisibility());
        assertEquals(View.GONE, after.findViewById(ViewIds.newGameBtn).getVisibility());
        // 95 seconds is 1 minute and 35 seconds, shown with two digits each as "01:35".
        assertEquals("01:35", ((TextView) after.findViewById(ViewIds.timeTv)).getText().toString());
        String month = ((TextView) after.findViewById(ViewIds.dcDetailDataTv)).getText().toString();
        // One won day over the number of days in the current month, so a 31-day month gives
        // "1/31".
        assertEquals("1/" + DateTime.now().dayOfMonth().getMaximumValue(), month);
    }
}
