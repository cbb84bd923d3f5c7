/*
 * Binds the guide screen's view tree to GuideSudokuBinding. The public constructor maps the tree
 * into 16 slots. The private constructor passes every slot to the parent, clears the tag on
 * contentLayout, links itself to the root and schedules one rebind. The only state is mDirtyFlags,
 * a long guarded by this object's lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. The layout declares no variables and no observed fields, so a rebind
 * does nothing except reset that flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ViewIds;

public class ActivityGuideBinding  extends GuideSudokuBinding  {

    /**
     * No included layouts, so mapBindings works from the id table alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.guideSudokuFrame, 1);
        sViewsWithIds.put(ViewIds.guideSudoku, 2);
        sViewsWithIds.put(ViewIds.guideSwitch, 3);
        sViewsWithIds.put(ViewIds.tipText, 4);
        sViewsWithIds.put(ViewIds.startBtn, 5);
        sViewsWithIds.put(ViewIds.guideMainBottomGuideLine, 6);
        sViewsWithIds.put(ViewIds.functionAreaPlaceHolder, 7);
        sViewsWithIds.put(ViewIds.stepEightAnimOne, 8);
        sViewsWithIds.put(ViewIds.stepEightAnimTwo, 9);
        sViewsWithIds.put(ViewIds.tipTextImg, 10);
        sViewsWithIds.put(ViewIds.firstTipText, 11);
        sViewsWithIds.put(ViewIds.guideInput, 12);
        sViewsWithIds.put(ViewIds.bottomPlaceHolder, 13);
        sViewsWithIds.put(ViewIds.newGuideSkipText, 14);
        sViewsWithIds.put(ViewIds.guideSkip, 15);
    }

    public ActivityGuideBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 is one more than the highest slot, 15 for guideSkip, so every listed view
        // has a place.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is 0 observed fields. The views are picked by slot, not in slot
        // order: for example, the first view is bindings[13] and the sixth is bindings[0].
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[7]
            , (com.minovex.ui.view.SudokuInputLayout3) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (com.minovex.guide.view.GuideSudokuView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            );
        // Clears the tag that mapBindings used to find this view once mapping is finished.
        this.contentLayout.setTag(null);
        // Links this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Runs last, so the constructor ends with exactly one pending rebind, in place of the
        // all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, and assignment rather than OR drops
                // any other bits.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so this stays true from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so the value is not stored and true is returned for any
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
