/*
 * Abstract data binding that holds typed references to a layout's content frame, root constraint
 * layout and back-title bar. A concrete subclass passes the views it has found into the protected
 * constructor, which forwards the binding component, root and local field count to ViewDataBinding
 * and then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.minovex.module.common.view.BackTitleView;

public abstract class BackTitleBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BackTitleView titleBar;

    /**
     * Each view argument is assigned to the field of the same name.
     */
    protected BackTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentFrame, ConstraintLayout rootLayout, BackTitleView titleBar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.contentFrame = contentFrame;

        this.rootLayout = rootLayout;

        this.titleBar = titleBar;

    }

}
