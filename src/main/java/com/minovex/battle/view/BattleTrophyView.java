package com.minovex.battle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.ViewIds;

/**
 * A season's trophy: the cup of its level with the level number, over a row of the level's stars,
 * the won ones filled.
 */
public class BattleTrophyView extends LinearLayout {
    private final ImageView cupImage;
    private final TextView levelText;
    private final LinearLayout starRow;

    public BattleTrophyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutRes2.layout_battle_trophy, this);
        cupImage = findViewById(ViewIds.cupIv);
        levelText = findViewById(ViewIds.levelTv);
        starRow = findViewById(ViewIds.starProgress);
    }

    public void setLevelTextSize(int dimenRes) {
        // getDimension gives pixels, so the unit is COMPLEX_UNIT_PX; the one-argument setTextSize
        // would read the value as sp and scale it again.
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenRes));
    }

    /**
     * Shows the cup of the level and stepSize stars, the first `star` of them filled.
     */
    public void setLevelAndStars(int level, int star, int stepSize, int starRes, int cupRes) {
        cupImage.setImageResource(cupRes);
        levelText.setText(String.valueOf(level));
        // The old stars are cleared first, so a later call with a smaller stepSize leaves no stars
        // behind.
        starRow.removeAllViews();
        // Each star is a 16dp square; a stepSize of 0 or less leaves the row empty.
        int size = getResources().getDimensionPixelSize(app.res.Dimens.dp_16);
        for (int i = 0; i < stepSize; i++) {
            ImageView starImage = new ImageView(getContext());
            // Stars with an index below star are filled: star 2 with stepSize 5 gives two filled
            // and three empty, and a star at or above stepSize fills them all.
            starImage.setImageResource(i < star ? starRes : DrawableRes2.battle_level_star_empty);
            starRow.addView(starImage, new LayoutParams(size, size));
        }
    }

    public void bindSeason(int level, int star, int stepSize, int starRes, int cupRes) {
        setLevelAndStars(level, star, stepSize, starRes, cupRes);
    }
}
