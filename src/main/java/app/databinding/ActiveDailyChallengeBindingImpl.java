/*
 * Binds the daily-challenge layout to its holder class: a static table maps each view id to a
 * slot, the public constructor has ViewDataBinding.mapBindings walk the inflated tree to fill a
 * 17-slot array, and the private constructor casts each slot to its view type and passes them to
 * the superclass. With no variables or observed fields, the rebind cycle only toggles a dirty
 * flag: invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.active.view.ActiveAnimationImageView;
import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.MinovexTextView;
import com.minovex.ui.view.SudokuInputScrollView;

public class ActiveDailyChallengeBindingImpl extends ActiveDailyChallengeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIndexes;

  /**
   * Starts at -1L, every bit set, so hasPendingBindings reports true before the first
   * invalidateAll. Every read and write is guarded by this binding's monitor.
   */
  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    // Slot 0 is left for the root view, so ids start at 1; for example ViewIds.timerLl goes to
    // slot 13, and the private constructor casts bindings[13] to LinearLayout as timerLayout.
    viewIndexes = new SparseIntArray();
    viewIndexes.put(ViewIds.rootLayout, 1);
    viewIndexes.put(ViewIds.dcBgShadow, 2);
    viewIndexes.put(ViewIds.dcBgView, 3);
    viewIndexes.put(ViewIds.dcTitleText, 4);
    viewIndexes.put(ViewIds.dcHomeEnterImage, 5);
    viewIndexes.put(ViewIds.dcHomeDateText, 6);
    viewIndexes.put(ViewIds.dcHomeEnterBtn, 7);
    viewIndexes.put(ViewIds.eventGroup, 8);
    viewIndexes.put(ViewIds.eventsBgImage, 9);
    viewIndexes.put(ViewIds.eventsLottieView, 10);
    viewIndexes.put(ViewIds.waitTv, 11);
    viewIndexes.put(ViewIds.activeTitleTv, 12);
    viewIndexes.put(ViewIds.timerLl, 13);
    viewIndexes.put(ViewIds.activeTimeIv, 14);
    viewIndexes.put(ViewIds.activeTimeTv, 15);
    viewIndexes.put(ViewIds.activeStartBtn, 16);
  }

  public ActiveDailyChallengeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the array size: the root in slot 0 plus the 16 ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIndexes));
  }

  private ActiveDailyChallengeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. A view whose runtime type
    // differs from its cast makes construction fail with ClassCastException.
    super(bindingComponent, root, 0
        , (MinovexButton) bindings[16]
        , (ImageView) bindings[14]
        , (MinovexTextView) bindings[15]
        , (MinovexTextView) bindings[12]
        , (View) bindings[2]
        , (View) bindings[3]
        , (AppCompatTextView) bindings[6]
        , (MinovexButton) bindings[7]
        , (ImageView) bindings[5]
        , (MinovexTextView) bindings[4]
        , (Group) bindings[8]
        , (ActiveAnimationImageView) bindings[9]
        , (LottieAnimationView) bindings[10]
        , (SudokuInputScrollView) bindings[0]
        , (ConstraintLayout) bindings[1]
        , (LinearLayout) bindings[13]
        , (AppCompatTextView) bindings[11]
        );
    // The root scroll view arrives through slot 0 and is stored as inputScrollView. Its layout tag
    // is cleared now that mapping has used it.
    this.inputScrollView.setTag(null);
    // setRootTag stores this binding on the root so DataBindingUtil.getBinding can find it;
    // invalidateAll then schedules the first pass.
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
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for any id and stores nothing; this class holds no variable fields.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed (the local field count is 0), so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags only; there are no expressions to evaluate, so the views keep whatever the
    // layout or other code set.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
