/*
 * Binds the light-mode dialog layout to its abstract parent binding, which declares the view
 * fields. One tree walk fills a ten-slot array: the root in slot 0 and nine id-mapped views in
 * slots 1 to 9. A single dirty flag lets the binding library schedule and clear a pass. The layout
 * has no variables, so a pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

/**
 * Binds dialog_light_mode by view id; it has no variables.
 */
public class DialogBindingImpl extends LightModeDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers are array slots, not ids. The highest is 9, so the array needs 10 entries
        // with 0 kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.startBaseLine, 1);
        sViewsWithIds.put(ViewIds.endBaseLine, 2);
        sViewsWithIds.put(ViewIds.rootBg, 3);
        sViewsWithIds.put(ViewIds.closeIv, 4);
        sViewsWithIds.put(ViewIds.imageView, 5);
        sViewsWithIds.put(ViewIds.title, 6);
        sViewsWithIds.put(ViewIds.msg, 7);
        sViewsWithIds.put(ViewIds.okBtn, 8);
        sViewsWithIds.put(ViewIds.cancelBtn, 9);
    }

    public DialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots for ids missing from the inflated tree stay null. The casts below would then pass
        // null to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order. For example, bindings[5] comes first
        // because imageView's id maps to 5. bindings[0] is the root ConstraintLayout. Local field
        // count 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.minovex.ui.view.MinovexButton) bindings[8]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            );
        // rootLayout is declared in the parent. Its plain tag is cleared before setRootTag stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single flag bit is enough because nothing is bound. requestRebind defers
            // executeBindings instead of running it inline.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables. Every id is accepted and its value ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, which makes hasPendingBindings report false.
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is replaced by 0x1 in the constructor and stays non-zero until a
     * pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
