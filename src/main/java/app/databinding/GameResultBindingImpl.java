/*
 * Finds fifteen views of a daily result layout by id, plus the root in slot 0, and passes all
 * sixteen to the ResultDialogBinding constructor. The root is passed as a ConstraintLayout
 * argument, and this class has no root field of its own. Instead, it reaches the root through the
 * superclass field rootLayout. There are no variables or observed fields, so mDirtyFlags only
 * marks whether a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

/**
 * Binding of fragment_daily_sudoku_result, a layout with no variables; its views go to
 * ResultDialogBinding.
 */
public class GameResultBindingImpl extends ResultDialogBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.backgroundLight, 1);
        sViewsWithIds.put(ViewIds.bgTopView, 2);
        sViewsWithIds.put(ViewIds.bgBottomView, 3);
        sViewsWithIds.put(ViewIds.buttonBottomGuideLine, 4);
        sViewsWithIds.put(ViewIds.homeArea, 5);
        sViewsWithIds.put(ViewIds.homeBtnTv, 6);
        sViewsWithIds.put(ViewIds.infoParent, 7);
        sViewsWithIds.put(ViewIds.progressBar, 8);
        sViewsWithIds.put(ViewIds.animParent, 9);
        sViewsWithIds.put(ViewIds.starLight, 10);
        sViewsWithIds.put(ViewIds.titleTv, 11);
        sViewsWithIds.put(ViewIds.dcCrownIv, 12);
        sViewsWithIds.put(ViewIds.shareArea, 13);
        sViewsWithIds.put(ViewIds.topCrownIv, 14);
        sViewsWithIds.put(ViewIds.shareText, 15);
    }

    /**
     * -1 has every bit set, so a rebind counts as pending from the start. invalidateAll in the
     * constructor narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public GameResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes null for included layouts and asks for sixteen slots, the root plus fifteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private GameResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which matches slot order except for the
        // root. bindings[0] is the fifth argument, between buttonBottomGuideLine at slot 4 and
        // homeArea at slot 5.
        super(bindingComponent, root, 0
            , (com.minovex.animator.ValueUpdateAnimateView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.minovex.ui.view.MinovexButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.minovex.sudoku.view.GameResultInfoView) bindings[7]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.minovex.ui.view.ResultStarLightView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.minovex.ui.view.MinovexButton) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tag of the view held in the superclass field rootLayout, then setRootTag
        // stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until executeBindings has run after the most recent
            // invalidateAll.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
