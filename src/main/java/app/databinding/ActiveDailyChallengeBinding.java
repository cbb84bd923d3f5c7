/*
 * Declares the typed view holder for the daily-challenge and event card layout: a subclass finds
 * each view, hands them to the protected constructor, and the constructor stores them in final
 * public fields. The constructor also points a second set of fields at the same view objects, so
 * code can reach, for example, the enter button as either dcHomeEnterButton or dcButton. Nothing
 * here inflates or updates views; it only holds references from construction onward.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.active.view.ActiveAnimationImageView;
import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.MinovexTextView;
import com.minovex.ui.view.SudokuInputScrollView;

/**
 * Abstract, so only a subclass that has already located the views can build it; every field is
 * final and set once in the constructor.
 */
public abstract class ActiveDailyChallengeBinding extends ViewDataBinding {
  @NonNull
  public final MinovexButton activeStartButton;

  @NonNull
  public final ImageView activeTimeImage;

  @NonNull
  public final MinovexTextView activeTimeText;

  @NonNull
  public final MinovexTextView activeTitleText;

  @NonNull
  public final View dcBgShadow;

  @NonNull
  public final View dcBgView;

  @NonNull
  public final AppCompatTextView dcHomeDateText;

  @NonNull
  public final MinovexButton dcHomeEnterButton;

  @NonNull
  public final ImageView dcHomeEnterImage;

  @NonNull
  public final MinovexTextView dcTitleText;

  @NonNull
  public final Group eventGroup;

  @NonNull
  public final ActiveAnimationImageView eventsBgImage;

  @NonNull
  public final LottieAnimationView eventsLottieView;

  @NonNull
  public final SudokuInputScrollView inputScrollView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final AppCompatTextView waitText;

  // The same views under the names the home screen uses.
  public final MinovexButton dcButton;
  public final AppCompatTextView dcDateText;
  public final View dcCard;
  public final MinovexTextView dcTitle;
  public final View cardShade;
  public final Group activeCard;
  public final ActiveAnimationImageView activeBanner;
  public final LottieAnimationView activeRewardAnim;
  public final MinovexTextView activeTitle;
  public final MinovexTextView activeCountdownText;
  public final ImageView activeTimeIcon;
  public final LinearLayout activeTimeBg;
  public final AppCompatTextView activeNewTag;
  public final MinovexButton activePlayButton;

  /**
   * The _localFieldCount value goes straight to ViewDataBinding. The other arguments are stored by
   * position, so a subclass must pass them in exactly this order.
   */
  protected ActiveDailyChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MinovexButton activeStartButton, ImageView activeTimeImage, MinovexTextView activeTimeText,
      MinovexTextView activeTitleText, View dcBgShadow, View dcBgView, AppCompatTextView dcHomeDateText,
      MinovexButton dcHomeEnterButton, ImageView dcHomeEnterImage, MinovexTextView dcTitleText,
      Group eventGroup, ActiveAnimationImageView eventsBgImage, LottieAnimationView eventsLottieView,
      SudokuInputScrollView inputScrollView, ConstraintLayout rootLayout, LinearLayout timerLayout,
      AppCompatTextView waitText) {
    // The superclass must be initialised first; Java requires super() before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeStartButton = activeStartButton;
    this.activeTimeImage = activeTimeImage;
    this.activeTimeText = activeTimeText;
    this.activeTitleText = activeTitleText;
    this.dcBgShadow = dcBgShadow;
    this.dcBgView = dcBgView;
    this.dcHomeDateText = dcHomeDateText;
    this.dcHomeEnterButton = dcHomeEnterButton;
    this.dcHomeEnterImage = dcHomeEnterImage;
    this.dcTitleText = dcTitleText;
    this.eventGroup = eventGroup;
    this.eventsBgImage = eventsBgImage;
    this.eventsLottieView = eventsLottieView;
    this.inputScrollView = inputScrollView;
    this.rootLayout = rootLayout;
    this.timerLayout = timerLayout;
    this.waitText = waitText;
    // From here each alias is set to a view already stored above, so both names refer to one
    // object: setting text through activeCountdownText changes the same view as activeTimeText.
    this.dcButton = dcHomeEnterButton;
    this.dcDateText = dcHomeDateText;
    this.dcCard = dcBgView;
    this.dcTitle = dcTitleText;
    this.cardShade = dcBgShadow;
    this.activeCard = eventGroup;
    this.activeBanner = eventsBgImage;
    this.activeRewardAnim = eventsLottieView;
    this.activeTitle = activeTitleText;
    this.activeCountdownText = activeTimeText;
    this.activeTimeIcon = activeTimeImage;
    this.activeTimeBg = timerLayout;
    // waitText is exposed as activeNewTag; the names differ but the object is the same.
    this.activeNewTag = waitText;
    this.activePlayButton = activeStartButton;
  }
}
