/*
 * Builds one row of a settings screen from a fixed layout: an icon, a title, an optional summary,
 * an optional switch, an optional arrow icon and a red dot that callers show or hide. All text,
 * visibility and background options come from XML attributes, which are read once in the
 * constructor. The switch's thumb and track colors and the icon tints come from the current theme,
 * or from fixed colors in the layout editor preview. When the switch is shown, a tap anywhere on
 * the row's background view is forwarded as a click on the switch. That makes the switch's
 * checked-change listener the one place where callers react.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.AttributeIds;
import app.res.ColorRes;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.ResourceIds;
import app.res.ViewIds;

import app.theme.ThemeManager;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.common.utils.VibrationUtils;

public class SettingItem extends ConstraintLayout {
    private View bgView;
    private TextView titleView;
    private SwitchCompat toggleView;
    private View redDotView;

    public SettingItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The row layout is inflated into this view before initView runs, because initView finds every
     * child by id and would get null without it.
     */
    public SettingItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutRes2.layout_setting, this);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        ImageView iconView = findViewById(ViewIds.settingIv);
        titleView = findViewById(ViewIds.settingTitleTv);
        TextView contentView = findViewById(ViewIds.settingContentTv);
        toggleView = findViewById(ViewIds.settingToggle);
        ImageView enterIconView = findViewById(ViewIds.enterIv);
        redDotView = findViewById(ViewIds.redDot);
        // The red dot's background from the layout must be a GradientDrawable or this cast throws;
        // its fill is recolored in place and then set back on the view.
        GradientDrawable redDotBackground = (GradientDrawable) redDotView.getBackground();
        redDotBackground.setColor(Color.parseColor("#FD6444"));
        redDotView.setBackground(redDotBackground);

        // Every attribute read below must happen before recycle at the end of this method;
        // onlyTitle defaults to false, showToggle to true, and isChecked and isShowRightIcon to
        // false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.SettingItem);
        iconView.setImageDrawable(typedArray.getDrawable(ResourceIds.SettingItem_icon));
        String title = typedArray.getString(ResourceIds.SettingItem_title);
        titleView.setText(title);
        contentView.setText(typedArray.getString(ResourceIds.SettingItem_summary));
        boolean onlyTitle = typedArray.getBoolean(ResourceIds.SettingItem_onlyTitle, false);
        contentView.setVisibility(onlyTitle ? GONE : VISIBLE);
        boolean showToggle = typedArray.getBoolean(ResourceIds.SettingItem_showToggle, true);
        toggleView.setVisibility(showToggle ? VISIBLE : GONE);
        boolean isChecked = typedArray.getBoolean(ResourceIds.SettingItem_isChecked, false);
        toggleView.setChecked(isChecked);
        boolean isShowRightIcon = typedArray.getBoolean(ResourceIds.SettingItem_isShowRightIcon, false);
        enterIconView.setVisibility(isShowRightIcon ? VISIBLE : GONE);

        bgView = findViewById(ViewIds.bgView);
        int thumbCheckedColor;
        int thumbUncheckedColor;
        int trackCheckedColor;
        int trackUncheckedColor;
        // In the layout editor preview the theme manager is not consulted, and fixed colors are
        // used instead.
        if (isInEditMode()) {
            thumbCheckedColor = Color.parseColor("#FFFFFF");
            thumbUncheckedColor = Color.parseColor("#FFFFFF");
            trackCheckedColor = Color.parseColor("#3497E0");
            trackUncheckedColor = Color.parseColor("#F3F3F3");
            iconView.setColorFilter(Color.parseColor("#212121"), PorterDuff.Mode.SRC_IN);
            enterIconView.setColorFilter(Color.parseColor("#9E9E9E"), PorterDuff.Mode.SRC_IN);

        } else {
            // The returned array follows the order of the requested attributes, so indexes 0 to 3
            // are the checked thumb, unchecked thumb, checked track and unchecked track colors.
            int[] colors = ThemeManager.getInstance().resolveColors(getContext(), new int[]{
                    AttributeIds.primaryColor01,
                    AttributeIds.whiteColorAlpha1,
                    AttributeIds.primaryColor02,
                    AttributeIds.textColor03
            });
            thumbCheckedColor = colors[0];
            thumbUncheckedColor = colors[1];
            trackCheckedColor = colors[2];
            trackUncheckedColor = colors[3];

            iconView.setColorFilter(ThemeManager.getInstance().resolveColor(AttributeIds.textColor01), PorterDuff.Mode.SRC_IN);
            enterIconView.setColorFilter(ThemeManager.getInstance().resolveColor(AttributeIds.textColor03), PorterDuff.Mode.SRC_IN);
        }

        // A color of 0, which is also the default when the attribute is absent, leaves the
        // background view with whatever the layout gave it, so fully transparent black cannot be
        // chosen through this attribute.
        int backgroundColor = typedArray.getColor(ResourceIds.SettingItem_backgroundColor, 0);
        if (backgroundColor != 0) {
            float radius = ScreenUtils.dimenToPx(context, Dimens.dp_12);
            GradientDrawable bgColorShape = new GradientDrawable();
            bgColorShape.setColor(backgroundColor);

            // radioPosition is a bit mask of rounded corners: 1 top-left, 2 top-right, 4
            // bottom-left, 8 bottom-right. For example, 3 rounds only the two top corners with the
            // 12dp radius, and 15 rounds all four.
            int radioPosition = typedArray.getInt(ResourceIds.SettingItem_radioPosition, 0);
            float topLeft = (radioPosition & 1) == 1 ? radius : 0;
            float topRight = (radioPosition & 2) == 2 ? radius : 0;
            float bottomRight = (radioPosition & 8) == 8 ? radius : 0;
            float bottomLeft = (radioPosition & 4) == 4 ? radius : 0;
            // setCornerRadii takes x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, which is why bottomRight comes before bottomLeft here.
            float[] radiusArr = new float[]{
                    topLeft, topLeft,
                    topRight, topRight,
                    bottomRight, bottomRight,
                    bottomLeft, bottomLeft
            };
            bgColorShape.setCornerRadii(radiusArr);
            // With a null mask, the translucent black ripple is limited to the rounded colored
            // shape beneath it.
            RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(getResources().getColor(ColorRes.black_alpha_10)), bgColorShape, null);
            bgView.setBackground(rippleDrawable);
        }

        // Only rows with a switch get a row click handler. bgView must already be assigned at this
        // point, because the overridden setOnClickListener writes to it.
        if (showToggle) {
            setOnClickListener(this::onRowClicked);
        }

        // ColorStateList picks the first state set that matches, and the empty set matches every
        // state, so it must stay last or the checked colors would never be used.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{},  // default
        };

        int[] thumbColors = new int[]{
                thumbCheckedColor,
                thumbUncheckedColor
        };

        ColorStateList thumbColorList = new ColorStateList(states, thumbColors);

        int[] trackColors = new int[]{
                trackCheckedColor,
                trackUncheckedColor
        };

        ColorStateList trackColorList = new ColorStateList(states, trackColors);
        toggleView.setThumbTintList(thumbColorList);
        toggleView.setTrackTintList(trackColorList);

        typedArray.recycle();
    }

    /**
     * performClick toggles the switch, which fires its checked-change listener just as a direct
     * tap on the switch would.
     */
    private void onRowClicked(View v) {
        toggleView.performClick();
    }

    public void hideRedDot() {
        redDotView.setVisibility(View.GONE);
    }

    public void showRedDot() {
        redDotView.setVisibility(View.VISIBLE);
    }

    /**
     * When the state actually changes, this also fires any listener set through
     * setOnToggleChangeListener, including its vibration.
     */
    public void setIsChecked(boolean checked) {
        toggleView.setChecked(checked);
    }

    /**
     * Click listeners go to the background view, not to this layout, so the ripple on that view
     * shows on taps; passing null clears the background view's listener.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        bgView.setOnClickListener(l);
    }

    /**
     * The callback is wrapped so that a click vibration follows each change. Passing null still
     * installs the wrapper, which then does nothing but replaces any earlier listener.
     */
    public void setOnToggleChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        toggleView.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(compoundButton, isChecked);
                VibrationUtils.vibrateClick();
            }
        });
    }

    public void setTitleText(String title) {
        this.titleView.setText(title);
    }
}
