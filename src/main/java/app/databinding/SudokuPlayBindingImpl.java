/*
 * Binds a layout with thirty-one id-registered views plus its root, one of which is a ViewStub
 * whose nested binding this class keeps in step. The public constructor has mapBindings walk the
 * root into a 32-slot array, with slot 0 for the root and slots 1 to 31 from the static block. The
 * private constructor casts each slot, wraps slot 29 in a ViewStubProxy and links that proxy back
 * to this binding. There are no variables, so executeBindings clears the dirty flag and, once the
 * stub has produced a binding, runs that binding's pending work as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.ui.view.AutoCompleteView;
import com.minovex.ui.view.GuidePageIndicator;
import com.minovex.ui.view.HighLightTextView;
import com.minovex.ui.view.MinovexSwitchCompat;
import com.minovex.ui.view.SudokuBrainExerciseView;
import com.minovex.ui.view.SudokuFunctionView;
import com.minovex.ui.view.SudokuInputLayout3;
import com.minovex.ui.view.SudokuInputScrollView;
import com.minovex.ui.view.SudokuMainToolbar;
import com.minovex.ui.view.SudokuSelectAnimationView;
import com.minovex.ui.view.SudokuView2;

import app.res.ViewIds;

public class SudokuPlayBindingImpl extends SudokuPlayBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set at the start, so a rebind is reported pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // requestRebind schedules executeBindings instead of running it inline.
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any variableId and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.leftIconParent, 2);
        sViewsWithIds.put(ViewIds.newGameBtn, 3);
        sViewsWithIds.put(ViewIds.infoParent, 4);
        sViewsWithIds.put(ViewIds.infoIv, 5);
        sViewsWithIds.put(ViewIds.pauseClickArea, 6);
        sViewsWithIds.put(ViewIds.pauseIv, 7);
        sViewsWithIds.put(ViewIds.themeIconParent, 8);
        sViewsWithIds.put(ViewIds.themeIcon, 9);
        sViewsWithIds.put(ViewIds.settingIconParent, 10);
        sViewsWithIds.put(ViewIds.settingIcon, 11);
        sViewsWithIds.put(ViewIds.streakInfoTV, 12);
        sViewsWithIds.put(ViewIds.battleGameStatusInfoView, 13);
        sViewsWithIds.put(ViewIds.sudokuParent, 14);
        sViewsWithIds.put(ViewIds.gameStatusInfoView, 15);
        sViewsWithIds.put(ViewIds.sudokuView, 16);
        sViewsWithIds.put(ViewIds.brainExerciseText, 17);
        sViewsWithIds.put(ViewIds.animView, 18);
        sViewsWithIds.put(ViewIds.questionIdText, 19);
        sViewsWithIds.put(ViewIds.lightSwitch, 20);
        sViewsWithIds.put(ViewIds.lightSwitchTouchArea, 21);
        sViewsWithIds.put(ViewIds.sudokuFunctionMenu, 22);
        sViewsWithIds.put(ViewIds.autoCompleteLayout, 23);
        sViewsWithIds.put(ViewIds.inputLayoutSv, 24);
        sViewsWithIds.put(ViewIds.inputLayout, 25);
        sViewsWithIds.put(ViewIds.inputIndicator, 26);
        sViewsWithIds.put(ViewIds.adBanner, 27);
        sViewsWithIds.put(ViewIds.mainBottomGuideLine, 28);
        // Slot 29 is the only slot the private constructor wraps in a ViewStubProxy; every other
        // slot is cast directly.
        sViewsWithIds.put(ViewIds.guideViewStub, 29);
        sViewsWithIds.put(ViewIds.thumbsUpLayout, 30);
        sViewsWithIds.put(ViewIds.thumbsUpLottie, 31);

    }

    public SudokuPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 32 slots are slot 0 for the root plus the 31 registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private SudokuPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ViewIds.sudokuView is registered as slot 16, so bindings[16] is cast to
        // SudokuView2, while slot 29 holds a raw ViewStub that is wrapped in a new ViewStubProxy
        // before being passed.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (FrameLayout)bindings[27], (SudokuSelectAnimationView)bindings[18], (AutoCompleteView)bindings[23], (ConstraintLayout)bindings[13], (SudokuBrainExerciseView)bindings[17], (ConstraintLayout)bindings[15], new ViewStubProxy((ViewStub)bindings[29]), (ImageView)bindings[5], (View)bindings[4], (GuidePageIndicator)bindings[26], (SudokuInputLayout3)bindings[25], (SudokuInputScrollView)bindings[24], (View)bindings[2], (MinovexSwitchCompat)bindings[20], (View)bindings[21], (Guideline)bindings[28], (ImageView)bindings[3], (View)bindings[6], (ImageView)bindings[7], (TextView)bindings[19], (ImageView)bindings[11], (View)bindings[10], (HighLightTextView)bindings[12], (SudokuFunctionView)bindings[22], (ConstraintLayout)bindings[14], (SudokuView2)bindings[16], (ImageView)bindings[9], (View)bindings[8], (FrameLayout)bindings[30], (LottieAnimationView)bindings[31], (SudokuMainToolbar)bindings[1]);
        this.mainLayout.setTag((Object)null);
        // Gives the proxy this binding so that the nested binding created when the stub inflates
        // is linked to it; this happens before invalidateAll so the first rebind already sees a
        // linked proxy.
        this.stubProxy.setContainingBinding(this);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // getBinding stays null until the stub inflates into a layout that has a binding, so this
        // step is skipped before then.
        if (this.stubProxy.getBinding() != null) {
            // executeBindingsOn runs the nested binding's pending work within this pass, keeping
            // it in step with this binding.
            executeBindingsOn(this.stubProxy.getBinding());
        }

    }
}
