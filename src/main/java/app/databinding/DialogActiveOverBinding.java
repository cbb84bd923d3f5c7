/*
 * Exposes seventeen views of the event-over dialog as final fields and turns that layout into a
 * binding. The binding library builds the concrete subclass. That subclass passes the views in the
 * protected constructor's parameter order, which differs from the field order, and the constructor
 * assigns each one by name. Three fields share the medal view type and several share TextView or
 * the round image type, so positional mistakes compile silently. The inflate methods return a
 * detached root.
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

import com.minovex.active.view.ActiveMedalView;
import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.RoundImageView;

import app.res.LayoutRes2;

/**
 * Views of dialog_active_over: the event picture with its blurred card, the closing text, score and rank, three medals and the button.
 */
public abstract class DialogActiveOverBinding extends ViewDataBinding {

    /**
     * Custom button type, not a plain Button, so the caller uses its own API for labels and
     * clicks.
     */
    @NonNull
    public final MinovexButton actionButton;

    @NonNull
    public final RoundImageView avatarImage;

    /**
     * Both bottomLayout and contentLayout are ConstraintLayouts. They are separate containers
     * inside the dialog, not the root.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Guidelines draw nothing and only anchor constraints. Moving one shifts every view tied to
     * it.
     */
    @NonNull
    public final Guideline endGuideline;

    /**
     * The first, second and third medal views have the same type. Callers must address each field
     * directly, because nothing here groups them.
     */
    @NonNull
    public final ActiveMedalView firstMedalView;

    @NonNull
    public final TextView footerText;

    /**
     * imageView and avatarImage are both of the round image type, so they are easy to swap by
     * mistake.
     */
    @NonNull
    public final RoundImageView imageView;

    @NonNull
    public final TextView levelTitleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView rankTitleText;

    @NonNull
    public final ImageView rewardImage;

    @NonNull
    public final ActiveMedalView secondMedalView;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final ActiveMedalView thirdMedalView;

    @NonNull
    public final TextView titleText;

    /**
     * A subclass must pass views in exactly this order. Swapping two arguments of the same type,
     * such as titleText and bottomText or two medal views, still compiles but binds the wrong view
     * to each field.
     */
    protected DialogActiveOverBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView rewardImage,
        RoundImageView avatarImage,
        TextView titleText,
        Guideline endGuideline,
        RoundImageView imageView,
        ConstraintLayout contentLayout,
        TextView bottomText,
        TextView levelTitleText,
        ActiveMedalView firstMedalView,
        ActiveMedalView secondMedalView,
        ActiveMedalView thirdMedalView,
        MinovexButton actionButton,
        TextView messageText,
        ConstraintLayout bottomLayout,
        TextView rankTitleText,
        Guideline startGuideline,
        TextView footerText) {
        // The base binding is set up before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.contentLayout = contentLayout;
        this.endGuideline = endGuideline;
        this.firstMedalView = firstMedalView;
        this.footerText = footerText;
        this.imageView = imageView;
        this.levelTitleText = levelTitleText;
        this.messageText = messageText;
        this.rankTitleText = rankTitleText;
        this.rewardImage = rewardImage;
        this.secondMedalView = secondMedalView;
        this.startGuideline = startGuideline;
        this.thirdMedalView = thirdMedalView;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogActiveOverBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default binding component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogActiveOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attach false, so the caller must add the root to its dialog.
        return ViewDataBinding.<DialogActiveOverBinding>inflateInternal(inflater, LayoutRes2.dialog_active_over, null, false, component);
    }
}
