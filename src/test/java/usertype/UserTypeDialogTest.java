/*
 * Robolectric test of UserTypeDialog. It checks that the choice is offered at first, shows the
 * dialog on a bare activity with an AppCompat theme and taps the play-killer button. After the
 * tap, the listener has received PLAY_KILLER once, the choice is no longer offered and the saved
 * guide mode is PLAY_KILLER.
 */
package usertype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.minovex.guide.GuideType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserTypeDialogTest {

    @Test
    public void choiceIsStoredAndHandsOnTheGuideItNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        assertTrue(UserTypeDialog.shouldShowChoice());

        UserTypeDialog dialog = new UserTypeDialog(activity, "game");
        List<GuideType> chosen = new ArrayList<>();
        dialog.setListener(chosen::add);
        dialog.show();
        dialog.findViewById(app.res.ViewIds.playKillerBtn).performClick();

        // Comparing with List.of also proves the listener was called exactly once.
        assertEquals(List.of(GuideType.PLAY_KILLER), chosen);
        assertFalse(UserTypeDialog.shouldShowChoice());
        assertEquals(GuideType.PLAY_KILLER, UserTypeDialog.getSavedGuideMode());
    }
}
