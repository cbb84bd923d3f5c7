/*
 * Row of small dot views used as a page indicator, with one dot in the selected colour and the
 * rest in the unselected colour. Colours come from the theme and can be overridden by XML. They
 * are re-resolved from the theme whenever ThemeManager reports a change while the view is
 * attached. addIndicators builds the dots with the first one selected, and setSelect later
 * repaints them in place by index.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.ResourceIds;

import app.theme.ThemeChangeListener;
import app.theme.Theme2;
import app.theme.ThemeManager;

import com.minovex.common.utils.ScreenUtils;

public class GuidePageIndicator extends LinearLayout implements ThemeChangeListener {

    private int selectColor;
    private int unselectColor;
    private int selectedIndex;
    private int indicatorCount = 3;
    private final int indicatorSize;
    private final boolean isCircle;

    public GuidePageIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidePageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.GuidePageIndicator);
        // The layout preview gets fixed colours rather than querying ThemeManager; either way the
        // values are only defaults for the XML attributes read next.
        if (isInEditMode()) {
            selectColor = Color.parseColor("#0F7DFF");
            unselectColor = Color.parseColor("#E0E0E0");
        } else {
            selectColor = ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01);
            unselectColor = ThemeManager.getInstance().resolveColor(AttributeIds.textColor04);
        }
        selectColor = ta.getColor(ResourceIds.GuidePageIndicator_selectColor, selectColor);
        unselectColor = ta.getColor(ResourceIds.GuidePageIndicator_unSelectColor, unselectColor);
        indicatorCount = ta.getInteger(ResourceIds.GuidePageIndicator_indicatorCount, indicatorCount);
        // Defaults to 8dp converted to pixels, and the float dimension is truncated to whole
        // pixels.
        indicatorSize = (int) ta.getDimension(ResourceIds.GuidePageIndicator_indicatorSize, ScreenUtils.dimenToPx(getContext(), Dimens.dp_8));
        isCircle = ta.getBoolean(ResourceIds.GuidePageIndicator_isCircle, false);
        ta.recycle();
        addIndicators();
    }

    private void addIndicators() {
        for (int i = 0; i < indicatorCount; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            // Half the size on each side makes the gap between neighbours equal one dot size: 8px
            // dots sit 8px apart, with a half gap at each end.
            lp.setMarginStart(indicatorSize / 2);
            lp.setMarginEnd(indicatorSize / 2);
            // Circle mode gives each dot its own GradientDrawable, which setSelect later casts
            // back and recolours; square mode uses a plain background colour.
            if (isCircle) {
                GradientDrawable draw = new GradientDrawable();
                draw.setShape(GradientDrawable.OVAL);
                // The first dot is always painted selected here, whatever selectedIndex holds.
                if (i == 0) {
                    draw.setColor(selectColor);
                } else {
                    draw.setColor(unselectColor);
                }
                dot.setBackground(draw);
            } else {
                if (i == 0) {
                    dot.setBackgroundColor(selectColor);
                } else {
                    dot.setBackgroundColor(unselectColor);
                }
            }
            addView(dot, lp);
        }
    }


    public int getLength() {
        return indicatorCount;
    }

    @Override
    public void onThemeChanged(Theme2 theme) {
        // Theme colours replace any colours that came from XML attributes, and setSelect then
        // repaints every dot using the last selected index.
        selectColor = ThemeManager.getInstance().resolveColorInContext(getContext(), AttributeIds.primaryColor01);
        unselectColor = ThemeManager.getInstance().resolveColorInContext(getContext(), AttributeIds.textColor04);
        setSelect(selectedIndex);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach ties the listener to the window lifetime,
        // so a detached indicator gets no theme callbacks.
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeListener(this);
    }

    /**
     * Replaces the dots with length new ones, and paints the first one as selected.
     */
    public void setCount(int length) {
        // selectedIndex is not reset, so a later theme change repaints the old index rather than
        // the first dot.
        this.indicatorCount = length;
        removeAllViews();
        addIndicators();
    }

    /**
     * An index outside 0 to childCount-1 leaves every dot unselected; the index is still stored
     * and reused on the next theme change.
     */
    public void setSelect(int index) {
        selectedIndex = index;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (isCircle) {
                GradientDrawable drawable = (GradientDrawable) childAt.getBackground();
                if (i == index) {
                    drawable.setColor(selectColor);
                } else {
                    drawable.setColor(unselectColor);
                }
                childAt.setBackground(drawable);
            } else {
                if (i == index) {
                    childAt.setBackgroundColor(selectColor);
                } else {
                    childAt.setBackgroundColor(unselectColor);
                }
            }
        }
    }
}
