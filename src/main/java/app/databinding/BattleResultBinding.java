/*
 * Connects an inflated battle-result layout to a typed binding object whose view fields live in
 * the superclass. The public constructor has mapBindings walk the view tree into a 33-slot array,
 * using viewIdMap to choose each view's slot. The private constructor then casts every slot to its
 * field type and hands the views to the superclass. Nothing is bound into the views: setVariable
 * stores nothing and onFieldChange reports no change. As a result, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.killer.sudoku.puzzle.solver.free.R;

public class BattleResultBinding extends BattleResultBindingBase  {

    /**
     * Null means the layout has no included layouts, so mapBindings creates no nested bindings for
     * this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its index in the bindings array. Indexes run from 1 to 32; slot 0 is
     * not mapped here and holds the root layout, which the constructor reads from bindings[0].
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.backgroundLight, 1);
        viewIdMap.put(R.id.resultInfoParent, 2);
        viewIdMap.put(R.id.bgTopView, 3);
        viewIdMap.put(R.id.bgBottomView, 4);
        viewIdMap.put(R.id.cupBgCl, 5);
        viewIdMap.put(R.id.minLevelStar1, 6);
        viewIdMap.put(R.id.minLevelStar2, 7);
        viewIdMap.put(R.id.maxLevelStar1, 8);
        viewIdMap.put(R.id.maxLevelStar2, 9);
        viewIdMap.put(R.id.maxLevelStar3, 10);
        viewIdMap.put(R.id.maxLevelStar4, 11);
        viewIdMap.put(R.id.maxLevelStar5, 12);
        viewIdMap.put(R.id.cupFl, 13);
        viewIdMap.put(R.id.lastCupFl, 14);
        viewIdMap.put(R.id.titleTv, 15);
        viewIdMap.put(R.id.infoParent, 16);
        viewIdMap.put(R.id.sudokuBattleWinNumber, 17);
        viewIdMap.put(R.id.sudokuBattleFailNumber, 18);
        viewIdMap.put(R.id.sudokuBattleWin, 19);
        viewIdMap.put(R.id.sudokuBattleFail, 20);
        viewIdMap.put(R.id.recordLine, 21);
        viewIdMap.put(R.id.awardLayout, 22);
        viewIdMap.put(R.id.rewardTitle, 23);
        viewIdMap.put(R.id.battleStarProgressView, 24);
        viewIdMap.put(R.id.battleApproveLayout, 25);
        viewIdMap.put(R.id.battleApproveV, 26);
        viewIdMap.put(R.id.battleApprovePopV, 27);
        viewIdMap.put(R.id.startBtn, 28);
        viewIdMap.put(R.id.ticketTv, 29);
        viewIdMap.put(R.id.cancelArea, 30);
        viewIdMap.put(R.id.cancel, 31);
        viewIdMap.put(R.id.buttonBottomGuideLine, 32);
    }

    public BattleResultBinding(@Nullable DataBindingComponent __bindingComponent, @NonNull View root) {
        // 33 is the array length: one slot for the root plus the 32 mapped ids, so the largest
        // index, 32, still fits.
        this(__bindingComponent, root, mapBindings(__bindingComponent, root, 33, includedLayouts, viewIdMap));
    }
    private BattleResultBinding(DataBindingComponent __bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of local observable fields. Arguments follow the superclass
        // constructor's parameter order, not index order, so each cast must match its slot; a
        // layout view of another type fails here with ClassCastException.
        super(__bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.minovex.animator.ValueUpdateAnimateView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.minovex.battle.view.BattleApprovePopView) bindings[27]
            , (com.minovex.battle.view.BattleApproveView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.minovex.battle.view.BattleStarProgressView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (com.minovex.ui.view.MinovexButton) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.minovex.battle.view.BattleCupView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.minovex.battle.view.BattleCupView) bindings[14]
            , (com.minovex.battle.view.BattleStarView) bindings[8]
            , (com.minovex.battle.view.BattleStarView) bindings[9]
            , (com.minovex.battle.view.BattleStarView) bindings[10]
            , (com.minovex.battle.view.BattleStarView) bindings[11]
            , (com.minovex.battle.view.BattleStarView) bindings[12]
            , (com.minovex.battle.view.BattleStarView) bindings[6]
            , (com.minovex.battle.view.BattleStarView) bindings[7]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.minovex.ui.view.MinovexTextView) bindings[23]
            , (com.minovex.ui.view.MinovexButton) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clears the tag that marked the root during mapping. setRootTag then stores this binding
        // on the root view so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The dirtyFlags initializer has already set all 64 bits by this point, because field
        // initializers run right after the superclass constructor returns; this call narrows them
        // to 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since no variable has a flag of its own; requestRebind
                // then arranges for executeBindings to run.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, for example right
            // after invalidateAll has set 0x1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is not stored: any id yields true, and no view changes as a result.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind here, because there are no expressions to
            // push into the views.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
