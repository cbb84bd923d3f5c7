package com.minovex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.res.AttributeIds;
import app.res.ViewIds;
import app.settings.Themes2;
import app.theme.ThemeManager;

/** Each job in its own class: the app is started once per test JVM (AppConfig keeps its state). */
@RunWith(RobolectricTestRunner.class)
public class SettingThemeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPickedThemeReachesTheOpenScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((View) activity.binding.toolbar.getRightOneIcon().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.blackThemeIconBg).performClick();

        assertSame(Themes2.blackTheme, ThemeManager.getInstance().getCurrentTheme());
        assertEquals(ThemeManager.getInstance().resolveColor(AttributeIds.bgColor00),
                ((ColorDrawable) activity.binding.getRoot().getBackground()).getColor());
    }
}
