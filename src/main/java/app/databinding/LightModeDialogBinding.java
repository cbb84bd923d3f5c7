/*
 * Holds ten typed references to the views of the dialog_light_mode layout. Both static inflate
 * methods end in the library inflating that layout without a parent. The binding that comes back
 * fills these public final fields through the protected constructor.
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

import com.minovex.ui.view.MinovexButton;

public abstract class LightModeDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final MinovexButton confirmButton;
    @NonNull
    public final View divider;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final ImageView closeIcon;
    /**
     * Parameters match the field order, but several types repeat: two ImageViews, two Guidelines
     * and three TextViews. A subclass that passes two of the same type in swapped positions
     * compiles and silently mislabels them.
     */
    protected LightModeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , Guideline guideline
        , ConstraintLayout rootLayout
        , TextView titleText
        , TextView messageText
        , MinovexButton confirmButton
        , View divider
        , Guideline bottomGuideline
        , TextView cancelText
        , ImageView closeIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.guideline = guideline;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.divider = divider;
        this.bottomGuideline = bottomGuideline;
        this.cancelText = cancelText;
        this.closeIcon = closeIcon;
    }
    @NonNull
    public static LightModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LightModeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller places the returned root
        // itself. The cast throws if the binding made for dialog_light_mode is not a
        // LightModeDialogBinding.
        return (LightModeDialogBinding) ViewDataBinding.inflateInternal(inflater, app.res.LayoutRes2.dialog_light_mode, null, false, component);
    }
}
