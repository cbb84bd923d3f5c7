/*
 * Holds final references to the views of one dialog layout and builds the binding by inflating
 * that layout. Both inflate overloads lead to ViewDataBinding.inflateInternal, which creates the
 * concrete binding, and that binding hands the views it found to the protected constructor.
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

import com.minovex.ui.view.MinovexButton;

import app.res.LayoutRes2;

/**
 * Views of dialog_notification_permission: the title, the message and the allow button.
 */
public abstract class DialogNotificationPermissionBinding extends ViewDataBinding {

    @NonNull
    public final MinovexButton acceptButton;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final TextView titleText;

    /**
     * The views arrive in a different order from the field declarations, with the end guideline
     * first and the title last. A caller must pass them by parameter position, and each one is
     * stored in the field of the same name.
     */
    protected DialogNotificationPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline endGuideline,
        ConstraintLayout contentLayout,
        TextView messageText,
        MinovexButton acceptButton,
        View backgroundView,
        Guideline startGuideline,
        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.backgroundView = backgroundView;
        this.contentLayout = contentLayout;
        this.endGuideline = endGuideline;
        this.messageText = messageText;
        this.startGuideline = startGuideline;
        this.titleText = titleText;
    }

    /**
     * Uses the binding component set as the default on DataBindingUtil, which is null unless the
     * app has set one.
     */
    @NonNull
    public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false. The root gets no layout params from a
        // parent, and the caller must add the returned root to its own window or container.
        return ViewDataBinding.<DialogNotificationPermissionBinding>inflateInternal(inflater, LayoutRes2.dialog_notification_permission, null, false, component);
    }
}
