/*
 * Builds the battle ticket dialog binding from a view tree with four included layouts: one
 * ticket-count layout and three purchase layouts. mapBindings fills 17 slots and creates the
 * included bindings from sIncludes. The constructor passes them, with the plain views, to
 * DialogBattleTicketBinding2 and registers each included binding as contained. mDirtyFlags uses
 * bit 0x10 for a full invalidate and bits 0x1 to 0x8 for changes in the included bindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on all
 * four included bindings, so the dialog and its parts rebind together.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.res.LayoutRes2;
import app.res.ViewIds;

public class DialogBattleTicketBinding extends DialogBattleTicketBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 17 matches the slot count given to mapBindings. Each entry is keyed by the slot
        // of the view that contains the includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // Slot 0 holds one include, whose binding goes to slot 2 and is built from
        // LayoutRes2.battle_ticket_count.
        sIncludes.setIncludes(0, 
            new String[] {"battle_ticket_count"},
            new int[] {2},
            new int[] {LayoutRes2.battle_ticket_count});
        // Slot 1 holds three includes of the same layout, with bindings in slots 3, 4 and 5. The
        // three parallel arrays must stay the same length and in step.
        sIncludes.setIncludes(1, 
            new String[] {"battle_ticket_purchase", "battle_ticket_purchase", "battle_ticket_purchase"},
            new int[] {3, 4, 5},
            new int[] {LayoutRes2.battle_ticket_purchase, LayoutRes2.battle_ticket_purchase,
                    LayoutRes2.battle_ticket_purchase});
        // Plain views take slots 6 to 16, after the include slots, so no index is used twice.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.startBaseLine, 6);
        sViewsWithIds.put(ViewIds.endBaseLine, 7);
        sViewsWithIds.put(ViewIds.title, 8);
        sViewsWithIds.put(ViewIds.closeIv, 9);
        sViewsWithIds.put(ViewIds.watchAd, 10);
        sViewsWithIds.put(ViewIds.adTicketIv, 11);
        sViewsWithIds.put(ViewIds.adTicketTv, 12);
        sViewsWithIds.put(ViewIds.watchAdText, 13);
        sViewsWithIds.put(ViewIds.watchIcon, 14);
        sViewsWithIds.put(ViewIds.progressBar, 15);
        sViewsWithIds.put(ViewIds.discount, 16);
    }

    public DialogBattleTicketBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 covers slots 0 to 16.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogBattleTicketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, one per included binding, matching cases 0 to
        // 3 in onFieldChange. Slot 2 becomes battleTicketCount, and slots 3, 4 and 5 become
        // ticketPurchaseOne, Two and Three in that order.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[11]
            , (com.minovex.ui.view.MinovexTextView) bindings[12]
            , (AbstractTicketCountBinding) bindings[2]
            , (CommonDialogBaseBinding) bindings[3]
            , (CommonDialogBaseBinding) bindings[4]
            , (CommonDialogBaseBinding) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.minovex.ui.view.MinovexTextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.minovex.ui.view.MinovexTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.minovex.ui.view.MinovexTextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            );
        // Marks each included binding as contained by this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.battleTicketCount);
        setContainedBinding(this.ticketPurchaseOne);
        setContainedBinding(this.ticketPurchaseTwo);
        setContainedBinding(this.ticketPurchaseThree);
        // Clears the tags that mapBindings used to find slots 1 and 0.
        this.layout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the included bindings are registered, so invalidating them reaches bindings
        // already linked to this one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits above the four change bits 0x1 to 0x8, and plain assignment replaces
                // any change bits already set.
                mDirtyFlags = 0x10L;
        }
        // Each included binding is invalidated as well, so a full rebind also refreshes their
        // views.
        battleTicketCount.invalidateAll();
        ticketPurchaseOne.invalidateAll();
        ticketPurchaseTwo.invalidateAll();
        ticketPurchaseThree.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after this binding's own flag. The first pending included binding ends the
        // search, in the order count, one, two, three.
        if (battleTicketCount.hasPendingBindings()) {
            return true;
        }
        if (ticketPurchaseOne.hasPendingBindings()) {
            return true;
        }
        if (ticketPurchaseTwo.hasPendingBindings()) {
            return true;
        }
        if (ticketPurchaseThree.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to each included binding, so all four observe with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        battleTicketCount.setLifecycleOwner(lifecycleOwner);
        ticketPurchaseOne.setLifecycleOwner(lifecycleOwner);
        ticketPurchaseTwo.setLifecycleOwner(lifecycleOwner);
        ticketPurchaseThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 2 are the three purchase bindings and 3 is the count binding; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTicketPurchaseOne((CommonDialogBaseBinding) object, fieldId);
            case 1 :
                return onChangeTicketPurchaseTwo((CommonDialogBaseBinding) object, fieldId);
            case 2 :
                return onChangeTicketPurchaseThree((CommonDialogBaseBinding) object, fieldId);
            case 3 :
                return onChangeTicketCount((AbstractTicketCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTicketPurchaseOne(CommonDialogBaseBinding TicketPurchaseOne, int fieldId) {
        // Only fieldId 0 marks a change; for example, fieldId 0 on purchase one turns flags 0 into
        // 0x1 and returns true, while fieldId 5 leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTicketPurchaseTwo(CommonDialogBaseBinding TicketPurchaseTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flags are OR'ed, so earlier bits survive: 0x1 | 0x2 = 0x3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTicketPurchaseThree(CommonDialogBaseBinding TicketPurchaseThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 belongs to purchase three.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTicketCount(AbstractTicketCountBinding TicketCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 belongs to the count binding; with all four changed, the flags read
                    // 0xF.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the included bindings run, so a change that
            // arrives during their passes sets a fresh bit and stays pending.
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending bindings now, in the same order that invalidateAll
        // uses.
        executeBindingsOn(battleTicketCount);
        executeBindingsOn(ticketPurchaseOne);
        executeBindingsOn(ticketPurchaseTwo);
        executeBindingsOn(ticketPurchaseThree);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
