/*
 * Runs the settings screen. onCreate first fills settingsViewModel through the injector, because
 * the layout binding reads it next. It then shows the stored states and attaches a listener to
 * each switch. Most switches write a boolean through setPreferenceByRes. The puzzle hint switch
 * goes to setNotificationOn, and the screen time-out item is checked by hand. The screen registers
 * with ThemeManager at the end of onCreate and unregisters in onDestroy; in between,
 * onThemeChanged repaints the background.
 */
package com.minovex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.minovex.App;
import com.minovex.module.common.BaseActivity;
import com.minovex.ui.view.SettingItem;

import app.databinding.ActivitySettingBinding;
import app.di.ViewModelModule;
import app.dialog4.ThemeDialog;
import app.res.AttributeIds;
import app.res.LayoutRes2;
import app.res.StringIds;
import app.sudoku.viewmodel.SettingsViewModel;
import app.theme.Theme2;
import app.theme.ThemeChangeListener;
import app.theme.ThemeManager;
import easy.killer.sudoku.puzzle.solver.free.R;
import kit.entry.LearningsKit;

/**
 * Host of the settings screen, opened from a named screen ("from"). Each switch stores its key_*
 * preference, which the game reads back; the toolbar's theme icon opens ThemeDialog (the four
 * themes and the number size).
 */
public class SettingActivity extends BaseActivity implements ThemeChangeListener {
    /**
     * This field is package-private so SettingActivityAccessor can set it. It stays null until the
     * injector call in onCreate.
     */
    SettingsViewModel settingsViewModel;
    ActivitySettingBinding binding;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before setSettings. Otherwise the layout would be bound to a null
        // view model.
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectSettingActivity(this);
        binding = DataBindingUtil.setContentView(this, LayoutRes2.activity_setting);
        binding.setSettings(settingsViewModel);
        // The stored states are shown before the listeners are set, so showing them stores nothing.
        binding.executePendingBindings();
        storeOnToggle(binding.soundEffectItem, StringIds.key_sound_effect);
        storeOnToggle(binding.vibrationItem, StringIds.key_vibration);
        storeOnToggle(binding.showTimeItem, StringIds.key_show_time);
        storeOnToggle(binding.mistakesLimitItem, StringIds.key_mistakes_limit);
        storeOnToggle(binding.numberFirstItem, StringIds.key_number_first);
        storeOnToggle(binding.highlightAreasItem, StringIds.key_highlight_areas);
        storeOnToggle(binding.highlightNumbersItem, StringIds.key_highlight_identical_numbers);
        storeOnToggle(binding.autoRemoveNotesItem, StringIds.key_auto_remove_notes);
        storeOnToggle(binding.autoCompleteItem, StringIds.key_auto_complete);
        storeOnToggle(binding.puzzleInformationItem, StringIds.key_puzzle_information);
        storeOnToggle(binding.gameScoreItem, StringIds.key_game_score_switch);
        storeOnToggle(binding.lightModeItem, StringIds.key_light_mode);
        storeOnToggle(binding.remainingNumberItem, StringIds.remaining_number);
        // This switch does not store a key preference. It passes its new state to the view model's
        // notification setting.
        binding.puzzleHintItem.setOnToggleChangeListener((button, on) -> settingsViewModel.setNotificationOn(on));
        SettingItem screenTimeOutItem = findViewById(R.id.screenTimeOutItem);
        // This item is found by id and set by hand rather than through the binding. An unset
        // preference reads as true. Its listener is attached only after this line.
        screenTimeOutItem.setIsChecked(settingsViewModel.readBoolean(getString(StringIds.key_screen_time_out), true));
        storeOnToggle(screenTimeOutItem, StringIds.key_screen_time_out);

        binding.toolbar.setLeftIconParentCallback(view -> finish());
        // The dialog is anchored to the toolbar, and "setting_scr" names this screen as its
        // source.
        binding.toolbar.setRightOneIconParentCallback(view -> new ThemeDialog(this, binding.toolbar, "setting_scr").show());
        // The privacy options entry shows only where the consent form asks for one.
        binding.privacyItem.setVisibility(LearningsKit.isInitialized() ? View.VISIBLE : View.GONE);
        // The empty callback means nothing further happens here once the privacy dialog closes.
        binding.privacyItem.setOnClickListener(view -> LearningsKit.showPrivacyDialog(this, () -> { }));
        // The current theme is applied once before listening, so the background is right before
        // any change happens.
        onThemeChanged(ThemeManager.getInstance().getCurrentTheme());
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        // This undoes the addListener call in onCreate, so the manager stops calling
        // onThemeChanged once the screen is gone.
        ThemeManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onThemeChanged(Theme2 theme) {
        // The theme argument is not used here. The color is resolved from the bgColor00 attribute
        // by ThemeManager.
        binding.getRoot().setBackgroundColor(ThemeManager.getInstance().resolveColor(AttributeIds.bgColor00));
    }

    private void storeOnToggle(SettingItem item, int keyRes) {
        // keyRes is a string resource id; setPreferenceByRes turns it into the key. Each flip
        // stores the switch's new state straight away.
        item.setOnToggleChangeListener((button, on) -> settingsViewModel.setPreferenceByRes(keyRes, on));
    }
}
