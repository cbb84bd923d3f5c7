/*
 * Builds a text bubble from chained setters. The setters write to the TextView, to its shared
 * background drawable, or to fields read later. show measures the text at its natural size and
 * finds the anchor's place in its window. It then computes the bubble's corner from position,
 * align and the offsets, and opens a new PopupWindow there. close dismisses the most recent window
 * if it is showing. That window is reached through a tap when dismissOnClick is set, or through a
 * delayed post when autoHide is set.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small text bubble beside an anchor view, or beside a rectangle within it: built with its
 * settings chained, then shown in a popup window, optionally hiding itself after a delay.
 */
public class ViewTooltip {
    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    public enum ALIGN { START, CENTER, END }

    private final Context context;
    private final View anchorView;
    /**
     * When this is null, show uses the whole anchor view's bounds.
     */
    private final RectF anchorRect;
    private final TextView textView;
    private final GradientDrawable background = new GradientDrawable();
    private Position position = Position.TOP;
    private ALIGN align = ALIGN.CENTER;
    /**
     * This also decides whether the window takes touches at all.
     */
    private boolean dismissOnClick = true;
    /**
     * offsetX is added to the final x for every side. offsetY is the gap between the bubble and
     * the anchor on the chosen side.
     */
    private int offsetX;
    private int offsetY;
    private boolean autoHide;
    private long hideDelay;
    /**
     * This is null before show. Each show replaces it with a new window.
     */
    private PopupWindow window;

    private ViewTooltip(Context context, View anchorView, RectF anchorRect) {
        this.context = context;
        this.anchorView = anchorView;
        this.anchorRect = anchorRect;
        this.textView = new TextView(context);
        // Because the background object is kept, backgroundColor and cornerRadius can change it
        // after creation.
        textView.setBackground(background);
    }

    /**
     * A tooltip for the anchor view, or for anchorRect in its coordinates when that is given.
     */
    public static ViewTooltip create(Context context, View anchorView, RectF anchorRect) {
        return new ViewTooltip(context, anchorView, anchorRect);
    }

    public ViewTooltip align(ALIGN align) {
        this.align = align;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip backgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    public ViewTooltip dismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
        return this;
    }

    public ViewTooltip padding(int left, int top, int right, int bottom) {
        textView.setPadding(left, top, right, bottom);
        return this;
    }

    public ViewTooltip offset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
        return this;
    }

    public ViewTooltip arrowHeight(int height) {
        return this;
    }

    public ViewTooltip arrowWidth(int width) {
        return this;
    }

    public ViewTooltip cornerRadius(int radius) {
        background.setCornerRadius(radius);
        return this;
    }

    public ViewTooltip textColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    public ViewTooltip autoHide(boolean autoHide, long delayMillis) {
        this.autoHide = autoHide;
        this.hideDelay = delayMillis;
        return this;
    }

    public ViewTooltip text(CharSequence text) {
        textView.setText(text);
        return this;
    }

    public ViewTooltip show() {
        // Measuring with UNSPECIFIED gives the text's natural size, which the placement below
        // works from.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        int[] origin = new int[2];
        // The anchor's window coordinates are the same frame that showAtLocation uses.
        anchorView.getLocationInWindow(origin);
        RectF rect = anchorRect != null ? anchorRect : new RectF(0, 0, anchorView.getWidth(), anchorView.getHeight());
        float left = origin[0] + rect.left;
        float top = origin[1] + rect.top;
        float x;
        float y;
        // For example, take TOP with CENTER, an anchor at (100, 400) sized 200 by 50, a 120 by 40
        // bubble and offsetY 8. Then x = 100 + (200 - 120) / 2 = 140 and y = 400 - 40 - 8 = 352.
        switch (position) {
            case LEFT:
                // For LEFT, the bubble's right edge sits offsetY left of the anchor, centered
                // vertically. align is not applied to the sides.
                x = left - width - offsetY;
                y = top + (rect.height() - height) / 2f;
                break;
            case RIGHT:
                x = left + rect.width() + offsetY;
                y = top + (rect.height() - height) / 2f;
                break;
            case BOTTOM:
                x = alignedX(left, rect.width(), width);
                y = top + rect.height() + offsetY;
                break;
            default:
                x = alignedX(left, rect.width(), width);
                y = top - height - offsetY;
                break;
        }
        window = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-touchable window lets touches pass through, so the bubble can only be closed by a
        // tap when dismissOnClick is set.
        window.setTouchable(dismissOnClick);
        if (dismissOnClick) {
            textView.setOnClickListener(v -> close());
        }
        window.showAtLocation(anchorView, Gravity.NO_GRAVITY, Math.round(x + offsetX), Math.round(y));
        if (autoHide) {
            // The post runs on the text view. close skips a window that a tap has already
            // dismissed.
            textView.postDelayed(this::close, hideDelay);
        }
        return this;
    }

    public void close() {
        // This guard makes calling close before show, or calling it twice, do nothing.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * START lines up the left edges, END the right edges, and CENTER the middles. For example,
     * with left 100, anchor width 200 and bubble width 120, these give 100, 180 and 140.
     */
    private float alignedX(float left, float anchorWidth, int width) {
        if (align == ALIGN.START) {
            return left;
        }
        if (align == ALIGN.END) {
            return left + anchorWidth - width;
        }
        return left + (anchorWidth - width) / 2f;
    }
}
