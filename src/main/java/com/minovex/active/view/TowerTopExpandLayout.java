/*
 * Expanded part of the tower header: an arrow button and three medal slots. bindMedals fills the
 * slots from the rank-1 levels, setMedalAlpha fades all three together, and TowerTopLayout
 * supplies the arrow click handler and switches the arrow icon.
 */
package com.minovex.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.minovex.ui.view.ToastUtil;

import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.StringIds;
import app.res.ViewIds;

import active.model.TowerLevelStatus;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TowerTopExpandLayout extends ConstraintLayout {
    private ImageView arrowView;
    private TowerActiveMedalLayout medalItem1;
    private TowerActiveMedalLayout medalItem2;
    private TowerActiveMedalLayout medalItem3;

    public TowerTopExpandLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TowerTopExpandLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutRes2.layout_tower_top_expand, this);
        bindViews();
    }

    private void bindViews() {
        arrowView = findViewById(ViewIds.arrow);
        medalItem1 = findViewById(ViewIds.medalItem1);
        medalItem2 = findViewById(ViewIds.medalItem2);
        medalItem3 = findViewById(ViewIds.medalItem3);
    }

    private void showToast(String toastContent, View view){
        ToastUtil.makeToast(getContext(), toastContent, Toast.LENGTH_SHORT).show();
    }

    public void setArrowIcon(int rid) {
        arrowView.setImageResource(rid);
    }

    public void setMedalAlpha(float alpha) {
        medalItem1.setAlpha(alpha);
        medalItem2.setAlpha(alpha);
        medalItem3.setAlpha(alpha);
        // Fully faded medals become INVISIBLE, so they stop taking clicks but keep their space.
        medalItem1.setVisibility(alpha > 0 ? VISIBLE : INVISIBLE);
        medalItem2.setVisibility(alpha > 0 ? VISIBLE : INVISIBLE);
        medalItem3.setVisibility(alpha > 0 ? VISIBLE : INVISIBLE);
    }

    /**
     * Slots are filled in list order by rank-1 levels only. A fourth rank-1 level makes
     * medalLayouts.get throw IndexOutOfBoundsException, and unused slots keep what they showed
     * before.
     */
    public void bindMedals(List<TowerLevelStatus> currentData, int currentLevel) {
        List<TowerActiveMedalLayout> medalLayouts = Arrays.asList(medalItem1, medalItem2, medalItem3);
        int medalIndex = 0;
        for (TowerLevelStatus status : currentData) {
            if (status.getLevel().getRank() != 1) {
                continue;
            }

            TowerActiveMedalLayout medalLayout = medalLayouts.get(medalIndex);
            // Levels already passed load their title as the image source and drop any click
            // handler; the current and later levels show the default medal and a toast naming the
            // level.
            if (status.getLevel().getLevelNumber() < currentLevel) {
                medalLayout.setOnClickListener(null);
                Glide.with(getContext()).load(status.getLevel().getTitle()).into(medalLayout.getIconIv());
            } else {
                String toastContent = getResources().getString(StringIds.tower_medal_toast, "" + status.getLevel().getLevelNumber());
                medalLayout.setOnClickListener(v -> showToast(toastContent, v));
                Glide.with(getContext()).load(DrawableRes2.ic_tower_medal_default).into(medalLayout.getIconIv());
            }
            // Locale.ROOT keeps ASCII digits whatever the device locale; level 12 shows as
            // "Lv.12".
            medalLayout.getLevelTv().setText(String.format(Locale.ROOT, "Lv.%d", status.getLevel().getLevelNumber()));

            medalIndex++;
        }
    }

    public void setArrowOnClickListener(OnClickListener listener) {
        arrowView.setOnClickListener(listener);
    }

}
