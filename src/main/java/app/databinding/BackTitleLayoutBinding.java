/*
 * Holds three final view references for a layout with a back title bar: an outer FrameLayout, a
 * ConstraintLayout for content and a BackTitleView. A subclass passes them once through the
 * protected constructor, and no inflate helpers are declared here, unlike the dialog bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.minovex.module.common.view.BackTitleView;

public abstract class BackTitleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final BackTitleView backTitle;

    protected BackTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, ConstraintLayout contentLayout, BackTitleView backTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.contentLayout = contentLayout;
        this.backTitle = backTitle;
    }
}
