/*
 * Concrete binding for the bonus game guide dialog layout, built the same way as the other dialog
 * bindings. mapBindings fills an 8-slot array from the root view, the private constructor casts
 * the slots to the parent's view types, and invalidateAll schedules a bind. With no variables or
 * observed fields, executeBindings only clears the single dirty flag, after which
 * hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public class DialogBonusGameGuideBinding2 extends DialogBonusGameGuideBinding {

  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdToIndex;

  static {
    includedLayouts = null;
    // Slot 0 is kept for the root layout, so the seven IDs take slots 1 to 7 and the array passed
    // to mapBindings has 8 entries.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(ViewIds.startBaseLine, 1);
    viewIdToIndex.put(ViewIds.endBaseLine, 2);
    viewIdToIndex.put(ViewIds.layout, 3);
    viewIdToIndex.put(ViewIds.title, 4);
    viewIdToIndex.put(ViewIds.imageView, 5);
    viewIdToIndex.put(ViewIds.contentMsg, 6);
    viewIdToIndex.put(ViewIds.startLayout, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public DialogBonusGameGuideBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
  }
  private DialogBonusGameGuideBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order must follow the parent's parameters, not the map. For example, contentMsg's
    // slot 6 comes first and title's slot 4 comes last. Two Guideline slots (1 and 2) share a
    // type, so swapping them still compiles.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (com.minovex.ui.view.RoundImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (com.minovex.ui.view.MinovexButton) bindings[7]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root layout's tag is cleared once mapping has located it, before setRootTag stores this
    // binding on the root.
    this.rootLayout.setTag(null);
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
