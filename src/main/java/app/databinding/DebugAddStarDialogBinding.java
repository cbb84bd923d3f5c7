/*
 * Typed view holder for a debug dialog with an input field, a submit button, a status text, a form
 * container and a root layout. inflate passes the default binding component to
 * inflateWithComponent, which inflates dialog_debug_add_star with no parent and casts the result
 * to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

public abstract class DebugAddStarDialogBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView statusText;

    /**
     * The LinearLayout parameter named layout is stored as formLayout; the other views keep their
     * names as fields.
     */
    protected DebugAddStarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layout, EditText inputEdit, ConstraintLayout rootLayout, Button submitButton, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.formLayout = layout;

        this.inputEdit = inputEdit;

        this.rootLayout = rootLayout;

        this.submitButton = submitButton;

        this.statusText = statusText;

    }

    /**
     * Shortcut that uses DataBindingUtil's default component instead of one supplied by the
     * caller.
     */
    @NonNull
    public static DebugAddStarDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return DebugAddStarDialogBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DebugAddStarDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is not attached to any parent. The cast works only when the binding registered
        // for dialog_debug_add_star extends this class; otherwise it throws ClassCastException.
        return (DebugAddStarDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes2.dialog_debug_add_star, null, false, component);
    }

}
