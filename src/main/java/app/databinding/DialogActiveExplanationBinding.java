/*
 * Connects the active-explanation dialog's view tree to DialogActiveExplanationBinding2. The
 * public constructor maps the tree into 11 slots. The private constructor passes ten of them to
 * the parent and keeps slot 0 as a private rootLayout. It then clears that layout's tag, links
 * itself to the root and schedules one rebind. Pending work is a single bit in mDirtyFlags,
 * changed under the object's lock, and with no variables or observed fields a rebind only clears
 * it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ViewIds;

public class DialogActiveExplanationBinding extends DialogActiveExplanationBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The ids map to slots 1 to 10; for example, leftBtn goes to slot 5, which the parent stores
     * as leftBtnFrame.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.startBaseLine, 1);
        sViewsWithIds.put(ViewIds.endBaseLine, 2);
        sViewsWithIds.put(ViewIds.layout, 3);
        sViewsWithIds.put(ViewIds.dialog_viewpager2, 4);
        sViewsWithIds.put(ViewIds.leftBtn, 5);
        sViewsWithIds.put(ViewIds.leftIcon, 6);
        sViewsWithIds.put(ViewIds.process, 7);
        sViewsWithIds.put(ViewIds.rightBtn, 8);
        sViewsWithIds.put(ViewIds.rightIcon, 9);
        sViewsWithIds.put(ViewIds.rightText, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogActiveExplanationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers slot 0 plus the ten ids listed above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogActiveExplanationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views follow the parent's parameter order, so the first is bindings[4]
        // (dialog_viewpager2) and the last is bindings[1] (startBaseLine).
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.minovex.ui.view.GuidePageIndicator) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.minovex.ui.view.MinovexButton) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            );
        // Slot 0 is held here because the parent has no field for it; its tag is cleared after
        // mapping.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value, so exactly one rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Defers the work to executeBindings.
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
