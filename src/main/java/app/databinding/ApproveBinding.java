/*
 * Abstract binding for the approve pop-up layout that holds an image view and a container view. A
 * concrete subclass supplies both through the protected constructor, and the static inflate
 * methods create that subclass by inflating the layout through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

public abstract class ApproveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView approveImage;

  @NonNull
  public final ConstraintLayout container;

  protected ApproveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView approveImage, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.approveImage = approveImage;
    this.container = container;
  }

  @NonNull
  public static ApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. When root is non-null and attachToRoot is
    // false, root only supplies layout parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @Deprecated
  @NonNull
  public static ApproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ApproveBinding>inflateInternal(inflater, LayoutRes2.view_battle_approve_pop, root, attachToRoot, component);
  }

}
