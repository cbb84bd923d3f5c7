/*
 * Exposes sixteen views of the LayoutRes2.view_sudoku_funcation layout as final fields: four
 * LottieAnimationView animations, four ConstraintLayouts, six text views, an icon and a HintView.
 * Unlike the other inflate methods in this document, inflate here takes a parent and attachToRoot,
 * so the layout can be inflated into an existing container. ViewDataBinding creates the subclass
 * that finds and casts the views; the constructor only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.ui.view.HintView;

import app.res.LayoutRes2;

public abstract class SudokuFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @NonNull
  public final LottieAnimationView firstLottieView;
  
  @NonNull
  public final AppCompatTextView labelTv;
  
  @NonNull
  public final ImageView iconIv;
  
  @NonNull
  public final TextView textTv;
  
  @NonNull
  public final ConstraintLayout contentLayout;
  
  @NonNull
  public final TextView subTextTv;
  
  @NonNull
  public final LottieAnimationView secondLottieView;
  
  @NonNull
  public final HintView hintView;
  
  @NonNull
  public final ConstraintLayout bottomLayout;
  
  @NonNull
  public final LottieAnimationView thirdLottieView;
  
  @NonNull
  public final TextView valueTv;
  
  @NonNull
  public final TextView countTv;
  
  @NonNull
  public final ConstraintLayout footerLayout;
  
  @NonNull
  public final LottieAnimationView fourthLottieView;
  
  @NonNull
  public final TextView statusTv;
  
  /**
   * Parameters are not in alphabetical order, so the subclass must pass its casts in exactly this
   * sequence; the four Lottie views and six text views share types, so a swap compiles and binds
   * the wrong view.
   */
  protected SudokuFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LottieAnimationView firstLottieView, AppCompatTextView labelTv,
      ImageView iconIv, TextView textTv, ConstraintLayout contentLayout, TextView subTextTv,
      LottieAnimationView secondLottieView, HintView hintView, ConstraintLayout bottomLayout,
      LottieAnimationView thirdLottieView, TextView valueTv, TextView countTv,
      ConstraintLayout footerLayout, LottieAnimationView fourthLottieView, TextView statusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstLottieView = firstLottieView;
    this.labelTv = labelTv;
    this.iconIv = iconIv;
    this.textTv = textTv;
    this.contentLayout = contentLayout;
    this.subTextTv = subTextTv;
    this.secondLottieView = secondLottieView;
    this.hintView = hintView;
    this.bottomLayout = bottomLayout;
    this.thirdLottieView = thirdLottieView;
    this.valueTv = valueTv;
    this.countTv = countTv;
    this.footerLayout = footerLayout;
    this.fourthLottieView = fourthLottieView;
    this.statusTv = statusTv;
  }
  
  @NonNull
  public static SudokuFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static SudokuFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated view is added to root; if false, root only supplies
    // layout params and the caller adds the view itself. A null root gives a detached view without
    // parent layout params.
    return ViewDataBinding.<SudokuFunctionBinding>inflateInternal(inflater, LayoutRes2.view_sudoku_funcation, root, attachToRoot, component);
  }
}
