/*
 * Abstract binding for the logout dialog with eight final view references: two MinovexButtons, two
 * TextViews, two ConstraintLayouts and two Guidelines. It also offers static factories that
 * inflate LayoutRes2.dialog_out_login. inflate routes through inflateWithComponent with the
 * default component, and the binding that inflateInternal builds fills the fields through the
 * protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

public abstract class LogoutDialogBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.minovex.ui.view.MinovexButton confirmButton;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final com.minovex.ui.view.MinovexButton cancelButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout buttonLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Confirm and cancel are separate parameters of the same type, so swapping them still compiles
     * but binds each name to the other button.
     */
    protected LogoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.minovex.ui.view.MinovexButton confirmButton
        , androidx.constraintlayout.widget.Guideline topGuideline
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView messageText
        , com.minovex.ui.view.MinovexButton cancelButton
        , androidx.constraintlayout.widget.ConstraintLayout buttonLayout
        , androidx.constraintlayout.widget.Guideline bottomGuideline
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.topGuideline = topGuideline;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
        this.buttonLayout = buttonLayout;
        this.bottomGuideline = bottomGuideline;
        this.titleText = titleText;
    }

    @NonNull
    public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates so both factories share one inflation path.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static LogoutDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must place the root in a
        // container or dialog itself. The cast throws ClassCastException if the binding created
        // for this layout is of another type.
        return (LogoutDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes2.dialog_out_login, null, false, component);
    }
}
