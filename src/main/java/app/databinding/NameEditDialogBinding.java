/*
 * Gives typed access to the twelve views of the name edit dialog and inflates that layout. These
 * include an EditText for the name, a country row with icon and texts, and confirm and cancel
 * controls. The one-argument inflate supplies the default DataBindingUtil component and passes on
 * to the two-argument inflate. That overload builds a detached view tree through inflateInternal
 * and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.MinovexButton;
import app.res.LayoutRes2;

/**
 * View references for LayoutRes2.dialog_battle_name_edit, each final once the constructor has run.
 */
public abstract class NameEditDialogBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View bottomSizeView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final MinovexButton confirmButton;

  @NonNull
  public final ConstraintLayout countryLayout;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final TextView countryTextView;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The binding holds no variables, so the entered name is read from this view and nowhere else.
   */
  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView neverPlayImage;

  @NonNull
  public final TextView titleView;

  /**
   * Fields are filled in parameter order, matching the order in which they are declared.
   */
  protected NameEditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSizeView, ImageView cancelButton, MinovexButton confirmButton,
      ConstraintLayout countryLayout, ImageView countryIcon, TextView countryTextView,
      TextView countryText, ConstraintLayout rootLayout, EditText nameEditText, TextView nameText,
      ImageView neverPlayImage, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSizeView = bottomSizeView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.countryLayout = countryLayout;
    this.countryIcon = countryIcon;
    this.countryTextView = countryTextView;
    this.countryText = countryText;
    this.rootLayout = rootLayout;
    this.nameEditText = nameEditText;
    this.nameText = nameText;
    this.neverPlayImage = neverPlayImage;
    this.titleView = titleView;
  }

  @NonNull
  public static NameEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null when DataBindingUtil.setDefaultComponent was never called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static NameEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Takes the layout id from LayoutRes2 rather than R.layout. The cast holds only if that id is
    // bound to this type.
    return (NameEditDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes2.dialog_battle_name_edit,
        null, false, bindingComponent);
  }
}
