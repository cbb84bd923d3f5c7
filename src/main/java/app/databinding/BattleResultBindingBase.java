/*
 * Holds the 33 views of fragment_battle_result as final fields for a subclass that maps them from
 * the inflated layout. It has no inflate method of its own and adds no behavior beyond
 * ViewDataBinding, so all logic lives in the code that reads these fields. The constructor is
 * protected and the class abstract, so an instance exists only as a subclass. That subclass's
 * constructor passes every view in parameter order. The fields are marked @NonNull, so each view
 * passed is expected to exist in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.minovex.animator.ValueUpdateAnimateView;
import com.minovex.battle.view.BattleApprovePopView;
import com.minovex.battle.view.BattleApproveView;
import com.minovex.battle.view.BattleCupView;
import com.minovex.battle.view.BattleStarProgressView;
import com.minovex.battle.view.BattleStarView;
import com.minovex.ui.view.MinovexButton;
import com.minovex.ui.view.MinovexTextView;

/**
 * Views of fragment_battle_result, the won battle's page, in BattleResultBinding's order.
 */
public abstract class BattleResultBindingBase extends ViewDataBinding {
    @NonNull public final ConstraintLayout awardLayout;
    @NonNull public final ValueUpdateAnimateView bgEffectView;
    @NonNull public final ConstraintLayout approveLayout;
    @NonNull public final BattleApprovePopView resultTagView;
    @NonNull public final BattleApproveView gameInfoView;
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * The star progress view is a separate field from the seven star views declared further down.
     */
    @NonNull public final BattleStarProgressView awardProgressView;
    @NonNull public final ImageView resultSubImage;
    @NonNull public final ImageView resultTopImage;
    /**
     * A Guideline only positions other views inside its ConstraintLayout and draws nothing itself.
     */
    @NonNull public final Guideline buttonBottomGuideLine;
    /**
     * The cancel text is a plain TextView and the cancel control is a MinovexButton; both are
     * kept, so each can be reached on its own.
     */
    @NonNull public final TextView cancelText;
    @NonNull public final MinovexButton cancelLayout;
    @NonNull public final ConstraintLayout cupBgLayout;
    @NonNull public final BattleCupView cupView;
    @NonNull public final ConstraintLayout infoLayout;
    @NonNull public final BattleCupView bottomCupView;
    /**
     * Five regular star views and two extra ones are separate fields rather than an array, so code
     * that walks them has to name each field.
     */
    @NonNull public final BattleStarView star1;
    @NonNull public final BattleStarView star2;
    @NonNull public final BattleStarView star3;
    @NonNull public final BattleStarView star4;
    @NonNull public final BattleStarView star5;
    @NonNull public final BattleStarView extraStar1;
    @NonNull public final BattleStarView extraStar2;
    @NonNull public final View recordLine;
    @NonNull public final ConstraintLayout statsLayout;
    @NonNull public final MinovexTextView rewardTitle;
    @NonNull public final MinovexButton nextButton;
    /**
     * The fail and win labels each have a paired count text, four TextViews in all.
     */
    @NonNull public final TextView failText;
    @NonNull public final TextView failCountText;
    @NonNull public final TextView winText;
    @NonNull public final TextView winCountText;
    @NonNull public final TextView ticketText;
    /**
     * titleText is the one AppCompatTextView among the text views.
     */
    @NonNull public final AppCompatTextView titleText;

    /**
     * Parameters follow the field order exactly: three ViewDataBinding arguments first, then the
     * 33 views. Passing two views of the same type in swapped positions still compiles but binds
     * the wrong views.
     */
    protected BattleResultBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout awardLayout, ValueUpdateAnimateView bgEffectView, ConstraintLayout approveLayout,
            BattleApprovePopView resultTagView, BattleApproveView gameInfoView, ConstraintLayout rootLayout,
            BattleStarProgressView awardProgressView, ImageView resultSubImage, ImageView resultTopImage,
            Guideline buttonBottomGuideLine, TextView cancelText, MinovexButton cancelLayout,
            ConstraintLayout cupBgLayout, BattleCupView cupView, ConstraintLayout infoLayout, BattleCupView bottomCupView,
            BattleStarView star1, BattleStarView star2, BattleStarView star3, BattleStarView star4, BattleStarView star5,
            BattleStarView extraStar1, BattleStarView extraStar2, View recordLine, ConstraintLayout statsLayout,
            MinovexTextView rewardTitle, MinovexButton nextButton, TextView failText, TextView failCountText,
            TextView winText, TextView winCountText, TextView ticketText, AppCompatTextView titleText) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.awardLayout = awardLayout;
        this.bgEffectView = bgEffectView;
        this.approveLayout = approveLayout;
        this.resultTagView = resultTagView;
        this.gameInfoView = gameInfoView;
        this.rootLayout = rootLayout;
        this.awardProgressView = awardProgressView;
        this.resultSubImage = resultSubImage;
        this.resultTopImage = resultTopImage;
        this.buttonBottomGuideLine = buttonBottomGuideLine;
        this.cancelText = cancelText;
        this.cancelLayout = cancelLayout;
        this.cupBgLayout = cupBgLayout;
        this.cupView = cupView;
        this.infoLayout = infoLayout;
        this.bottomCupView = bottomCupView;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.extraStar1 = extraStar1;
        this.extraStar2 = extraStar2;
        this.recordLine = recordLine;
        this.statsLayout = statsLayout;
        this.rewardTitle = rewardTitle;
        this.nextButton = nextButton;
        this.failText = failText;
        this.failCountText = failCountText;
        this.winText = winText;
        this.winCountText = winCountText;
        this.ticketText = ticketText;
        this.titleText = titleText;
    }
}
