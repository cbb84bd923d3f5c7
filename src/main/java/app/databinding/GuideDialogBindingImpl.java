/*
 * Binds the views of a paged dialog layout to typed references. The public constructor has the
 * data binding library gather the tree into 11 slots using the static id table. The private
 * constructor casts slots 1 to 10 into the superclass and keeps slot 0, a ConstraintLayout, as its
 * own root field. No variables or observables are bound, so the only state is a dirty flag that
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears, each while holding the
 * instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.ui.view.GuidePageIndicator;
import com.minovex.ui.view.MinovexButton;

public class GuideDialogBindingImpl extends DialogBattleExplanationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 go to the ids below and slot 0 to the root, so the array needs 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.startBaseLine, 1);
        sViewsWithIds.put(app.res.ViewIds.endBaseLine, 2);
        sViewsWithIds.put(app.res.ViewIds.layout, 3);
        sViewsWithIds.put(app.res.ViewIds.dialog_viewpager2, 4);
        sViewsWithIds.put(app.res.ViewIds.leftBtn, 5);
        sViewsWithIds.put(app.res.ViewIds.leftIcon, 6);
        sViewsWithIds.put(app.res.ViewIds.process, 7);
        sViewsWithIds.put(app.res.ViewIds.rightBtn, 8);
        sViewsWithIds.put(app.res.ViewIds.rightIcon, 9);
        sViewsWithIds.put(app.res.ViewIds.rightText, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GuideDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GuideDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameter order decides the argument order. Slot 3 is cast to CardView
        // and slot 4 to ViewPager2, and slots 5 and 8 must both be FrameLayouts, or this throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (GuidePageIndicator) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (MinovexButton) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run by now, so this replaces its all-ones value with
        // one bit and schedules the first pass.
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
            // Any nonzero flag counts as pending; it is zero only after executeBindings.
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
