/*
 * Holds six views of the debug info dialog as final fields and turns that layout into a binding.
 * The binding library builds the concrete subclass, which calls the protected constructor with
 * views found by id. It passes them in parameter order, not field order. The inflate methods
 * return the root detached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

/**
 * Views of dialog_debug_info: the close icon, the confirm text, the message, the input field and the title.
 */
public abstract class DialogDebugInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView checkTv;

    @NonNull
    public final ImageView iconIv;

    /**
     * An editable field. Callers read the typed text from it directly, because no variable is
     * bound to it.
     */
    @NonNull
    public final EditText input;

    /**
     * A ConstraintLayout container, stored separately from the binding's own root.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView submitTv;

    @NonNull
    public final TextView titleTv;

    /**
     * iconIv comes first, and three TextViews (titleTv, submitTv and checkTv) are mixed in.
     * Reordering arguments of the same type compiles but binds the wrong view.
     */
    protected DialogDebugInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconIv,
        TextView titleTv,
        ConstraintLayout layout,
        TextView submitTv,
        EditText input,
        TextView checkTv) {
        // The base binding is set up before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkTv = checkTv;
        this.iconIv = iconIv;
        this.input = input;
        this.layout = layout;
        this.submitTv = submitTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static DialogDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDebugInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the root to its dialog.
        return ViewDataBinding.<DialogDebugInfoBinding>inflateInternal(inflater, LayoutRes2.dialog_debug_info, null, false, component);
    }
}
