/*
 * Builds the statistics page's binding. mapBindings fills a three-slot array with the root and two
 * id-tagged views, and the constructor hands all three to the superclass, tags the root with this
 * binding and asks for a first bind. No dirty state is kept: hasPendingBindings always returns
 * false and executeBindings does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.statistics.view.StatisticsRecycleView;

import app.res.ViewIds;

/**
 * Binds the statistics page (layout fragment_statistics): the mode chips and the rows of the
 * chosen mode. It has no variables.
 */
public class StatisticsBinding2 extends StatisticsBinding {
    /**
     * Slot 0 is the root; the two ids below take slots 1 and 2, so the size passed to mapBindings
     * is 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.recyclerView, 1);
        sViewsWithIds.put(ViewIds.modelListV, 2);
    }

    public StatisticsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private StatisticsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the two views first and the root last, so slot 0 is the final
        // argument.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (StatisticsRecycleView) bindings[2],
                (ConstraintLayout) bindings[0]);
        // rootLayout is set by the superclass constructor, so its tag can only be cleared after
        // super returns.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // False even right after invalidateAll, since nothing here records a dirty state.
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
