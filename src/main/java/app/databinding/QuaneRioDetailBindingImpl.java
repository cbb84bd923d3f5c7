/*
 * Creates the detail dialog binding from an inflated tree: one mapBindings pass fills a seven-slot
 * array keyed by the ids below, the private constructor casts the slots into the base fields, and
 * a dirty flag guarded by the object's lock tracks pending rebinds. With no variables, a rebind
 * does no view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class QuaneRioDetailBindingImpl extends QuaneRioDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.startBaseLine, 1);
    viewsWithIds.put(ViewIds.endBaseLine, 2);
    viewsWithIds.put(ViewIds.layout, 3);
    viewsWithIds.put(ViewIds.closeIv, 4);
    viewsWithIds.put(ViewIds.scrollView, 5);
    // Six ids fill slots 1 to 6 and slot 0 is the root, which gives the 7 passed to mapBindings.
    viewsWithIds.put(ViewIds.contentText, 6);
  }

  public QuaneRioDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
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

  private QuaneRioDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index must match the put calls above: closeIv comes first as slot 4, while the two
    // guidelines sit at slots 2 and 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ScrollView) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        );
    this.root.setTag(null);
    setRootTag(root);
    // Sets the flag and requests a rebind, so hasPendingBindings is true until it runs.
    invalidateAll();
  }
}
