/*
 * Holds the 24 views of activity_dc as final fields and assigns each from the matching constructor
 * argument. There is no inflate method here, so instances come only from a subclass that maps the
 * views first. Fields, constructor parameters and assignments all run in the same order, so a
 * single subclass call sets every view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.module.common.view.BackTitleView;
import com.minovex.ui.view.MinovexButton;

/**
 * Views of the daily challenge screen (layout activity_dc), in the order DailyChallengeResultBinding
 * hands them in.
 */
public abstract class DailyChallengeResultBaseBinding extends ViewDataBinding {
  @NonNull
  public final View dcDetailDataBg;

  /**
   * A ConstraintLayout Group: setting its visibility shows or hides all the views it references
   * together.
   */
  @NonNull
  public final Group dcDetailDataGroup;

  @NonNull
  public final TextView dcDetailDataTv;

  @NonNull
  public final TextView dcMonthText;

  @NonNull
  public final TextView dcYearText;

  @NonNull
  public final TextView diffTitleTv;

  @NonNull
  public final TextView diffTv;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final FrameLayout leftImgParent;

  /**
   * Holds the monthAnimStub argument. A ViewStubProxy stands for a ViewStub whose layout is
   * inflated only on demand, so the view behind it may not exist yet.
   */
  @NonNull
  public final ViewStubProxy stubProxy;

  @NonNull
  public final MinovexButton newGameBtn;

  @NonNull
  public final TextView noCompleteTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final FrameLayout rightImgParent;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView scoreNumberTv;

  @NonNull
  public final TextView scoreTitleTv;

  @NonNull
  public final TextView timeTitleTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final BackTitleView toolBar;

  @NonNull
  public final ImageView trophyImg;

  @NonNull
  public final ImageView trophyImgBg;

  @NonNull
  public final ImageView winIcon;

  /**
   * Parameters arrive in the same alphabetical order as the fields; monthAnimStub is the only one
   * whose name differs from its field.
   */
  protected DailyChallengeResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dcDetailDataBg, Group dcDetailDataGroup, TextView dcDetailDataTv, TextView dcMonthText, TextView dcYearText, TextView diffTitleTv, TextView diffTv, ImageView leftImg, FrameLayout leftImgParent, ViewStubProxy monthAnimStub, MinovexButton newGameBtn, TextView noCompleteTv, RecyclerView recyclerView, ImageView rightImg, FrameLayout rightImgParent, ConstraintLayout rootLayout, TextView scoreNumberTv, TextView scoreTitleTv, TextView timeTitleTv, TextView timeTv, BackTitleView toolBar, ImageView trophyImg, ImageView trophyImgBg, ImageView winIcon) {
    // localFieldCount is the number of observable fields ViewDataBinding tracks for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.dcDetailDataBg = dcDetailDataBg;
    this.dcDetailDataGroup = dcDetailDataGroup;
    this.dcDetailDataTv = dcDetailDataTv;
    this.dcMonthText = dcMonthText;
    this.dcYearText = dcYearText;
    this.diffTitleTv = diffTitleTv;
    this.diffTv = diffTv;
    this.leftImg = leftImg;
    this.leftImgParent = leftImgParent;
    this.stubProxy = monthAnimStub;
    this.newGameBtn = newGameBtn;
    this.noCompleteTv = noCompleteTv;
    this.recyclerView = recyclerView;
    this.rightImg = rightImg;
    this.rightImgParent = rightImgParent;
    this.rootLayout = rootLayout;
    this.scoreNumberTv = scoreNumberTv;
    this.scoreTitleTv = scoreTitleTv;
    this.timeTitleTv = timeTitleTv;
    this.timeTv = timeTv;
    this.toolBar = toolBar;
    this.trophyImg = trophyImg;
    this.trophyImgBg = trophyImgBg;
    this.winIcon = winIcon;
  }
}
