/*
 * Holds references to a FrameLayout and a BackTitleView, set once through the protected
 * constructor by a subclass that hands in views it has already found, and read by callers through
 * the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.minovex.module.common.view.BackTitleView;

public abstract class ToolbarContainerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final BackTitleView toolbar;
    protected ToolbarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentContainer
        , BackTitleView toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }
}
