/*
 * Binds the gift dialog to an already inflated tree by collecting its views with one mapBindings
 * pass and casting array slots into the base fields. The dirty flag is the only state:
 * invalidateAll sets it and asks the base class to rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the object's lock. No variables or observed fields
 * exist, so nothing is written into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class GiftDialogBindingImpl extends GiftDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  /**
   * All ones at construction, so a fresh binding counts as pending.
   */
  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    // Each put maps a view id to its array slot; slots 1 to 14 are set here and slot 0 is the
    // root, giving the 15 passed below. Adding a view means a new id entry, a larger count and a
    // matching cast.
    viewsWithIds.put(ViewIds.propsItem, 1);
    viewsWithIds.put(ViewIds.lightIv, 2);
    viewsWithIds.put(ViewIds.rewardIv, 3);
    viewsWithIds.put(ViewIds.giftGuideLine, 4);
    viewsWithIds.put(ViewIds.lightAnimBgIv, 5);
    viewsWithIds.put(ViewIds.giftIv, 6);
    viewsWithIds.put(ViewIds.tipTv, 7);
    viewsWithIds.put(ViewIds.buttonLayout, 8);
    viewsWithIds.put(ViewIds.rewardCollectCl, 9);
    viewsWithIds.put(ViewIds.rewardCollectTv, 10);
    viewsWithIds.put(ViewIds.adIv, 11);
    viewsWithIds.put(ViewIds.rewardNumTv, 12);
    viewsWithIds.put(ViewIds.progressBar, 13);
    viewsWithIds.put(ViewIds.collectTv, 14);
  }

  public GiftDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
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
    // Returns false because no observable object is tracked, so no field change ever triggers a
    // rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports any variable id as set while storing nothing, since this binding holds no variable
    // fields.
    return true;
  }

  private GiftDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's actual class. If a view's type changes in the layout, for
    // example collectTv no longer being a MinovexButton, construction fails here with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[8]
        , (com.minovex.ui.view.MinovexButton) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[13]
        , (com.minovex.dailytask.view.ItemNumLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[7]
        );
    this.root.setTag(null);
    setRootTag(root);
    // Queues the first rebind; until it runs, hasPendingBindings stays true.
    invalidateAll();
  }
}
