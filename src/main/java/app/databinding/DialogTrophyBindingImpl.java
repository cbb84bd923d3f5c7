/*
 * Maps the trophy dialog layout, including a BattleTrophyView and a button, into the
 * DialogBattleSeasonBinding holder. The static table gives nine slots, and the public constructor
 * has mapBindings fill them from the inflated tree. The private constructor casts them in the
 * superclass's parameter order, keeping slot 0 as the root ConstraintLayout. No variables exist,
 * so the bind cycle only sets and clears a dirty flag under the binding's lock.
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

import com.minovex.battle.view.BattleTrophyView;
import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.RoundImageView;

public class DialogTrophyBindingImpl extends DialogBattleSeasonBinding {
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
    viewIndexes.put(ViewIds.layout, 3);
    viewIndexes.put(ViewIds.imageView, 4);
    viewIndexes.put(ViewIds.title, 5);
    // trophyInfoView sits in slot 6 and is passed last to the superclass, cast to
    // BattleTrophyView.
    viewIndexes.put(ViewIds.trophyInfoView, 6);
    viewIndexes.put(ViewIds.contentMsg, 7);
    // startTv is slot 8 but is cast to MinovexButton, so the view the layout declares there must
    // be of that type.
    viewIndexes.put(ViewIds.startTv, 8);
  }

  public DialogTrophyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus eight mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIndexes));
  }

  private DialogTrophyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (Guideline) bindings[2]
        , (RoundImageView) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (Guideline) bindings[1]
        , (MinovexButton) bindings[8]
        , (TextView) bindings[5]
        , (BattleTrophyView) bindings[6]
        );
    // The root stays private and loses its layout tag after mapping.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This first call marks the binding dirty and schedules executeBindings.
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
      // Read under the same lock that invalidateAll and executeBindings take, so the result
      // reflects the latest write.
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
      // Only clears the flags; no view is updated here.
      this.dirtyFlags = 0;
    }
  }
}
