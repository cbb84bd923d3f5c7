/*
 * Holds the four text views of the common message dialog as final fields and turns that layout
 * into a binding. The binding library builds the concrete subclass, which calls the protected
 * constructor with views found by id. The inflate methods return a detached root for the caller to
 * place.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

/**
 * Views of dialog_common_message: two texts and two buttons.
 */
public abstract class DialogCommonMessageBinding extends ViewDataBinding {

    /**
     * All four fields are TextViews. The buttons are text views that callers make clickable, not
     * Button widgets.
     */
    @NonNull
    public final TextView leftBtn;

    @NonNull
    public final TextView msg;

    @NonNull
    public final TextView rightBtn;

    @NonNull
    public final TextView title;

    /**
     * All parameters share one type, so only their order tells them apart. Passing them out of
     * order binds the wrong text to each field.
     */
    protected DialogCommonMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView leftBtn,
        TextView msg,
        TextView rightBtn,
        TextView title) {
        // The base binding is set up first.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftBtn = leftBtn;
        this.msg = msg;
        this.rightBtn = rightBtn;
        this.title = title;
    }

    @NonNull
    public static DialogCommonMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default binding component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCommonMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parent null and attach false: the root is returned without a parent.
        return ViewDataBinding.<DialogCommonMessageBinding>inflateInternal(inflater, LayoutRes2.dialog_common_message, null, false, component);
    }
}
