/*
 * Tower screen header that switches between a collapsed and an expanded height, animating its own
 * layout height and the medals' alpha together. The expanded flag is the single state: expand and
 * collapse flip it first, and animateHeight reads it to choose a direction. On the first attach
 * with a status-bar inset, that inset is added to both heights and to the current height. The
 * remaining setters and bindData forward data to the shrink and expand child layouts, and bindData
 * also picks the dark or light cover.
 */
package com.minovex.active.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenUtils;

import app.res.Dimens;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.ViewIds;

import active.model.ActiveTowerInfo;
import active.model.TowerLevelStatus;

import java.util.List;

public class TowerTopLayout extends ConstraintLayout {
    private TowerTopShrinkLayout shrinkLayout;
    private TowerTopExpandLayout expandLayout;
    private ImageView coverImage;
    private ViewGroup rootBg;

    /**
     * Pixel heights from 146dp and 220dp, each raised once by the status-bar inset.
     */
    private int collapsedHeight;
    private int expandedHeight;
    /**
     * Stays 0 until an attach sees a nonzero inset, which keeps the inset from being added twice.
     */
    private int statusBarHeight;

    private long animDuration;
    private boolean expanded;

    public TowerTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TowerTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);

    }

    /**
     * Direction comes from expanded, which callers have already flipped. Height and alpha run
     * together for half the duration after waiting the other half, so 300 ms gives a 150 ms delay
     * and then a 150 ms animation.
     */
    private void animateHeight(long duration) {
        ValueAnimator va;
        if (expanded) {
            va = ValueAnimator.ofFloat(collapsedHeight, expandedHeight);
        } else {
            va = ValueAnimator.ofFloat(expandedHeight, collapsedHeight);
        }
        va.addUpdateListener(this::onHeightUpdate);

        ValueAnimator alphaVa;
        if (expanded) {
            alphaVa = ValueAnimator.ofFloat(0, 1);
        } else {
            alphaVa = ValueAnimator.ofFloat(1, 0);
        }
        alphaVa.addUpdateListener(this::onAlphaUpdate);

        AnimatorSet as = new AnimatorSet();
        as.setDuration(duration / 2);
        as.setStartDelay(duration / 2);
        as.playTogether(alphaVa, va);
        as.start();
    }

    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(LayoutRes2.layout_tower_top_view, this);
        coverImage = findViewById(ViewIds.coverIv);
        rootBg = findViewById(ViewIds.rootBg);
        expandLayout = findViewById(ViewIds.expandLayout);
        shrinkLayout = findViewById(ViewIds.shrinkLayout);
        expanded = false;
        animDuration = 300;

        collapsedHeight = ScreenUtils.dimenToPx(context, Dimens.dp_146);
        expandedHeight = ScreenUtils.dimenToPx(context, Dimens.dp_220);

        // Clickable, so touches on the header are consumed here rather than reaching views behind
        // it.
        setClickable(true);
        expandLayout.setArrowOnClickListener(this::onArrowClick);
    }

    private void onHeightUpdate(ValueAnimator valueAnimator) {
        // The animated float is truncated to whole pixels.
        setViewHeight(this, (int) ((float) valueAnimator.getAnimatedValue()));
    }

    private void onAlphaUpdate(ValueAnimator valueAnimator) {
        float newAlpha = (float) valueAnimator.getAnimatedValue();
        expandLayout.setMedalAlpha(newAlpha);
    }

    private void onArrowClick(View v) {
        if (isExpanded()) {
            collapse();
            // Each toggle also sends an analytics event, "fold" or "unfold".
            SudokuAnalyze.getInstance().sendEventSimple("fold", "event_scr");
        } else {
            expand();
            SudokuAnalyze.getInstance().sendEventSimple("unfold", "event_scr");

        }
    }

    /**
     * The view must already have layout params; null params make the assignment throw.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public void collapse() {
        // A repeated call is a no-op, so it starts no duplicate animation and no icon swap.
        if (!expanded) {
            return;
        }

        expanded = false;
        animateHeight(animDuration);
        expandLayout.setArrowIcon(DrawableRes2.ic_tower_down);
    }

    public void expand() {
        if (expanded) {
            return;
        }

        expanded = true;
        animateHeight(animDuration);
        expandLayout.setArrowIcon(DrawableRes2.ic_tower_up);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int realStatusBarHeigh = ScreenUtils.getSafeTopInset(getRootView());
        // Applied once: with a 24 px inset, each height and the current height grow by 24 px, and
        // the padding moves the content below the status bar.
        if (realStatusBarHeigh > 0 && statusBarHeight <= 0) {
            statusBarHeight = realStatusBarHeigh;
            collapsedHeight += statusBarHeight;
            expandedHeight += statusBarHeight;

            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height += statusBarHeight;
            setLayoutParams(lp);

            rootBg.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    public void setBackgroundColorValue(int color) {
        setBackgroundColor(color);
    }

    public void setTitle(String url) {
        shrinkLayout.loadMedalFrame(url);
    }

    public void setShrinkState(boolean isColor) {
        shrinkLayout.setMedalFrameVisible(isColor);
    }

    public void bindData(List<TowerLevelStatus> allLevelInfos, ActiveTowerInfo towerInfo, int currentLevel) {
        expandLayout.bindMedals(allLevelInfos, currentLevel);
        shrinkLayout.applyTheme(towerInfo.getTowerColorType());
        // "dark".equals is null-safe, so any other value, including null, gives the light cover.
        if ("dark".equals(towerInfo.getTowerColorType())) {
            Glide.with(getContext()).load(DrawableRes2.bg_tower_top_dark).into(coverImage);
        } else {
            Glide.with(getContext()).load(DrawableRes2.bg_tower_top_light).into(coverImage);
        }
    }

    public void setShrinkIndex(int index) {
        // Each shrink setter forwards to a differently named TowerTopShrinkLayout method, e.g. the
        // progress goes to setUserNum; keep these pairings when changing either side.
        shrinkLayout.setRankNum(index);
    }

    public void setShrinkCount(int count) {
        shrinkLayout.setTopRank(count);
    }

    public void setShrinkLabel(String label) {
        shrinkLayout.setLeftTime(label);
    }

    public void setShrinkSubtitle(String subtitle) {
        shrinkLayout.setLeftTimeTitle(subtitle);
    }

    public void setShrinkProgress(int percent) {
        shrinkLayout.setUserNum(percent);
    }
}
