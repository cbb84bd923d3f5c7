/*
 * Holds twelve typed references to the views of the dialog_come_back layout and obtains them. Both
 * static inflate methods end in the data binding library inflating that layout. The binding it
 * returns fills the public final fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.RoundImageView;

public abstract class ComeBackDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottomIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final RoundImageView contentImage;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final MinovexButton confirmButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Parameters come in a different order than the fields are declared, and several share a type:
     * three ImageViews, two Guidelines and two TextViews. A subclass that passes two same-typed
     * views in each other's positions still compiles and silently swaps the fields.
     */
    protected ComeBackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bottomIcon
        , ImageView closeIcon
        , TextView messageText
        , Guideline endGuideline
        , RoundImageView contentImage
        , ConstraintLayout contentLayout
        , ContentLoadingProgressBar progressBar
        , MinovexButton confirmButton
        , Guideline startGuideline
        , TextView titleText
        , LinearLayout buttonRow
        , ImageView rightIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomIcon = bottomIcon;
        this.closeIcon = closeIcon;
        this.endGuideline = endGuideline;
        this.contentImage = contentImage;
        this.buttonRow = buttonRow;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.startGuideline = startGuideline;
        this.messageText = messageText;
        this.rightIcon = rightIcon;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
    }
    @NonNull
    public static ComeBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with whatever default component DataBindingUtil holds, so both overloads share
        // one inflation path.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ComeBackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false, the layout's root comes back unattached, so
        // the caller has to place it in a window or container. The cast throws if the binding made
        // for that layout is not a ComeBackDialogBinding.
        return (ComeBackDialogBinding) ViewDataBinding.inflateInternal(inflater, app.res.LayoutRes2.dialog_come_back, null, false, component);
    }
}
