/*
 * A compound view showing a medal image, an optional frame and an optional ranking number.
 * bindMedal loads the medal and then picks one of three looks: the tower's reward frame with a
 * coloured rank, the given frame without a rank, or no frame at all. onSizeChanged keeps the rank
 * text proportional to the view width. Images are loaded asynchronously through Glide into the
 * inflated child views.
 */
package com.minovex.active.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bumptech.glide.Glide;
import com.minovex.library.base.StringUtil;

import app.res.LayoutRes2;
import app.res.ViewIds;

import active.model.ActiveTowerInfo;

public class ActiveMedalView extends ConstraintLayout {

    private ImageView medalIcon;
    private ImageView frameIcon;
    private TextView rankText;
    private Guideline verticalGuide;
    private Guideline horizontalGuide;

    public ActiveMedalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActiveMedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        View.inflate(getContext(), LayoutRes2.layout_active_medal, this);
        medalIcon = findViewById(ViewIds.activeMedalIv);
        frameIcon = findViewById(ViewIds.activeFrameIv);
        rankText = findViewById(ViewIds.trophyBestRanking);
        verticalGuide = findViewById(ViewIds.verticalLine);
        horizontalGuide = findViewById(ViewIds.horizontalLine);
        // Fixing left-to-right keeps the guideline percentages measured from the left edge, so the
        // rank sits in the same place under right-to-left locales.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    public void bindMedal(String medalUrl, String frameUrl, int towerIndex, int ranking) {
        // An empty medal URL returns early and leaves the views showing whatever was bound before.
        if (StringUtil.isEmpty(medalUrl)) {
            return;
        }

        Glide.with(getContext())
                .load(medalUrl)
                .into(medalIcon);

        if (!StringUtil.isEmpty(frameUrl)) {
            frameIcon.setVisibility(VISIBLE);
            // The rank appears only for rankings 1 to 100 with a non-zero tower; for example,
            // ranking 150 takes the else branch and shows the plain frame.
            if (ranking > 0 && ranking <= 100 && towerIndex != 0) {
                verticalGuide.setGuidelinePercent(0.8f);
                horizontalGuide.setGuidelinePercent(0.2f);
                rankText.setVisibility(VISIBLE);
                rankText.setText(String.valueOf(ranking));
                // Color.parseColor throws IllegalArgumentException if the tower's colour string
                // cannot be parsed.
                rankText.setTextColor(Color.parseColor(ActiveTowerInfo.getRankTextColor(towerIndex)));
                rankText.setShadowLayer(1.0f, 1.0f, 1.0f, Color.parseColor(ActiveTowerInfo.getRankBackgroundColor(towerIndex)));
                // In this branch the tower's reward frame replaces frameUrl, which is only used to
                // decide that a frame is shown.
                Glide.with(getContext())
                        .load(ActiveTowerInfo.getRewardFrameRes(towerIndex))
                        .into(frameIcon);
            } else {
                rankText.setVisibility(GONE);
                Glide.with(getContext())
                        .load(frameUrl)
                        .into(frameIcon);
            }
        } else {
            rankText.setVisibility(GONE);
            frameIcon.setVisibility(GONE);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is in pixels at one eighth of the width; for example, a 160 px wide view gets
        // 20 px text.
        rankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, w / 8f);
    }
}
