/*
 * Holds typed references to the eight views of the dialog_teach_copy layout and inflates that
 * layout. These include title and body text, two guidelines, a copy row with text and icon, and a
 * copy button. The one-argument inflate fills in the default DataBindingUtil component and defers
 * to the two-argument form. That form casts what inflateInternal returns.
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

import com.minovex.ui.view.MinovexButton;
import easy.killer.sudoku.puzzle.solver.free.R;

public abstract class TeachCopyDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final ConstraintLayout copyLayout;

  @NonNull
  public final MinovexButton copyButton;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView copyIcon;

  /**
   * Each view goes to the field of the same name. The observed-field count is passed straight to
   * the base class.
   */
  protected TeachCopyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView bodyText, Guideline topGuideline, TextView copyText,
      ConstraintLayout copyLayout, MinovexButton copyButton, Guideline bottomGuideline,
      ImageView copyIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.topGuideline = topGuideline;
    this.copyText = copyText;
    this.copyLayout = copyLayout;
    this.copyButton = copyButton;
    this.bottomGuideline = bottomGuideline;
    this.copyIcon = copyIcon;
  }

  @NonNull
  public static TeachCopyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static TeachCopyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns an unattached root that the dialog must host
    // itself.
    return (TeachCopyDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_teach_copy,
        null, false, bindingComponent);
  }
}
