/*
 * Concrete binding for the exit confirmation dialog layout. mapBindings gathers the root and eight
 * ID'd views into a 9-slot array, and the private constructor casts them and passes them
 * positionally to the parent binding. Binding state is one dirty flag: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings reads it under the instance lock, and executeBindings
 * clears it. No variables or fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public class DialogExitConfirmBinding2 extends DialogExitConfirmBinding {

  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdToIndex;

  static {
    includedLayouts = null;
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(ViewIds.startBaseLine, 1);
    viewIdToIndex.put(ViewIds.endBaseLine, 2);
    viewIdToIndex.put(ViewIds.layout, 3);
    viewIdToIndex.put(ViewIds.title, 4);
    viewIdToIndex.put(ViewIds.msg, 5);
    viewIdToIndex.put(ViewIds.verticalLine, 6);
    viewIdToIndex.put(ViewIds.leftBtn, 7);
    viewIdToIndex.put(ViewIds.rightBtn, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public DialogExitConfirmBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is root slot 0 plus slots 1 to 8 from viewIdToIndex.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
  }
  /**
   * Besides the two buttons, the three Guideline slots (1, 2 and 6) and the two MinovexTextView
   * slots (4 and 5) also share types, so a mix-up among them compiles too and binds the wrong
   * view.
   */
  private DialogExitConfirmBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // leftBtn (slot 7) and rightBtn (slot 8) are both MinovexButton, so swapping their slots
    // compiles but exchanges the buttons.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.minovex.ui.view.MinovexButton) bindings[7]
        , (com.minovex.ui.view.MinovexTextView) bindings[5]
        , (com.minovex.ui.view.MinovexButton) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (com.minovex.ui.view.MinovexTextView) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns the single pending bit rather than OR-ing, since no other bit is used. The lock
      // keeps this write ordered with hasPendingBindings and executeBindings.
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
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
