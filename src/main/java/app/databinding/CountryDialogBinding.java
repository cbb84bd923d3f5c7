/*
 * Gives typed access to the four views of the LayoutRes2.dialog_battle_country layout: a close
 * image, a RecyclerView, the root ConstraintLayout and a title. The inflate overloads hand
 * inflation to ViewDataBinding, which returns the concrete subclass that finds and casts these
 * views and passes them to the constructor, where they are only stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes2;

public abstract class CountryDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RecyclerView countryRv;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  protected CountryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancel, RecyclerView countryRv, ConstraintLayout root, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.countryRv = countryRv;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static CountryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent; the caller must attach it.
    return ViewDataBinding.<CountryDialogBinding>inflateInternal(inflater, LayoutRes2.dialog_battle_country, null, false, component);
  }
}
