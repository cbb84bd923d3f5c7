/*
 * Concrete binding for the bonus-game failure dialog. It finds the root and five views in one pass
 * and hands them to the abstract parent. It keeps one dirty flag that the binding library checks
 * and clears. With no variables or observables, a binding pass only resets that flag.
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
 * Binds dialog_bonus_game_fail by view id; it has no variables.
 */
public class DialogBonusGameFailBindingImpl extends DialogBonusGameFailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to an array slot from 1 to 5. Slot 0 is the root, so the array passed
        // below has 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tvFail, 1);
        sViewsWithIds.put(ViewIds.watchAd, 2);
        sViewsWithIds.put(ViewIds.watchIcon, 3);
        sViewsWithIds.put(ViewIds.progressBar, 4);
        sViewsWithIds.put(ViewIds.cancelBtn, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogBonusGameFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the six slots in one walk of the tree. Ids it does not find leave
        // their slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogBonusGameFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parent-constructor order: bindings[5] comes first because
        // cancelBtn's id was put at 5, and bindings[1] is tvFail. Local field count 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's plain marker tag before setRootTag stores the binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. requestRebind defers executeBindings instead of running it
            // here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Guarded by the same lock as the writers of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id is accepted and its value discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated. Resetting the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is narrowed to 0x1 by invalidateAll in the constructor. It stays
     * non-zero until executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
