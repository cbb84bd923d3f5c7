/*
 * Holds the five views of dialog_new_game_info as final fields and inflates that layout through
 * ViewDataBinding. A subclass constructor supplies the views, and both inflate methods end in the
 * same inflateInternal call.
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

import com.airbnb.lottie.LottieAnimationView;

import app.res.LayoutRes2;

/**
 * Views of dialog_new_game_info: the animation and the text under it, between two guidelines.
 */
public abstract class AbstractNewGameInfoBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final Guideline endBaseLine;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final Guideline startBaseLine;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters arrive in a different order from the fields, with endBaseLine first and
     * startBaseLine last, and are assigned by name. A subclass must therefore pass views in this
     * parameter order.
     */
    protected AbstractNewGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline endBaseLine,
        ConstraintLayout layout,
        LottieAnimationView animationView,
        TextView titleText,
        Guideline startBaseLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.endBaseLine = endBaseLine;
        this.layout = layout;
        this.startBaseLine = startBaseLine;
        this.titleText = titleText;
    }

    @NonNull
    public static AbstractNewGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractNewGameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent and the caller must place it.
        return ViewDataBinding.<AbstractNewGameInfoBinding>inflateInternal(inflater, LayoutRes2.dialog_new_game_info, null, false, component);
    }
}
