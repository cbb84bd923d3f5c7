/*
 * Binds a list-item layout showing a title, an icon, a rank value and an up indicator to view
 * fields in its superclass. mapBindings fills an 11-slot array from viewIdMap, and the private
 * constructor casts each slot into the superclass, with slot 0 being the root ConstraintLayout. No
 * variables or observed fields are bound, so the dirty-flag cycle just sets and clears one bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.killer.sudoku.puzzle.solver.free.R;

public class RankItemBinding extends StatisticsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ten ids map to slots 1 to 10. Slot 0 holds the root, which is not listed.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rankLayout, 1);
        viewIdMap.put(R.id.rankBg, 2);
        viewIdMap.put(R.id.rankTitle, 3);
        viewIdMap.put(R.id.rankValue, 4);
        viewIdMap.put(R.id.icon, 5);
        viewIdMap.put(R.id.contentTitle, 6);
        viewIdMap.put(R.id.contentValue, 7);
        viewIdMap.put(R.id.upLayout, 8);
        viewIdMap.put(R.id.upIv, 9);
        viewIdMap.put(R.id.upTv, 10);
    }

    public RankItemBinding(@Nullable DataBindingComponent __bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten mapped views, so slot 10 is the last index mapBindings may
        // fill.
        this(__bindingComponent, root, mapBindings(__bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    private RankItemBinding(DataBindingComponent __bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observable field count. Two slots, 1 and 8, are ConstraintLayout
        // Group views, which control the visibility of the views they reference rather than
        // drawing anything themselves.
        super(__bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // rootLayout is set by the superclass from bindings[0]; its tag is cleared, and then this
        // binding is stored on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initializer value with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings resets the flags to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable is ignored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Executing bindings only clears the flags, since no view values are computed.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
