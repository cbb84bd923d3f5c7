/*
 * Holds the result page's thirty-one views as public final fields that callers read directly. A
 * subclass finds the views and passes them to the protected constructor, which first passes the
 * binding component, root and observed-field count to ViewDataBinding and then stores each view in
 * parameter order. The class has no behaviour of its own, and the fields never change after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.minovex.animator.ValueUpdateAnimateView;
import com.minovex.sudoku.view.GameResultInfoView;
import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.NormalGiftProgressLayout;
import com.minovex.ui.view.ResultStarAnimView;
import com.minovex.ui.view.ResultStarLightView;

/**
 * Views of fragment_common_result, the result page of normal, daily challenge and event games,
 * under the names ResultFragment reads; the constructor takes them in ResultDialogBindingImpl's
 * order.
 */
public abstract class ResultBinding2 extends ViewDataBinding {
    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references, so
     * those views show or hide together.
     */
    @NonNull public final Group scoreLayout;
    @NonNull public final TextView scoreText;
    @NonNull public final TextView activeRankTopTv;
    @NonNull public final ImageView scoreDiffIcon;
    @NonNull public final TextView scoreDiffText;
    @NonNull public final TextView scoreDiffTextShadow;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final ValueUpdateAnimateView lightView;
    @NonNull public final ImageView topBgImage;
    @NonNull public final ImageView topBgShade;
    /**
     * A Guideline draws nothing; other views are constrained to its position.
     */
    @NonNull public final Guideline buttonBottomGuideLine;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final NormalGiftProgressLayout giftProgressLayout;
    @NonNull public final ImageView dcRewardImage;
    @NonNull public final MinovexButton homeButton;
    @NonNull public final TextView homeText;
    /**
     * Also a Group, so visibility set here applies to all views it references.
     */
    @NonNull public final Group homeContainer;
    /**
     * A Barrier moves to the outer edge of the views it references, letting other views sit past
     * whichever of them is largest.
     */
    @NonNull public final Barrier imageBarrier;
    @NonNull public final GameResultInfoView statisticView;
    @NonNull public final MinovexButton primaryButton;
    @NonNull public final ConstraintLayout giftLayout;
    @NonNull public final MinovexButton shareButton;
    /**
     * A Group; setting its visibility changes that of every view it references.
     */
    @NonNull public final Group shareContainer;
    @NonNull public final TextView shareText;
    /**
     * The three star fields share one type, so their constructor arguments can be swapped without
     * a compile error.
     */
    @NonNull public final ResultStarAnimView starLeft;
    @NonNull public final ResultStarAnimView starMiddle;
    @NonNull public final ResultStarAnimView starRight;
    @NonNull public final ResultStarLightView rewardShine;
    /**
     * A Group like scoreLayout: one visibility change covers all the views it references.
     */
    @NonNull public final Group starLayout;
    @NonNull public final TextView titleText;
    @NonNull public final ImageView rewardImage;

    /**
     * Views are matched by position only; many parameters share a type (TextView, ImageView,
     * Group, MinovexButton), so a misplaced argument still compiles and fills the wrong field.
     */
    protected ResultBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            Group scoreLayout, TextView scoreText, TextView activeRankTopTv, ImageView scoreDiffIcon,
            TextView scoreDiffText, TextView scoreDiffTextShadow, ConstraintLayout contentLayout,
            ValueUpdateAnimateView lightView, ImageView topBgImage, ImageView topBgShade,
            Guideline buttonBottomGuideLine, ConstraintLayout rootLayout,
            NormalGiftProgressLayout giftProgressLayout, ImageView dcRewardImage, MinovexButton homeButton,
            TextView homeText, Group homeContainer, Barrier imageBarrier, GameResultInfoView statisticView,
            MinovexButton primaryButton, ConstraintLayout giftLayout, MinovexButton shareButton,
            Group shareContainer, TextView shareText, ResultStarAnimView starLeft,
            ResultStarAnimView starMiddle, ResultStarAnimView starRight, ResultStarLightView rewardShine,
            Group starLayout, TextView titleText, ImageView rewardImage) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.scoreLayout = scoreLayout;
        this.scoreText = scoreText;
        this.activeRankTopTv = activeRankTopTv;
        this.scoreDiffIcon = scoreDiffIcon;
        this.scoreDiffText = scoreDiffText;
        this.scoreDiffTextShadow = scoreDiffTextShadow;
        this.contentLayout = contentLayout;
        this.lightView = lightView;
        this.topBgImage = topBgImage;
        this.topBgShade = topBgShade;
        this.buttonBottomGuideLine = buttonBottomGuideLine;
        this.rootLayout = rootLayout;
        this.giftProgressLayout = giftProgressLayout;
        this.dcRewardImage = dcRewardImage;
        this.homeButton = homeButton;
        this.homeText = homeText;
        this.homeContainer = homeContainer;
        this.imageBarrier = imageBarrier;
        this.statisticView = statisticView;
        this.primaryButton = primaryButton;
        this.giftLayout = giftLayout;
        this.shareButton = shareButton;
        this.shareContainer = shareContainer;
        this.shareText = shareText;
        this.starLeft = starLeft;
        this.starMiddle = starMiddle;
        this.starRight = starRight;
        this.rewardShine = rewardShine;
        this.starLayout = starLayout;
        this.titleText = titleText;
        this.rewardImage = rewardImage;
    }
}
