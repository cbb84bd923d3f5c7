/*
 * Inflates its button layout into this LinearLayout, sets the icon ImageView from the buttonSrc
 * styled attribute when one is given, and exposes that ImageView.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.res.LayoutRes2;
import app.res.ResourceIds;
import app.res.ViewIds;

public class PressButton extends LinearLayout {

    private ImageView iconView;

    public PressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutRes2.layout_press_button, this);
        applyAttributes(attrs);
    }

    /**
     * The icon view is looked up even without the attribute, so getImageView works in both cases.
     * The TypedArray is recycled after use.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.PressButton);
        Drawable iconSrc = ta.getDrawable(ResourceIds.PressButton_buttonSrc);
        iconView = findViewById(ViewIds.icon);
        if (iconSrc != null) {
            iconView.setImageDrawable(iconSrc);
        }
        ta.recycle();
    }


    public ImageView getImageView() {
        return iconView;
    }
}
