/*
 * Concrete binding for the complete month dialog. mapBindings fills a 6-slot array from the
 * inflated root using viewIdMap. The private constructor casts slots 1 to 5 into
 * DialogCompleteMonthBinding's fields and keeps slot 0 as its own private rootLayout. With no
 * variables or observed fields, the rebind cycle only sets and clears dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CompleteMonthDialogBindingImpl extends DialogCompleteMonthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(app.res.ViewIds.dcRewardAnimImg, 1);
        viewIdMap.put(app.res.ViewIds.dcRewardAnimText, 2);
        viewIdMap.put(app.res.ViewIds.verticalLine, 3);
        viewIdMap.put(app.res.ViewIds.closeBtn, 4);
        viewIdMap.put(app.res.ViewIds.shareBtn, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CompleteMonthDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private CompleteMonthDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows DialogCompleteMonthBinding's parameters: closeBtn slot 4,
        // dcRewardAnimImg 1, dcRewardAnimText 2, shareBtn 5, verticalLine 3. Swapping slots 4 and
        // 5 still compiles, since both are MinovexButton, but crosses the close and share buttons.
        super(bindingComponent, root, 0
            , (com.minovex.ui.view.MinovexButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.minovex.ui.view.MinovexButton) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
        );
        // The abstract class has no root field, so the root ConstraintLayout is held here
        // privately and then has its layout tag cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
