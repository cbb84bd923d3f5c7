/*
 * Links the text-input dialog's layout to a binding holder. mapBindings fills a seven-slot array
 * using the id table, and the private constructor casts the slots for the superclass
 * DialogDebugInfoBinding, keeping slot 0 as the root ConstraintLayout. With no variables or
 * observed fields, binding reduces to setting and clearing a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class DialogInputBindingImpl extends DialogDebugInfoBinding {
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
    // Slot 0 is kept for the root; the six ids fill slots 1 to 6. For example, ViewIds.messageET
    // goes to slot 5, which is cast to EditText.
    viewIndexes.put(ViewIds.layout, 1);
    viewIndexes.put(ViewIds.title, 2);
    viewIndexes.put(ViewIds.closeIv, 3);
    viewIndexes.put(ViewIds.message, 4);
    viewIndexes.put(ViewIds.messageET, 5);
    viewIndexes.put(ViewIds.confirmBtn, 6);
  }

  public DialogInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root plus six mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexes));
  }

  private DialogInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order matches the superclass constructor's parameters, not slot numbers: slot 3, cast to
    // ImageView, comes first.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[4]
        , (EditText) bindings[5]
        , (TextView) bindings[2]
        );
    // The root is held privately rather than passed up, and its layout tag is cleared after
    // mapping.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first bind; until executeBindings runs, hasPendingBindings stays true.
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
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to evaluate; clearing the flags ends the pending state.
      this.dirtyFlags = 0;
    }
  }
}
