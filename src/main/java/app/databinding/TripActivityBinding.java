/*
 * Declares final references to a trip layout's views, each set once by the constructor. These are
 * a background frame, a scroll view, a TripLinearLayout, a time row with icon and text, a
 * BackTitleView title, a button and a ViewStubProxy.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.minovex.active.view.TripLinearLayout;
import com.minovex.active.view.TripScrollView;
import com.minovex.module.common.view.BackTitleView;

public abstract class TripActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout background;

  /**
   * A proxy rather than a view. Its view and binding stay null until the stub is inflated, so
   * check them before use.
   */
  @NonNull
  public final ViewStubProxy completeViewStub;

  @NonNull
  public final Button debugWin;

  @NonNull
  public final TripScrollView scrollView;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final BackTitleView titleView;

  @NonNull
  public final TripLinearLayout tripLinearLayout;

  /**
   * Stores the arguments in order; the stub proxy is already built by the caller when it arrives.
   */
  protected TripActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout background, ViewStubProxy completeViewStub, Button debugWin,
      TripScrollView scrollView, ImageView timeIcon, LinearLayout timeLayout, TextView timeText,
      BackTitleView titleView, TripLinearLayout tripLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.completeViewStub = completeViewStub;
    this.debugWin = debugWin;
    this.scrollView = scrollView;
    this.timeIcon = timeIcon;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
    this.titleView = titleView;
    this.tripLinearLayout = tripLinearLayout;
  }
}
