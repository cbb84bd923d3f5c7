/*
 * Binds a back-title layout with three mapped views: a ConstraintLayout, a content FrameLayout and
 * a BackTitleView toolbar. The constructor maps 3 slots and passes them to BackTitleLayoutBinding.
 * It then clears contentLayout's tag, tags the root with this binding and invalidates. There are
 * no variables, so the dirty flag only moves between 1 after invalidateAll and 0 after
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import easy.killer.sudoku.puzzle.solver.free.R;

public class ToolbarBinding extends BackTitleLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 holds the root view, and slots 1 and 2 hold the ids listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) objects[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) objects[0]
                , (com.minovex.module.common.view.BackTitleView) objects[2]
        );
        // Removes the tag that mapBindings relied on; the view itself stays in place.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static  {

        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentFl, 1);
        sViewsWithIds.put(R.id.toolbar, 2);

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts any variable id without storing anything.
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


}
