package com.minovex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.minovex.common.utils.SoundUtil;
import com.minovex.common.utils.VibrationUtils;
import com.minovex.sudoku.view.FontSizeSelectView;
import com.minovex.ui.view.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import achievement.ConfigStore;
import app.achievement2.KeyValueStore;
import app.databinding.ActivitySettingBinding;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.res.ViewIds;
import app.settings.NumberSizeManager;
import easy.killer.sudoku.puzzle.solver.free.R;
import notification.AlarmUtils;

/** Each job in its own class: the app is started once per test JVM (AppConfig keeps its state). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachSettingIsStoredAndReadBackByTheGame() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        ActivitySettingBinding binding = controller.get().binding;
        SettingItem[] items = {binding.soundEffectItem, binding.vibrationItem, binding.showTimeItem,
                binding.mistakesLimitItem, binding.numberFirstItem, binding.highlightAreasItem,
                binding.highlightNumbersItem, binding.autoRemoveNotesItem, binding.autoCompleteItem,
                binding.puzzleInformationItem, binding.gameScoreItem, binding.lightModeItem,
                binding.remainingNumberItem, binding.puzzleHintItem,
                controller.get().findViewById(R.id.screenTimeOutItem)};
        int[] keys = {StringIds.key_show_time, StringIds.key_mistakes_limit, StringIds.key_highlight_areas,
                StringIds.key_highlight_identical_numbers, StringIds.key_auto_remove_notes,
                StringIds.key_auto_complete, StringIds.key_puzzle_information, StringIds.key_game_score_switch,
                StringIds.remaining_number, StringIds.key_screen_time_out};
        // Every switch but number first and light mode starts on.
        for (SettingItem item : items) {
            item.findViewById(ViewIds.bgView).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();

        ConfigStore gameSettings = new ConfigStore(app, ServiceLocator.getService(KeyValueStore.class));
        assertFalse(SoundUtil.isSoundEnabled());
        assertFalse(VibrationUtils.isVibrationEnabled());
        assertFalse(AlarmUtils.isNotificationEnabled(app));
        for (int key : keys) {
            assertFalse(app.getString(key), gameSettings.readBoolPref(app.getString(key), true).getValue());
        }
        assertTrue(gameSettings.observeBoolPrefRes(StringIds.key_number_first, false).getValue());
        assertTrue(gameSettings.readBoolPref(app.getString(StringIds.key_light_mode), false).getValue());

        // The number size is picked in the theme panel.
        ((View) binding.toolbar.getRightOneIcon().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FontSizeSelectView sizeView = ShadowDialog.getLatestDialog().findViewById(ViewIds.fontSizeSelectView);
        float density = app.getResources().getDisplayMetrics().density;
        float bigX = sizeView.getWidth() - 32 * density;
        long now = SystemClock.uptimeMillis();
        sizeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bigX, sizeView.getHeight() / 2f, 0));
        assertEquals("number_size_big", ServiceLocator.getService(NumberSizeManager.class).getSavedNumberSize());

        // A new settings screen shows what was stored.
        ActivitySettingBinding reopened = Robolectric.buildActivity(SettingActivity.class).setup().get().binding;
        assertFalse(((androidx.appcompat.widget.SwitchCompat) reopened.soundEffectItem.findViewById(ViewIds.settingToggle)).isChecked());
        assertTrue(((androidx.appcompat.widget.SwitchCompat) reopened.lightModeItem.findViewById(ViewIds.settingToggle)).isChecked());
    }
}
