/*
 * Slide-tab panel whose inflated layout holds an auto-complete text and icon. After inflation both
 * children are looked up and tinted with one theme color, or with plain white in edit mode where
 * no theme lookup is made.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res.AttributeIds;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.theme.ThemeManager;

public class AutoCompleteView extends BaseSlideTabsView {

    private TextView autoCompleteText;
    private ImageView autoCompleteIcon;

    public AutoCompleteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void bindViews() {
        autoCompleteIcon = findViewById(ViewIds.autoCompleteIv);
        autoCompleteText = findViewById(ViewIds.autoCompleteTv);
        updateColors();
    }

    /**
     * Requires bindViews to have run, and can be called again to re-tint both views with the
     * current theme color.
     */
    public void updateColors() {
        int color = isInEditMode() ? Color.parseColor("#FFFFFF") : ThemeManager.getInstance().resolveColorInContext(getContext(), AttributeIds.chessboardBgStrongColor);
        autoCompleteText.setTextColor(color);
        autoCompleteIcon.getDrawable().setTint(color);
    }

    public AutoCompleteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before bindViews, because the lookups need the inflated children and
        // updateColors dereferences both.
        inflate(context, LayoutRes2.layout_auto_complete, this);
        bindViews();
    }
}
