package app.gift;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.minovex.RestartedApp;
import com.minovex.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** A gift dialog closes once its collected reward has faded out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class GiftDialogTest {
    @Test
    public void aCollectedGiftFadesOutAndCloses() {
        // The gift box wobbles without end: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NormalGiftDialog gift = new NormalGiftDialog(home, true, null, "test", "normal_gift_dlg");
        gift.show();
        // With frames paused, this second lets the show settle while the endless wobble only
        // advances with the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(gift.isShowing());

        // The fade waits 2 s, then runs for 500 ms; the clock moves in short steps.
        BaseGiftDialog.triggerFadeOut(gift);
        // 50 steps of 100 ms give 5 s, twice the 2.5 s fade. The loop stops at the first step that
        // finds the dialog closed.
        for (int i = 0; i < 50 && gift.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(gift.isShowing());
    }
}
