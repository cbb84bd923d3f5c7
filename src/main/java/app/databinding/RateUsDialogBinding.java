/*
 * Binds a dialog layout with an animation view, texts, a share button, a close image and two
 * guidelines to fields in its superclass. mapBindings fills a 12-slot array from viewIdMap. The
 * private constructor passes slots 1 to 11 to the superclass and keeps slot 0, the root
 * ConstraintLayout, in its own rootLayout field. No variable or observed field feeds the views, so
 * invalidateAll, hasPendingBindings and executeBindings just set, test and clear one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.killer.sudoku.puzzle.solver.free.R;

public class RateUsDialogBinding extends GameResultStimulateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Eleven ids map to slots 1 to 11. Slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.startBaseLine, 1);
        viewIdMap.put(R.id.endBaseLine, 2);
        viewIdMap.put(R.id.layout, 3);
        viewIdMap.put(R.id.lottieAnimView, 4);
        viewIdMap.put(R.id.title, 5);
        viewIdMap.put(R.id.msg, 6);
        viewIdMap.put(R.id.finishCount, 7);
        viewIdMap.put(R.id.recommendGuideTv, 8);
        viewIdMap.put(R.id.rateUsTv, 9);
        viewIdMap.put(R.id.shareBtn, 10);
        viewIdMap.put(R.id.closeIv, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public RateUsDialogBinding(@Nullable DataBindingComponent __bindingComponent, @NonNull View root) {
        // 12 slots: the root plus eleven mapped views.
        this(__bindingComponent, root, mapBindings(__bindingComponent, root, 12, includedLayouts, viewIdMap));
    }
    private RateUsDialogBinding(DataBindingComponent __bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observable field count. The casts follow the superclass parameter
        // order, not slot order; for example, the close image at slot 11 comes first.
        super(__bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.minovex.ui.view.MinovexButton) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // The root is not a superclass argument, so it is kept here. Its mapping tag is cleared
        // before setRootTag stores this binding on the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already set every dirty bit; this call narrows them to 0x1 and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices, because no variable has its own flag.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true until the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is discarded, and any id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing here causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here, because there are no expressions to
            // evaluate.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
