/*
 * Title bar that inflates its own layout, then fills a left icon, a title and two right icons from
 * XML attributes and tints them. The padding from XML is saved at construction, so on attach the
 * bar can grow by the window's top inset and move its content down without adding the inset again
 * on later attaches. Clicks go to the icons' parent frames through callbacks. A click on either
 * right frame also hides that frame's small prompt icon, and setters can show it again or change
 * its drawable.
 */
package com.minovex.module.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.SingleParamCallback;

import com.minovex.common.utils.ScreenUtils;

import app.res.Dimens;
import app.res.ViewIds;
import app.res.LayoutRes2;
import app.res.ResourceIds;

public class BackTitleView extends ConstraintLayout {

    private ImageView leftIcon;

    private TextView titleText;

    private ImageView rightOnePromptIcon;
    private ImageView rightOneIcon;
    private ImageView rightTwoPromptIcon;
    private ImageView rightTwoIcon;
    private FrameLayout leftIconParent;
    private FrameLayout rightTwoIconParent;
    private FrameLayout rightOneIconParent;

    private int startPadding;
    private int endPadding;
    private int topPadding;
    private int bottomPadding;

    public BackTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before init, because init finds every child by id in this inflated
        // layout, which is attached to this view as its root.
        inflate(context, LayoutRes2.common_view_back_title, this);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        leftIcon = findViewById(ViewIds.leftIcon);
        leftIconParent = findViewById(ViewIds.leftIconParent);
        titleText = findViewById(ViewIds.titleText);
        rightOneIcon = findViewById(ViewIds.rightOneIcon);
        rightOnePromptIcon = findViewById(ViewIds.rightOnePromptIcon);
        rightOneIconParent = findViewById(ViewIds.rightOneIconParent);
        rightTwoIcon = findViewById(ViewIds.rightTwoIcon);
        rightTwoPromptIcon = findViewById(ViewIds.rightTwoPromptIcon);
        rightTwoIconParent = findViewById(ViewIds.rightTwoIconParent);
        // When an attribute is missing from XML, its drawable or title is null and both colors
        // fall back to black. The null checks below skip these, so the layout's own content stays.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.BackTitleView);
        Drawable leftIconDrawable = a.getDrawable(ResourceIds.BackTitleView_leftIconSrc);
        Drawable rightOneIconDrawable = a.getDrawable(ResourceIds.BackTitleView_rightOneIconSrc);
        Drawable rightTwoIconDrawable = a.getDrawable(ResourceIds.BackTitleView_rightTwoIconSrc);
        String textTitleText = a.getString(ResourceIds.BackTitleView_titleText);
        int iconColor = a.getInt(ResourceIds.BackTitleView_iconColor, Color.BLACK);
        int textColor = a.getInt(ResourceIds.BackTitleView_textColor, Color.BLACK);
        // Every read happens before recycle, since the TypedArray can't be used after it.
        a.recycle();
        // The XML padding is kept because onAttachedToWindow sets top padding to topPadding plus
        // the inset on each attach. Reading getPaddingTop there instead would add the inset again
        // every time the view is reattached.
        startPadding = getPaddingStart();
        endPadding = getPaddingEnd();
        topPadding = getPaddingTop();
        bottomPadding = getPaddingBottom();

        if (textTitleText != null) {
            titleText.setText(textTitleText);
        }
        if (leftIconDrawable != null) {
            leftIcon.setImageDrawable(leftIconDrawable);
        }
        if (rightOneIconDrawable != null) {
            rightOneIcon.setImageDrawable(rightOneIconDrawable);
        }
        if (rightTwoIconDrawable != null) {
            rightTwoIcon.setImageDrawable(rightTwoIconDrawable);
        }

        // In the layout editor, tinting and text color are skipped, so the preview shows drawables
        // untinted and the text in the layout's own color.
        if (isInEditMode()) {
            return;
        }
        titleText.setTextColor(textColor);
        leftIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        rightOneIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        rightTwoIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getRightOneIcon() {
        return rightOneIcon;
    }

    public ImageView getRightTwoIcon() {
        return rightTwoIcon;
    }

    /**
     * Returns the raw View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean.
     */
    public int getRightTwoPromptIconState() {
        return rightTwoPromptIcon.getVisibility();
    }

    public TextView getTitleText() {
        return titleText;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Grow the bar by the top inset and push its content below it
        int topHeight = ScreenUtils.getTopInset(this);
        // With a top inset of zero or less, the height and padding from XML stay as they are.
        if (topHeight <= 0) {
            return;
        }
        int toolbarHeight = ScreenUtils.dpToPx(getContext(), Dimens.toolbar_height);
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Example: a toolbar height that converts to 168 px and a 72 px inset give a 240 px bar.
        // Its top padding becomes the saved value plus 72, both recomputed from fixed values on
        // each attach.
        lp.height = toolbarHeight + topHeight;
        setLayoutParams(lp);
        setPadding(startPadding, topPadding + topHeight, endPadding, bottomPadding);
    }

    public void setLeftIconParentCallback(SingleParamCallback<View> cb) {
        // With a null callback, the listener still makes the frame clickable but does nothing.
        leftIconParent.setOnClickListener((v) -> {
            if (cb != null) {
                cb.accept(v);
            }
        });
    }

    public void setRightOneIconParentCallback(SingleParamCallback<View> cb) {
        rightOneIconParent.setOnClickListener((v) -> {
            if (cb != null) {
                cb.accept(v);
            }
            // This runs after the callback, even when cb is null, so every tap hides the prompt
            // until setRightOnePromptIconIsShow makes it visible again.
            rightOnePromptIcon.setVisibility(GONE);
        });
    }

    public void setRightOnePromptIconDrawable(Drawable drawable) {
        rightOnePromptIcon.setImageDrawable(drawable);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setRightOnePromptIconIsShow(int visibility) {
        rightOnePromptIcon.setVisibility(visibility);
    }

    public void setRightTwoIconParentCallback(SingleParamCallback<View> cb) {
        rightTwoIconParent.setOnClickListener((v) -> {
            if (cb != null) {
                cb.accept(v);
            }
            // As with the first right frame, each tap hides this prompt whether or not a callback
            // was given.
            rightTwoPromptIcon.setVisibility(GONE);
        });
    }

    public void setRightTwoPromptIconDrawable(Drawable drawable) {
        rightTwoPromptIcon.setImageDrawable(drawable);
    }

    /**
     * Takes a View visibility constant, and getRightTwoPromptIconState reads it back.
     */
    public void setRightTwoPromptIconIsShow(int visibility) {
        rightTwoPromptIcon.setVisibility(visibility);
    }

    public void setTitleText(String titleStr) {
        titleText.setText(titleStr);
    }
}
