/*
 * Fills the country dialog binding from an inflated view tree: the public constructor runs
 * mapBindings once to collect views into an array, and the private one casts array slots into the
 * base fields. A single dirty flag tracks pending rebinds; with no layout variables or observed
 * fields, executing a rebind only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class CountryDialogBindingImpl extends CountryDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  /**
   * Every bit is set at the start, so hasPendingBindings is true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    // Slots 1 to 3 come from these ids and slot 0 holds the root, so the array below needs size 4.
    viewsWithIds.put(ViewIds.countryRv, 1);
    viewsWithIds.put(ViewIds.title, 2);
    viewsWithIds.put(ViewIds.cancel, 3);
  }

  public CountryDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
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

  private CountryDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // Drops the root's tag once mapBindings has read it, then stores this binding on the root so
    // the view can lead back to it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
