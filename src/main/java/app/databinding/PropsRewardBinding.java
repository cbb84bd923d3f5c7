/*
 * Builds the binding for a reward dialog with seventeen id-tagged views. mapBindings fills an
 * eighteen-slot array, slot 0 holding the root and slots 1 to 17 the views in the table below. The
 * constructor passes the seventeen views to the superclass in its own order, keeps the root, tags
 * it with this binding and calls invalidateAll. A one-bit dirty flag under the binding's lock
 * tracks whether a bind is pending, and executeBindings just clears it.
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
 * Binds dialog_dc_gift by view id; it has no variables.
 */
public class PropsRewardBinding extends DcGiftDialogBinding {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Seventeen ids take slots 1 to 17; slot 0 is the root, which is why the size passed below
        // is 18.
        sViewsWithIds.put(ViewIds.topView, 1);
        sViewsWithIds.put(ViewIds.rewardTitle, 2);
        sViewsWithIds.put(ViewIds.rewardTv, 3);
        sViewsWithIds.put(ViewIds.giftGuideLine, 4);
        sViewsWithIds.put(ViewIds.lightIv, 5);
        sViewsWithIds.put(ViewIds.rewardIv, 6);
        sViewsWithIds.put(ViewIds.giftIv, 7);
        sViewsWithIds.put(ViewIds.giftIv1, 8);
        sViewsWithIds.put(ViewIds.giftIv2, 9);
        sViewsWithIds.put(ViewIds.giftIv3, 10);
        sViewsWithIds.put(ViewIds.giftProgressLL, 11);
        sViewsWithIds.put(ViewIds.propsItem, 12);
        sViewsWithIds.put(ViewIds.rewardCollectCl, 13);
        sViewsWithIds.put(ViewIds.watchIcon, 14);
        sViewsWithIds.put(ViewIds.rewardCollectTv, 15);
        sViewsWithIds.put(ViewIds.progressBar, 16);
        // The highest slot is 17; any new entry needs slot 18 and a size of 19 in the mapBindings
        // call.
        sViewsWithIds.put(ViewIds.collectTv, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PropsRewardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PropsRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor, not slots: slot 14 comes first, then 11 and
        // 17; the four ImageView slots 8, 9, 10 and 6 must stay in this order, since swapping them
        // still compiles.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[16]
            , (com.minovex.dailytask.view.ItemNumLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tag from the root so setRootTag can store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 exists and it stands for the whole binding; requestRebind then
            // schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings runs, and again after each
                // invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire bind.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set at creation; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
