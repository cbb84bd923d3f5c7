/*
 * Concrete binding for the trip layout. The public constructor maps 10 slots from the root. The
 * private one wraps slot 9's ViewStub in a ViewStubProxy and hands all slots to
 * TripActivityBinding. It then links the proxy back to this binding, keeps the root
 * ConstraintLayout in a private field, tags the root and calls invalidateAll. There are no
 * variables. executeBindings clears the dirty flag and, once the stub has become a bound layout,
 * rebinds that layout too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import easy.killer.sudoku.puzzle.solver.free.R;

public class TripActivityBindingImpl extends TripActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1 until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public TripActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slots 1 to 9 are the ids in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TripActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 9 is wrapped rather than cast, so the stub can be inflated later through the proxy.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) objects[2]
                , new ViewStubProxy((ViewStub) objects[9])
                , (android.widget.Button) objects[8]
                , (com.minovex.active.view.TripScrollView) objects[3]
                , (android.widget.ImageView) objects[6]
                , (android.widget.LinearLayout) objects[5]
                , (android.widget.TextView) objects[7]
                , (com.minovex.module.common.view.BackTitleView) objects[1]
                , (com.minovex.active.view.TripLinearLayout) objects[4]
        );
        // Lets the proxy attach the stub's binding to this one when the stub inflates.
        this.completeViewStub.setContainingBinding(this);
        // Kept in a private field because TripActivityBinding declares no field for the root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static  {

        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.tripLinearLayout, 4);
        sViewsWithIds.put(R.id.timeLl, 5);
        sViewsWithIds.put(R.id.timeIv, 6);
        sViewsWithIds.put(R.id.timeTv, 7);
        sViewsWithIds.put(R.id.debugWin, 8);
        sViewsWithIds.put(R.id.completeViewStub, 9);

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Reports success for any id while storing nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub inflates a bound layout. After that, each rebind
        // here also rebinds the stub's layout.
        if (completeViewStub.getBinding() != null) {
            executeBindingsOn(completeViewStub.getBinding());
        }
    }


}
