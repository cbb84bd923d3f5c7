/*
 * Text button whose background is a rounded GradientDrawable wrapped in a RippleDrawable, built
 * from the radius and bgColor attributes at inflation; setBgColor later recolours that same
 * drawable.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;

import app.res.AttributeIds;
import app.res.ColorRes;
import app.res.Dimens;
import app.res.ResourceIds;

import app.theme.ThemeManager;

import com.minovex.common.utils.ScreenUtils;

public class MinovexButton extends androidx.appcompat.widget.AppCompatTextView {

    public MinovexButton(Context context,
                        @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinovexButton(Context context,
                        @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground(attrs);
    }

    private void initBackground(@Nullable AttributeSet attrs) {
        // Without attributes nothing is set up, not even the centred gravity, and the background
        // keeps whatever the superclass applied.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.MinovexButton);
        // The radius defaults to 0, so the corners stay square when a colour is given but no
        // radius.
        float radius = typedArray.getDimension(ResourceIds.MinovexButton_radius, 0f);
        int bgColor = typedArray.getColor(ResourceIds.MinovexButton_bgColor, 0);
        typedArray.recycle();
        // Content is centred whichever colour branch runs.
        setGravity(Gravity.CENTER);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        RippleDrawable rippleDrawable;
        // A bgColor of 0 counts as unset: the theme colour and a fixed dp_8 radius apply,
        // overriding the radius attribute. The drawable is the visible content layer, which also
        // bounds the ripple.
        if (bgColor == 0) {
            // The layout preview gets a fixed colour instead of asking ThemeManager.
            if (isInEditMode()) {
                drawable.setColor(Color.parseColor("#CC000000"));
            } else {
                drawable.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.blackColorAlpha0_8));
            }
            drawable.setCornerRadius(ScreenUtils.dimenToPx(getContext(), Dimens.dp_8));
            // Both branches use the same ripple colour and no mask layer; only the content
            // drawable differs.
            rippleDrawable = new RippleDrawable(ColorStateList.valueOf(getResources().getColor(ColorRes.black_alpha_10)),
                    drawable, null);
        } else {
            drawable.setColor(bgColor);
            rippleDrawable = new RippleDrawable(ColorStateList.valueOf(getResources().getColor(ColorRes.black_alpha_10)),
                    drawable, null);
        }
        setBackground(rippleDrawable);
    }

    public void setBgColor(int color) {
        // Assumes the background came from initBackground. Layer 0 is the content drawable.
        RippleDrawable rippleDrawable = (RippleDrawable) getBackground();
        if (rippleDrawable == null) {
            return;
        }
        // Only the colour changes; the corner radius set in initBackground stays.
        GradientDrawable gradientDrawable = (GradientDrawable) rippleDrawable.getDrawable(0);
        gradientDrawable.setColor(color);
        rippleDrawable.setDrawable(0, gradientDrawable);
        setBackground(rippleDrawable);
    }
}
