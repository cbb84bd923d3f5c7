/*
 * Binds the views of a dialog layout to typed references. The public constructor asks the data
 * binding library to collect the tree into a 9-slot array keyed by the static id table. The
 * private constructor casts slots 1 to 8 into the superclass fields and keeps slot 0 as the root.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty flag under the instance
 * lock, and since nothing is bound, a pass only clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.ui.view.MinovexButton;

public class ContentDialogBindingImpl extends AvatarDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids start at slot 1 because slot 0 holds the root; slot 8 is the highest, giving an
        // array of 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.startBaseLine, 1);
        sViewsWithIds.put(app.res.ViewIds.endBaseLine, 2);
        sViewsWithIds.put(app.res.ViewIds.layout, 3);
        sViewsWithIds.put(app.res.ViewIds.contentIv, 4);
        sViewsWithIds.put(app.res.ViewIds.title, 5);
        sViewsWithIds.put(app.res.ViewIds.contentTv, 6);
        sViewsWithIds.put(app.res.ViewIds.nextTv, 7);
        sViewsWithIds.put(app.res.ViewIds.okTv, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 4 must be a
        // RoundImageView and slots 7 and 8 must be MinovexButtons, or the casts throw.
        super(bindingComponent, root, 0
            , (com.minovex.ui.view.RoundImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (MinovexButton) bindings[7]
            , (MinovexButton) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The library's layout tag on the root is no longer needed once mapping is done, and
        // setRootTag then records this binding on root so it can be fetched from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables: the value is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
