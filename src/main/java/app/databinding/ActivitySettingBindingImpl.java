/*
 * Keeps the settings screen's fourteen toggle rows in step with a SettingsViewModel. The
 * constructor collects 25 views into a slot array, hands them to the base class by position,
 * clears the tags on the root and the toggle rows, and marks everything dirty. setSettings stores
 * the view model, sets a dirty bit and requests a rebind. executeBindings then takes and clears
 * the dirty bits under the lock, reads one boolean per toggle and writes it to that row with
 * setIsChecked. The dirty flags are shared by these methods and guarded by synchronizing on the
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 15 to 24 of the bindings array. Slot 0 is the root and slots 1 to
        // 14 are the toggle rows, which are not listed here; the constructor clears their tags
        // after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.toolbar, 15);
        sViewsWithIds.put(app.res.ViewIds.setting_container, 16);
        sViewsWithIds.put(app.res.ViewIds.premiumItem, 17);
        sViewsWithIds.put(app.res.ViewIds.statisticsItem, 18);
        sViewsWithIds.put(app.res.ViewIds.guideItem, 19);
        sViewsWithIds.put(app.res.ViewIds.feedbackItem, 20);
        sViewsWithIds.put(app.res.ViewIds.aboutItem, 21);
        sViewsWithIds.put(app.res.ViewIds.privacyItem, 22);
        sViewsWithIds.put(app.res.ViewIds.quit, 23);
        sViewsWithIds.put(app.res.ViewIds.outLogin, 24);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, one slot for each index from 0 to 24. It must
        // cover the highest slot used in sViewsWithIds and in the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional, so each slot must line up with the base constructor parameter at
        // that position, and because most are SettingItem a mix-up still compiles. For example,
        // bindings[21], the aboutItem id, is passed first, bindings[3] goes to the puzzleHintItem
        // parameter and bindings[6] to numberFirstItem.
        super(bindingComponent, root, 0
            , (com.minovex.ui.view.SettingItem) bindings[21]
            , (com.minovex.ui.view.SettingItem) bindings[20]
            , (com.minovex.ui.view.SettingItem) bindings[19]
            , (com.minovex.ui.view.SettingItem) bindings[24]
            , (com.minovex.ui.view.SettingItem) bindings[17]
            , (com.minovex.ui.view.SettingItem) bindings[22]
            , (com.minovex.ui.view.SettingItem) bindings[23]
            , (com.minovex.ui.view.SettingItem) bindings[10]
            , (com.minovex.ui.view.SettingItem) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (com.minovex.ui.view.SettingItem) bindings[12]
            , (com.minovex.ui.view.SettingItem) bindings[7]
            , (com.minovex.ui.view.SettingItem) bindings[8]
            , (com.minovex.ui.view.SettingItem) bindings[13]
            , (com.minovex.ui.view.SettingItem) bindings[5]
            , (com.minovex.ui.view.SettingItem) bindings[3]
            , (com.minovex.ui.view.SettingItem) bindings[6]
            , (com.minovex.ui.view.SettingItem) bindings[11]
            , (com.minovex.ui.view.SettingItem) bindings[14]
            , (com.minovex.ui.view.SettingItem) bindings[4]
            , (com.minovex.ui.view.SettingItem) bindings[1]
            , (com.minovex.ui.view.SettingItem) bindings[2]
            , (com.minovex.ui.view.SettingItem) bindings[18]
            , (com.minovex.module.common.view.BackTitleView) bindings[15]
            );
        // Slot 0 is the root ConstraintLayout. The base class has no public field for it, so it is
        // kept here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the fourteen toggle rows have their tags cleared; the rows mapped
        // through sViewsWithIds are left as they are.
        this.autoCompleteItem.setTag(null);
        this.autoRemoveNotesItem.setTag(null);
        this.gameScoreItem.setTag(null);
        this.highlightAreasItem.setTag(null);
        this.highlightNumbersItem.setTag(null);
        this.lightModeItem.setTag(null);
        this.mistakesLimitItem.setTag(null);
        this.numberFirstItem.setTag(null);
        this.puzzleHintItem.setTag(null);
        this.puzzleInformationItem.setTag(null);
        this.remainingNumberItem.setTag(null);
        this.showTimeItem.setTag(null);
        this.soundEffectItem.setTag(null);
        this.vibrationItem.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings writes every switch even before
        // setSettings is called. With no view model yet, all fourteen switches end up unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending settings bit is replaced.
                // 0x2 alone already passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the settings variable
        if (1 == variableId) {
            setSettings((app.sudoku.viewmodel.SettingsViewModel) variable);
        }
        else {
            // Any other id is ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed up is 0. No field
        // change therefore triggers a rebind here.
        return false;
    }

    @Override
    public void setSettings(@Nullable app.sudoku.viewmodel.SettingsViewModel Settings) {
        // The field is written before the lock is taken; the lock guards only the dirty bits.
        this.mSettings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the settings id checked in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one step means that a setSettings arriving during the
        // rebind sets a fresh bit and schedules another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every switch value starts as false, and that is what it shows when the view model is
        // null.
        boolean puzzleInformationChecked = false;
        boolean lightModeChecked = false;
        boolean highlightNumbersChecked = false;
        boolean vibrationChecked = false;
        boolean mistakesLimitChecked = false;
        boolean puzzleHintChecked = false;
        boolean remainingNumberChecked = false;
        boolean highlightAreasChecked = false;
        boolean gameScoreChecked = false;
        boolean autoRemoveNotesChecked = false;
        boolean soundEffectChecked = false;
        boolean numberFirstChecked = false;
        boolean showTimeChecked = false;
        boolean autoCompleteChecked = false;
        app.sudoku.viewmodel.SettingsViewModel settings = mSettings;

        // 0x3 covers both the settings bit and the full-rebind bit, so either cause reloads every
        // value. For example, a fresh binding after setSettings has flags 0x3 and reads all
        // fourteen.
        if ((dirtyFlags & 0x3L) != 0) {
                if (settings != null) {
                    // Each key string is resolved through the row's own resources and passed with
                    // a second boolean argument. That argument is true for most rows and false for
                    // lightMode and numberFirst.
                    puzzleInformationChecked = settings.readBoolean(this.puzzleInformationItem.getResources().getString(app.res.StringIds.key_puzzle_information), true);
                    lightModeChecked = settings.readBoolean(this.lightModeItem.getResources().getString(app.res.StringIds.key_light_mode), false);
                    highlightNumbersChecked = settings.readBoolean(this.highlightNumbersItem.getResources().getString(app.res.StringIds.key_highlight_identical_numbers), true);
                    vibrationChecked = settings.readBoolean(this.vibrationItem.getResources().getString(app.res.StringIds.key_vibration), true);
                    mistakesLimitChecked = settings.readBoolean(this.mistakesLimitItem.getResources().getString(app.res.StringIds.key_mistakes_limit), true);
                    // The puzzle hint row is the only toggle not read by key; its value comes from
                    // isNotificationOn called with true.
                    puzzleHintChecked = settings.isNotificationOn(true);
                    remainingNumberChecked = settings.readBoolean(this.remainingNumberItem.getResources().getString(app.res.StringIds.remaining_number), true);
                    highlightAreasChecked = settings.readBoolean(this.highlightAreasItem.getResources().getString(app.res.StringIds.key_highlight_areas), true);
                    gameScoreChecked = settings.readBoolean(this.gameScoreItem.getResources().getString(app.res.StringIds.key_game_score_switch), true);
                    autoRemoveNotesChecked = settings.readBoolean(this.autoRemoveNotesItem.getResources().getString(app.res.StringIds.key_auto_remove_notes), true);
                    soundEffectChecked = settings.readBoolean(this.soundEffectItem.getResources().getString(app.res.StringIds.key_sound_effect), true);
                    numberFirstChecked = settings.readBoolean(this.numberFirstItem.getResources().getString(app.res.StringIds.key_number_first), false);
                    showTimeChecked = settings.readBoolean(this.showTimeItem.getResources().getString(app.res.StringIds.key_show_time), true);
                    autoCompleteChecked = settings.readBoolean(this.autoCompleteItem.getResources().getString(app.res.StringIds.key_auto_complete), true);
                }
        }
        // Same mask as above, so the switches are written whenever values were read. They are also
        // written, all false, when settings is null.
        if ((dirtyFlags & 0x3L) != 0) {
                this.autoCompleteItem.setIsChecked(autoCompleteChecked);
                this.autoRemoveNotesItem.setIsChecked(autoRemoveNotesChecked);
                this.gameScoreItem.setIsChecked(gameScoreChecked);
                this.highlightAreasItem.setIsChecked(highlightAreasChecked);
                this.highlightNumbersItem.setIsChecked(highlightNumbersChecked);
                this.lightModeItem.setIsChecked(lightModeChecked);
                this.mistakesLimitItem.setIsChecked(mistakesLimitChecked);
                this.puzzleHintItem.setIsChecked(puzzleHintChecked);
                this.numberFirstItem.setIsChecked(numberFirstChecked);
                this.puzzleInformationItem.setIsChecked(puzzleInformationChecked);
                this.remainingNumberItem.setIsChecked(remainingNumberChecked);
                this.showTimeItem.setIsChecked(showTimeChecked);
                this.soundEffectItem.setIsChecked(soundEffectChecked);
                this.vibrationItem.setIsChecked(vibrationChecked);
        }
    }
    // bit 0: settings changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
