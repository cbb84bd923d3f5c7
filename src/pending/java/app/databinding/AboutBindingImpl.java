package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AboutBindingImpl extends AboutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 10 in listing order; the constructor's argument order differs from
        // this.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.toolbar, 1);
        sViewsWithIds.put(app.res.ViewIds.appIcon, 2);
        sViewsWithIds.put(app.res.ViewIds.appName, 3);
        sViewsWithIds.put(app.res.ViewIds.descTv, 4);
        sViewsWithIds.put(app.res.ViewIds.versionTv, 5);
        sViewsWithIds.put(app.res.ViewIds.line, 6);
        sViewsWithIds.put(app.res.ViewIds.privacyPolicyTv, 7);
        sViewsWithIds.put(app.res.ViewIds.termsOfServiceTv, 8);
        sViewsWithIds.put(app.res.ViewIds.accountDelete, 9);
        sViewsWithIds.put(app.res.ViewIds.copyrightTv, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slot 0 for the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional, so each slot must match the parameter type at that position. For
        // example, slot 9 is the accountDelete MinovexTextView.
        super(bindingComponent, root, 0
            , (com.minovex.ui.view.MinovexTextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.minovex.module.common.view.BackTitleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // AboutBinding has no field for the root, so it is held here. Its tag is cleared before
        // setRootTag records this binding on the view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices, since the only kind of change here is a full rebind.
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
            // No view has an expression to update, so a rebind amounts to resetting the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until invalidateAll in the constructor replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
