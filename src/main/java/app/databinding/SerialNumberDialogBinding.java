/*
 * Holds the eleven views of a serial-number dialog layout: two plain Views, a close image, a
 * FrameLayout, a ScrollView, two ConstraintLayouts including the root, a button and three text
 * views. No inflate method is declared, so instances come from SerialNumberDialogBindingImpl built
 * on an inflated tree.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.MinovexButton;

public abstract class SerialNumberDialogBinding extends ViewDataBinding {
  @NonNull
  public final View bottomSizeView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final View disableStateView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MinovexButton nextTv;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView serialNumberTv;

  /**
   * Typed as AppCompatTextView, which gives callers the AppCompat text methods on top of TextView.
   */
  @NonNull
  public final AppCompatTextView subTitleTv;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow alphabetical field order; the subclass's casts must keep it, since two View
   * or two ConstraintLayout arguments could be swapped without a compile error.
   */
  protected SerialNumberDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSizeView, ImageView closeIv, FrameLayout contentView, View disableStateView,
      ConstraintLayout layout, MinovexButton nextTv, ConstraintLayout root, ScrollView scrollView,
      TextView serialNumberTv, AppCompatTextView subTitleTv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSizeView = bottomSizeView;
    this.closeIv = closeIv;
    this.contentView = contentView;
    this.disableStateView = disableStateView;
    this.layout = layout;
    this.nextTv = nextTv;
    this.root = root;
    this.scrollView = scrollView;
    this.serialNumberTv = serialNumberTv;
    this.subTitleTv = subTitleTv;
    this.title = title;
  }
}
