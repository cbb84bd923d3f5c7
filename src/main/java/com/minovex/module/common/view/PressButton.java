/*
 * Button-like LinearLayout that inflates its own layout and shows the drawable from the buttonSrc
 * XML attribute in its inner icon. getImageView exposes that icon so code can change it later.
 */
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

import app.res.ViewIds;
import app.res.LayoutRes2;
import app.res.ResourceIds;

public class PressButton extends LinearLayout {

    private ImageView icon;

    public PressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before applyAttributes, which finds the icon by id in this inflated layout.
        inflate(context, LayoutRes2.layout_press_button, this);
        applyAttributes(attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void applyAttributes(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.PressButton);
        Drawable iconDrawable = a.getDrawable(ResourceIds.PressButton_buttonSrc);
        icon = findViewById(ViewIds.icon);
        // Without buttonSrc, the icon keeps whatever drawable the layout gives it.
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable);
        }
        a.recycle();
    }


    public ImageView getImageView() {
        return icon;
    }
}
