/*
 * Holds final references to the home screen views, which arrive in a fixed order through the
 * protected constructor and are stored under field names that differ from the parameter names. The
 * center content is an included layout, so it is held as its own binding,
 * ActiveDailyChallengeBinding, whose fields give access to the views inside it. Two objects are
 * each reachable under two fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.minovex.ui.view.MinovexButton;

/**
 * Views of the home screen (fragment_home): the header, the cards of layout_home_center and the
 * quick start and new game buttons.
 */
public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootContent;
    @NonNull
    public final TextView headerSubtitle;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final LinearLayout quickStartButton;
    @NonNull
    public final TextView quickStartModeText;
    /**
     * This is a nested binding rather than a view; its own fields reach the views of the included
     * layout.
     */
    @NonNull
    public final ActiveDailyChallengeBinding cards;
    @NonNull
    public final ImageView leftBgImage;
    @NonNull
    public final MinovexButton newGameButton;
    @NonNull
    public final View buttonShadow;
    @NonNull
    public final ImageView topBgImage;
    @NonNull
    public final TextView quickStartTitle;
    @NonNull
    public final TextView sectionTitle;
    /**
     * rootContent and cards under their layout names.
     */
    @NonNull
    public final ConstraintLayout centerContainer;
    @NonNull
    public final ActiveDailyChallengeBinding homeCenter;

    /**
     * Parameter position decides the field. For example, rightBgIv is stored as topBgImage and
     * statusTv as quickStartTitle. The many TextView and View parameters would accept swapped
     * arguments without a compile error.
     */
    protected HomeBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout centerContainer, ConstraintLayout bottomLl, TextView centerBottomText,
            TextView centerTopText, LinearLayout continueLl, TextView difficultyAndTimeTv,
            ActiveDailyChallengeBinding homeCenter, ImageView leftBgIv, MinovexButton newGameBt,
            View newGameBtnBg, View placeHolder1, View placeHolder2, View placeHolder3,
            ImageView rightBgIv, TextView statusTv, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.rootContent = centerContainer;
        this.headerSubtitle = centerBottomText;
        this.headerTitle = centerTopText;
        this.quickStartButton = continueLl;
        this.quickStartModeText = difficultyAndTimeTv;
        this.cards = homeCenter;
        this.leftBgImage = leftBgIv;
        this.newGameButton = newGameBt;
        this.buttonShadow = newGameBtnBg;
        this.topBgImage = rightBgIv;
        this.quickStartTitle = statusTv;
        this.sectionTitle = titleTv;
        // centerContainer and homeCenter are stored a second time. rootContent and centerContainer
        // therefore always hold the same object, and so do cards and homeCenter.
        this.centerContainer = centerContainer;
        this.homeCenter = homeCenter;
    }
}
