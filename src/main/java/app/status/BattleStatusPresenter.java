/*
 * Drives the two-player status strip of a battle game: a head image, name, level, progress bar and
 * row of mistake icons for each side, plus a countdown text. The base constructor looks up views
 * in bindViews, builds a BattleStatusData whose title is set once, and applies theme colors. Each
 * later refresh copies the battle state into that data, and updateView pushes it to the views.
 * Player identity is redrawn only when a new PlayerStats object arrives, and mistake icons are
 * tinted step by step using the counts remembered from the previous update.
 */
package app.status;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.season.PlayerStats;
import app.theme.ThemeManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.minovex.battle.view.BattleProgressView;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.sudoku.GameInfo;
import com.minovex.ui.view.ThemeColors;

import events2.GameScreenNames;

import java.util.Locale;

public class BattleStatusPresenter extends StatusPresenter<BattleStatusPresenter.BattleStatusData> {


    /**
     * Captured in bindViews, which runs inside the base constructor; the Glide loads and dimension
     * lookups use it.
     */
    private Context context;

    private ImageView selfHeadView;
    private TextView selfNameView;
    private TextView selfLevelView;
    private BattleProgressView selfProgress;
    private LinearLayout selfMistakeGroup;

    private ImageView otherHeadView;
    private TextView otherNameView;
    private TextView otherLevelView;
    private BattleProgressView otherProgress;
    private LinearLayout otherMistakeGroup;
    private TextView countDownView;


    /**
     * The PlayerStats objects last drawn; they are compared by reference so repeated refreshes
     * with the same object skip rebinding.
     */
    private PlayerStats selfData;
    private PlayerStats otherData;


    /**
     * Fields in this class carry no initializers because bindViews and refreshTheme run inside
     * super(...); an initializer would overwrite what they assign once super returns.
     */
    public BattleStatusPresenter(ConstraintLayout rootLayout, GameInfo gameInfo) {
        super(rootLayout, gameInfo);
    }

    //============= theme
    private int primaryColor, errorColor;
    /**
     * Icon counts already tinted on each side; they start at zero so the first update tints from
     * index 0. Only updateView advances them, and refreshTheme does not reset them.
     */
    private int lastSelfMistakes, lastOtherMistakes;


    /**
     * Colors only the icons whose index lies in [oldCount, newCount), so each refresh touches just
     * the newly added mistakes; with old 1 and new 3, children 1 and 2 get the color, and when
     * newCount is not larger nothing changes.
     */
    private void tintMistakes(
            int oldCount, int newCount, ViewGroup container, int color) {
        for (int i = oldCount; i < newCount; i++) {
            ImageView childAt = (ImageView) container.getChildAt(i);
            // getChildAt returns null past the last child, so counts above the number of icons are
            // skipped instead of failing.
            if (childAt != null) {
                childAt.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private void updateOther(PlayerStats data) {
        // Reference check: a different object with equal contents still reloads name, level and
        // image.
        if (data == null || data == otherData) {
            return;
        }
        otherData = data;
        otherNameView.setText(data.getTitle());
        // Rank 5 renders as "Lv5", with digits formatted for the device locale.
        otherLevelView.setText(String.format(Locale.getDefault(), "Lv%d", data.getRank()));
        // The getScore value is given to Glide as the image source, cropped to a circle and loaded
        // into the opponent's head view.
        Glide.with(context).load(data.getScore())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(otherHeadView);
    }

    /**
     * Same steps as updateOther, applied to the local player's views and selfData.
     */
    private void updateSelf(PlayerStats data) {
        if (data == null || data == selfData) {
            return;
        }
        selfData = data;
        selfNameView.setText(data.getTitle());
        selfLevelView.setText(String.format(Locale.getDefault(), "Lv%d", data.getRank()));
        Glide.with(context).load(data.getScore())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(selfHeadView);

    }

    //===========================  Imp
    @Override
    protected void bindViews(ConstraintLayout rootLayout) {
        // inflate attaches the battle layout to rootLayout, so the findViewById calls below search
        // the newly inflated children.
        context = rootLayout.getContext();
        View.inflate(context, LayoutRes2.layout_battle_info_view, rootLayout);
        selfHeadView = rootLayout.findViewById(ViewIds.selfHeadImg);
        selfNameView = rootLayout.findViewById(ViewIds.selfNameTv);
        selfLevelView = rootLayout.findViewById(ViewIds.selfHeadLevel);
        selfProgress = rootLayout.findViewById(ViewIds.selfProgress);
        selfMistakeGroup = rootLayout.findViewById(ViewIds.selfMistakeGroup);

        otherHeadView = rootLayout.findViewById(ViewIds.otherHeadImg);
        otherNameView = rootLayout.findViewById(ViewIds.otherNameTv);
        otherLevelView = rootLayout.findViewById(ViewIds.otherHeadLevel);
        otherProgress = rootLayout.findViewById(ViewIds.otherProgress);
        otherMistakeGroup = rootLayout.findViewById(ViewIds.otherMistakeGroup);
        countDownView = rootLayout.findViewById(ViewIds.countDownTimeText);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // INVISIBLE keeps the countdown's space in the layout, unlike the GONE used by the other
        // presenters.
        countDownView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void refreshTheme() {
        // Every mistake icon on both sides is reset to this color below.
        int mistakeIconColor = ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor03);
        // Saved for later tintMistakes calls: the primary color marks the local side's mistakes
        // and the error color marks the opponent's.
        primaryColor = ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgPrimaryColor);
        errorColor = ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgErrorColor);

        // Every child of both mistake groups must be an ImageView; any other child type fails the
        // cast.
        for (int i = 0; i < selfMistakeGroup.getChildCount(); i++) {
            ImageView imageView = (ImageView) selfMistakeGroup.getChildAt(i);
            imageView.setColorFilter(mistakeIconColor, PorterDuff.Mode.SRC_IN);
        }
        for (int i = 0; i < otherMistakeGroup.getChildCount(); i++) {
            ImageView imageView = (ImageView) otherMistakeGroup.getChildAt(i);
            imageView.setColorFilter(mistakeIconColor, PorterDuff.Mode.SRC_IN);
        }
        // The background must be null or a GradientDrawable; a null background is replaced by a
        // new drawable with a dp_8 corner radius.
        GradientDrawable selectDr = (GradientDrawable) otherLevelView.getBackground();
        if (selectDr == null) {
            selectDr = new GradientDrawable();
            selectDr.setCornerRadius(ScreenUtils.getDimen(context, Dimens.dp_8));
        }
        selectDr.setColor(ThemeColors.getBgSelectWeakColor());
        // The same drawable instance goes on both level views, so they always share one background
        // color.
        otherLevelView.setBackground(selectDr);
        selfLevelView.setBackground(selectDr);
        selfNameView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor00));
        selfLevelView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgPrimaryColor));
        otherNameView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor00));
        otherLevelView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgPrimaryColor));
        countDownView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor01));
        // Lets each progress view re-read its colors after a theme switch.
        selfProgress.updateColors();
        otherProgress.updateColors();

    }

    @Override
    protected BattleStatusData createData(GameInfo gameInfo) {
        // Only the title is filled here; every other field keeps its default until the first
        // refresh calls apply.
        BattleStatusData battleStatusData = new BattleStatusData();
        battleStatusData.buildTitle(gameInfo);
        return battleStatusData;
    }

    @Override
    protected void bindData(BattleStatusData data) {
        // visible is already true here because base-class field initializers run before the base
        // constructor body calls bindData.
        countDownView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void updateView(BattleStatusData data) {
        // Order: identity first, then progress against the shared totalCount, then the new mistake
        // tints, and last the remembered counts are advanced so the next call starts where this
        // one stopped.
        countDownView.setText(data.countDownText);
        updateSelf(data.selfData);
        updateOther(data.otherData);
        selfProgress.setProgressValue(data.selfProgress, data.totalCount);
        otherProgress.setProgressValue(data.otherProgress, data.totalCount);
        tintMistakes(lastSelfMistakes, data.selfMistakes, selfMistakeGroup, primaryColor);
        // The opponent's tint target is selfScore, which apply fills from the battle state's
        // second step.
        tintMistakes(lastOtherMistakes, data.selfScore, otherMistakeGroup, errorColor);
        lastSelfMistakes = data.selfMistakes;
        lastOtherMistakes = data.selfScore;
    }


    /**
     * One mutable snapshot reused across refreshes: apply overwrites every field except title,
     * which buildTitle sets once.
     */
    public static class BattleStatusData implements StatusData {
        PlayerStats selfData;
        PlayerStats otherData;
        String countDownText;

        int selfProgress;
        int selfMistakes;
        int selfScore;

        int otherProgress;

        String title;
        int totalCount;


        @Override
        public StatusData apply(GameInfo gameInfo) {
            // Fields named self come from the first battle slot and other from the second, while
            // selfMistakes comes from the game's own mistake count.
            GameInfo.BattleState battleState = gameInfo.getBattleState();
            selfData = battleState.getFirst();
            otherData = battleState.getSecond();
            selfProgress = battleState.getFirstStep();
            selfMistakes = gameInfo.getMistakes();
            selfScore = battleState.getSecondStep();
            otherProgress = battleState.getFillCount();
            totalCount = battleState.getNeedFill();
            countDownText = gameInfo.getTimeText();
            return this;
        }

        /**
         * Called once from createData; the title depends on game type, sudoku type and whether
         * this player is the battle master.
         */
        public StatusData buildTitle(GameInfo gameInfo) {
            title =
                    GameScreenNames.buildGameScreen(
                            gameInfo.getGameType(),
                            gameInfo.getSudokuType(),
                            gameInfo.getBattleState().isBattleMaster()
                    );
            return this;
        }
    }

}
