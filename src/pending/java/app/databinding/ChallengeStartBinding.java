/*
 * Concrete binding for a challenge start layout with a top image, two dots with limit texts,
 * restart, start and cancel controls and two guidelines; it has no variables. The public
 * constructor asks mapBindings for 12 slots, indexed by the id table. The private constructor
 * passes slots 1 to 11 to the base class and keeps slot 0, the root ConstraintLayout, in its own
 * field. invalidateAll sets the single dirty flag and schedules a rebind, and executeBindings only
 * resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class ChallengeStartBinding extends ChallengeStartBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Used only to clear the root's tag during construction.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so a pass is pending from construction; it is 0 after
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;

        // Each value is the slot index in the bindings array, from 1 to 11; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(ViewIds.startBaseLine, 1);

        sViewsWithIds.put(ViewIds.endBaseLine, 2);

        sViewsWithIds.put(ViewIds.layout, 3);

        sViewsWithIds.put(ViewIds.topImg, 4);

        sViewsWithIds.put(ViewIds.firstDot, 5);

        sViewsWithIds.put(ViewIds.secondDot, 6);

        sViewsWithIds.put(ViewIds.firstLimitTv, 7);

        sViewsWithIds.put(ViewIds.secondLimitTv, 8);

        sViewsWithIds.put(ViewIds.restartBtn, 9);

        sViewsWithIds.put(ViewIds.startBtn, 10);

        // cancel gets the last slot, 11, and is passed first to the base constructor as an
        // ImageView.
        sViewsWithIds.put(ViewIds.cancel, 11);

    }

    public ChallengeStartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: index 0 for the root plus the 11 ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ChallengeStartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor; restartBtn (slot 9) and startBtn (slot 10) are cast
        // to TextView.
        super(bindingComponent, root, 0, (ImageView)bindings[11], (Guideline)bindings[2], (ImageView)bindings[5], (TextView)bindings[7], (ConstraintLayout)bindings[3], (TextView)bindings[9], (ImageView)bindings[6], (TextView)bindings[8], (Guideline)bindings[1], (TextView)bindings[10], (ImageView)bindings[4]);

        // Slot 0 is the root ConstraintLayout, kept in this class rather than in the base class.
        this.rootLayout = (ConstraintLayout)bindings[0];

        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Called last, after the root is tagged, so the rebind it requests finds a fully built
        // binding.
        this.invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns true; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound data, resetting the flag is all the pass does.
            this.dirtyFlags = 0L;
        }
    }

}
