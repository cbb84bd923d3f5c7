/*
 * Binds a jigsaw-puzzle screen layout to view fields held by its superclass, while keeping the
 * root ConstraintLayout itself in rootLayout7. mapBindings fills a 20-slot array using viewIdMap,
 * and the private constructor casts the slots into the superclass. The view stub at slot 17 is
 * wrapped in a ViewStubProxy, which is linked back to this binding. Each rebind clears the dirty
 * flags, then runs the stub layout's pending bindings if the stub has been inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.killer.sudoku.puzzle.solver.free.R;

public class JigsawPuzzleBinding extends GuideBinding  {

    /**
     * No included layouts, so mapBindings builds no nested bindings here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids map to slots 1 to 19. Slot 0 is the root, which is read separately into rootLayout7.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.activeTitle, 1);
        viewIdMap.put(R.id.divider, 2);
        viewIdMap.put(R.id.allBackground, 3);
        viewIdMap.put(R.id.finishText, 4);
        viewIdMap.put(R.id.timeText, 5);
        viewIdMap.put(R.id.countTimeText, 6);
        viewIdMap.put(R.id.time, 7);
        viewIdMap.put(R.id.pagerParent, 8);
        viewIdMap.put(R.id.pagerImg, 9);
        viewIdMap.put(R.id.pagerText, 10);
        viewIdMap.put(R.id.jigsawViewPager, 11);
        viewIdMap.put(R.id.completeText, 12);
        viewIdMap.put(R.id.pageIndex, 13);
        viewIdMap.put(R.id.lockText, 14);
        viewIdMap.put(R.id.newGameBtnParent, 15);
        viewIdMap.put(R.id.newGameBtn, 16);
        viewIdMap.put(R.id.completeViewStub, 17);
        viewIdMap.put(R.id.debugFinish, 18);
        viewIdMap.put(R.id.debugAllFinish, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout7;

    public JigsawPuzzleBinding(@Nullable DataBindingComponent __bindingComponent, @NonNull View root) {
        // 20 slots: the root plus 19 mapped views, so index 19 is the last valid one.
        this(__bindingComponent, root, mapBindings(__bindingComponent, root, 20, includedLayouts, viewIdMap));
    }
    private JigsawPuzzleBinding(DataBindingComponent __bindingComponent, View root, Object[] bindings) {
        // The stub at slot 17 is wrapped, not cast, because a ViewStub is replaced by its layout
        // once inflated; the proxy tracks it. The 0 is the local observable field count.
        super(__bindingComponent, root, 0
            , (com.minovex.module.common.view.BackTitleView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17])
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[18]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.duolingo.open.rtlviewpager.RtlViewPager) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (com.minovex.ui.view.GuidePageIndicator) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            );
        // This must come after super(...), which sets stubGuide. It lets the binding created when
        // the stub inflates use this binding's component.
        this.stubGuide.setContainingBinding(this);
        // The root is not among the superclass arguments, so this class keeps it. Clearing its tag
        // removes the mapping marker.
        this.rootLayout7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with 0x1 and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole layout, since there are no variables to flag
                // separately.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // the stub only has a binding once it has been inflated
        if (stubGuide.getBinding() != null) {
            // Before inflation, getBinding is null and the stub is skipped. Afterwards,
            // executeBindingsOn runs the inflated layout's pending bindings in this same pass.
            executeBindingsOn(stubGuide.getBinding());
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
