/*
 * Concrete binding for a layout with two guidelines, an inner constraint layout, a Lottie
 * animation view and a rating text; it has no variables to bind. The public constructor has
 * mapBindings collect six views into slots 0 to 5 using the id table. The private constructor
 * hands slots 1 to 5 to the base class and keeps slot 0, the root, for itself. A dirty flag tracks
 * pending work, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

public class RateBinding extends AbstractNewGameInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Held in this class rather than the base class; it is used only to clear the root's tag
     * during construction.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings sets
     * the flag to 0.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();

        // The value stored for each id is its slot in the bindings array; slot 0 is reserved for
        // the root.
        sViewsWithIds.put(ViewIds.startBaseLine, 1);

        sViewsWithIds.put(ViewIds.endBaseLine, 2);

        sViewsWithIds.put(ViewIds.layout, 3);

        sViewsWithIds.put(ViewIds.lottieAnimView, 4);

        sViewsWithIds.put(ViewIds.rateTv, 5);

    }

    public RateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root and 1 to 5 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (endBaseLine) is passed before slot 1 (startBaseLine), so the order follows the
        // base constructor's parameters rather than the id table.
        super(bindingComponent, root, 0, (Guideline)bindings[2], (ConstraintLayout)bindings[3], (LottieAnimationView)bindings[4], (TextView)bindings[5], (Guideline)bindings[1]);

        // Slot 0 is the root ConstraintLayout, which the base constructor does not take.
        this.rootLayout = (ConstraintLayout)bindings[0];

        // The tag is cleared before setRootTag, so the root ends up tagged with this binding.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Runs last, once all fields are set, and schedules the first rebind.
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
        // No variables exist; every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views depend on data, so clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

}
