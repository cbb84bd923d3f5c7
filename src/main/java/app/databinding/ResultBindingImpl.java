/*
 * Turns an inflated result layout into a ResultBinding: mapBindings walks the tree once into a
 * six-slot array, the private constructor casts the slots into the base fields, and a dirty flag
 * under the object's lock records pending rebinds. Rebinding just clears that flag, as there are
 * no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class ResultBindingImpl extends ResultBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.background, 1);
    viewsWithIds.put(ViewIds.backgroundShadow, 2);
    viewsWithIds.put(ViewIds.resultContentFl, 3);
    viewsWithIds.put(ViewIds.coloredFlagLottie, 4);
    // Five ids take slots 1 to 5; slot 0 is the root, so the count below is 6.
    viewsWithIds.put(ViewIds.scatterLottie, 5);
  }

  public ResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0L) {
          return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  private ResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's order, so coloredFlagLottie reads slot 4 before root
    // reads slot 0.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        );
    // Clears the root tag read during mapping and stores this binding on the root for later
    // lookup.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
