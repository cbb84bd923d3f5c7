/*
 * Holds the four views of the first-entry dialog layout as final fields and turns that layout into
 * a binding. The static inflate methods hand the layout to the data binding library. The library
 * builds the concrete subclass, and that subclass calls the protected constructor with views it
 * found by id. The root comes back with no parent, so the caller must attach it to a dialog or
 * window.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

/**
 * Views of dialog_active_first_enter: the event picture, title, text and confirm button.
 */
public abstract class DialogActiveFirstEnterBinding extends ViewDataBinding {

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final TextView contentMsg;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView title;

    /**
     * Receives views already found in the inflated tree. Each must be non-null, because the fields
     * are marked NonNull and are never reassigned.
     */
    protected DialogActiveFirstEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView confirmBtn,
        TextView contentMsg,
        ImageView imageView,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.contentMsg = contentMsg;
        this.imageView = imageView;
        this.title = title;
    }

    @NonNull
    public static DialogActiveFirstEnterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component, which is null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogActiveFirstEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attach is false, so the root comes back detached. Its layout_
        // attributes are not resolved against any parent until the caller adds it somewhere.
        return ViewDataBinding.<DialogActiveFirstEnterBinding>inflateInternal(inflater, LayoutRes2.dialog_active_first_enter, null, false, component);
    }
}
