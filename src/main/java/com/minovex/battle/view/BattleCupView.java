/*
 * Shows a cup image and a level number, with an optional shimmer sweep across the cup. initViews
 * inflates the layout and keeps the image, text and shimmer layout, which setData and startShimmer
 * use. setData loads the image with Glide and sets the level text; startShimmer applies a shared
 * shimmer setup and starts it.
 */
package com.minovex.battle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.AttributeIds;
import app.res.LayoutRes2;
import app.res.ViewIds;

import app.theme.ThemeManager;

public class BattleCupView extends ConstraintLayout {
    private Shimmer shimmerConfig;
    private ImageView cupImage;
    private TextView levelText;
    private ShimmerFrameLayout shimmerLayout;

    public BattleCupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BattleCupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), LayoutRes2.layout_battle_cup, this);
        cupImage = findViewById(ViewIds.cupIv);
        levelText = findViewById(ViewIds.levelTv);
        shimmerLayout = findViewById(ViewIds.cupShimmerFl);
    }

    /**
     * The shimmer setup is built on first use and then reused. It uses a white highlight at alpha
     * 0xAA, base alpha 0, a 2000 ms pass, direction 0 and width ratio 0.2.
     */
    public void startShimmer() {
        if (shimmerConfig == null) {
            Shimmer.ColorHighlightBuilder builder = new Shimmer.ColorHighlightBuilder();
            builder.setHighlightColor(0xAAffffff)
                    .setBaseAlpha(0f)
                    .setDuration(2000L)
                    .setDirection(0)
                    .setWidthRatio(0.2f);
            shimmerConfig = builder.build();
        }
        // Stops the layout and clears its shimmer before applying the setup again, so calling this
        // while the cup is already shimmering restarts it.
        shimmerLayout.stopShimmer();
        shimmerLayout.setShimmer(null);
        shimmerLayout.setShimmer(shimmerConfig);
        shimmerLayout.startShimmer();
    }

    public void setData(int res, int level) {
        // Shows the level as a plain number and applies the text colour from the current theme on
        // every call.
        levelText.setText(String.valueOf(level));
        levelText.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1));

        Glide.with(getContext())
                .load(res)
                .into(cupImage);
    }


}
