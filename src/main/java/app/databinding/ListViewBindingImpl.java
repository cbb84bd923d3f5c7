/*
 * Builds the binding for a page that holds a single list. The constructor has mapBindings collect
 * the root and one id-tagged view into a two-slot array, hands both to the superclass, tags the
 * root with this binding and requests a first bind. No dirty state is kept, so hasPendingBindings
 * is always false and a rebind reaches an empty executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * Binds a page that is one list (layout fragment_achievement). It has no variables.
 */
public class ListViewBindingImpl extends ListViewBinding {
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is kept for the root, so the list
     * view takes slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.recyclerView, 1);
    }

    public ListViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 2 must stay one more than the highest slot in sViewsWithIds, or the mapped view
        // has no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout and slot 1 the list; the root is passed last because that is
        // the superclass constructor's order.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Only schedules a rebind; nothing is marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
