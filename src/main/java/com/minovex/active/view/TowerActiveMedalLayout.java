/*
 * Inflates the tower medal item layout into this ConstraintLayout and exposes its icon and level
 * views, which TowerTopExpandLayout fills through the getters.
 */
package com.minovex.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes2;
import app.res.ViewIds;

public class TowerActiveMedalLayout extends ConstraintLayout {
    private ImageView iconView;
    private TextView levelView;

    public TowerActiveMedalLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TowerActiveMedalLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutRes2.layout_active_tower_medal, this);
        bindViews();
    }

    private void bindViews() {
        // The lookups run after inflate, since the ids exist only once the layout has been added
        // to this view; a missing id leaves the field null.
        iconView = findViewById(ViewIds.iconIv);
        levelView = findViewById(ViewIds.levelTv);
    }

    public ImageView getIconIv() {
        return iconView;
    }

    public TextView getLevelTv() {
        return levelView;
    }
}
