/*
 * Concrete binding for the picture amplify dialog layout, holding its view references through the
 * parent binding. mapBindings fills a 19-slot array from the root view using the ID map below. The
 * private constructor casts each slot and passes it to the parent, then the root layout is tagged
 * with this binding. No variables or fields are bound, so the only state is the dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public class DialogPictureAmplifyBinding2 extends DialogPictureAmplifyBinding {

  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdToIndex;

  static {
    includedLayouts = null;
    // The five completeStar IDs take consecutive slots 5 to 9, and the parent receives them in
    // that same order right after closeBtn.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(ViewIds.startBaseLine, 1);
    viewIdToIndex.put(ViewIds.endBaseLine, 2);
    viewIdToIndex.put(ViewIds.activeBackground, 3);
    viewIdToIndex.put(ViewIds.pictureAmplifyBgImg, 4);
    viewIdToIndex.put(ViewIds.completeStar1, 5);
    viewIdToIndex.put(ViewIds.completeStar2, 6);
    viewIdToIndex.put(ViewIds.completeStar3, 7);
    viewIdToIndex.put(ViewIds.completeStar4, 8);
    viewIdToIndex.put(ViewIds.completeStar5, 9);
    viewIdToIndex.put(ViewIds.bigPictureImgParent, 10);
    viewIdToIndex.put(ViewIds.bigPictureImg, 11);
    viewIdToIndex.put(ViewIds.activeRankMedalParent, 12);
    viewIdToIndex.put(ViewIds.activeRankMedalV, 13);
    viewIdToIndex.put(ViewIds.pictureNameTv, 14);
    viewIdToIndex.put(ViewIds.pictureDateTv, 15);
    viewIdToIndex.put(ViewIds.verticalLine, 16);
    viewIdToIndex.put(ViewIds.closeBtn, 17);
    viewIdToIndex.put(ViewIds.shareBtn, 18);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public DialogPictureAmplifyBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is slot 0 for the root plus the 18 mapped IDs in slots 1 to 18. Adding an ID without
    // raising it leaves the new slot outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIdToIndex));
  }
  private DialogPictureAmplifyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Several parameters share a type: six ImageViews (five stars plus bigPictureImg), two
    // FrameLayout parents, two MinovexButtons, two TextViews and three Guidelines. A wrong slot
    // here compiles and silently binds the wrong view.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.FrameLayout) bindings[12]
        , (com.minovex.active.view.ActiveMedalView) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.FrameLayout) bindings[10]
        , (com.minovex.ui.view.MinovexButton) bindings[17]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (com.minovex.animator.ValueUpdateAnimateView) bindings[4]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (com.minovex.ui.view.MinovexButton) bindings[18]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[16]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first bind. Because executeBindings evaluates nothing, that bind only clears
    // the dirty flag.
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
