/*
 * Abstract binding that exposes a dialog shell's action text, content text, icon and title, plus a
 * frame for extra content. Subclasses pass the views they have found to the protected constructor,
 * which hands the binding bookkeeping to ViewDataBinding and keeps each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommonDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    /**
     * The FrameLayout parameter named layout is stored as containerLayout; the other views map to
     * fields of the same name.
     */
    protected CommonDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionView, TextView contentView, ImageView iconView, FrameLayout layout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.actionView = actionView;

        this.contentView = contentView;

        this.iconView = iconView;

        this.containerLayout = layout;

        this.titleView = titleView;

    }

}
