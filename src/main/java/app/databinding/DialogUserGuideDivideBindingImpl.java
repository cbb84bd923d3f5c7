/*
 * Creates the guide dialog's binding from an inflated tree: the id table gives 18 slots,
 * mapBindings fills them, and the private constructor casts each slot into the superclass's
 * parameter order while keeping slot 0 as a private root. The rebind cycle has nothing to
 * evaluate, so invalidateAll, hasPendingBindings and executeBindings only set, read and clear one
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class DialogUserGuideDivideBindingImpl extends DialogUserGuideDivideBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIndexes;

  /**
   * All bits are set at first; the constructor's invalidateAll narrows the value to 0x1, and
   * executeBindings clears it to 0.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    includedLayouts = null;
    viewIndexes = new SparseIntArray();
    // Slots follow this table: whiteScreen at 1, guidelines at 2 and 3, then each row in groups of
    // four: never-play 6 to 9, sudoku 10 to 13 and killer 14 to 17.
    viewIndexes.put(ViewIds.whiteScreen, 1);
    viewIndexes.put(ViewIds.startBaseLine, 2);
    viewIndexes.put(ViewIds.endBaseLine, 3);
    viewIndexes.put(ViewIds.layout, 4);
    viewIndexes.put(ViewIds.title, 5);
    viewIndexes.put(ViewIds.neverPlayBtn, 6);
    viewIndexes.put(ViewIds.neverPlayImg, 7);
    viewIndexes.put(ViewIds.neverPlayText, 8);
    viewIndexes.put(ViewIds.neverPlayToImg, 9);
    viewIndexes.put(ViewIds.playSudokuBtn, 10);
    viewIndexes.put(ViewIds.playSudokuImg, 11);
    viewIndexes.put(ViewIds.playSudokuText, 12);
    viewIndexes.put(ViewIds.playSudokuToImg, 13);
    viewIndexes.put(ViewIds.playKillerBtn, 14);
    viewIndexes.put(ViewIds.playKillerImg, 15);
    viewIndexes.put(ViewIds.playKillerText, 16);
    viewIndexes.put(ViewIds.playKillerToImg, 17);
  }

  public DialogUserGuideDivideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 = the root at slot 0 plus 17 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIndexes));
  }

  private DialogUserGuideDivideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Superclass order puts the killer row (slots 14 to 17) before the sudoku row (slots 10 to
    // 13). Swapping them would bind each row's fields to the other row's views without any cast
    // failing, since the types match.
    super(bindingComponent, root, 0
        , (Guideline) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (ImageView) bindings[9]
        , (ConstraintLayout) bindings[14]
        , (ImageView) bindings[15]
        , (TextView) bindings[16]
        , (ImageView) bindings[17]
        , (ConstraintLayout) bindings[10]
        , (ImageView) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[13]
        , (Guideline) bindings[2]
        , (TextView) bindings[5]
        , (View) bindings[1]
        );
    // The root is kept privately, and its tag is cleared after mapping.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass via requestRebind.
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
      // Reports success for every id, though nothing is stored.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so changes never mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
