/*
 * Declares typed, final references to the thirteen views of a list layout: a progress header with
 * icons, a back-title bar, a RecyclerView, a footer and several text views. Unlike the dialog
 * bindings, it offers no inflate helpers. Being abstract, every instance is of a subclass that
 * supplies the views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.module.common.view.BackTitleView;
import com.minovex.ui.view.MinovexProgressView;

public abstract class ListProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final MinovexProgressView progressView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final BackTitleView backTitleView;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final TextView bottomText;

  /**
   * Stores each view in the field of the same name, in parameter order. None may be null, as the
   * annotations on the fields state.
   */
  protected ListProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, MinovexProgressView progressView,
      TextView titleText, ConstraintLayout contentLayout, RecyclerView recyclerView,
      ConstraintLayout footerLayout, TextView footerText, TextView subtitleText,
      BackTitleView backTitleView, ImageView iconFour, TextView bottomText) {
    // _localFieldCount sizes the base class's table of observed fields; a subclass passes how many
    // fields it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.progressView = progressView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.backTitleView = backTitleView;
    this.iconFour = iconFour;
    this.bottomText = bottomText;
  }
}
