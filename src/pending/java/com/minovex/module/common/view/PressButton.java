package com.minovex.module.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.base.IdRes2;
import app.base.LayoutIds;
import app.base.StyleableRes;

/**
 * Row that inflates a layout holding a single icon, whose image can be set from XML.
 */
public class PressButton extends LinearLayout {

    private ImageView icon;

    public PressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first so the icon lookup below finds its view.
        inflate(context, LayoutIds.common_layout_press_button, this);
        applyAttributes(attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void applyAttributes(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.common_PressButton);
        Drawable iconDrawable = a.getDrawable(StyleableRes.common_PressButton_common_buttonSrc);
        icon = findViewById(IdRes2.icon);
        // Without the attribute the icon keeps the image from the layout.
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable);
        }
        a.recycle();
    }


    public ImageView getImageView() {
        return icon;
    }
}
