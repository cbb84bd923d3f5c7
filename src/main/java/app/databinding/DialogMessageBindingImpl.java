/*
 * Connects the message dialog layout, with its image, title, content text, button and two
 * guidelines, to the DialogActiveComingSoonBinding holder. mapBindings walks the inflated tree
 * into an eight-slot array indexed by the static id table. The private constructor casts each slot
 * for the superclass while keeping slot 0 as its own root field. Rebinding only flips a dirty flag
 * because no variables or observed fields exist.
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
import com.minovex.ui.view.RoundImageView;

public class DialogMessageBindingImpl extends DialogActiveComingSoonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIndexes;

  /**
   * -1L sets every bit, so a pending bind is reported before invalidateAll narrows the value to
   * 0x1.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    includedLayouts = null;
    viewIndexes = new SparseIntArray();
    // The guidelines take slots 1 and 2. The superclass receives them as separate parameters: slot
    // 2 second and slot 1 sixth.
    viewIndexes.put(ViewIds.startBaseLine, 1);
    viewIndexes.put(ViewIds.endBaseLine, 2);
    viewIndexes.put(ViewIds.layout, 3);
    viewIndexes.put(ViewIds.imageView, 4);
    viewIndexes.put(ViewIds.title, 5);
    viewIndexes.put(ViewIds.contentMsg, 6);
    viewIndexes.put(ViewIds.ok, 7);
  }

  public DialogMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 8 covers the root in slot 0 and seven mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexes));
  }

  private DialogMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A failing cast here, for example if the view in slot 4 is not a RoundImageView, throws
    // ClassCastException before any field is set.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (Guideline) bindings[2]
        , (RoundImageView) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (MinovexButton) bindings[7]
        , (Guideline) bindings[1]
        , (TextView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag once mapping has used it.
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
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Any id yields true, and nothing is stored.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable field was registered, so no change schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
