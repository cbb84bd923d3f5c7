/*
 * Builds a centred Toast with a custom view. makeToast resolves a background colour, a text colour
 * and a 4dp corner radius from the theme, then passes them to makeStyledToast, which builds the
 * toast. Neither method shows it; callers must call show() on the result.
 */
package com.minovex.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.theme.ThemeManager;
import com.minovex.common.utils.ScreenUtils;

public class ToastUtil {

    public static Toast makeToast(Context context, CharSequence toastContent, int duration) {
        int bgColor = ThemeManager.getInstance().resolveColor(AttributeIds.toastBgColor);
        int tvColor = ThemeManager.getInstance().resolveColor(AttributeIds.bgColor00);
        int radius = ScreenUtils.dimenToPx(context, Dimens.dp_4);
        return makeStyledToast(context, toastContent, duration, bgColor, tvColor, radius);
    }

    @SuppressLint("InflateParams")
    public static Toast makeStyledToast(Context context, CharSequence toastContent, int
            duration, int bgColor, int tvColor, int radius) {
        Toast toast;

        // The view is inflated with no parent, so the layout's root layout parameters are not
        // applied. The SuppressLint annotation silences the lint warning about this.
        View toastView = LayoutInflater.from(context).inflate(LayoutRes2.layout_toast_view, null);
        TextView mToastTV = toastView.findViewById(ViewIds.toastTv);
        LinearLayout mToastBg = toastView.findViewById(ViewIds.toastBg);

        // A new GradientDrawable for each toast gives the container rounded corners in bgColor,
        // replacing any background the layout set.
        GradientDrawable roundDrawable = new GradientDrawable();
        roundDrawable.setColor(bgColor);
        roundDrawable.setCornerRadius(radius);

        mToastBg.setBackground(roundDrawable);
        mToastTV.setTextColor(tvColor);
        mToastTV.setText(toastContent);

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(toastView);

        return toast;
    }
}
