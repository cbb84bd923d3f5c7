/*
 * Concrete binding for the active-over dialog layout. The public constructor collects the layout's
 * views into an array through mapBindings, and the private constructor casts each slot to its view
 * type and hands it to the parent binding. No variables are bound and no fields are observed, so
 * one dirty flag is the only state. invalidateAll sets that flag and schedules a rebind,
 * executeBindings simply clears it, and after that hasPendingBindings reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public class DialogActiveOverBinding2 extends DialogActiveOverBinding {

  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdToIndex;

  static {
    includedLayouts = null;
    // Slot 0 holds the root layout, taken from bindings[0] in the private constructor, so the ID
    // slots start at 1.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(ViewIds.startBaseLine, 1);
    viewIdToIndex.put(ViewIds.endBaseLine, 2);
    viewIdToIndex.put(ViewIds.layout, 3);
    viewIdToIndex.put(ViewIds.imageView, 4);
    viewIdToIndex.put(ViewIds.title, 5);
    viewIdToIndex.put(ViewIds.contentMsg, 6);
    viewIdToIndex.put(ViewIds.newGameBtn, 7);
    viewIdToIndex.put(ViewIds.rankGroupLt, 8);
    viewIdToIndex.put(ViewIds.medal1V, 9);
    viewIdToIndex.put(ViewIds.medal2V, 10);
    viewIdToIndex.put(ViewIds.medal3V, 11);
    viewIdToIndex.put(ViewIds.activeBlurBgIv, 12);
    viewIdToIndex.put(ViewIds.activeBlurIv, 13);
    viewIdToIndex.put(ViewIds.rankTitleTv, 14);
    viewIdToIndex.put(ViewIds.rankContentTv, 15);
    viewIdToIndex.put(ViewIds.levelTitleTv, 16);
    viewIdToIndex.put(ViewIds.levelContentTv, 17);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public DialogActiveOverBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the array size: slot 0 for the root plus the 17 mapped IDs. A new view added to the
    // map needs this number raised, or its slot falls outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdToIndex));
  }
  private DialogActiveOverBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional and several share a type (TextView, Guideline, RoundImageView), so
    // the slot order must follow the parent constructor's parameter order. For example,
    // endBaseLine's slot 2 goes second and startBaseLine's slot 1 goes near the end. The 0
    // declares no observed local fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[12]
        , (com.minovex.ui.view.RoundImageView) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (com.minovex.ui.view.RoundImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (com.minovex.active.view.ActiveMedalView) bindings[9]
        , (com.minovex.active.view.ActiveMedalView) bindings[10]
        , (com.minovex.active.view.ActiveMedalView) bindings[11]
        , (com.minovex.ui.view.MinovexButton) bindings[7]
        , (android.widget.TextView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.TextView) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding as the root view's tag so the binding can be looked up from the view
    // later. invalidateAll then schedules the first bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is ever set here, standing for a full rebind. Any nonzero value means a bind
      // is pending.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The flag starts with every bit set, so the binding reads as pending from construction
      // until the first executeBindings clears it.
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
