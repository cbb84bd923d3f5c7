/*
 * Holds the share screen's twenty-six views as public final fields, filled once through the
 * protected constructor. The constructor first gives the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view in parameter order. There is no
 * other logic; the fields are fixed after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.minovex.active.view.ActiveMedalView;
import com.minovex.module.common.view.BackTitleView;
import com.minovex.share.view.ShareQuestionView;
import com.minovex.ui.view.DottedLineView;
import com.minovex.ui.view.RoundImageView;

/**
 * The views of the share screen (layout activity_sudoku_share): the card that becomes the shared
 * image, and its share buttons.
 */
public abstract class ShareCardLayoutBinding extends ViewDataBinding {
  public final RoundImageView appImage;
  public final TextView appText;
  public final BackTitleView backTitle;
  public final TextView bigTitle;
  public final DottedLineView dottedLineView;
  public final ImageView facebookShare;
  public final TextView facebookTv;
  public final TextView idText;
  /**
   * A Barrier draws nothing; it sits at the outer edge of the views it references so others can be
   * placed past it.
   */
  public final Barrier imgBarrier;
  public final ConstraintLayout layout;
  public final ShareQuestionView miniSudokuView;
  public final ConstraintLayout miniSudokuViewLayout;
  public final TextView monthTitle;
  public final TextView moreTv;
  public final ConstraintLayout msgCL;
  public final TextView msgTv;
  public final ImageView primevalShare;
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Typed as a plain View, so any view class in the layout can fill it.
   */
  public final View shareBg;
  public final RoundImageView shareImage;
  public final FrameLayout shareInsideContent;
  public final ActiveMedalView shareMedalV;
  public final ImageView shareSmallBackground;
  public final ImageView shareSmallImg;
  /**
   * A second Barrier, separate from imgBarrier, with its own set of referenced views.
   */
  public final Barrier titleBarrier;
  public final TextView yearTitle;

  /**
   * Arguments are matched by position; ten of them are TextView and several are ImageView,
   * ConstraintLayout or Barrier, so swapping two of the same type compiles and fills the wrong
   * fields.
   */
  protected ShareCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView appImage, TextView appText, BackTitleView backTitle, TextView bigTitle,
      DottedLineView dottedLineView, ImageView facebookShare, TextView facebookTv, TextView idText,
      Barrier imgBarrier, ConstraintLayout layout, ShareQuestionView miniSudokuView,
      ConstraintLayout miniSudokuViewLayout, TextView monthTitle, TextView moreTv, ConstraintLayout msgCL,
      TextView msgTv, ImageView primevalShare, ConstraintLayout rootLayout, View shareBg,
      RoundImageView shareImage, FrameLayout shareInsideContent, ActiveMedalView shareMedalV,
      ImageView shareSmallBackground, ImageView shareSmallImg, Barrier titleBarrier, TextView yearTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields it tracks for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appImage = appImage;
    this.appText = appText;
    this.backTitle = backTitle;
    this.bigTitle = bigTitle;
    this.dottedLineView = dottedLineView;
    this.facebookShare = facebookShare;
    this.facebookTv = facebookTv;
    this.idText = idText;
    this.imgBarrier = imgBarrier;
    this.layout = layout;
    this.miniSudokuView = miniSudokuView;
    this.miniSudokuViewLayout = miniSudokuViewLayout;
    this.monthTitle = monthTitle;
    this.moreTv = moreTv;
    this.msgCL = msgCL;
    this.msgTv = msgTv;
    this.primevalShare = primevalShare;
    this.rootLayout = rootLayout;
    this.shareBg = shareBg;
    this.shareImage = shareImage;
    this.shareInsideContent = shareInsideContent;
    this.shareMedalV = shareMedalV;
    this.shareSmallBackground = shareSmallBackground;
    this.shareSmallImg = shareSmallImg;
    this.titleBarrier = titleBarrier;
    this.yearTitle = yearTitle;
  }
}
