/*
 * Concrete binding for the share card layout. mapBindings walks the inflated root and puts each
 * view whose ID is in viewIdMap into a 26-entry array, with slot 0 holding the root. The private
 * constructor casts every slot and hands all 26 to ShareCardLayoutBinding. The views include a
 * BackTitleView, a ShareQuestionView, an ActiveMedalView, a DottedLineView, two Barriers and
 * several share ImageViews and TextViews. The rebind cycle binds nothing and only sets and clears
 * dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShareCardBindingImpl extends ShareCardLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * There are 25 IDs in slots 1 to 25, and the array size of 26 adds slot 0 for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(app.res.ViewIds.backTitle, 1);
        viewIdMap.put(app.res.ViewIds.layout, 2);
        viewIdMap.put(app.res.ViewIds.shareSmallBackground, 3);
        viewIdMap.put(app.res.ViewIds.shareSmallImg, 4);
        viewIdMap.put(app.res.ViewIds.miniSudokuViewLayout, 5);
        viewIdMap.put(app.res.ViewIds.miniSudokuView, 6);
        viewIdMap.put(app.res.ViewIds.idText, 7);
        viewIdMap.put(app.res.ViewIds.shareInsideContent, 8);
        viewIdMap.put(app.res.ViewIds.shareImage, 9);
        viewIdMap.put(app.res.ViewIds.shareMedalV, 10);
        viewIdMap.put(app.res.ViewIds.imgBarrier, 11);
        viewIdMap.put(app.res.ViewIds.msgCL, 12);
        viewIdMap.put(app.res.ViewIds.bigTitle, 13);
        viewIdMap.put(app.res.ViewIds.yearTitle, 14);
        viewIdMap.put(app.res.ViewIds.monthTitle, 15);
        viewIdMap.put(app.res.ViewIds.titleBarrier, 16);
        viewIdMap.put(app.res.ViewIds.msgTv, 17);
        viewIdMap.put(app.res.ViewIds.dottedLineView, 18);
        viewIdMap.put(app.res.ViewIds.appImage, 19);
        viewIdMap.put(app.res.ViewIds.appText, 20);
        viewIdMap.put(app.res.ViewIds.shareBg, 21);
        viewIdMap.put(app.res.ViewIds.facebookShare, 22);
        viewIdMap.put(app.res.ViewIds.primevalShare, 23);
        viewIdMap.put(app.res.ViewIds.facebookTv, 24);
        viewIdMap.put(app.res.ViewIds.moreTv, 25);
    }

    public ShareCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includedLayouts, viewIdMap));
    }
    private ShareCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in alphabetical order of the view ID names, with slot 0 placed where
        // rootLayout falls; for example, appImage (19) is first and yearTitle (14) is last.
        // Same-typed entries can be swapped without a compile error: appImage and shareImage
        // (RoundImageView), facebookShare and primevalShare (ImageView), or the two Barriers (11
        // and 16). Each index must therefore be checked against viewIdMap and the super
        // constructor's parameter list.
        super(bindingComponent, root, 0
            , (com.minovex.ui.view.RoundImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.minovex.module.common.view.BackTitleView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (com.minovex.ui.view.DottedLineView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.minovex.share.view.ShareQuestionView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[21]
            , (com.minovex.ui.view.RoundImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (com.minovex.active.view.ActiveMedalView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (android.widget.TextView) bindings[14]
        );
        // rootLayout is inherited, not declared here, and must already be assigned by the super
        // constructor. Its layout tag is cleared and this binding is attached to the root.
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
        // No variables exist, so any id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can trigger a rebind.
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
