/*
 * Holds the six views of a result layout: two plain Views, two LottieAnimationView animations, a
 * FrameLayout and the root ConstraintLayout. No inflate method is declared, so instances come from
 * ResultBindingImpl given an inflated tree.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ResultBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods on it or on backgroundShadow.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View backgroundShadow;

  @NonNull
  public final LottieAnimationView coloredFlagLottie;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout resultContentFl;

  @NonNull
  public final LottieAnimationView scatterLottie;

  protected ResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, View backgroundShadow, LottieAnimationView coloredFlagLottie,
      ConstraintLayout root, FrameLayout resultContentFl, LottieAnimationView scatterLottie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.backgroundShadow = backgroundShadow;
    this.coloredFlagLottie = coloredFlagLottie;
    this.root = root;
    this.resultContentFl = resultContentFl;
    this.scatterLottie = scatterLottie;
  }
}
