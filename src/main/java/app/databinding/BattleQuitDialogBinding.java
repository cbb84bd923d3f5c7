/*
 * Typed view holder for a dialog layout with a title, a message, quit and stay buttons and two
 * guidelines. Callers get an instance through inflate, which passes the default binding component
 * to inflateWithComponent. That method inflates the dialog_battle_quit layout without attaching it
 * to any parent and casts the result to this type, so the binding generated for that layout must
 * be a subclass of this type.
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

import app.res.LayoutRes2;

import com.minovex.ui.view.MinovexButton;

public abstract class BattleQuitDialogBinding extends ViewDataBinding {
    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final MinovexButton quitButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MinovexButton stayButton;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final TextView titleView;

    /**
     * Parameters arrive in a different order than the fields are declared: the first Guideline is
     * stored as topGuideline and the second as bottomGuideline, so a subclass must pass them in
     * that order.
     */
    protected BattleQuitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, MinovexButton quitButton, Guideline guideline, TextView titleView, MinovexButton stayButton, TextView messageView, Guideline guideline2, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.quitButton = quitButton;

        this.topGuideline = guideline;

        this.titleView = titleView;

        this.stayButton = stayButton;

        this.messageView = messageView;

        this.bottomGuideline = guideline2;

        this.rootLayout = rootLayout;

    }

    /**
     * Uses DataBindingUtil's default component, so any binding adapters installed there also apply
     * to this dialog.
     */
    @NonNull
    public static BattleQuitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return BattleQuitDialogBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BattleQuitDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false, the root view stays unattached and the
        // caller must place it. If the binding registered for this layout does not extend this
        // class, the cast throws ClassCastException.
        return (BattleQuitDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes2.dialog_battle_quit, null, false, component);
    }

}
