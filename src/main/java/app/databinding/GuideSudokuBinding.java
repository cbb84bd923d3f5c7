/*
 * Holds references to the sudoku guide screen's views: a guide board, an input layout, title,
 * message, next and skip texts, two Lottie animations, a counter, an image and several overlay
 * views. A subclass locates the views and passes them to the protected constructor, which stores
 * each in a final public field; nothing else happens here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.guide.view.GuideSudokuView;
import com.minovex.ui.view.SudokuInputLayout3;

/**
 * Abstract, so only a subclass that has already found the views can build one.
 */
public abstract class GuideSudokuBinding extends ViewDataBinding {
  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dimView;

  @NonNull
  public final SudokuInputLayout3 inputLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final GuideSudokuView guideSudokuView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final LottieAnimationView handAnimation;

  @NonNull
  public final LottieAnimationView arrowAnimation;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ImageView imageView;

  protected GuideSudokuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View shadowView, TextView titleText, View dimView, SudokuInputLayout3 inputLayout,
      Guideline startGuideline, ConstraintLayout contentLayout, TextView messageText,
      GuideSudokuView guideSudokuView, ConstraintLayout rootLayout, View maskView,
      TextView nextText, TextView skipText, LottieAnimationView handAnimation,
      LottieAnimationView arrowAnimation, AppCompatTextView countText, ImageView imageView) {
    // Passes the component, root and observed-field count to ViewDataBinding before any field is
    // stored, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowView = shadowView;
    this.titleText = titleText;
    this.dimView = dimView;
    this.inputLayout = inputLayout;
    this.startGuideline = startGuideline;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.guideSudokuView = guideSudokuView;
    this.rootLayout = rootLayout;
    this.maskView = maskView;
    this.nextText = nextText;
    this.skipText = skipText;
    // handAnimation and arrowAnimation share a type, so swapping them in a constructor call
    // compiles without error and silently crosses the two views.
    this.handAnimation = handAnimation;
    this.arrowAnimation = arrowAnimation;
    this.countText = countText;
    this.imageView = imageView;
  }
}
