/*
 * Holds three views of a list layout: the root ConstraintLayout, a RecyclerView and an inner
 * ConstraintLayout. No inflate method is declared, so a binding is built by the
 * ListInfoBindingImpl constructor from a tree that is already inflated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout infoViewCl;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout root;

  protected ListInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout infoViewCl, RecyclerView list, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoViewCl = infoViewCl;
    this.list = list;
    this.root = root;
  }
}
