/*
 * Abstract holder for four views of the home layout, each set once by a subclass through the
 * protected constructor. includedBinding is itself a binding for an included layout, so that
 * layout's views are reached through it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityHomeBinding  extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final ThreeRowItemBinding includedBinding;
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final android.view.View overlayView;

    /**
     * The base constructor runs first with the observed-field count, and then each reference is
     * stored exactly as passed.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , ThreeRowItemBinding includedBinding
        , android.widget.FrameLayout frameContainer
        , android.view.View overlayView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.includedBinding = includedBinding;
        this.frameContainer = frameContainer;
        this.overlayView = overlayView;
    }
}
