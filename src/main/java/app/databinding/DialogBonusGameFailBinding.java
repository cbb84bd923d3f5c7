/*
 * Holds the five views of the bonus-game failure dialog as final fields and turns that layout into
 * a binding. The binding library builds the concrete subclass, which calls the protected
 * constructor with views found by id. The inflate methods return a detached root, so the caller
 * attaches it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

/**
 * Views of dialog_bonus_game_fail: the failure text, the restart button with its ad icon and loading spinner, and cancel.
 */
public abstract class DialogBonusGameFailBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelBtn;

    /**
     * A separate view from watchAd and watchIcon. Callers toggle its visibility themselves,
     * because nothing here links it to the others.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvFail;

    @NonNull
    public final TextView watchAd;

    @NonNull
    public final ImageView watchIcon;

    /**
     * cancelBtn, tvFail and watchAd are all TextViews. Passing them in the wrong order compiles
     * but binds the wrong view.
     */
    protected DialogBonusGameFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancelBtn,
        ProgressBar progressBar,
        TextView tvFail,
        TextView watchAd,
        ImageView watchIcon) {
        // The base binding is set up first, then the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.progressBar = progressBar;
        this.tvFail = tvFail;
        this.watchAd = watchAd;
        this.watchIcon = watchIcon;
    }

    @NonNull
    public static DialogBonusGameFailBinding inflate(@NonNull LayoutInflater inflater) {
        // Defaults to the app-wide binding component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBonusGameFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so layout_ attributes on the root wait until the caller adds
        // it.
        return ViewDataBinding.<DialogBonusGameFailBinding>inflateInternal(inflater, LayoutRes2.dialog_bonus_game_fail, null, false, component);
    }
}
