/*
 * A two-state toggle built from an inflated layout with left, center and right parts. The
 * unchecked state shows the left part and its icon, the checked state shows the right part and its
 * icon, and the center part stays visible and is only recoloured. A click anywhere on the layout
 * flips the state through showChecked or showUnchecked, each of which sets the flag before calling
 * updateColors, and the new value is then sent to the registered callback. Colours are looked up
 * from the theme on every update, and the existing background drawables are recoloured in place
 * and set back on their views.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.SingleParamCallback;
import app.res.AttributeIds;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.theme.ThemeManager;

public class MinovexSwitchCompat extends ConstraintLayout {

    /**
     * Written only by showChecked and showUnchecked, and read by updateColors to choose which side
     * to paint.
     */
    private boolean checked;
    private View leftView;
    private ImageView leftIcon;
    private View centerView;
    private View rightView;
    private ImageView rightIcon;
    private GradientDrawable leftBackground;
    private GradientDrawable centerBackground;
    /**
     * Captured from rightView on the first showChecked, so it stays null until the switch has been
     * checked once; updateColors dereferences it only in the checked branch, which runs after that
     * capture.
     */
    private GradientDrawable checkedBackground;
    private SingleParamCallback<Boolean> checkedChangeCallback;

    public MinovexSwitchCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinovexSwitchCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutRes2.layout_minovex_switch_compat, this);
        initViews();
    }

    /**
     * The casts require the layout's left and center backgrounds to be GradientDrawable instances,
     * otherwise construction throws ClassCastException; the switch starts unchecked.
     */
    private void initViews() {
        leftView = findViewById(ViewIds.left);
        leftIcon = findViewById(ViewIds.leftIcon);
        centerView = findViewById(ViewIds.center);
        rightView = findViewById(ViewIds.right);
        rightIcon = findViewById(ViewIds.rightIcon);
        leftBackground = (GradientDrawable) leftView.getBackground();
        centerBackground = (GradientDrawable) centerView.getBackground();
        showUnchecked();
        setOnClickListener(v -> onToggleClick(v));
    }

    /**
     * The callback fires after the visuals change and receives the new state; calling showChecked
     * or showUnchecked directly does not notify it.
     */
    private void onToggleClick(View v) {
        if (checked) {
            showUnchecked();
        } else {
            showChecked();
        }
        if (checkedChangeCallback != null) {
            checkedChangeCallback.accept(checked);
        }
    }

    public void showUnchecked() {
        checked = false;
        updateColors();
        rightView.setVisibility(INVISIBLE);
        rightIcon.setVisibility(INVISIBLE);
        leftView.setVisibility(VISIBLE);
        leftIcon.setVisibility(VISIBLE);
    }

    public boolean isChecked() {
        return checked;
    }

    public void showChecked() {
        checked = true;
        if (checkedBackground == null)
            checkedBackground = (GradientDrawable) rightView.getBackground();
        updateColors();
        rightView.setVisibility(VISIBLE);
        rightIcon.setVisibility(VISIBLE);
        leftView.setVisibility(INVISIBLE);
        leftIcon.setVisibility(INVISIBLE);
    }

    public void updateColors() {
        if (isInEditMode()) return;
        if (checked) {
            checkedBackground.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardBgStrongColor));
            rightView.setBackground(checkedBackground);
            centerBackground.setColor(ThemeColors.getFgPrimaryColor());
            centerView.setBackground(centerBackground);
            rightIcon.setColorFilter(ThemeColors.getFgPrimaryColor(), PorterDuff.Mode.SRC_IN);
        } else {
            leftBackground.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardBgStrongColor));
            leftView.setBackground(leftBackground);
            centerBackground.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor02));
            centerView.setBackground(centerBackground);
            leftIcon.setColorFilter(ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor02), PorterDuff.Mode.SRC_IN);
        }
    }

    public void setCheckedChangeCallback(SingleParamCallback<Boolean> callback) {
        this.checkedChangeCallback = callback;
    }
}
