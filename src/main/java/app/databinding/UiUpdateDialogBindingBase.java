/*
 * Declares the single view of an update notice dialog and the static inflate methods that create
 * its binding. Both methods go through ViewDataBinding.inflateInternal with the layout's resource
 * id.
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
 * Views of dialog_ui_update_notify: the OK button.
 */
public abstract class UiUpdateDialogBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView okButton;

    protected UiUpdateDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView okButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
    }

    @NonNull
    public static UiUpdateDialogBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UiUpdateDialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a container or dialog.
        return ViewDataBinding.<UiUpdateDialogBindingBase>inflateInternal(inflater, LayoutRes2.dialog_ui_update_notify, null, false, component);
    }
}
