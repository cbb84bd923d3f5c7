/*
 * Holds typed references to the seven views of the dialog_privacy_policy layout and inflates that
 * layout. inflate passes the default binding component to inflateWithComponent, which inflates
 * through ViewDataBinding.inflateInternal with no parent and casts the result. A subclass supplies
 * the views through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.MinovexButton;

import app.res.LayoutRes2;

public abstract class PrivacyPolicyBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final MinovexButton agreeBtn;
    @NonNull
    public final TextView bodyText;

    /**
     * iconView, leftIcon and rightIcon are all ImageView, and titleText and bodyText are both
     * TextView, so a swapped argument compiles but binds the wrong view.
     */
    protected PrivacyPolicyBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView iconView, TextView titleText, ImageView leftIcon, ImageView rightIcon, MinovexButton agreeBtn, TextView bodyText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.agreeBtn = agreeBtn;
        this.bodyText = bodyText;
    }

    @NonNull
    public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PrivacyPolicyBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the root comes back detached and the caller
        // has to place it; the cast assumes the binding for this layout extends this class.
        return (PrivacyPolicyBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes2.dialog_privacy_policy, null, false, component);
    }
}
