/*
 * Declares the holder for a guide dialog with three rows (never played, sudoku, killer), each made
 * of a layout, an icon, a label and a trailing image, plus a title, two guidelines and one more
 * view. A subclass finds the views and passes them to the protected constructor, which stores each
 * in a final public field. The static inflate methods build an instance from the
 * dialog_user_guide_divide layout through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes2;

public abstract class DialogUserGuideDivideBinding extends ViewDataBinding {
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout neverPlayButton;

  @NonNull
  public final ImageView neverPlayImage;

  @NonNull
  public final TextView neverPlayText;

  @NonNull
  public final ImageView neverPlayToImage;

  @NonNull
  public final ConstraintLayout playKillerButton;

  @NonNull
  public final ImageView playKillerImage;

  @NonNull
  public final TextView playKillerText;

  @NonNull
  public final ImageView playKillerToImage;

  @NonNull
  public final ConstraintLayout playSudokuButton;

  @NonNull
  public final ImageView playSudokuImage;

  @NonNull
  public final TextView playSudokuText;

  @NonNull
  public final ImageView playSudokuToImage;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View whiteScreen;

  protected DialogUserGuideDivideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGuideline, ConstraintLayout layout, ConstraintLayout neverPlayButton,
      ImageView neverPlayImage, TextView neverPlayText, ImageView neverPlayToImage,
      ConstraintLayout playKillerButton, ImageView playKillerImage, TextView playKillerText,
      ImageView playKillerToImage, ConstraintLayout playSudokuButton, ImageView playSudokuImage,
      TextView playSudokuText, ImageView playSudokuToImage, Guideline startGuideline,
      TextView titleText, View whiteScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endGuideline = endGuideline;
    this.layout = layout;
    this.neverPlayButton = neverPlayButton;
    this.neverPlayImage = neverPlayImage;
    this.neverPlayText = neverPlayText;
    this.neverPlayToImage = neverPlayToImage;
    this.playKillerButton = playKillerButton;
    this.playKillerImage = playKillerImage;
    this.playKillerText = playKillerText;
    this.playKillerToImage = playKillerToImage;
    this.playSudokuButton = playSudokuButton;
    this.playSudokuImage = playSudokuImage;
    this.playSudokuText = playSudokuText;
    this.playSudokuToImage = playSudokuToImage;
    this.startGuideline = startGuideline;
    this.titleText = titleText;
    this.whiteScreen = whiteScreen;
  }

  /**
   * Uses the app-wide default component from DataBindingUtil, which is null unless one was set.
   */
  @NonNull
  public static DialogUserGuideDivideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The no-component overload delegates here, so both inflate paths share this call.
   */
  @Deprecated
  @NonNull
  public static DialogUserGuideDivideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false. The root is returned unattached, and no
    // parent applies its layout params, so the caller must place it, for example as a dialog's
    // content view.
    return ViewDataBinding.<DialogUserGuideDivideBinding>inflateInternal(inflater, LayoutRes2.dialog_user_guide_divide, null, false, component);
  }
}
