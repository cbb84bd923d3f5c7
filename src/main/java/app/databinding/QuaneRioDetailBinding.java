/*
 * Gives field access to the seven views of the LayoutRes2.dialog_brain_power_detail layout: a
 * close image, a text view, two guidelines, an inner and a root ConstraintLayout, and a
 * ScrollView. The inflate overloads let ViewDataBinding create the subclass that finds and casts
 * these views; the constructor just stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

public abstract class QuaneRioDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView contentText;

  /**
   * Guidelines draw nothing; they only give other views in the ConstraintLayout a line to
   * constrain to.
   */
  @NonNull
  public final Guideline endBaseLine;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Guideline startBaseLine;

  /**
   * Parameters are in alphabetical field order, which the subclass's casts must match exactly.
   */
  protected QuaneRioDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TextView contentText, Guideline endBaseLine, ConstraintLayout layout,
      ConstraintLayout root, ScrollView scrollView, Guideline startBaseLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.contentText = contentText;
    this.endBaseLine = endBaseLine;
    this.layout = layout;
    this.root = root;
    this.scrollView = scrollView;
    this.startBaseLine = startBaseLine;
  }

  @NonNull
  public static QuaneRioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuaneRioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<QuaneRioDetailBinding>inflateInternal(inflater, LayoutRes2.dialog_brain_power_detail, null, false, component);
  }
}
