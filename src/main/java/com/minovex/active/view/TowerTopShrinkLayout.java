/*
 * Shows a compact tower ranking summary. The constructor inflates the layout and caches every
 * child view before it returns, so the setters and applyTheme can be called in any order
 * afterwards. Callers push the rank, user count, remaining time and medal frame into the view
 * through those setters, and applyTheme recolors the labels with one of two color pairs.
 */
package com.minovex.active.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;

import app.res.AttributeIds;
import app.res.LayoutRes2;
import app.res.StringIds;
import app.res.ViewIds;

import java.util.Locale;

import active.model.ActiveTowerInfo;

import app.theme.ThemeManager;

public class TowerTopShrinkLayout extends ConstraintLayout {
    private TextView topRankView;
    private TextView rankNumTitleView;
    private TextView rankNumView;
    private TextView userNumTitleView;
    private TextView userNumView;
    private TextView leftTimeView;
    private Group medalFrameGroup;
    private ImageView medalFrameImage;
    private TextView leftTimeTitleView;

    public TowerTopShrinkLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before initViews runs because each findViewById there needs the
     * inflated children to be attached to this layout already.
     */
    public TowerTopShrinkLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutRes2.layout_tower_top_shrink, this);
        initViews(context);
    }

    @SuppressLint("SetTextI18n")
    private void initViews(Context context) {
        topRankView = findViewById(ViewIds.topRankTv);
        rankNumTitleView = findViewById(ViewIds.rankNumTitleTv);
        rankNumView = findViewById(ViewIds.rankNumTv);
        userNumTitleView = findViewById(ViewIds.userNumTitleTv);
        userNumView = findViewById(ViewIds.userNumTv);
        leftTimeView = findViewById(ViewIds.leftTimeTv);
        medalFrameGroup = findViewById(ViewIds.medalFrameGroup);
        medalFrameImage = findViewById(ViewIds.medalFrameIv);
        leftTimeTitleView = findViewById(ViewIds.leftTimeTitleTv);

        // This label text is set once here, with a colon appended after the localized word. The
        // number shown beside it comes later through setUserNum.
        userNumTitleView.setText(context.getString(StringIds.all) + ":");
    }

    /**
     * Only the exact string "dark" selects the white palette; null or any other value falls back
     * to the black palette. The user-count title and the time title get the 0.6 alpha color, while
     * the rank title and all the values get the full-alpha color.
     */
    public void applyTheme(String theme) {
        int titleColor, digitColor;
        if ("dark".equals(theme)) {
            titleColor = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
            digitColor = ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha0_6);
        } else {
            titleColor = ThemeManager.getInstance().resolveColor(AttributeIds.blackColorAlpha1);
            digitColor = ThemeManager.getInstance().resolveColor(AttributeIds.blackColorAlpha0_6);
        }

        rankNumTitleView.setTextColor(titleColor);
        rankNumView.setTextColor(titleColor);
        userNumTitleView.setTextColor(digitColor);
        userNumView.setTextColor(titleColor);
        leftTimeView.setTextColor(titleColor);
        leftTimeTitleView.setTextColor(digitColor);
    }

    /**
     * A null URL leaves whatever image is already shown untouched. Otherwise Glide loads the image
     * into the frame and ties the request to this view's lifecycle.
     */
    public void loadMedalFrame(String medalFrameUrl) {
        if (medalFrameUrl == null) {
            return;
        }
        Glide.with(this).load(medalFrameUrl).into(medalFrameImage);
    }

    public void setMedalFrameVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the space of the views in the group reserved, so
        // neighbours constrained to them do not move when the frame is hidden.
        medalFrameGroup.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setRankNum(int rankNum) {
        rankNumView.setText(String.valueOf(rankNum));
    }

    /**
     * The ratio is turned into a whole percent by truncation, so 0.157 becomes 15 and the text
     * reads as the localized label followed by "15%". The same rank also picks the background
     * drawable.
     */
    public void setTopRank(int rankNum) {
        float rankRatio = ActiveTowerInfo.getRankRatio(rankNum);
        String percent = String.format(Locale.getDefault(), "%s %d%%",
                getResources().getString(StringIds.statistics_ranking_top), (int) (rankRatio * 100));
        topRankView.setText(percent);
        int rankPercentIcon = ActiveTowerInfo.getRankPercentIcon(rankNum);
        topRankView.setBackgroundResource(rankPercentIcon);
    }

    public void setLeftTime(String leftTime) {
        leftTimeView.setText(leftTime);
    }

    public void setLeftTimeTitle(String leftTimeTitle) {
        leftTimeTitleView.setText(leftTimeTitle);
    }

    public void setUserNum(int userNum) {
        userNumView.setText(String.valueOf(userNum));
    }
}
