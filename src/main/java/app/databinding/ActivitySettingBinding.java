/*
 * Declares the view references and the settings variable for the settings screen layout, and
 * leaves the binding of switch states to a concrete subclass. Callers get an instance through
 * bind, which resolves the activity_setting layout against an already inflated view and casts the
 * result. The concrete class fills the final view fields through the protected constructor. Once
 * setSettings supplies a SettingsViewModel, the subclass reads toggle values from it and pushes
 * them into the SettingItem switches on its next rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ActivitySettingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.minovex.ui.view.SettingItem aboutItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem autoCompleteItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem autoRemoveNotesItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem feedbackItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem gameScoreItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem guideItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem highlightAreasItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem highlightNumbersItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem lightModeItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem mistakesLimitItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem numberFirstItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem outLogin;
    @NonNull
    public final com.minovex.ui.view.SettingItem premiumItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem privacyItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem puzzleHintItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem puzzleInformationItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem quitItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem remainingNumberItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem showTimeItem;
    @NonNull
    public final androidx.core.widget.NestedScrollView settingContainer;
    @NonNull
    public final com.minovex.ui.view.SettingItem soundEffectItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem statisticsItem;
    @NonNull
    public final com.minovex.ui.view.SettingItem vibrationItem;
    @NonNull
    public final com.minovex.module.common.view.BackTitleView toolbar;
    /**
     * The subclass's setSettings writes this field and its rebind reads it. It stays null until a
     * view model is supplied, and while it is null that subclass leaves every switch unchecked.
     */
    @Bindable
    protected app.sudoku.viewmodel.SettingsViewModel mSettings;

    /**
     * The parameter order differs from the field declaration order. Also, 22 of the 24 views share
     * the SettingItem type, so a swapped argument still compiles and binds the wrong row. Callers
     * must pass each view in exactly this sequence; _localFieldCount goes straight to the base
     * class.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.minovex.ui.view.SettingItem aboutItem
        , com.minovex.ui.view.SettingItem feedbackItem
        , com.minovex.ui.view.SettingItem guideItem
        , com.minovex.ui.view.SettingItem outLogin
        , com.minovex.ui.view.SettingItem premiumItem
        , com.minovex.ui.view.SettingItem privacyItem
        , com.minovex.ui.view.SettingItem quitItem
        , com.minovex.ui.view.SettingItem autoCompleteItem
        , com.minovex.ui.view.SettingItem autoRemoveNotesItem
        , androidx.core.widget.NestedScrollView settingContainer
        , com.minovex.ui.view.SettingItem gameScoreItem
        , com.minovex.ui.view.SettingItem highlightAreasItem
        , com.minovex.ui.view.SettingItem highlightNumbersItem
        , com.minovex.ui.view.SettingItem lightModeItem
        , com.minovex.ui.view.SettingItem mistakesLimitItem
        , com.minovex.ui.view.SettingItem puzzleHintItem
        , com.minovex.ui.view.SettingItem numberFirstItem
        , com.minovex.ui.view.SettingItem puzzleInformationItem
        , com.minovex.ui.view.SettingItem remainingNumberItem
        , com.minovex.ui.view.SettingItem showTimeItem
        , com.minovex.ui.view.SettingItem soundEffectItem
        , com.minovex.ui.view.SettingItem vibrationItem
        , com.minovex.ui.view.SettingItem statisticsItem
        , com.minovex.module.common.view.BackTitleView toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutItem = aboutItem;
        this.feedbackItem = feedbackItem;
        this.guideItem = guideItem;
        this.outLogin = outLogin;
        this.premiumItem = premiumItem;
        this.privacyItem = privacyItem;
        this.quitItem = quitItem;
        this.autoCompleteItem = autoCompleteItem;
        this.autoRemoveNotesItem = autoRemoveNotesItem;
        this.settingContainer = settingContainer;
        this.gameScoreItem = gameScoreItem;
        this.highlightAreasItem = highlightAreasItem;
        this.highlightNumbersItem = highlightNumbersItem;
        this.lightModeItem = lightModeItem;
        this.mistakesLimitItem = mistakesLimitItem;
        this.puzzleHintItem = puzzleHintItem;
        this.numberFirstItem = numberFirstItem;
        this.puzzleInformationItem = puzzleInformationItem;
        this.remainingNumberItem = remainingNumberItem;
        this.showTimeItem = showTimeItem;
        this.soundEffectItem = soundEffectItem;
        this.vibrationItem = vibrationItem;
        this.statisticsItem = statisticsItem;
        this.toolbar = toolbar;
    }
    /**
     * Implementations store the view model and schedule a rebind. Null is accepted and removes the
     * source of switch values.
     */
    public abstract void setSettings(@Nullable app.sudoku.viewmodel.SettingsViewModel settings);
    public static ActivitySettingBinding bind(@NonNull android.view.View view) {
        // Convenience overload that supplies the default binding component held by
        // DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the activity_setting layout on an existing view. The cast
        // relies on the view having been inflated from that layout.
        return (ActivitySettingBinding)bind(bindingComponent, view, app.res.LayoutRes2.activity_setting);
    }
}
