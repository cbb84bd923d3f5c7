/*
 * Holds the eight views of the battle-season dialog as final fields and turns that layout into a
 * binding. The binding library builds the concrete subclass, which calls the protected constructor
 * with the views it found. It passes them in parameter order, not field order. The inflate methods
 * return a detached root for the caller to place in a dialog.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minovex.battle.view.BattleTrophyView;
import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.RoundImageView;

import app.res.LayoutRes2;

/**
 * Views of dialog_battle_season: the season picture, the headline, the season text, the trophy and the confirm button.
 */
public abstract class DialogBattleSeasonBinding extends ViewDataBinding {

    /**
     * Custom button type, so click and label handling go through its own API.
     */
    @NonNull
    public final MinovexButton confirmButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView contentTv;

    /**
     * The start and end guidelines draw nothing. They only anchor constraints, so moving one
     * shifts the views tied to it.
     */
    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final RoundImageView imageView;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final TextView titleTv;

    /**
     * Custom trophy view; its content is set through its own methods, not through this binding.
     */
    @NonNull
    public final BattleTrophyView trophyView;

    /**
     * Parameter order differs from field order. titleTv and contentTv are both TextViews, as are
     * the two guidelines, so swapping them compiles but binds the wrong view.
     */
    protected DialogBattleSeasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleTv,
        Guideline endGuideline,
        RoundImageView imageView,
        ConstraintLayout contentLayout,
        Guideline startGuideline,
        MinovexButton confirmButton,
        TextView contentTv,
        BattleTrophyView trophyView) {
        // The base binding must be set up before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.contentTv = contentTv;
        this.endGuideline = endGuideline;
        this.imageView = imageView;
        this.startGuideline = startGuideline;
        this.titleTv = titleTv;
        this.trophyView = trophyView;
    }

    @NonNull
    public static DialogBattleSeasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBattleSeasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parent null and attach false leave the root detached until the caller adds it.
        return ViewDataBinding.<DialogBattleSeasonBinding>inflateInternal(inflater, LayoutRes2.dialog_battle_season, null, false, component);
    }
}
