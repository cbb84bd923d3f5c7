/*
 * Binds a dialog layout with title, message, two background images, a picture and a button.
 * mapBindings fills an 8-slot array from viewIdMap. The private constructor casts slots 1 to 7
 * into the superclass's fields and keeps slot 0, the root ConstraintLayout, in rootLayout6. With
 * no variables or observed fields, a rebind does nothing beyond clearing the dirty flags.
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

public class PrivacyDialogBinding extends PrivacyPolicyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Seven ids map to slots 1 to 7. Slot 0 belongs to the root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rightBgIv, 1);
        viewIdMap.put(R.id.leftBgIv, 2);
        viewIdMap.put(R.id.layout, 3);
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(R.id.privacyChessboardIv, 5);
        viewIdMap.put(R.id.msg, 6);
        viewIdMap.put(R.id.rightBtn, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout6;

    public PrivacyDialogBinding(@Nullable DataBindingComponent __bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven mapped views.
        this(__bindingComponent, root, mapBindings(__bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private PrivacyDialogBinding(DataBindingComponent __bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observable field count. The casts follow the superclass parameter
        // order, so a view of another type throws ClassCastException here.
        super(__bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.minovex.ui.view.MinovexButton) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // The root is held in this class, not passed up. Its mapping tag is cleared, and
        // setRootTag then attaches this binding to the root view.
        this.rootLayout6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id returns true, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only rebind work is resetting the flags.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
