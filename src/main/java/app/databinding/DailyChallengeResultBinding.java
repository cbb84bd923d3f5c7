/*
 * Concrete binding for a daily challenge result screen; it has no bound variables and only locates
 * views. The public constructor walks the root with mapBindings, using a table that maps each view
 * id to a slot from 1 to 23, while slot 0 is the tagged root. The private constructor casts each
 * slot to the type the base class expects and wraps the ViewStub in a ViewStubProxy. A dirty flag
 * tracks whether a rebind is pending, and executeBindings clears it and, once the stub has been
 * inflated, runs the stub's binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import com.minovex.module.common.view.BackTitleView;
import com.minovex.ui.view.MinovexButton;

public class DailyChallengeResultBinding extends DailyChallengeResultBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so a pass counts as pending even before the constructor's
     * invalidateAll runs; 0 means there is nothing to rebind.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;

        // The value stored for each id is its index in the bindings array: 24 slots, numbered 0
        // through 23.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(ViewIds.toolBar, 1);

        sViewsWithIds.put(ViewIds.trophyImgBg, 2);

        sViewsWithIds.put(ViewIds.trophyImg, 3);

        sViewsWithIds.put(ViewIds.leftImgParent, 4);

        sViewsWithIds.put(ViewIds.leftImg, 5);

        sViewsWithIds.put(ViewIds.dcMonthText, 6);

        sViewsWithIds.put(ViewIds.dcYearText, 7);

        sViewsWithIds.put(ViewIds.rightImgParent, 8);

        sViewsWithIds.put(ViewIds.rightImg, 9);

        sViewsWithIds.put(ViewIds.recyclerView, 10);

        sViewsWithIds.put(ViewIds.dcDetailDataTv, 11);

        sViewsWithIds.put(ViewIds.noCompleteTv, 12);

        sViewsWithIds.put(ViewIds.dcDetailDataGroup, 13);

        sViewsWithIds.put(ViewIds.dcDetailDataBg, 14);

        sViewsWithIds.put(ViewIds.scoreNumberTv, 15);

        sViewsWithIds.put(ViewIds.scoreTitleTv, 16);

        sViewsWithIds.put(ViewIds.diffTv, 17);

        sViewsWithIds.put(ViewIds.diffTitleTv, 18);

        sViewsWithIds.put(ViewIds.timeTv, 19);

        sViewsWithIds.put(ViewIds.timeTitleTv, 20);

        sViewsWithIds.put(ViewIds.newGameBtn, 21);

        sViewsWithIds.put(ViewIds.winIcon, 22);

        sViewsWithIds.put(ViewIds.monthAnimStub, 23);

    }

    /**
     * 24 is the highest slot index, 23, plus one. sIncludes is null because the layout has no
     * included layouts.
     */
    public DailyChallengeResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DailyChallengeResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot numbers. For
        // example, slot 14 comes first, and slot 0, the root ConstraintLayout, is the sixteenth
        // view argument.
        super(bindingComponent, root, 0, (View)bindings[14], (Group)bindings[13], (TextView)bindings[11], (TextView)bindings[6], (TextView)bindings[7], (TextView)bindings[18], (TextView)bindings[17], (ImageView)bindings[5], (FrameLayout)bindings[4], new ViewStubProxy((ViewStub)bindings[23]), (MinovexButton)bindings[21], (TextView)bindings[12], (RecyclerView)bindings[10], (ImageView)bindings[9], (FrameLayout)bindings[8], (ConstraintLayout)bindings[0], (TextView)bindings[15], (TextView)bindings[16], (TextView)bindings[20], (TextView)bindings[19], (BackTitleView)bindings[1], (ImageView)bindings[3], (ImageView)bindings[2], (ImageView)bindings[22]);

        // Registers this binding as the stub's container, so the binding created when the stub
        // inflates can be reached through stubProxy and refreshed from executeBindings.
        this.stubProxy.setContainingBinding(this);

        // Removes the tag the root ConstraintLayout carries from the layout; setRootTag then
        // attaches this binding to root so it can later be looked up from the view.
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        // Marks the binding dirty and schedules the first pass through executeBindings.
        this.invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit is enough because the layout has no variables or observable fields
            // to track one by one.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the method returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before any work, so an invalidate that arrives during the pass
            // schedules another one.
            this.dirtyFlags = 0L;
        }
        // getBinding returns null until the ViewStub is inflated; after that, the stub's binding
        // runs right away as part of this pass.
        if (this.stubProxy.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubProxy.getBinding());
        }
    }

}
