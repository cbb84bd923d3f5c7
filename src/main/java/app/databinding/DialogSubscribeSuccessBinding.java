/*
 * Holds the three text views of a dialog layout and inflates that layout. inflateInternal creates
 * the concrete binding, which supplies the views to the protected constructor.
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
 * Views of dialog_subscribe_success: the title, the action button and the cancel button.
 */
public abstract class DialogSubscribeSuccessBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView rightBtn;

    @NonNull
    public final TextView titleTv;

    /**
     * Takes cancelBtn, rightBtn and titleTv in that order and stores each under the same name. All
     * three are TextViews, so swapped arguments would still compile.
     */
    protected DialogSubscribeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cancelBtn,
        TextView rightBtn,
        TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.rightBtn = rightBtn;
        this.titleTv = titleTv;
    }

    @NonNull
    public static DialogSubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and attachToRoot false.
        return ViewDataBinding.<DialogSubscribeSuccessBinding>inflateInternal(inflater, LayoutRes2.dialog_subscribe_success, null, false, component);
    }
}
