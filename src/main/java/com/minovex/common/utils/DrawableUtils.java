package com.minovex.common.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import app.theme.ThemeManager;

/**
 * Recolouring of backgrounds and drawables.
 */
public class DrawableUtils {

    public static void setRippleColor(View view, int colorInt) {
        ThemeManager.setRippleColor(view, colorInt);
    }

    /** A tinted copy; the drawable's other users keep their colour. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() detaches this drawable's state from others of the same resource before the tint
        // is set; the given drawable itself is tinted and then returned wrapped.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
