/*
 * Creates the serial-number dialog binding from an inflated tree: one mapBindings pass places ten
 * id-tagged views and the root into an eleven-slot array, the private constructor casts the slots
 * into the base fields, and a dirty flag under the object's lock tracks whether a rebind is
 * queued. Without variables or observed fields, executing a rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class SerialNumberDialogBindingImpl extends SerialNumberDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  /**
   * Starts with all bits set, so the binding is pending from the moment it exists.
   */
  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.layout, 1);
    viewsWithIds.put(ViewIds.title, 2);
    viewsWithIds.put(ViewIds.closeIv, 3);
    viewsWithIds.put(ViewIds.serialNumberTv, 4);
    viewsWithIds.put(ViewIds.subTitleTv, 5);
    viewsWithIds.put(ViewIds.scrollView, 6);
    viewsWithIds.put(ViewIds.contentView, 7);
    viewsWithIds.put(ViewIds.nextTv, 8);
    viewsWithIds.put(ViewIds.disableStateView, 9);
    // Slots 1 to 10 come from these ids and slot 0 is the root, so the size passed below is 11; a
    // new view needs an entry here, a larger count and a cast.
    viewsWithIds.put(ViewIds.bottomSizeView, 10);
  }

  public SerialNumberDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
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

  private SerialNumberDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bottomSizeView comes first but reads slot 10, and disableStateView reads slot 9; both are
    // plain Views, so a wrong index would still cast without error.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[7]
        , (android.view.View) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.minovex.ui.view.MinovexButton) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ScrollView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
