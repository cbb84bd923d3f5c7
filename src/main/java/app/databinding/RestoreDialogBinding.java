/*
 * Holds five typed references to the views of the dialog_restore layout. The static inflate
 * methods obtain them by having the library inflate that layout unattached and return a concrete
 * subclass. That subclass fills the fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RestoreDialogBinding extends ViewDataBinding {
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView contentIcon;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final Guideline endGuideline;
    /**
     * Parameters follow field order; startGuideline and endGuideline share a type, so swapping
     * them compiles but mirrors the guides.
     */
    protected RestoreDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline startGuideline
        , ConstraintLayout rootLayout
        , ImageView contentIcon
        , TextView contentText
        , Guideline endGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.rootLayout = rootLayout;
        this.contentIcon = contentIcon;
        this.contentText = contentText;
        this.endGuideline = endGuideline;
    }
    @NonNull
    public static RestoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RestoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent leaves the root unattached for the caller to place; the cast throws if
        // the layout's binding is another type.
        return (RestoreDialogBinding) ViewDataBinding.inflateInternal(inflater, app.res.LayoutRes2.dialog_restore, null, false, component);
    }
}
