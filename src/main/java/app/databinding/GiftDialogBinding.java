/*
 * Exposes the fifteen views of the LayoutRes2.dialog_gift layout as final fields, among them
 * images, texts, a progress bar, a guideline, a button and an ItemNumLayout, so callers skip id
 * lookups. inflate hands the work to ViewDataBinding, which builds the subclass that casts each
 * found view and passes it here; the constructor only stores them.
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
import com.minovex.ui.view.MinovexButton;

import app.res.LayoutRes2;

public abstract class GiftDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adIv;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final MinovexButton collectTv;

  /**
   * A Guideline only positions sibling views in its ConstraintLayout and draws nothing, so it
   * serves as an anchor rather than content.
   */
  @NonNull
  public final Guideline giftGuideLine;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final ImageView lightAnimBgIv;

  @NonNull
  public final ImageView lightIv;

  /**
   * ContentLoadingProgressBar delays its own show and hide, so very short loads do not flash the
   * bar on screen.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ItemNumLayout propsItem;

  @NonNull
  public final ConstraintLayout rewardCollectCl;

  @NonNull
  public final TextView rewardCollectTv;

  @NonNull
  public final ImageView rewardIv;

  @NonNull
  public final TextView rewardNumTv;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tipTv;

  /**
   * Parameters run in alphabetical order of field name; the subclass must pass its casts in
   * exactly this order, since swapping two ImageView or two TextView arguments still compiles but
   * binds the wrong views.
   */
  protected GiftDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adIv, LinearLayout buttonLayout, MinovexButton collectTv, Guideline giftGuideLine,
      ImageView giftIv, ImageView lightAnimBgIv, ImageView lightIv,
      ContentLoadingProgressBar progressBar, ItemNumLayout propsItem,
      ConstraintLayout rewardCollectCl, TextView rewardCollectTv, ImageView rewardIv,
      TextView rewardNumTv, ConstraintLayout root, TextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adIv = adIv;
    this.buttonLayout = buttonLayout;
    this.collectTv = collectTv;
    this.giftGuideLine = giftGuideLine;
    this.giftIv = giftIv;
    this.lightAnimBgIv = lightAnimBgIv;
    this.lightIv = lightIv;
    this.progressBar = progressBar;
    this.propsItem = propsItem;
    this.rewardCollectCl = rewardCollectCl;
    this.rewardCollectTv = rewardCollectTv;
    this.rewardIv = rewardIv;
    this.rewardNumTv = rewardNumTv;
    this.root = root;
    this.tipTv = tipTv;
  }

  @NonNull
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root stays detached until
    // the caller adds it somewhere.
    return ViewDataBinding.<GiftDialogBinding>inflateInternal(inflater, LayoutRes2.dialog_gift, null, false, component);
  }
}
