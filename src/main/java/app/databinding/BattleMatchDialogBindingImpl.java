/*
 * Concrete binding for the battle match dialog that finds all of its views in one pass and hands
 * them to DialogBattleMatchBinding. The public constructor runs mapBindings over the inflated
 * root, which uses viewIdMap to place each view at a fixed slot of a 29-entry array. The private
 * constructor then casts each slot to its declared type and passes it to the super constructor. No
 * variables or observed fields exist, so the rebind cycle only sets and clears dirtyFlags:
 * invalidateAll marks it, requestRebind schedules executeBindings, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BattleMatchDialogBindingImpl extends DialogBattleMatchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view IDs to array slots. Slot 0 is left for the root, so the 28 IDs fill slots 1 to 28.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(app.res.ViewIds.infoView, 1);
        viewIdMap.put(app.res.ViewIds.selfInfoBgIv, 2);
        viewIdMap.put(app.res.ViewIds.selfInfoLayout, 3);
        viewIdMap.put(app.res.ViewIds.selfNameTv, 4);
        viewIdMap.put(app.res.ViewIds.selfHeadBgIv, 5);
        viewIdMap.put(app.res.ViewIds.selfHeadIv, 6);
        viewIdMap.put(app.res.ViewIds.selfHeadLevelTv, 7);
        viewIdMap.put(app.res.ViewIds.selfCupIv, 8);
        viewIdMap.put(app.res.ViewIds.selfWinCountTv, 9);
        viewIdMap.put(app.res.ViewIds.selfFailCountTv, 10);
        viewIdMap.put(app.res.ViewIds.otherInfoBgIv, 11);
        viewIdMap.put(app.res.ViewIds.otherInfoLayout, 12);
        viewIdMap.put(app.res.ViewIds.otherInfoDetailLayout, 13);
        viewIdMap.put(app.res.ViewIds.otherNameTv, 14);
        viewIdMap.put(app.res.ViewIds.loadingNameTv, 15);
        viewIdMap.put(app.res.ViewIds.otherHeadBgIv, 16);
        viewIdMap.put(app.res.ViewIds.otherHeadIv, 17);
        viewIdMap.put(app.res.ViewIds.otherHeadLevelTv, 18);
        viewIdMap.put(app.res.ViewIds.otherCupIv, 19);
        viewIdMap.put(app.res.ViewIds.otherWinCountTv, 20);
        viewIdMap.put(app.res.ViewIds.otherFailCountTv, 21);
        viewIdMap.put(app.res.ViewIds.otherInfoLoadingLayout, 22);
        viewIdMap.put(app.res.ViewIds.loadingBgIv, 23);
        viewIdMap.put(app.res.ViewIds.loadingLineBgIv, 24);
        viewIdMap.put(app.res.ViewIds.loadingIv, 25);
        viewIdMap.put(app.res.ViewIds.loadingFirstAnim, 26);
        viewIdMap.put(app.res.ViewIds.loadingSecondAnim, 27);
        viewIdMap.put(app.res.ViewIds.vsView, 28);
    }

    public BattleMatchDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must be one more than the largest slot used, here 28 + 1 = 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewIdMap));
    }
    private BattleMatchDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DialogBattleMatchBinding's parameter order, which is alphabetical by
        // field name rather than slot order, so each index must match viewIdMap; for example,
        // selfWinCountTv is slot 9. A slot that holds a different view class fails its cast here.
        // A same-typed mix-up, such as slots 8 and 19 (both ImageView), compiles and binds the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.minovex.battle.view.BattleMatchVSView) bindings[28]
        );
        // rootLayout comes from slot 0 through the super constructor. Its layout tag, already read
        // by mapBindings, is cleared, and setRootTag then links this binding to the root view.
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
        // No variable fields exist, so the value is dropped and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here. The pass only resets dirtyFlags, which starts as all ones and is
        // set to 1 by invalidateAll, so that hasPendingBindings turns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
