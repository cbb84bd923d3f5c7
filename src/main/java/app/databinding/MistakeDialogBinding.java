/*
 * Holds typed references to the dialog_mistake layout's views and inflates that layout. These
 * include a circular progress view, a gift progress layout, two MinovexButton views and a loading
 * bar. The one-argument inflate fills in the default DataBindingUtil component and defers to the
 * two-argument version. That version has inflateInternal build a detached tree and casts the
 * result. All seventeen view fields are final, non-null and assigned once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.CircleProgressView;
import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.NormalGiftProgressLayout;
import easy.killer.sudoku.puzzle.solver.free.R;

/**
 * Abstract; the cast in inflate yields the concrete type that inflateInternal creates for this
 * layout.
 */
public abstract class MistakeDialogBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressView circleProgress;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final NormalGiftProgressLayout giftProgressLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MinovexButton confirmButton;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final MinovexButton secondButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  /**
   * Assigns the views in parameter order. Two arguments of the same type, such as confirmButton
   * and secondButton, could be swapped without a compile error.
   */
  protected MistakeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressView circleProgress, Guideline topGuideline,
      NormalGiftProgressLayout giftProgressLayout, TextView titleText, LinearLayout contentLayout,
      ConstraintLayout mainLayout, MinovexButton confirmButton,
      ContentLoadingProgressBar loadingProgressBar, ConstraintLayout bottomLayout,
      TextView bottomTitle, Guideline bottomGuideline, TextView countText, TextView scoreText,
      MinovexButton secondButton, LinearLayout actionLayout, ImageView actionIcon,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgress = circleProgress;
    this.topGuideline = topGuideline;
    this.giftProgressLayout = giftProgressLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.mainLayout = mainLayout;
    this.confirmButton = confirmButton;
    this.loadingProgressBar = loadingProgressBar;
    this.bottomLayout = bottomLayout;
    this.bottomTitle = bottomTitle;
    this.bottomGuideline = bottomGuideline;
    this.countText = countText;
    this.scoreText = scoreText;
    this.secondButton = secondButton;
    this.actionLayout = actionLayout;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
  }

  @NonNull
  public static MistakeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static MistakeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the root unattached, so the dialog must set it
    // as its content. Without a parent, the root's layout params from the XML are not applied at
    // inflation time.
    return (MistakeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mistake,
        null, false, bindingComponent);
  }
}
