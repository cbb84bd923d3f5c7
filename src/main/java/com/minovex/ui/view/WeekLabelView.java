/*
 * FrameLayout that shows a week label through one SudokuTextView filling it. addLabel must be
 * called first, because it creates the label and sets textMargin. Until then, applyTextColor and
 * both setWeek methods throw on the null label.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.res.AttributeIds;
import app.res.Dimens;
import app.theme.ThemeManager;
import com.minovex.common.utils.ScreenUtils;

public class WeekLabelView extends FrameLayout {

    private SudokuTextView label;
    private int textMargin;

    public WeekLabelView(@NonNull Context context) {
        super(context);
    }

    public void addLabel() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.MATCH_PARENT);
        textMargin = ScreenUtils.dimenToPx(getContext(), Dimens.dp_11);
        label = new SudokuTextView(getContext());
        addView(label, lp);
    }

    public void applyTextColor() {
        int color = ThemeManager.getInstance().resolveColorInContext(getContext(), AttributeIds.textColor03);
        label.setTextColor(color);
    }

    public void setWeek(String week) {
        label.setText(week);
    }

    /**
     * Only this overload passes textMargin to setupPaint before setting the text; setWeek(String)
     * sets the text alone.
     */
    public void setWeek(int weekStringRes) {
        String week = getResources().getString(weekStringRes);
        label.setupPaint(textMargin, false, null);
        label.setText(week);
    }
}
