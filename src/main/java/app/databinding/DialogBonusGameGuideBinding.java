/*
 * Holds the seven views of the bonus-game guide dialog as final fields and turns that layout into
 * a binding. The binding library builds the concrete subclass, which calls the protected
 * constructor with the views it located. It passes them in parameter order, which differs from
 * field order. Both inflate methods return a root with no parent, so the caller must attach it to
 * a dialog.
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

import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.RoundImageView;

import app.res.LayoutRes2;

/**
 * Views of dialog_bonus_game_guide: the picture, title, text and confirm button.
 */
public abstract class DialogBonusGameGuideBinding extends ViewDataBinding {

    /**
     * Custom button type, so its label and clicks are handled through its own API.
     */
    @NonNull
    public final MinovexButton confirmButton;

    /**
     * The container of the dialog's content, distinct from the root view this binding wraps.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The start and end guidelines are invisible anchors. Views constrained to them move when they
     * move.
     */
    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final RoundImageView imageView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final TextView titleText;

    /**
     * messageText and titleText are both TextViews, and the two guidelines share a type. Passing
     * them out of order compiles but swaps the fields.
     */
    protected DialogBonusGameGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView messageText,
        Guideline endGuideline,
        RoundImageView imageView,
        ConstraintLayout contentLayout,
        Guideline startGuideline,
        MinovexButton confirmButton,
        TextView titleText) {
        // The base binding is set up before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.endGuideline = endGuideline;
        this.imageView = imageView;
        this.messageText = messageText;
        this.startGuideline = startGuideline;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogBonusGameGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBonusGameGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: parent null, attach false.
        return ViewDataBinding.<DialogBonusGameGuideBinding>inflateInternal(inflater, LayoutRes2.dialog_bonus_game_guide, null, false, component);
    }
}
