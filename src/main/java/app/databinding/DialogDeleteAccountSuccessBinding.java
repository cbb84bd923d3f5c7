/*
 * Exposes the confirm text view of the delete-account success dialog and inflates that layout into
 * a detached binding through the data binding library.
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
 * Views of dialog_delete_account_success: the confirm button.
 */
public abstract class DialogDeleteAccountSuccessBinding extends ViewDataBinding {

    /**
     * A TextView used as a button. Callers attach the click handling themselves.
     */
    @NonNull
    public final TextView confirmBtn;

    protected DialogDeleteAccountSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView confirmBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
    }

    @NonNull
    public static DialogDeleteAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDeleteAccountSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parent null and attach false: the caller adds the returned root to a dialog.
        return ViewDataBinding.<DialogDeleteAccountSuccessBinding>inflateInternal(inflater, LayoutRes2.dialog_delete_account_success, null, false, component);
    }
}
