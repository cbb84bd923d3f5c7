/*
 * Wires the single-button notice layout into DialogNotificationPermissionBinding. mapBindings
 * fills an eight-slot array from the id table, and the private constructor casts the slots in the
 * superclass parameter order, keeping slot 0 as the root. Binding state is one dirty flag, set by
 * invalidateAll and cleared by executeBindings, because the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

import com.minovex.ui.view.MinovexButton;

public class DialogOkBindingImpl extends DialogNotificationPermissionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIndexes;

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    includedLayouts = null;
    viewIndexes = new SparseIntArray();
    viewIndexes.put(ViewIds.startBaseLine, 1);
    viewIndexes.put(ViewIds.endBaseLine, 2);
    // rootBg is slot 3, a plain View passed as the fifth superclass argument; layout is slot 4,
    // passed second.
    viewIndexes.put(ViewIds.rootBg, 3);
    viewIndexes.put(ViewIds.layout, 4);
    viewIndexes.put(ViewIds.title, 5);
    viewIndexes.put(ViewIds.msg, 6);
    viewIndexes.put(ViewIds.okBtn, 7);
  }

  public DialogOkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at 0 and the ids at 1 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexes));
  }

  private DialogOkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's runtime type; the argument order follows the superclass
    // constructor.
    super(bindingComponent, root, 0
        , (Guideline) bindings[2]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[6]
        , (MinovexButton) bindings[7]
        , (View) bindings[3]
        , (Guideline) bindings[1]
        , (TextView) bindings[5]
        );
    // Kept privately; the superclass gets the inner layout from slot 4 instead.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and requests a rebind, so executeBindings runs on the next pass.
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
      // True from construction until the first executeBindings, because both -1L and 0x1 are
      // nonzero.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so this returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
