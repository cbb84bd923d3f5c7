/*
 * Binds the home screen's center area: a frame root whose child view includes layout_home_center
 * as a nested ActiveDailyChallengeBinding. The constructor maps 17 slots, hands them to the
 * HomeBinding constructor, registers the nested binding and marks everything dirty. mDirtyFlags
 * tracks pending work. invalidateAll sets it to 2, a change reported by the nested binding ORs in
 * 0x1, and executeBindings clears it before rebinding the nested layout. Reads and writes of the
 * flags happen under a lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import easy.killer.sudoku.puzzle.solver.free.R;

public class HomeCenterBinding extends HomeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mRootLayout;
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll replaces it
     * with 2.
     */
    private long mDirtyFlags = -1L;

    public HomeCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 slots are 0 for the root, 1 for the view hosting the include, 2 for the included
        // binding, and 3 to 16 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private HomeCenterBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // A local field count of 1 reserves id 0 for watching the included binding. Slot 2 arrives
        // as a binding object, not a view.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) objects[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) objects[11]
                , (android.widget.TextView) objects[9]
                , (android.widget.TextView) objects[8]
                , (android.widget.LinearLayout) objects[12]
                , (android.widget.TextView) objects[14]
                , (ActiveDailyChallengeBinding) objects[2]
                , (android.widget.ImageView) objects[4]
                , (com.minovex.ui.view.MinovexButton) objects[16]
                , (android.view.View) objects[15]
                , (android.view.View) objects[6]
                , (android.view.View) objects[7]
                , (android.view.View) objects[10]
                , (android.widget.ImageView) objects[3]
                , (android.widget.TextView) objects[13]
                , (android.widget.TextView) objects[5]
        );
        this.centerContainer.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.homeCenter);
        this.mRootLayout = (android.widget.FrameLayout) objects[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static  {

        sIncludes = new IncludedLayouts(17);
        // Index 1 is the view holding the include, layout_home_center is its tag name, and 2 is
        // the slot that receives the included binding.
        sIncludes.setIncludes(1, new String[]{"layout_home_center"}, new int[]{2}, new int[]{R.layout.layout_home_center});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rightBgIv, 3);
        sViewsWithIds.put(R.id.leftBgIv, 4);
        sViewsWithIds.put(R.id.titleTv, 5);
        sViewsWithIds.put(R.id.placeHolder1, 6);
        sViewsWithIds.put(R.id.placeHolder2, 7);
        sViewsWithIds.put(R.id.centerTopText, 8);
        sViewsWithIds.put(R.id.centerBottomText, 9);
        sViewsWithIds.put(R.id.placeHolder3, 10);
        sViewsWithIds.put(R.id.bottomLl, 11);
        sViewsWithIds.put(R.id.continueLl, 12);
        sViewsWithIds.put(R.id.statusTv, 13);
        sViewsWithIds.put(R.id.difficultyAndTimeTv, 14);
        sViewsWithIds.put(R.id.newGameBtnBg, 15);
        sViewsWithIds.put(R.id.newGameBt, 16);

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Also invalidates the included binding, so both rebind together.
        homeCenter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (homeCenter.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the included binding registered in the constructor; any other id
                // falls through to false.
                return setCenterDirty((ActiveDailyChallengeBinding) object, fieldId);
        }
        return false;
    }
    private boolean setCenterDirty(ActiveDailyChallengeBinding center, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty. Other ids return false and leave the flags
            // unchanged.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle.
        this.homeCenter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // There are no expressions of its own to evaluate; the only work is rebinding the included
        // layout.
        executeBindingsOn(homeCenter);
    }


}
