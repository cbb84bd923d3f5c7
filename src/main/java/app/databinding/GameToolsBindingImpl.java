/*
 * Wires up the game tool bar of undo, erase, pencil and hint controls as a SudokuFunctionBinding
 * with no bound variables. The constructor resolves 17 views by id into slots 0 to 16, passes
 * slots 1 to 16 to the base class in a fixed order, and keeps slot 0, the root LinearLayout,
 * itself. executeBindings has nothing to write and only clears the dirty flags. hasPendingBindings
 * therefore reports false after each rebind until invalidateAll runs again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GameToolsBindingImpl extends SudokuFunctionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every child this binding passes on is found through this id map; slot 0 is left for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.undoClickArea, 1);
        sViewsWithIds.put(app.res.ViewIds.undoLottie, 2);
        sViewsWithIds.put(app.res.ViewIds.undoText, 3);
        sViewsWithIds.put(app.res.ViewIds.eraseClickArea, 4);
        sViewsWithIds.put(app.res.ViewIds.eraseLottie, 5);
        sViewsWithIds.put(app.res.ViewIds.eraseText, 6);
        sViewsWithIds.put(app.res.ViewIds.pencilClickArea, 7);
        sViewsWithIds.put(app.res.ViewIds.pencilLottie, 8);
        sViewsWithIds.put(app.res.ViewIds.pencilText, 9);
        sViewsWithIds.put(app.res.ViewIds.pencilStateTv, 10);
        sViewsWithIds.put(app.res.ViewIds.hintView, 11);
        sViewsWithIds.put(app.res.ViewIds.hintLottie, 12);
        sViewsWithIds.put(app.res.ViewIds.hintBtn, 13);
        sViewsWithIds.put(app.res.ViewIds.hintCountArea, 14);
        sViewsWithIds.put(app.res.ViewIds.hintCountTv, 15);
        sViewsWithIds.put(app.res.ViewIds.hintAdIcon, 16);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout2;

    public GameToolsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the 16 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private GameToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped erase, hint, pencil, undo rather than in slot order. Within the
        // pencil group, slot 10 (pencilStateTv) comes before slot 9 (pencilText), and since both
        // are TextViews a swap would still compile.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.minovex.ui.view.HintView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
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
            // No view carries an expression, so resetting the flags is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets it to 0x1, so the binding counts as
     * pending from the start.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
