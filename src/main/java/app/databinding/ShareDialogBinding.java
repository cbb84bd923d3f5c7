/*
 * Abstract holder for a dialog layout with a FrameLayout, a RecyclerView and a TextView, all final
 * and set once by a subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ShareDialogBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout containerFrame;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final android.widget.TextView emptyText;

    /**
     * The views are stored exactly as passed, after the base constructor runs.
     */
    protected ShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout containerFrame
        , androidx.recyclerview.widget.RecyclerView listView
        , android.widget.TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFrame = containerFrame;
        this.listView = listView;
        this.emptyText = emptyText;
    }
}
