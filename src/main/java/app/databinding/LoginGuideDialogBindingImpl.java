/*
 * Concrete binding for the login guide dialog. The public constructor lets mapBindings collect
 * views from the inflated root into an 8-slot array by viewIdMap. The private constructor casts
 * slots 1 to 7 into DialogLoginGuideBinding's fields in that class's alphabetical parameter order,
 * and slot 0 becomes the private rootLayout. No variables or observed fields exist, so a rebind
 * only clears dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginGuideDialogBindingImpl extends DialogLoginGuideBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Slot indices for mapBindings, with slot 0 reserved for the root. The super call must
        // read the same numbers: loginBtn is slot 7 and skipBtn is slot 6, both MinovexButton, so
        // swapping them compiles but crosses the buttons.
        viewIdMap.put(app.res.ViewIds.startBaseLine, 1);
        viewIdMap.put(app.res.ViewIds.endBaseLine, 2);
        viewIdMap.put(app.res.ViewIds.layout, 3);
        viewIdMap.put(app.res.ViewIds.imageView, 4);
        viewIdMap.put(app.res.ViewIds.contentMsg, 5);
        viewIdMap.put(app.res.ViewIds.skipBtn, 6);
        viewIdMap.put(app.res.ViewIds.loginBtn, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoginGuideDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the seven mapped IDs plus the root slot, since the largest index used is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private LoginGuideDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Check each index against viewIdMap: contentMsg 5, endBaseLine 2, imageView 4, layout 3,
        // loginBtn 7, skipBtn 6, startBaseLine 1. A slot holding a view of the wrong class throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.minovex.ui.view.RoundImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.minovex.ui.view.MinovexButton) bindings[7]
            , (com.minovex.ui.view.MinovexButton) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared and setRootTag links this binding to the root view.
        // invalidateAll then sets dirtyFlags to 1 and schedules the first, empty executeBindings
        // pass.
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
        // Returns true for every id without keeping the value.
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
