/*
 * Binds a large result layout to typed references. The public constructor has the data binding
 * library collect the tree into 31 slots using a thirty-entry id table. The private constructor
 * then casts every slot, the root included, into the superclass constructor, so this class keeps
 * no root field of its own. Nothing is bound, so invalidateAll, hasPendingBindings and
 * executeBindings only set, read and clear one dirty flag, each under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.ui.view.MinovexButton;

public class ResultDialogBindingImpl extends ResultBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot from 1 to 30; for example star1, star2 and star3 take 6, 7 and 8.
        // Slot 0 is the root, which is why mapBindings is asked for 31 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.backgroundLight, 1);
        sViewsWithIds.put(app.res.ViewIds.resultInfoParent, 2);
        sViewsWithIds.put(app.res.ViewIds.bgTopView, 3);
        sViewsWithIds.put(app.res.ViewIds.bgBottomView, 4);
        sViewsWithIds.put(app.res.ViewIds.starTopGroup, 5);
        sViewsWithIds.put(app.res.ViewIds.star1, 6);
        sViewsWithIds.put(app.res.ViewIds.star2, 7);
        sViewsWithIds.put(app.res.ViewIds.star3, 8);
        sViewsWithIds.put(app.res.ViewIds.topCrownIv, 9);
        sViewsWithIds.put(app.res.ViewIds.dcCrownIv, 10);
        sViewsWithIds.put(app.res.ViewIds.imageBarrier, 11);
        sViewsWithIds.put(app.res.ViewIds.titleTv, 12);
        sViewsWithIds.put(app.res.ViewIds.starLight, 13);
        sViewsWithIds.put(app.res.ViewIds.infoParent, 14);
        sViewsWithIds.put(app.res.ViewIds.animParent, 15);
        sViewsWithIds.put(app.res.ViewIds.activeRankGroup, 16);
        sViewsWithIds.put(app.res.ViewIds.activeRankTopTv, 17);
        sViewsWithIds.put(app.res.ViewIds.activeRankNumTv, 18);
        sViewsWithIds.put(app.res.ViewIds.activeRankUpIv, 19);
        sViewsWithIds.put(app.res.ViewIds.activeRankUpNumTv, 20);
        sViewsWithIds.put(app.res.ViewIds.activeRankUpNumTvPlacement, 21);
        sViewsWithIds.put(app.res.ViewIds.commonResultGiftLayout, 22);
        sViewsWithIds.put(app.res.ViewIds.resultContinueBtn, 23);
        sViewsWithIds.put(app.res.ViewIds.shareGroup, 24);
        sViewsWithIds.put(app.res.ViewIds.homeGroup, 25);
        sViewsWithIds.put(app.res.ViewIds.shareArea, 26);
        sViewsWithIds.put(app.res.ViewIds.homeArea, 27);
        sViewsWithIds.put(app.res.ViewIds.shareText, 28);
        sViewsWithIds.put(app.res.ViewIds.homeBtnTv, 29);
        sViewsWithIds.put(app.res.ViewIds.buttonBottomGuideLine, 30);
    }

    public ResultDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ResultDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of the 31 slots is passed exactly once, in the superclass's parameter order rather
        // than slot order, with slot 0 going in twelfth as a ConstraintLayout. Types repeat: four
        // Groups (16, 25, 24, 5), three MinovexButtons (27, 23, 26) and three ResultStarAnimViews
        // (6, 7, 8). Moving one argument onto another of its type compiles but swaps views, and a
        // mismatch with the inflated class throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.minovex.animator.ValueUpdateAnimateView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.minovex.ui.view.NormalGiftProgressLayout) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (MinovexButton) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (com.minovex.sudoku.view.GameResultInfoView) bindings[14]
            , (MinovexButton) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (MinovexButton) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (com.minovex.ui.view.ResultStarAnimView) bindings[6]
            , (com.minovex.ui.view.ResultStarAnimView) bindings[7]
            , (com.minovex.ui.view.ResultStarAnimView) bindings[8]
            , (com.minovex.ui.view.ResultStarLightView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            );
        // rootLayout is the superclass field that received slot 0; its library layout tag is
        // cleared before setRootTag records this binding on root for lookup from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit; this narrows them to one and
        // schedules the first pass, so hasPendingBindings is true until that pass runs.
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
        boolean variableSet = true;
            // No variable ids exist here; the value is dropped and true is returned whatever the
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions to evaluate, so it only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
