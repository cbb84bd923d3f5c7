/*
 * Connects an inflated dialog view tree to typed view references. The public constructor has the
 * data binding library scan the tree into a 13-slot array, using the id-to-slot table from the
 * static block. The private constructor passes slots 1 to 12 to the superclass and keeps slot 0 as
 * the root. Nothing is bound or observed, so the only state is a dirty flag: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.ui.view.MinovexButton;

public class ChallengeTipDialogBindingImpl extends DialogChallengeModeNewGameInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root view, so ids take slots 1 to 12, and the largest slot plus
        // one gives the 13 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.startBaseLine, 1);
        sViewsWithIds.put(app.res.ViewIds.endBaseLine, 2);
        sViewsWithIds.put(app.res.ViewIds.layout, 3);
        sViewsWithIds.put(app.res.ViewIds.star1, 4);
        sViewsWithIds.put(app.res.ViewIds.star2, 5);
        sViewsWithIds.put(app.res.ViewIds.star3, 6);
        sViewsWithIds.put(app.res.ViewIds.tipBgLL, 7);
        sViewsWithIds.put(app.res.ViewIds.limitTimeTv, 8);
        sViewsWithIds.put(app.res.ViewIds.completeRateTv, 9);
        sViewsWithIds.put(app.res.ViewIds.completePerfectRateTv, 10);
        sViewsWithIds.put(app.res.ViewIds.test, 11);
        sViewsWithIds.put(app.res.ViewIds.challengeStartBtn, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChallengeTipDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ChallengeTipDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so challengeStartBtn's
        // slot 12 comes first; a view whose class differs from its cast throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (MinovexButton) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every flag bit, so it replaces them with a
        // single bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock pairs with the ones in hasPendingBindings and executeBindings, so
                // another thread never sees the long write half done.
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
            // A pass has nothing to evaluate and only clears the flag, so hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
