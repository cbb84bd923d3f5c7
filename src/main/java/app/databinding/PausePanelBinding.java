/*
 * Builds the pause dialog's binding. mapBindings gathers the root and nine id-tagged views into a
 * ten-slot array; the constructor hands the nine views to the superclass, keeps the root, tags it
 * with this binding and calls invalidateAll. A single dirty bit, read and written under the
 * binding's lock, records whether a bind is pending. executeBindings only clears that bit.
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
 * Binds dialog_pause by view id; it has no variables.
 */
public class PausePanelBinding extends DialogPauseBinding {

    /**
     * No included layouts are declared, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 come from this table; adding a view means a new slot number here and a size
        // of one more than it in the mapBindings call.
        sViewsWithIds.put(ViewIds.pauseDialogTitleTv, 1);
        sViewsWithIds.put(ViewIds.pauseDifficultyTitleTv, 2);
        sViewsWithIds.put(ViewIds.pauseDifficultyContentTv, 3);
        sViewsWithIds.put(ViewIds.pauseTipView, 4);
        sViewsWithIds.put(ViewIds.pauseTipIv, 5);
        sViewsWithIds.put(ViewIds.pauseTipTitleTv, 6);
        sViewsWithIds.put(ViewIds.pauseTipContentTv, 7);
        sViewsWithIds.put(ViewIds.pauseRestartTv, 8);
        sViewsWithIds.put(ViewIds.pauseResumeTv, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PausePanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PausePanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the superclass constructor's: slot 3 first, slot 9 second, slot 1
        // fifth; slot 4 is cast to a plain View, so any view class there fits.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x1, which stands for the whole binding; requestRebind then schedules
            // executeBindings.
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
        // False only after executeBindings has cleared the flag and no invalidateAll has run
        // since.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only bind work is clearing the dirty flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set at creation, then narrowed to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
