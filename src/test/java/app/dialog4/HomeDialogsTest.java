/*
 * Drives home-screen dialogs on a fully set-up HomeActivity under RestartedApp. The first test
 * shows each dialog in turn and clicks the button mapped to it, running the main looper after each
 * step so that posted work takes effect. It then checks the dialog opened and then closed. The
 * second test enters an id in the friend-game dialog, starts it, and checks the custom toast text
 * while the dialog stays open.
 */
package app.dialog4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.minovex.RestartedApp;
import com.minovex.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import app.res.StringIds;
import app.res.ViewIds;

/**
 * The dialogs the home screen and the user center open: each shows and its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class HomeDialogsTest {
    @Test
    public void eachHomeDialogShowsAndItsButtonClosesIt() {
        // setup() moves the activity through create, start and resume, so the dialogs have a live
        // window to attach to.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // LinkedHashMap keeps the dialogs in the order they were put, so they are opened one after
        // another in that order.
        Map<Dialog, Integer> closeButtons = new LinkedHashMap<>();
        closeButtons.put(new UpdateNoticeDialog(home), ViewIds.confirmBtn);
        closeButtons.put(new SyncGuideDialog(home, "user_center_scr"), ViewIds.laterTv);
        closeButtons.put(new PlayWithFriendDialog(home), ViewIds.closeImg);
        for (Map.Entry<Dialog, Integer> entry : closeButtons.entrySet()) {
            Dialog dialog = entry.getKey();
            String name = dialog.getClass().getSimpleName();
            dialog.show();
            // Running the queued main-thread tasks lets the show finish before isShowing is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(name + " shows", dialog.isShowing());
            dialog.findViewById(entry.getValue()).performClick();
            // Moves the clock 400 ms so that any delayed closing work the click posted can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertFalse(name + " closes", dialog.isShowing());
        }
    }

    @Test
    public void anUnknownFriendsGameIdShowsTheStyledToast() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PlayWithFriendDialog dialog = new PlayWithFriendDialog(home);
        dialog.show();
        ((EditText) dialog.findViewById(ViewIds.sudokuIdInputET)).setText("97");
        // The id "97" is not accepted, so the click shows a toast instead of starting a game.
        dialog.findViewById(ViewIds.startShareGameBtn).performClick();
        // The toast uses a custom view, so its text is read from toastTv rather than from the
        // toast's plain text.
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(ViewIds.toastTv);
        assertEquals(home.getString(StringIds.invalid_id), toastText.getText().toString());
        // An invalid id leaves the dialog open, so the user can try again.
        assertTrue(dialog.isShowing());
    }
}
