package com.minovex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.ScreenTests;
import com.minovex.data.bean.CellData;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * For the tests of the screens that start games: the game screen on a route's intent, played to
 * the win by taps on its board and number pad, and the result page the win opens.
 */
public final class GameScreens {
    private GameScreens() {
    }

    /** The intent is parcelled on its way, as a device hands it to the new screen. */
    public static GameResultActivity winAndOpenResult(Intent route) throws Exception {
        // The intent is parcelled and read back, so extras that do not survive parcelling fail
        // here as they would on a device. setDataPosition(0) rewinds before reading. The parcel is
        // recycled only after the new Intent exists.
        Parcel parcel = Parcel.obtain();
        route.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent handed = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        MainActivity game = Robolectric.buildActivity(MainActivity.class, handed).setup().visible().get();
        ScreenTests.waitUntil(() -> game.control.getGameData() != null);
        View board = game.binding.sudokuBoard;
        // A cell is a ninth of the board's width. The board keeps its size during play, so this is
        // computed once.
        float size = board.getWidth() / 9f;
        for (CellData cell : game.control.getGameData().getCellDataList()) {
            // Only editable cells not yet holding their answer are filled.
            if (cell.isCanEdit() && cell.getFilledNum() != cell.getAnswerNum()) {
                float x = cell.getCol() * size + size / 2;
                float y = cell.getRow() * size + size / 2;
                long t = SystemClock.uptimeMillis();
                board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                ((ViewGroup) game.binding.numberInput.getChildAt(0)).getChildAt(cell.getAnswerNum() - 1).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Five seconds cover the win's animation before the result screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The result screen is started from the game screen, so it is read from that activity's
        // shadow.
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());
        GameResultActivity page = Robolectric.buildActivity(GameResultActivity.class, result).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return page;
    }
}
