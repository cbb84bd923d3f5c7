/*
 * Maps seventeen view ids of a mistake dialog layout to slots 1 to 17 of an eighteen-slot array,
 * with slot 0 holding the root ConstraintLayout. It passes the seventeen views, cast to their
 * widget types, to the MistakeDialogBinding constructor. The layout has no variables or observed
 * fields, so the only state is mDirtyFlags: invalidateAll sets it and requests a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reports whether it
 * is nonzero.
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
 * Binds dialog_mistake by view id; it has no variables.
 */
public class GameOverBinding extends MistakeDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers decide where mapBindings puts each view, and the constructor below
        // reads the views back by the same numbers. Changing only one side would pass the wrong
        // view, or throw a ClassCastException, at the superclass call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.startBaseLine, 1);
        sViewsWithIds.put(ViewIds.endBaseLine, 2);
        sViewsWithIds.put(ViewIds.mistake_layout, 3);
        sViewsWithIds.put(ViewIds.title, 4);
        sViewsWithIds.put(ViewIds.mistakeText, 5);
        sViewsWithIds.put(ViewIds.scoreText, 6);
        sViewsWithIds.put(ViewIds.gameOverGiftLayout, 7);
        sViewsWithIds.put(ViewIds.normalGiftLayout, 8);
        sViewsWithIds.put(ViewIds.watchAd, 9);
        sViewsWithIds.put(ViewIds.watchIcon, 10);
        sViewsWithIds.put(ViewIds.watchText, 11);
        sViewsWithIds.put(ViewIds.countDownLayout, 12);
        sViewsWithIds.put(ViewIds.countDownProgressBar, 13);
        sViewsWithIds.put(ViewIds.countDownTimeText, 14);
        sViewsWithIds.put(ViewIds.progressBar, 15);
        sViewsWithIds.put(ViewIds.nextGame, 16);
        sViewsWithIds.put(ViewIds.restartBtn, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GameOverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root plus the seventeen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private GameOverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slots.
        // countDownProgressBar, at slot 13, is passed first as a CircleProgressView, and
        // watchText, at slot 11, is passed last as a TextView.
        super(bindingComponent, root, 0
            , (com.minovex.ui.view.CircleProgressView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.minovex.ui.view.NormalGiftProgressLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.minovex.ui.view.MinovexButton) bindings[16]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.minovex.ui.view.MinovexButton) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1 and schedules a rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, since the layout has no variables.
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
