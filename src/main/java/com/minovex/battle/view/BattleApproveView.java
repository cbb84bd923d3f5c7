/*
 * Provides a like/dislike voting row for an opponent, with dividerTop as the like target and
 * bgView as the dislike target. The constructor passes the isResult attribute to initView.
 * initView resolves colours from the theme, or fixed colours in the layout editor, inflates the
 * layout, tints the parts and wires the clicks. The first tap on either target sends a like or
 * dislike event tagged with the source from setData, then recolours and pulses the tapped target;
 * all later taps are ignored. setData fills the level label and status text.
 */
package com.minovex.battle.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenUtils;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.ResourceIds;

import java.util.Locale;

import app.databinding.BattleApproveBinding;

import app.theme.ThemeManager;

public class BattleApproveView extends ConstraintLayout {
    private BattleApproveBinding binding;
    private final boolean isResult;
    private boolean requested;
    private String source;

    public BattleApproveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BattleApproveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.BattleApprove);
        isResult = array.getBoolean(ResourceIds.BattleApprove_isResult, false);
        array.recycle();
        initView(isResult);
    }

    /**
     * A like highlights iconIv and pulses dividerTop.
     */
    private void onLikeClick(View v) {
        animateVote(binding.iconIv, binding.dividerTop, true);
    }

    /**
     * A dislike highlights avatarIv and pulses bgView.
     */
    private void onDislikeClick(View v) {
        animateVote(binding.avatarIv, binding.bgView, false);
    }

    /**
     * The requested flag is shared by like and dislike and never reset, so a view records one vote
     * in total.
     */
    private void animateVote(ImageView icon, View bg, boolean like) {
        if (requested) {
            return;
        }
        requested = true;
        // These are the same colours initView uses for the name background and name text, so the
        // voted target takes on those colours.
        int bgColor = isResult
                ? ThemeManager.getInstance().resolveColor(AttributeIds.resultBgProgressColor)
                : ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor05);
        int iconColor = isResult ?
                ThemeManager.getInstance().resolveColor(AttributeIds.resultBgOutstandingColor) :
                ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01);
        SudokuAnalyze.getInstance().sendEventSimple(like ? "like" : "dislike", source);
        // The two 500 ms animations run together, pulsing the background to 1.2 times its size and
        // back on both axes.
        ObjectAnimator gameFirstAnimator = ObjectAnimator.ofFloat(bg, View.SCALE_Y, 1f, 1.2f, 1f);
        gameFirstAnimator.setDuration(500);
        ObjectAnimator gameSecondAnimator = ObjectAnimator.ofFloat(bg, View.SCALE_X, 1f, 1.2f, 1f);
        gameSecondAnimator.setDuration(500);
        AnimatorSet gameAnim = new AnimatorSet();
        gameAnim.play(gameFirstAnimator).with(gameSecondAnimator);
        icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        // Recolours the target before the pulse starts.
        setRoundedBackground(bg, Dimens.dp_2, bgColor);
        gameAnim.start();
    }

    /**
     * An existing background is cast to GradientDrawable, so a background of any other drawable
     * type throws ClassCastException. Only a newly created drawable gets the corner radius,
     * converted from the dimension resource to pixels. An existing GradientDrawable keeps its own
     * radius and only changes colour.
     */
    private void setRoundedBackground(View view, int cornerRes, int color) {
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        if (gradientDrawable == null) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(ScreenUtils.dimenToPx(getContext(), cornerRes));
        }
        gradientDrawable.setColor(color);
        view.setBackground(gradientDrawable);
    }

    public void initView(boolean isSummary) {
        int primaryColor;
        int background_bottom;
        int background_top;
        int primaryIconColor;
        int primaryTextColor;
        // The layout editor preview uses fixed colours instead of ThemeManager.
        if (isInEditMode()) {
            primaryColor = Color.parseColor("#0F7DFF");
            background_bottom = Color.parseColor("#D9EAFF");
            background_top = Color.parseColor("#FFFFFF");
            primaryIconColor = Color.parseColor("#9E9E9E");
            primaryTextColor = Color.parseColor("#212121");
        } else {
            // isSummary picks the result-screen variant of each colour; otherwise the general
            // theme colours are used.
            primaryColor = isSummary ?
                    ThemeManager.getInstance().resolveColor(AttributeIds.resultBgOutstandingColor) :
                    ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01);
            background_bottom = isSummary ?
                    ThemeManager.getInstance().resolveColor(AttributeIds.resultBgProgressColor) :
                    ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor05);
            background_top = isSummary ?
                    ThemeManager.getInstance().resolveColor(AttributeIds.resultBgStrongColor) :
                    ThemeManager.getInstance().resolveColor(AttributeIds.alertBgColor00);
            primaryIconColor = isSummary ?
                    ThemeManager.getInstance().resolveColor(AttributeIds.resultFgTextColor03) :
                    ThemeManager.getInstance().resolveColor(AttributeIds.textColor03);
            primaryTextColor = isSummary ?
                    ThemeManager.getInstance().resolveColor(AttributeIds.resultFgTextColor01) :
                    ThemeManager.getInstance().resolveColor(AttributeIds.textColor01);
        }
        // Inflated after the colours are resolved, because every step below tints or wires the
        // binding's views.
        binding = BattleApproveBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The level label gets the bottom background colour, while both vote targets get the top
        // colour until one of them is tapped.
        setRoundedBackground(binding.nameTv, Dimens.dp_2, background_bottom);

        setRoundedBackground(binding.dividerTop, Dimens.dp_2, background_top);
        setRoundedBackground(binding.bgView, Dimens.dp_2, background_top);
        binding.nameTv.setTextColor(primaryColor);
        binding.statusTv.setTextColor(primaryTextColor);
        binding.iconIv.setColorFilter(primaryIconColor, PorterDuff.Mode.SRC_IN);
        binding.avatarIv.setColorFilter(primaryIconColor, PorterDuff.Mode.SRC_IN);
        binding.dividerTop.setOnClickListener(v -> onLikeClick(v));
        binding.bgView.setOnClickListener(v -> onDislikeClick(v));
    }

    public void setData(int level, String status, String source) {
        this.source = source;
        binding.statusTv.setText(status);
        // Formats the level with the default locale, so level 12 shows "LV.12".
        binding.nameTv.setText(String.format(Locale.getDefault(), "LV.%d", level));
    }

    /**
     * This int overload colours rootLayout and leaves the view's own background untouched.
     */
    public void setBackground(int color) {
        binding.rootLayout.setBackgroundColor(color);
    }
}
