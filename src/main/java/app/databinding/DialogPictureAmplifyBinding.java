/*
 * Holds final references to the eighteen views of one dialog layout, including custom medal and
 * value-animating views, and inflates that layout through ViewDataBinding.inflateInternal. The
 * concrete binding created there finds the views and hands them to the protected constructor,
 * which only stores them. Nothing here sets text, images or listeners.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minovex.active.view.ActiveMedalView;
import com.minovex.animator.ValueUpdateAnimateView;
import com.minovex.ui.view.MinovexButton;

import app.res.LayoutRes2;

/**
 * Views of dialog_picture_amplify: the badge picture or medal in its frame, five stars, the name and date, the confetti view and the close and share buttons.
 */
public abstract class DialogPictureAmplifyBinding extends ViewDataBinding {

    /**
     * Fields are declared in alphabetical order, which is not the order the constructor takes them
     * in.
     */
    @NonNull
    public final ValueUpdateAnimateView amplifyView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final MinovexButton closeButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ActiveMedalView medalView;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final MinovexButton shareButton;

    @NonNull
    public final ImageView sideImage;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView topImage;

    /**
     * Views arrive in a fixed positional order, from the background view first to the centre
     * guideline last, and a caller must keep that order. Several parameters share a type: six
     * ImageViews, three Guidelines, two FrameLayouts, two buttons and two TextViews. Any of these
     * could be swapped without a compile error and would then land in the wrong field.
     */
    protected DialogPictureAmplifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View backgroundView,
        FrameLayout contentFrame,
        ActiveMedalView medalView,
        ImageView iconImage,
        FrameLayout overlayFrame,
        MinovexButton closeButton,
        ImageView leftImage,
        ImageView rightImage,
        ImageView topImage,
        ImageView bottomImage,
        ImageView sideImage,
        Guideline endGuideline,
        ValueUpdateAnimateView amplifyView,
        TextView titleText,
        TextView contentText,
        MinovexButton shareButton,
        Guideline startGuideline,
        Guideline centerGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter is stored in the field of the same name, so a field holds exactly the
        // view passed in its parameter's position.
        this.amplifyView = amplifyView;
        this.backgroundView = backgroundView;
        this.bottomImage = bottomImage;
        this.centerGuideline = centerGuideline;
        this.closeButton = closeButton;
        this.contentFrame = contentFrame;
        this.contentText = contentText;
        this.endGuideline = endGuideline;
        this.iconImage = iconImage;
        this.leftImage = leftImage;
        this.medalView = medalView;
        this.overlayFrame = overlayFrame;
        this.rightImage = rightImage;
        this.shareButton = shareButton;
        this.sideImage = sideImage;
        this.startGuideline = startGuideline;
        this.titleText = titleText;
        this.topImage = topImage;
    }

    @NonNull
    public static DialogPictureAmplifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPictureAmplifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false. The root comes back detached, and the caller
        // must add it to a window or container.
        return ViewDataBinding.<DialogPictureAmplifyBinding>inflateInternal(inflater, LayoutRes2.dialog_picture_amplify, null, false, component);
    }
}
