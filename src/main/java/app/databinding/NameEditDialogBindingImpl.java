/*
 * Concrete binding for the name edit dialog with no variables or expressions, so its work is view
 * lookup and dirty-flag upkeep. The public constructor has mapBindings collect 12 slots from the
 * root. The private one casts each slot into the NameEditDialogBinding constructor, tags the root
 * and calls invalidateAll. invalidateAll sets mDirtyFlags to 1 and requests a rebind;
 * executeBindings only resets the flags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.killer.sudoku.puzzle.solver.free.R;

public class NameEditDialogBindingImpl extends NameEditDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public NameEditDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root ConstraintLayout and slots 1 to 11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private NameEditDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (android.view.View) objects[11]
                , (android.widget.ImageView) objects[2]
                , (com.minovex.ui.view.MinovexButton) objects[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) objects[6]
                , (android.widget.ImageView) objects[7]
                , (android.widget.TextView) objects[5]
                , (android.widget.TextView) objects[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) objects[0]
                , (android.widget.EditText) objects[4]
                , (android.widget.TextView) objects[3]
                , (android.widget.ImageView) objects[9]
                , (android.widget.TextView) objects[1]
        );
        // Clears the tag used to locate the root during mapping.
        this.rootLayout.setTag(null);
        // Stores this binding in the root's tag so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    static  {

        // Null because the layout includes no other bound layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.nameTv, 3);
        sViewsWithIds.put(R.id.nameEt, 4);
        sViewsWithIds.put(R.id.countryTextTv, 5);
        sViewsWithIds.put(R.id.countryCl, 6);
        sViewsWithIds.put(R.id.countryIv, 7);
        sViewsWithIds.put(R.id.countryTv, 8);
        sViewsWithIds.put(R.id.neverPlayToImg, 9);
        sViewsWithIds.put(R.id.confirmBtn, 10);
        sViewsWithIds.put(R.id.bottomSizeView, 11);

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
        // Returns true for any id and stores nothing, since the binding has no variables to hold.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


}
