/*
 * Holds the eight views of the exit confirmation dialog as final fields and turns that layout into
 * a binding. The binding library builds the concrete subclass, which calls the protected
 * constructor with views found by id. It passes them in parameter order, which differs from field
 * order. The inflate methods return a detached root for the caller to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.MinovexTextView;

import app.res.LayoutRes2;

/**
 * Views of dialog_exit_confirm: the title, the message, and the cancel and quit buttons.
 */
public abstract class DialogExitConfirmBinding extends ViewDataBinding {

    /**
     * The cancel and confirm buttons share the custom button type, so a swapped argument would
     * silently exchange them.
     */
    @NonNull
    public final MinovexButton cancelButton;

    /**
     * A third guideline besides start and end. Guidelines draw nothing and only anchor constraints
     * for other views.
     */
    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final MinovexButton confirmButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Guideline endGuideline;

    /**
     * The message and title texts use the custom text view type, not plain TextView.
     */
    @NonNull
    public final MinovexTextView messageText;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final MinovexTextView titleText;

    /**
     * The three guidelines, the two buttons and the two text views each share a type. Passing any
     * pair out of order compiles but binds the wrong field.
     */
    protected DialogExitConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline endGuideline,
        ConstraintLayout contentLayout,
        MinovexButton cancelButton,
        MinovexTextView messageText,
        MinovexButton confirmButton,
        Guideline startGuideline,
        MinovexTextView titleText,
        Guideline centerGuideline) {
        // The base binding is set up before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.centerGuideline = centerGuideline;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.endGuideline = endGuideline;
        this.messageText = messageText;
        this.startGuideline = startGuideline;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogExitConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attach false, so the root stays detached until the caller
        // adds it.
        return ViewDataBinding.<DialogExitConfirmBinding>inflateInternal(inflater, LayoutRes2.dialog_exit_confirm, null, false, component);
    }
}
