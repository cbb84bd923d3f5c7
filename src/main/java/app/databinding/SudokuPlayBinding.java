/*
 * Abstract binding for the main play screen layout, exposing a public final reference for each
 * bound view plus a ViewStubProxy for a stubbed one. A concrete subclass passes every view through
 * the protected constructor, which only stores them. The static inflate methods build that
 * subclass from the layout through the data binding runtime. The binding keeps no other state, and
 * the references cannot change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.ui.view.AutoCompleteView;
import com.minovex.ui.view.GuidePageIndicator;
import com.minovex.ui.view.HighLightTextView;
import com.minovex.ui.view.MinovexSwitchCompat;
import com.minovex.ui.view.SudokuBrainExerciseView;
import com.minovex.ui.view.SudokuFunctionView;
import com.minovex.ui.view.SudokuInputLayout3;
import com.minovex.ui.view.SudokuInputScrollView;
import com.minovex.ui.view.SudokuMainToolbar;
import com.minovex.ui.view.SudokuSelectAnimationView;
import com.minovex.ui.view.SudokuView2;

import app.res.LayoutRes2;

public abstract class SudokuPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AutoCompleteView autoCompleteView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final SudokuBrainExerciseView brainExerciseView;

  @NonNull
  public final ConstraintLayout toolLayout;

  /**
   * Unlike the other fields, this wraps a ViewStub, so the view it stands for exists only once the
   * stub has been inflated. Check isInflated before using its root or binding.
   */
  @NonNull
  public final ViewStubProxy stubProxy;

  @NonNull
  public final SudokuMainToolbar mainToolbar;

  @NonNull
  public final View dividerView;

  @NonNull
  public final GuidePageIndicator guideIndicator;

  @NonNull
  public final SudokuInputLayout3 numberInput;

  @NonNull
  public final View footerView;

  @NonNull
  public final HighLightTextView highlightText;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView eraseImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final SudokuSelectAnimationView selectAnimationView;

  @NonNull
  public final SudokuInputScrollView inputScrollView;

  @NonNull
  public final MinovexSwitchCompat noteSwitch;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView undoImage;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView hintImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout sideLayout;

  @NonNull
  public final SudokuView2 sudokuBoard;

  @NonNull
  public final ImageView toolImage;

  @NonNull
  public final View overlayView;

  @NonNull
  public final SudokuFunctionView functionView;

  /**
   * Parameters arrive in a different order from the field declarations, and many share a type: six
   * plain Views, five ImageViews, four ConstraintLayouts and two FrameLayouts. A subclass must
   * pass them in exactly this order, because a swap within a type still compiles and only shows as
   * the wrong view behind a field.
   */
  protected SudokuPlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mainLayout, FrameLayout frameContainer,
      SudokuSelectAnimationView selectAnimationView, AutoCompleteView autoCompleteView,
      ConstraintLayout inputLayout, SudokuBrainExerciseView brainExerciseView,
      ConstraintLayout toolLayout, ViewStubProxy stubProxy, ImageView bottomImage,
      View dividerView, GuidePageIndicator guideIndicator, SudokuInputLayout3 numberInput,
      SudokuInputScrollView inputScrollView, View overlayView,
      MinovexSwitchCompat noteSwitch, View bottomDivider, Guideline guideline,
      ImageView undoImage, View separatorView, ImageView hintImage, TextView hintText, ImageView eraseImage, View footerView,
      HighLightTextView highlightText,
      SudokuFunctionView functionView, ConstraintLayout sideLayout,
      SudokuView2 sudokuBoard, ImageView toolImage, View bottomBar, FrameLayout overlayFrame,
      LottieAnimationView animationView, SudokuMainToolbar mainToolbar) {
    // Passes the count of observed local fields to ViewDataBinding, which sizes its listener table
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into its field. The @NonNull annotations are not checked
    // at runtime, so a null argument would be stored as is.
    this.mainLayout = mainLayout;
    this.frameContainer = frameContainer;
    this.selectAnimationView = selectAnimationView;
    this.autoCompleteView = autoCompleteView;
    this.inputLayout = inputLayout;
    this.brainExerciseView = brainExerciseView;
    this.toolLayout = toolLayout;
    this.stubProxy = stubProxy;
    this.bottomImage = bottomImage;
    this.dividerView = dividerView;
    this.guideIndicator = guideIndicator;
    this.numberInput = numberInput;
    this.inputScrollView = inputScrollView;
    this.overlayView = overlayView;
    this.noteSwitch = noteSwitch;
    this.bottomDivider = bottomDivider;
    this.guideline = guideline;
    this.undoImage = undoImage;
    this.separatorView = separatorView;
    this.hintImage = hintImage;
    this.hintText = hintText;
    this.eraseImage = eraseImage;
    this.footerView = footerView;
    this.highlightText = highlightText;
    this.functionView = functionView;
    this.sideLayout = sideLayout;
    this.sudokuBoard = sudokuBoard;
    this.toolImage = toolImage;
    this.bottomBar = bottomBar;
    this.overlayFrame = overlayFrame;
    this.animationView = animationView;
    this.mainToolbar = mainToolbar;
  }

  @NonNull
  public static SudokuPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root element's layout parameters are
    // not resolved against any container. The caller must attach the root itself, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @see #inflate(LayoutInflater)
   */
  @Deprecated
  @NonNull
  public static SudokuPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload also fixes the null parent and false attach flag. The component argument, when
    // non-null, is handed to the new binding as its DataBindingComponent.
    return ViewDataBinding.<SudokuPlayBinding>inflateInternal(inflater, LayoutRes2.activity_main, null, false, component);
  }

}
