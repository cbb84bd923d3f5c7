/*
 * Maps the inflated dialog_teach_copy tree into the eight views its superclass takes, and keeps
 * the root as mboundView0. The constructor collects views by id into slots, casts them in the
 * superclass's parameter order, tags the root and marks itself dirty. The binding cycle then only
 * clears that mark, since the class has no variables to apply.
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
 * Binds dialog_teach_copy by view id; it has no variables.
 */
public class CopyTeachBinding extends TeachCopyDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight ids map to slots 1 to 8; slot 0 is the root, which is why mapBindings is asked for
        // nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.startBaseLine, 1);
        sViewsWithIds.put(ViewIds.endBaseLine, 2);
        sViewsWithIds.put(ViewIds.layout, 3);
        sViewsWithIds.put(ViewIds.imageView, 4);
        sViewsWithIds.put(ViewIds.title, 5);
        sViewsWithIds.put(ViewIds.copyTeachText1, 6);
        sViewsWithIds.put(ViewIds.copyTeachText2, 7);
        sViewsWithIds.put(ViewIds.okBtn, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CopyTeachBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CopyTeachBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: slot 5, title,
        // comes first and slot 4, imageView, comes last. A view of a different type fails its cast
        // here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.minovex.ui.view.MinovexButton) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared once the views are mapped, and
        // setRootTag then attaches this binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a pending rebind, and requestRebind schedules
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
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
    }

    /**
     * All bits stay set until the constructor's invalidateAll sets 1. executeBindings resets the
     * value to 0, after which hasPendingBindings returns false.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
