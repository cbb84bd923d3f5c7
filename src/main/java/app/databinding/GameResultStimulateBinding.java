/*
 * Holds typed references to the eleven views of the dialog_game_result_stimulate layout and the
 * entry points that inflate it. inflate picks the default binding component and delegates to
 * inflateWithComponent. That method has ViewDataBinding.inflateInternal inflate the layout with no
 * parent and casts the result to this type. A subclass supplies the views through the protected
 * constructor, which stores each one in a final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.ui.view.MinovexButton;

import app.res.LayoutRes2;

public abstract class GameResultStimulateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Guideline topGuide;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LottieAnimationView animView;
    @NonNull
    public final TextView descText;
    @NonNull
    public final MinovexButton actionBtn;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView starsText;
    @NonNull
    public final Guideline bottomGuide;
    @NonNull
    public final TextView footerText;

    /**
     * Five TextView parameters and two Guideline parameters share types, so passing them out of
     * order still compiles but binds the wrong views; localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected GameResultStimulateBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, Guideline topGuide, TextView titleText, ConstraintLayout contentLayout, LottieAnimationView animView, TextView descText, MinovexButton actionBtn, TextView scoreText, TextView starsText, Guideline bottomGuide, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.topGuide = topGuide;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.animView = animView;
        this.descText = descText;
        this.actionBtn = actionBtn;
        this.scoreText = scoreText;
        this.starsText = starsText;
        this.bottomGuide = bottomGuide;
        this.footerText = footerText;
    }

    @NonNull
    public static GameResultStimulateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GameResultStimulateBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast holds only if the binding created for this layout extends this class; with a
        // null parent and attach set to false, the root comes back detached.
        return (GameResultStimulateBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes2.dialog_game_result_stimulate, null, false, component);
    }
}
