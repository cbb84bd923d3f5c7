/*
 * Holds typed references to the views of the dialog_dc_gift layout and inflates that layout into a
 * binding. The one-argument inflate passes the default DataBindingUtil component to the
 * two-argument inflate. That overload has ViewDataBinding.inflateInternal build the view tree and
 * casts the result. Every view field is final and set once by the constructor, so callers read
 * views straight from the binding instead of looking them up by id.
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

import com.minovex.dailytask.view.ItemNumLayout;

import easy.killer.sudoku.puzzle.solver.free.R;

/**
 * Abstract, and the constructor is protected, so callers get instances from inflate rather than by
 * constructing one.
 */
public abstract class DcGiftDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ItemNumLayout itemNumLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView bodyIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView footerTitle;

  /**
   * Only hands the three base arguments up and stores each view in its field of the same name. The
   * caller decides which view goes where, and swapping two ImageView arguments would not fail at
   * compile time.
   */
  protected DcGiftDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconOne, LinearLayout contentLayout, TextView titleText, Guideline guideline,
      ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive,
      ImageView iconSix, ContentLoadingProgressBar progressBar, ItemNumLayout itemNumLayout,
      ConstraintLayout bodyLayout, TextView bodyText, ImageView bodyIcon, TextView footerText,
      ConstraintLayout footerLayout, TextView footerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.guideline = guideline;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.progressBar = progressBar;
    this.itemNumLayout = itemNumLayout;
    this.bodyLayout = bodyLayout;
    this.bodyText = bodyText;
    this.bodyIcon = bodyIcon;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.footerTitle = footerTitle;
  }

  @NonNull
  public static DcGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component last given to DataBindingUtil.setDefaultComponent, which is null if none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DcGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached tree, so the dialog must host the
    // root itself. The cast holds only while this layout id maps to this binding type.
    return (DcGiftDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_dc_gift,
        null, false, bindingComponent);
  }
}
