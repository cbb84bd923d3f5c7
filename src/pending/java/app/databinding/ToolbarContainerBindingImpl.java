/*
 * Binds a three-view layout. mapBindings collects it into three slots using the two-entry id
 * table. The private constructor hands the FrameLayout in slot 1, the ConstraintLayout root in
 * slot 0 and the BackTitleView in slot 2 to the superclass. Nothing else is bound, so a dirty flag
 * set by invalidateAll, read by hasPendingBindings and cleared by executeBindings is the only
 * state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.module.common.view.BackTitleView;

public class ToolbarContainerBindingImpl extends ToolbarContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 go to these ids and slot 0 to the root, so three slots are requested
        // below.
        sViewsWithIds.put(app.res.ViewIds.contentFl, 1);
        sViewsWithIds.put(app.res.ViewIds.toolbar, 2);
    }

    public ToolbarContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (BackTitleView) bindings[2]
            );
        // contentLayout is the superclass field that got slot 0; clearing its layout tag and
        // calling setRootTag makes this binding retrievable from root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings stays true until executeBindings clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
